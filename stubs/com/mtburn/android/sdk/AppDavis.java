package com.mtburn.android.sdk;

import android.content.Context;
import android.util.Log;

import com.mtburn.android.sdk.wall.ADVSWallAdLoader;

/** Stand-in for the MTBurn (AppDavis) ad SDK: there is no ad server here, so it logs its calls. */
public class AppDavis {
    public static void init(Context context, String mediaId) {
        Log.d("AppDavis", "init " + context + " " + mediaId);
    }

    public static ADVSWallAdLoader createWallAdLoader(Context context) {
        Log.d("AppDavis", "createWallAdLoader " + context);
        return new ADVSWallAdLoader(context);
    }
}
