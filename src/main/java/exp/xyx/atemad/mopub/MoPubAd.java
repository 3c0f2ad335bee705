/*
 * Keeps one lazily created instance, reached through get() with double-checked locking on the
 * volatile field. That instance owns one RewardVideoAdV2 and one InterstitialAdV2, each built from
 * a single AdType with play priority 0. Every other method forwards to them: load starts both, the
 * listener is set on both, and each has/show pair asks or plays the matching ad.
 */
package exp.xyx.atemad.mopub;

import android.app.Activity;

import exp.xyx.atemad.AdType;
import exp.xyx.atemad.OnAdResultListener;

/**
 * The MoPub ads: one rewarded video ad unit, played through RewardVideoAdV2, and one interstitial
 * ad unit, played through InterstitialAdV2.
 */
public class MoPubAd {
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private static volatile MoPubAd instance;
    private final RewardVideoAdV2 rewardVideoAd;
    private final InterstitialAdV2 interstitialAd;
    /**
     * Used only by onDestroy, to tell whether the destroyed activity is the one the ads were last
     * loaded for.
     */
    private Activity activity;

    public static MoPubAd get() {
        if (instance == null) {
            synchronized (MoPubAd.class) {
                if (instance == null) {
                    instance = new MoPubAd();
                }
            }
        }
        return instance;
    }

    private MoPubAd() {
        rewardVideoAd = new RewardVideoAdV2(new AdType(REWARDED_VIDEO_AD_UNIT_ID, 0));
        interstitialAd = new InterstitialAdV2(new AdType(INTERSTITIAL_AD_UNIT_ID, 0));
    }

    public void load(Activity activity) {
        this.activity = activity;
        rewardVideoAd.load();
        interstitialAd.load(activity);
    }

    public void setOnAdResultListener(OnAdResultListener listener) {
        rewardVideoAd.setOnAdResultListener(listener);
        interstitialAd.setOnAdResultListener(listener);
    }

    public boolean hasRewardedVideo() {
        return rewardVideoAd.isReady();
    }

    public void showRewardedVideo(int requestType) {
        rewardVideoAd.show(requestType);
    }

    public boolean hasInterstitial() {
        return interstitialAd.isReady();
    }

    public void showInterstitial() {
        interstitialAd.show();
    }

    /** The result listener belongs to the screen of the activity the ads were loaded for. */
    public void onDestroy(Activity activity) {
        // A destroy for any other activity is ignored: after load(A) then load(B), onDestroy(A)
        // keeps the listeners, and only onDestroy(B) clears them.
        if (activity == this.activity) {
            this.activity = null;
            rewardVideoAd.setOnAdResultListener(null);
            interstitialAd.setOnAdResultListener(null);
        }
    }
}
