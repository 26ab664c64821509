/*
 * Drives the launched AppActivity through Robolectric and checks the order in which its start sets
 * up the engine and SDKs. It reads the log lines the stub SDKs write to see how lifecycle steps,
 * tracking calls and activity results reach them. It also covers the static helpers for the
 * version, the review page and the back key flag.
 */
package jp.co.normelor.kabukichotower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppActivityTest extends LaunchedTest {
    @Test
    public void startSetsUpEngineAndSdks() {
        assertTrue(shadowOf(activity).getContentView() instanceof Cocos2dxGLSurfaceView);
        // started keeps only the tags LaunchedTest gathered at launch, in log order; 5,6,5,0,16,8
        // are the red, green, blue, alpha, depth and stencil sizes passed to setEGLConfigChooser.
        assertEquals("Cocos2dxActivity: loadLibrary cocos2dcpp\n"
                + "Cocos2dxGLSurfaceView: setEGLConfigChooser 5,6,5,0,16,8\n"
                + "PluginWrapper: init @\n"
                + "PluginWrapper: setGLSurfaceView Cocos2dxGLSurfaceView\n"
                + "AMoAdSdk: sendUUID @\n"
                + "IgryPromotion: init @ push1.apphit.us YOUR_GCM_SENDER_ID false jp.co.normelor.kabukichotower\n"
                + "BillingHelper: bind @ YOUR_BILLING_PUBLIC_KEY\n"
                + "Fabric: with @ Crashlytics\n"
                + "UnityAds: setDebugMode false\n"
                + "UnityAds: setTestMode false\n"
                + "UnityAds: init @ YOUR_UNITY_ADS_GAME_ID @\n"
                + "UnityAds: setListener @\n"
                + "Analytics: start @ YOUR_METAPS_APP_KEY\n", started);
    }

    @Test
    public void stopReachesMetaps() {
        controller.pause().stop();
        // Exactly one Analytics line is expected, so the pause step sends nothing to metaps.
        assertEquals("Analytics: stop @\n", log("Analytics"));
    }

    @Test
    public void screenTrackerSendsAppViewWithScreenName() {
        AppActivity.gaiScreenTracker("Title");
        // Title fills the stub Tracker's screen-name slot, so the screen name must be set on the
        // tracker before the appview hit is sent.
        assertEquals("GoogleAnalytics: newTracker YOUR_GA_TRACKING_ID\n"
                + "Tracker: send YOUR_GA_TRACKING_ID Title {type=appview}\n", log("GoogleAnalytics", "Tracker"));
    }

    @Test
    public void eventTrackerKeepsItsTrackerAndReachesMetaps() {
        AppActivity.gaiEventTracker("cat", "act", "lab", 3);
        AppActivity.gaiEventTracker("cat", "act", "lab", 3);
        // The hit's keys print in sorted order because the stub builder keeps them in a TreeMap;
        // the screen slot is null because this path sets no screen name.
        String event = "Tracker: send YOUR_GA_TRACKING_ID null {action=act, category=cat, label=lab, type=event, value=3}\n";
        assertEquals(event + event, log("Tracker"));
        // Two calls may log at most one newTracker line, so the tracker is made once and kept. An
        // empty log splits into one element, so 1 also covers a tracker made before the log was
        // cleared.
        assertTrue(log("GoogleAnalytics").split("\n").length <= 1);
        // The metaps call gets only action, label and value, so the category reaches Google
        // Analytics alone.
        assertEquals("Analytics: trackEvent act lab 3\nAnalytics: trackEvent act lab 3\n", log("Analytics"));
    }

    @Test
    public void purchaseReachesMetaps() {
        AppActivity.metapsTrackPurchase("coins", 120.0, "JPY");
        assertEquals("Analytics: trackPurchase coins 120.0 JPY\n", log("Analytics"));
    }

    @Test
    public void versionFloatParsesVersionName() {
        // A delta of 0 allows no rounding, so the version name must parse to exactly 1.0.
        assertEquals(1.0f, AppActivity.getVersionFloat(), 0f);
    }

    @Test
    public void openReviewOpensMarketPageOrNothing() {
        AppActivity.openReview();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=jp.co.normelor.kabukichotower", intent.getDataString());

        // With checkActivities on, Robolectric rejects an intent that no activity resolves, and
        // nothing resolves the market URI here. openReview must then start nothing and let no
        // exception out.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppActivity.openReview();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anyKeyEventSetsBackKeyFlagUntilCreate() {
        // The flag is static, so it outlives one activity; a volume key shows that any key event
        // sets it, not only back.
        assertFalse(AppActivity.isBackKeySelected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(AppActivity.isBackKeySelected());
        // Creating a fresh AppActivity is what clears the static flag.
        Robolectric.buildActivity(AppActivity.class).create();
        assertFalse(AppActivity.isBackKeySelected());
    }

    @Test
    public void unhandledResultReachesSuperclassAndDestroyUnbinds() {
        // -1 is Activity.RESULT_OK. The billing stub always answers false, so the result must go
        // on to Cocos2dxActivity, and destroy must then unbind billing.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals("BillingHelper: handleActivityResult 7 -1\n"
                + "Cocos2dxActivity: onActivityResult 7 -1\n"
                + "BillingHelper: unbind\n", log("BillingHelper", "Cocos2dxActivity"));
    }
}
