package com.amoad.amoadsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AMoAd ad SDK: there is no ad server here, so it only logs the call. */
public class AMoAdSdk {
    public static void sendUUID(Context context) {
        Log.d("AMoAdSdk", "sendUUID " + context);
    }
}
