package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Google Analytics: a tracker takes its tracking id from the given XML settings and
 * logs the hits it is sent instead of sending them to a server.
 */
public class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configResId);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            Log.e("GoogleAnalytics", "bad tracker settings", e);
        }
        Log.d("GoogleAnalytics", "newTracker " + trackingId);
        return new Tracker(trackingId);
    }
}
