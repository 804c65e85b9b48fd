/*
 * Shows a privacy notice on first launch, then hands off to the Unity player activity. onCreate
 * renders an HTML notice whose link comes from the privacyUrl string resource, then reads the
 * isFirstStart flag from the private "base" preferences. If the flag is already false it switches
 * at once. Otherwise the agree button clears the flag before switching, and the reject button
 * kills the process with the flag untouched, so the notice shows again on the next launch.
 */
package com.unity3d.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Midetra.ProjectZoneSis.R;
import com.unity3d.player.UnityPlayerActivity;

public class PrivacyActivity extends Activity {

    public String htmlStr;
    private SharedPreferences.Editor editor;
    private boolean isFirstStart = false;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        htmlStr = "<h1>隐私政策</h1><br/>"
                + "1.欢迎使用本游戏，我们非常重视您的个人隐私保护，在使用本游戏前，请您充分阅读并理解<a href=\"" + getString(R.string.privacyUrl) + "\">《隐私政策》</a>各条款。<br/>"
                + "2.我们将严格遵守相关法律法规和隐私政策以保护您的个人隐私。为确保您的游戏体验，我们会向您申请部分必要权限，您可选择同意或者拒绝，拒绝可能会导致无法进入本游戏。只有经过明示的权限才会在实现功能和服务时使用，不会收集隐私政策中没有明确的权限。<br/>"
                + "<b>如果同意请点击\"同意\"，即表示您已经充分理解、同意该隐私政策，我们会尽全力保护您的个人隐私安全。</b>";


        Log.d("PrivacyActivity", "onCreate: " + this.getString(R.string.privacyUrl));

        textView = findViewById(R.id.texPrivacy);
        if (textView != null) {
            // Html.fromHtml turns the markup into styled text, making the anchor a URL span that
            // the movement method set below can open when tapped.
            textView.setText(Html.fromHtml(htmlStr));
            // 设置可点击
            textView.setClickable(true);
            // 设置点击事件
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 判断软件是不是第一次启动
        final SharedPreferences base = getSharedPreferences("base", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install or cleared data always shows the notice.
        isFirstStart = base.getBoolean("isFirstStart", true);
        if (!isFirstStart) {
            // Returning here skips wiring the buttons, since this activity finishes during the
            // switch.
            ChangeToUnityScene();
            return;
        }
        Button agreeBtn = findViewById(R.id.agreeBtn);
        if (agreeBtn != null) {
            agreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor = base.edit();
                    editor.putBoolean("isFirstStart", false);
                    // The flag is queued for saving before the switch, so later launches take the
                    // early path above.
                    editor.apply();
                    ChangeToUnityScene();
                }
            });
        }
        Button rejectBtn = findViewById(R.id.rejectBtn);
        if (rejectBtn != null) {
            rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 杀进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }

    private void ChangeToUnityScene() {
        Intent intent = new Intent();
        intent.setClass(PrivacyActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        // Finishing removes the notice from the back stack, so Back from the Unity player does not
        // return to it.
        finish();
    }
}
