package com.mtburn.android.sdk.wall;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Stand-in for MTBurn's wall ad loader: show starts the given wall activity. */
public class ADVSWallAdLoader {
    private final Context context;

    public ADVSWallAdLoader(Context context) {
        this.context = context;
    }

    public void show(Class<?> activityClass) {
        Log.d("ADVSWallAdLoader", "show " + activityClass.getName());
        context.startActivity(new Intent(context, activityClass));
    }
}
