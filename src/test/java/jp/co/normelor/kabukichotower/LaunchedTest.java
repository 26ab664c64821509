package jp.co.normelor.kabukichotower;

import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as the launcher does, keeps what its start logged and clears the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;
    String started;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        activity = controller.get();
        started = log("Cocos2dxActivity", "Cocos2dxGLSurfaceView", "PluginWrapper", "AMoAdSdk", "IgryPromotion",
                "BillingHelper", "Fabric", "UnityAds", "Analytics");
        ShadowLog.clear();
    }

    /** The messages logged under the given tags, a "tag: message" line each, with the activity as "@". */
    String log(String... tags) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList(tags).contains(item.tag)) {
                lines.append(item.tag).append(": ").append(item.msg.replace(activity.toString(), "@")).append('\n');
            }
        }
        return lines.toString();
    }
}
