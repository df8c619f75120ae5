// Stand-in for the game's own main activity, which this source doesn't hold.
package com.bg.game;

import android.app.Activity;

public class MainActivity extends Activity {
}
