/*
 * Defines the contract between AdsManager and an ad network's adapter: the abstract methods
 * request, check and show splash, banner, interstitial and reward video ads, and AdsListener
 * carries each stage back. Each format moves from a request event through loaded or failed to its
 * show-side events. The listener has to be set through setAdsListener before any abstract method
 * runs, because an adapter such as StubAds calls adsListener directly.
 */
package com.priletec.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad network's adapter. AdsManager creates the subclass that the MediationType names, hands
 * itself in as the listener and forwards each ad call; the adapter reports back through the
 * listener.
 */
public abstract class BaseAdapter {
    public boolean debug;
    /**
     * Null until setAdsListener runs; StubAds dereferences it without a null check, so calling one
     * of its ad methods first throws NullPointerException.
     */
    protected AdsListener adsListener;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public abstract void initAds(Activity activity, boolean debug);

    public abstract void requestSplash(Activity activity, int waitTime);

    /**
     * Unlike the two-argument form, this form receives the ViewGroup that the splash view is added
     * to.
     */
    public abstract void requestSplash(Activity activity, ViewGroup container, int waitTime);

    public abstract void showBanner(Activity activity, ViewGroup container);

    public abstract void showBanner(Activity activity, boolean isBanner);

    public abstract void hideBanner();

    public abstract void requestInterstitial(Activity activity);

    public abstract boolean hasInterstitial(Activity activity);

    public abstract void showInterstitial(Activity activity);

    public abstract void requestRewardVideo(Activity activity);

    public abstract void showRewardVideo(Activity activity);

    public abstract boolean hasRewardVideo(Activity activity);

    /**
     * Callbacks come in per-format groups; the ones that take a String carry the network's error
     * text.
     */
    public interface AdsListener {
        void initAds(String mediationType);

        void getDeviceID(String deviceId);

        void onInitSucceed();

        void onSplashRequest();

        void onSplashImpression();

        void onSplashFailed(String error);

        void onSplashClick();

        void onBannerRequest();

        void onBannerLoadedFailed(String error);

        void onBannerImpressionFailed(String error);

        void onBannerClick();

        void onBannerImpression();

        void onInterstitialRequest();

        void onInterstitialLoadedFailed(String error);

        void onInterstitialLoaded();

        void onInterstitialTrigger();

        void onInterstitialOpen();

        void onInterstitialClick();

        void onInterstitialClose();

        void onInterstitialPlayFailed(String error);

        void onRewardVideoRequest();

        void onRewardVideoLoadedFailed(String error);

        void onRewardVideoLoaded();

        void onRewardVideoTrigger();

        void onRewardVideoOpen();

        void onRewardVideoPlayBackError(String error);

        void onRewardVideoClick();

        void onRewardVideoInterrupt();

        void onRewardVideoImpression();

        void onRewardVideoPlayFailed(String error);
    }
}
