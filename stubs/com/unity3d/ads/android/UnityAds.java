package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK. With no ad server, init readies one video and a show uses it
 * up, reporting the show, the start, the completion and the hide to the listener.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static IUnityAdsListener sListener = null;
    private static String sZone = null;
    private static boolean sVideoReady = false;

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void setTestMode(boolean testMode) {
        Log.d(TAG, "setTestMode " + testMode);
    }

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.d(TAG, "init " + activity + " " + gameId + " " + listener);
        sListener = listener;
        sVideoReady = true;
    }

    public static void setListener(IUnityAdsListener listener) {
        Log.d(TAG, "setListener " + listener);
        sListener = listener;
    }

    public static void setZone(String zoneId) {
        Log.d(TAG, "setZone " + zoneId);
        sZone = zoneId;
    }

    public static boolean canShow() {
        return sVideoReady;
    }

    public static boolean canShowAds() {
        return sVideoReady;
    }

    public static void show() {
        Log.d(TAG, "show " + sZone);
        sVideoReady = false;
        sListener.onShow();
        sListener.onVideoStarted();
        sListener.onVideoCompleted(sZone, false);
        sListener.onHide();
    }
}
