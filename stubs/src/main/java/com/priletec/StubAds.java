// Stand-in for an ad network behind an adapter, which is not to be had here: it answers each call
// through the listener as a network would, shows plain placeholder views, and keeps which ads are
// loaded.
package com.priletec;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priletec.ads.BaseAdapter;

public class StubAds extends BaseAdapter {
    private boolean interstitialLoaded;
    private boolean rewardVideoLoaded;
    private View banner;

    @Override
    public void initAds(Activity activity, boolean debug) {
        adsListener.initAds("StubAds");
        adsListener.onInitSucceed();
        requestInterstitial(activity);
        requestRewardVideo(activity);
    }

    @Override
    public void requestSplash(Activity activity, int waitTime) {
        adsListener.onSplashRequest();
        adsListener.onSplashImpression();
    }

    @Override
    public void requestSplash(Activity activity, ViewGroup container, int waitTime) {
        adsListener.onSplashRequest();
        container.addView(placeholder(activity, "Splash ad", Color.rgb(25, 60, 140)));
        adsListener.onSplashImpression();
    }

    @Override
    public void showBanner(Activity activity, ViewGroup container) {
        adsListener.onBannerRequest();
        hideBanner();
        banner = placeholder(activity, "Banner ad", Color.rgb(20, 110, 50));
        banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        container.addView(banner);
        adsListener.onBannerImpression();
    }

    /** Shows the banner at the bottom of the activity's content. */
    @Override
    public void showBanner(Activity activity, boolean isBanner) {
        showBanner(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void hideBanner() {
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }

    @Override
    public void requestInterstitial(Activity activity) {
        adsListener.onInterstitialRequest();
        interstitialLoaded = true;
        adsListener.onInterstitialLoaded();
    }

    @Override
    public boolean hasInterstitial(Activity activity) {
        return interstitialLoaded;
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (!interstitialLoaded) {
            adsListener.onInterstitialPlayFailed("no interstitial loaded");
            return;
        }
        adsListener.onInterstitialTrigger();
        adsListener.onInterstitialOpen();
        adsListener.onInterstitialClose();
        interstitialLoaded = false;
        requestInterstitial(activity);
    }

    @Override
    public void requestRewardVideo(Activity activity) {
        adsListener.onRewardVideoRequest();
        rewardVideoLoaded = true;
        adsListener.onRewardVideoLoaded();
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if (!rewardVideoLoaded) {
            adsListener.onRewardVideoPlayFailed("no reward video loaded");
            return;
        }
        adsListener.onRewardVideoTrigger();
        adsListener.onRewardVideoOpen();
        adsListener.onRewardVideoImpression();
        rewardVideoLoaded = false;
        requestRewardVideo(activity);
    }

    @Override
    public boolean hasRewardVideo(Activity activity) {
        return rewardVideoLoaded;
    }

    private static View placeholder(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
