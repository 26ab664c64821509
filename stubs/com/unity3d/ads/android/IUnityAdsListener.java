package com.unity3d.ads.android;

/** Stand-in for the Unity Ads listener interface: the callbacks that AppActivity implements. */
public interface IUnityAdsListener {
    void onShow();
    void onHide();
    void onVideoStarted();
    void onVideoCompleted(String itemId, boolean skipped);
    void onFetchCompleted();
    void onFetchFailed();
}
