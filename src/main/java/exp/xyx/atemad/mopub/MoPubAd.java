package exp.xyx.atemad.mopub;

import android.app.Activity;

import exp.xyx.atemad.AdType;
import exp.xyx.atemad.OnAdResultListener;

/**
 * The MoPub ads: one rewarded video ad unit, played through RewardVideoAdV2.
 */
public class MoPubAd {
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    private static volatile MoPubAd instance;
    private final RewardVideoAdV2 rewardVideoAd;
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
    }

    public void load(Activity activity) {
        this.activity = activity;
        rewardVideoAd.load();
    }

    public void setOnAdResultListener(OnAdResultListener listener) {
        rewardVideoAd.setOnAdResultListener(listener);
    }

    public boolean hasRewardedVideo() {
        return rewardVideoAd.isReady();
    }

    public void showRewardedVideo(int requestType) {
        rewardVideoAd.show(requestType);
    }

    /** The result listener belongs to the screen of the activity the ads were loaded for. */
    public void onDestroy(Activity activity) {
        if (activity == this.activity) {
            this.activity = null;
            rewardVideoAd.setOnAdResultListener(null);
        }
    }
}
