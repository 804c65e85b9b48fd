/*
 * Robolectric tests for the consent screen that the app's launcher activity shows before the Unity
 * player. Each test starts the launcher through the package manager's launch intent, so whichever
 * activity the manifest marks as launcher is the one checked. Each test then inspects views,
 * recorded intents and the "base" shared preferences. The "isFirstStart" flag there chooses the
 * path: if it is absent, the policy text and buttons appear; if it is false, the activity opens
 * UnityPlayerActivity and finishes. Robolectric resets preferences between tests, so each test
 * starts empty unless it writes the flag first.
 */
package com.unity3d.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences base() {
        return context.getSharedPreferences("base", Context.MODE_PRIVATE);
    }

    /** Starts the manifest's launcher activity as a device's launcher does. */
    private Activity launch() throws Exception {
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
        // the next line then fails with a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so any redirect
        // made in onCreate is already recorded.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private void assertOpensPlayerAndFinishes(Activity activity) {
        // Pops the oldest recorded intent, or null if none, so a missing redirect fails here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsPolicyWithLinkAndButtons() throws Exception {
        Activity activity = launch();
        TextView text = activity.findViewById(R.id.texPrivacy);
        assertTrue(text.getText().toString().contains("《隐私政策》"));
        // Checking the URLSpan target, not just the wording, catches a link pointing elsewhere;
        // links[0] requires at least one span.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(activity.getString(R.string.privacyUrl), links[0].getURL());
        assertEquals("同意", ((Button) activity.findViewById(R.id.agreeBtn)).getText().toString());
        assertEquals("拒绝", ((Button) activity.findViewById(R.id.rejectBtn)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingLinkOpensPolicyUrl() throws Exception {
        Activity activity = launch();
        TextView text = activity.findViewById(R.id.texPrivacy);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
        // URLSpan.onClick starts an ACTION_VIEW intent for its URL, which Robolectric records
        // instead of opening a browser.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.privacyUrl)), started.getData());
    }

    @Test
    public void agreeStoresAnswerAndOpensPlayer() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.agreeBtn).performClick();
        // The default of true means this passes only if the activity wrote false.
        assertFalse(base().getBoolean("isFirstStart", true));
        assertOpensPlayerAndFinishes(activity);
    }

    @Test
    public void rejectKillsProcessAndStoresNothing() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.rejectBtn).performClick();
        // killProcess does not end the test JVM under Robolectric; the shadow only records the
        // pid.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(base().contains("isFirstStart"));
    }

    @Test
    public void laterLaunchGoesStraightToPlayer() throws Exception {
        // commit() writes synchronously, so the flag is stored before the launcher's onCreate
        // reads it.
        base().edit().putBoolean("isFirstStart", false).commit();
        Activity activity = launch();
        assertOpensPlayerAndFinishes(activity);
        // On this path the buttons must get no click listeners.
        assertFalse(activity.findViewById(R.id.agreeBtn).hasOnClickListeners());
    }
}
