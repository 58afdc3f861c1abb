package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.mtgdownload.ContextHolder;
import com.priletec.ads.AdsManager;

/**
 * The game's part: init the ads from the manifest, load a splash, show a banner, then the
 * interstitial, the reward video and a toast.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager ads = AdsManager.instance();
        // The listener runs before the adapter loads its first ads: show them on the next loop.
        ads.setAdsInitListener(() -> new Handler(Looper.getMainLooper()).post(this::showAds));
        ads.init(this, true, true);
        ads.loadSplash(this, 3000);
        ads.showBanner(this, true);
    }

    private void showAds() {
        AdsManager ads = AdsManager.instance();
        if (ads.hasInterstitial(this)) {
            ads.showInterstitial(this);
        }
        if (ads.hasRewardVideo(this)) {
            ads.showRewardVideo(this);
        }
        new ContextHolder(this).showToast("Ads ready");
    }
}
