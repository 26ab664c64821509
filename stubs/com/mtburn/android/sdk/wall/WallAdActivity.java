package com.mtburn.android.sdk.wall;

import android.app.Activity;

/** Stand-in for MTBurn's wall ad screen: an empty activity. */
public class WallAdActivity extends Activity {
}
