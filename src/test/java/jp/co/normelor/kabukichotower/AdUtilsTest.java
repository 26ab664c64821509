/*
 * Checks, by the log lines the ad SDK stubs write and by Robolectric's record of started
 * activities, that the ad helpers set up MTBurn, open each wall ad screen with its key, and play a
 * Unity Ads video only while one is ready.
 */
package jp.co.normelor.kabukichotower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.mtburn.android.sdk.wall.WallAdActivity;

import org.junit.Test;

public class AdUtilsTest extends LaunchedTest {
    @Test
    public void wallAdsStartTheirActivities() {
        AdUtils.initAd();
        // The @ stands for the launched activity, which LaunchedTest.log writes that way.
        assertEquals("AppDavis: init @ YOUR_MTBURN_MEDIA_ID\nAppDavis: createWallAdLoader @\n", log("AppDavis"));

        AdUtils.showWallAmoad();
        Intent amoad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AMoAdSdkWallActivity.class.getName(), amoad.getComponent().getClassName());
        assertEquals("YOUR_AMOAD_APP_KEY", amoad.getStringExtra("appKey"));

        AdUtils.showWallMTBurn();
        assertEquals(WallAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void movieShowsUnityAdsVideoThenFallsBackToGame() {
        // The UnityAds stub's ready flag is static; init at launch sets it again for each test,
        // and a show uses it up.
        AdUtils.showUnityAdsMovie();
        AdUtils.showUnityAdsMovie();
        // The first call finds a video ready and shows it, and the game's alert follows. The
        // second call finds none ready, so after setZone it goes straight to the game's showMovie.
        assertEquals("UnityAds: setZone rewardedVideoZone\n"
                + "UnityAds: show rewardedVideoZone\n"
                + "game: delayShowAlert\n"
                + "UnityAds: setZone rewardedVideoZone\n"
                + "game: showMovie\n", log("UnityAds", "game"));
    }
}
