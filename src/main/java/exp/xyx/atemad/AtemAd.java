package exp.xyx.atemad;

import android.app.Activity;

import com.meta.log.L;

import exp.xyx.atemad.mopub.MoPubAd;

/**
 * The ads the screens call. Types asked for here are 1 = rewarded video and 2 = interstitial.
 * Only MoPub rewarded videos exist; there is no interstitial, so none is ever available.
 */
public class AtemAd {
    private static final int TYPE_REWARDED_VIDEO = 1;
    private static boolean started;

    /** Forwards the activity lifecycle to MoPub (once) and starts loading the rewarded video. */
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
        L.d("AtemAd", "no interstitial ad to show");
    }

    public static void setOnAdResultListener(OnAdResultListener listener) {
        MoPubAd.get().setOnAdResultListener(listener);
    }

    public static boolean hasAvailableAdWithType(int type) {
        return type == TYPE_REWARDED_VIDEO && MoPubAd.get().hasRewardedVideo();
    }
}
