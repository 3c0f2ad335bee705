package exp.xyx.atemad;

import android.app.Activity;

import exp.xyx.atemad.mopub.MoPubAd;

/**
 * The ads the screens call. Types asked for here are 1 = rewarded video and 2 = interstitial,
 * both from MoPub.
 */
public class AtemAd {
    private static final int TYPE_REWARDED_VIDEO = 1;
    private static final int TYPE_INTERSTITIAL = 2;
    private static boolean started;

    /** Forwards the activity lifecycle to MoPub (once) and starts loading the ads. */
    public static void load(Activity activity) {
        if (!started) {
            started = true;
            ADActivityLifecycle.register(activity.getApplication());
        }
        MoPubAd.get().load(activity);
    }

    public static void requestRewardedVideo() {
        MoPubAd.get().showRewardedVideo(TYPE_REWARDED_VIDEO);
    }

    public static void requestInterstitial() {
        MoPubAd.get().showInterstitial();
    }

    public static void setOnAdResultListener(OnAdResultListener listener) {
        MoPubAd.get().setOnAdResultListener(listener);
    }

    public static boolean hasAvailableAdWithType(int type) {
        if (type == TYPE_INTERSTITIAL) {
            return MoPubAd.get().hasInterstitial();
        }
        return type == TYPE_REWARDED_VIDEO && MoPubAd.get().hasRewardedVideo();
    }
}
