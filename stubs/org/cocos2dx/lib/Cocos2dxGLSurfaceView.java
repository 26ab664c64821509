package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/** Stand-in for the cocos2d-x engine's GL surface: a plain GLSurfaceView that logs its config. */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        // The log line exists only in this stub; the engine's view takes this method from
        // GLSurfaceView unchanged.
        Log.d("Cocos2dxGLSurfaceView", "setEGLConfigChooser " + redSize + "," + greenSize + "," + blueSize + ","
                + alphaSize + "," + depthSize + "," + stencilSize);
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
    }
}
