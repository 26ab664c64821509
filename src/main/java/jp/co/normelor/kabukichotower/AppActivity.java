/*
 * The game's main activity. onCreate stores itself in static fields and sets up tracking,
 * promotion, billing, crash reporting and video ads, and many static helpers below rely on those
 * fields, so they work only after onCreate has run. Lifecycle callbacks pair analytics start and
 * stop, release billing on destroy and, on restart, report a finished share through ShareUtils.
 * The static helpers schedule and cancel local notifications through AlarmManager, send analytics
 * hits, read the version and open the store page, while the Unity Ads listener calls native code
 * when a video ends.
 */
package jp.co.normelor.kabukichotower;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.amoad.amoadsdk.AMoAdSdk;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.metaps.analytics.Analytics;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import io.fabric.sdk.android.Fabric;

import jp.igry.billing.cocos2dx.BillingHelper;
import jp.igry.promotion.IgryPromotion;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class AppActivity extends Cocos2dxActivity implements IUnityAdsListener  {
    public static AppActivity activity = null;
    public static Cocos2dxActivity cocos2dActivity;

    /**
     * Set false in onCreate and true by every key event dispatched to the activity; only
     * setBackKeySelected clears it again.
     */
    private static boolean backKeySelected;
    private static Context sContext                        = null;			// コンテキスト
    /**
     * Cached by gaiEventTracker on first use; gaiScreenTracker builds its own tracker on each call
     * instead.
     */
    private static Tracker tracker = null;

    /**
     * Holds this activity so the UI-thread task in onCreate can pass it to UnityAds as the
     * listener.
     */
    private static IUnityAdsListener _adsListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These assignments come first because the later calls in onCreate and many static helpers
        // read them.
        activity          = this;
        cocos2dActivity   = (Cocos2dxActivity)Cocos2dxActivity.getContext();
        _adsListener      = this;
        sContext          = this;
        setBackKeySelected(false);

        // Amoadのトラッキング
        AMoAdSdk.sendUUID(this);

        IgryPromotion.Settings.Builder builder = new IgryPromotion.Settings.Builder();
        builder.setApiServerAuthority("push1.apphit.us");
        builder.setGcmSenderId("YOUR_GCM_SENDER_ID");
        builder.setDapanMode(false);
        builder.setPackageName(getPackageName());
        IgryPromotion.Settings promoSettings = builder.build();
        IgryPromotion.init(this, promoSettings);

        BillingHelper.bind(
                this,
                "YOUR_BILLING_PUBLIC_KEY"
        );

        // Crashlytics を有効化
        Fabric.with(this, new Crashlytics());

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Debug and test mode are both off, so live ads are requested; the listener is
                // also set explicitly after init.
                UnityAds.setDebugMode(false);
                UnityAds.setTestMode(false);
                UnityAds.init(cocos2dActivity, "YOUR_UNITY_ADS_GAME_ID", _adsListener);
                UnityAds.setListener(_adsListener);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // R=5bit, G=6bit, B=5bit を設定
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // The plugin wrapper is initialised and given the surface before the view is returned to
        // Cocos2d-x.
        PluginWrapper.init(this);
        PluginWrapper.setGLSurfaceView(glSurfaceView);
        return glSurfaceView;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // metapsの開始コントローラー
        Analytics.start(cocos2dActivity, "YOUR_METAPS_APP_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // metapsの終了コントローラー
        Analytics.stop(cocos2dActivity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // A share started by ShareUtils leaves another app in front, and coming back restarts this
        // activity. Here the matching native end callback fires and the type is reset to NONE,
        // which keeps it to once per share. A null type, the field's start value, also lands in
        // the else branch and is simply reset.
        if(ShareUtils.shareType == ShareUtils.ShareType.NONE)
        {
            // 何もしない
        }
        else
        {
            if(ShareUtils.shareType == ShareUtils.ShareType.FACEBOOK)
            {
                ShareUtils.shareEndFaceBook();
            }
            else if(ShareUtils.shareType == ShareUtils.ShareType.TWITTER)
            {
                ShareUtils.shareEndTwitter();
            }

            ShareUtils.shareType = ShareUtils.ShareType.NONE;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing helper sees each result first; only results it does not handle reach the
        // default handling.
        if (!BillingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Billing is unbound before the activity's own teardown.
        BillingHelper.unbind();

        super.onDestroy();
    }

    private static native void delayShowAlert();

    //UnityAds
    @Override
    public void onShow()
    {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onVideoStarted()
    {
    }

    @Override
    public void onVideoCompleted(String itemId, boolean skipped)
    {
        // Runs for both finished and skipped videos, since skipped is not checked.
        delayShowAlert();
    }

    @Override
    public void onFetchCompleted()
    {
    }

    @Override
    public void onFetchFailed()
    {
    }

    // ローカル通知を設定
    public static void setLocalPush(String msg , int interval, int tag) {
        Log.d("fire", "---android native setLocalPush msg->" + msg + "interval = " + interval);
        // interval is in seconds. The alarm is the broadcast to LocalNotificationReceiver under
        // tag that cancelAllLocalPush(tag) cancels.
        AlarmManager am = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
        // The 1000L makes the product a long, so an interval of 60 gives 60,000 ms and large
        // intervals do not overflow int; RTC_WAKEUP wakes the device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 1000L), getPendingIntent(msg, tag));
    }

    /**
     * Cancels the alarm that setLocalPush set under tag. Extras take no part in PendingIntent
     * matching, so the null message still matches.
     */
    public static void cancelAllLocalPush(int tag) {
        Log.d("fire", "---android native cancelAllLocalPush---");

        // create the same intent, and thus a matching PendingIntent
        PendingIntent sender = getPendingIntent(null, tag);

        // and cancel it
        AlarmManager am = (AlarmManager) cocos2dActivity.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    private static PendingIntent getPendingIntent(String message, int tag) {
        Intent i = new Intent(getContext().getApplicationContext(), LocalNotificationReceiver.class);
        i.putExtra("notification_id", tag);
        i.putExtra("message", message);
        // The tag is the request code, so each tag has its own PendingIntent. FLAG_UPDATE_CURRENT
        // puts the newest message into an existing one, and setting an alarm with an equal
        // PendingIntent replaces the earlier alarm for that tag.
        return PendingIntent.getBroadcast(getContext(), tag, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Tracker getTracker()
    {
        Cocos2dxActivity cocos2dActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();

        // get Tracker
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(cocos2dActivity.getApplication());
        // Returns a new tracker configured from the global_tracker XML each time it is called.
        return analytics.newTracker(R.xml.global_tracker);
    }

    public static void gaiScreenTracker(String screenName)
    {
        Tracker t = getTracker();
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void gaiEventTracker(String category, String action, String label, int value)
    {
        if(tracker == null) {
            tracker = getTracker();
        }

        Log.d("fire", "---android native EventTracker---");
        Log.d("fire", "---android native EventTracker value->" + value + "---"); 
        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();
        eb.setCategory(category).setAction(action).setLabel(label).setValue(value);
        tracker.send(eb.build());

        // The same event also goes to the metaps analytics, without the category.
        Analytics.trackEvent(action, label, value);
    }

    public static void metapsTrackPurchase(String productId, double price, String currency)
    {
        Log.d("wktk", "---metapsTrackPurchase---");
        Analytics.trackPurchase(productId, price, currency);
    }

    public static float getVersionFloat()
    {
        Log.d("fire", "---android native getVersionFloat---");

        String versionName = "";
        // バージョン取得
        PackageManager packageManager = cocos2dActivity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(cocos2dActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version name must read as a number; for example, "1.5" gives 1.5f.
        return Float.parseFloat(versionName);
    }

    public static void openReview()
    {
        Log.d("fire", "---android native openReview---");

        // Opens the store page for this package; any exception, such as no app handling market
        // links, is swallowed, so nothing happens.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String packageName = activity.getPackageName();
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }catch(Exception error){
                }
            }

        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Any key event, not only the back key, sets the flag before normal dispatch.
        setBackKeySelected(true);
        return super.dispatchKeyEvent(event);
    }

    public static boolean isBackKeySelected() {
        return backKeySelected;
    }

    public static void setBackKeySelected(boolean bBackKeySelected) {
        backKeySelected = bBackKeySelected; 
    }
}
