// Stand-in for the game's own activity, which the splash opens by name when it ends.
package org.cocos2dx.cpp;

import android.app.Activity;

public class AppActivity extends Activity {
}
