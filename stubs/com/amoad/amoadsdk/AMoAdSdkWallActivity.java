package com.amoad.amoadsdk;

import android.app.Activity;

/** Stand-in for AMoAd's wall ad screen: an empty activity. */
public class AMoAdSdkWallActivity extends Activity {
}
