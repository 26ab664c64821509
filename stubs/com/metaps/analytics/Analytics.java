package com.metaps.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the metaps analytics SDK: there is no server here, so it logs each call. */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void start(Context context, String appKey) {
        Log.d(TAG, "start " + context + " " + appKey);
    }

    public static void stop(Context context) {
        Log.d(TAG, "stop " + context);
    }

    public static void trackEvent(String action, String label, int value) {
        Log.d(TAG, "trackEvent " + action + " " + label + " " + value);
    }

    public static void trackPurchase(String productId, double price, String currency) {
        Log.d(TAG, "trackPurchase " + productId + " " + price + " " + currency);
    }
}
