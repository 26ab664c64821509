package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/** Stand-in for cocos2d-x's plugin wrapper: it keeps the context and the GL surface it is handed. */
public class PluginWrapper {
    private static final String TAG = "PluginWrapper";
    private static Context sContext = null;
    private static GLSurfaceView sGLSurfaceView = null;

    public static void init(Context context) {
        sContext = context;
        Log.d(TAG, "init " + context);
    }

    public static void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
        Log.d(TAG, "setGLSurfaceView " + value.getClass().getSimpleName());
    }
}
