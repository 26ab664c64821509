/*
 * Opens ad screens for the Cocos2d-x activity. initAd stores the activity and, on the UI thread,
 * initialises AppDavis and builds the wall loader, so it must run before the show methods, which
 * all use those fields. The wall shows post their work to the UI thread, and the video path falls
 * back to native code when no ad can be shown.
 */
package jp.co.normelor.kabukichotower;

import android.content.Intent;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.mtburn.android.sdk.AppDavis;
import com.mtburn.android.sdk.wall.ADVSWallAdLoader;
import com.mtburn.android.sdk.wall.WallAdActivity;
import com.unity3d.ads.android.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdUtils {
    private static final String MTBURN_MEDIA_ID_ANDROID  = "YOUR_MTBURN_MEDIA_ID";
    private static final String AMOAD_APP_ID_ANDROID     = "YOUR_AMOAD_APP_KEY";

    public static Cocos2dxActivity cocos2dActivity;

    /**
     * Set only once the UI-thread task queued by initAd has run; showWallMTBurn reads it.
     */
    public static ADVSWallAdLoader wallAdLoader;

    public static void initAd() {
        cocos2dActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        cocos2dActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppDavis.init(cocos2dActivity, MTBURN_MEDIA_ID_ANDROID);
                wallAdLoader = AppDavis.createWallAdLoader(cocos2dActivity);
            }
        });
    }

    // AMoAdのウォール広告表示
    public static void showWallAmoad() {
        cocos2dActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(cocos2dActivity, AMoAdSdkWallActivity.class);
                intent.putExtra("appKey", AMOAD_APP_ID_ANDROID);
                cocos2dActivity.startActivity(intent);
            }
        });
    }

    // AppDavis表示
    public static void showWallMTBurn() {
        cocos2dActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wallAdLoader.show(WallAdActivity.class);
            }
        });
    }

    public static void showUnityAdsMovie() {
        UnityAds.setZone("rewardedVideoZone");

        // Both checks must pass; otherwise showMovie hands control back to native code instead of
        // showing a video.
        if (UnityAds.canShow() && UnityAds.canShowAds()) {
            UnityAds.show();

        } else {
            showMovie();
        }
    }

    private static native void showMovie();
}
