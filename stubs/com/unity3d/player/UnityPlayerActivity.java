// Stand-in for the Unity engine's player activity, which is not rebuilt here: an empty Activity that
// lets the consent screen open it.
package com.unity3d.player;

import android.app.Activity;

/**
 * Has an empty body, unlike Unity's player activity, which starts the engine.
 */
public class UnityPlayerActivity extends Activity {
}
