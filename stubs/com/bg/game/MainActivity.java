// Stand-in for the game's main activity.
package com.bg.game;

import android.app.Activity;

/**
 * Empty body: starting it shows nothing and runs no game code.
 */
public class MainActivity extends Activity {
}
