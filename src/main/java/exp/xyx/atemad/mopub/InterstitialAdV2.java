/*
 * Lets the ad controller choose which interstitial ad unit to load and show, while this class
 * creates, tracks and shows the MoPubInterstitial for each unit and reports what happens. The
 * controller is built from the given AdType array and drives the anonymous callback: its load
 * creates a fresh interstitial, and its isReady and onAdShow look that interstitial up in
 * interstitialMap. MoPub's listener events come back here and are mapped to their unit id by
 * identity. Each is reported through notifyAdResult, then passed to the controller as a load
 * success, a failure or a dismissal. load(Activity) has to run before the controller's first load
 * request, because new interstitials are built with the stored activity.
 */
package exp.xyx.atemad.mopub;

import android.app.Activity;
import android.text.TextUtils;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import exp.xyx.atemad.AdControllerV2;
import exp.xyx.atemad.AdControllerWrapperV2;
import exp.xyx.atemad.AdResult;
import exp.xyx.atemad.AdType;
import exp.xyx.atemad.OnAdResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The interstitial, loaded and played through the controller as RewardVideoAdV2 plays the
 * rewarded video. Its results have ad type 1: 6 requested, 7 loaded, 0 shown, 1 clicked, 5 closed,
 * 4 failed.
 */
public class InterstitialAdV2 implements MoPubInterstitial.InterstitialAdListener {
    /**
     * Set or cleared through MoPubAd. While it is null, no result is delivered and adAction is not
     * updated, so the first action after a listener is set is reported even if it repeats an
     * earlier one.
     */
    private OnAdResultListener mOnAdResultListener;
    private AdControllerV2 mAdController;
    private AdType[] adTypeArray;
    /*one interstitial per ad unit, created with the activity it loads for*/
    private Map<String, MoPubInterstitial> interstitialMap = new HashMap<>();
    private Activity activity;
    private AdResult adResult;

    /**
     * With no ad types, the controller and adResult stay null. Every public method and listener
     * callback below then does nothing, and isReady returns false.
     */
    InterstitialAdV2(AdType... array) {
        if (array != null && array.length > 0) {
            adTypeArray = array;
            initLoaderController();
            adResult = new AdResult();
            adResult.setAdType(1);
            adResult.setAdPlatform(1);
        }
    }

    private void initLoaderController() {
        mAdController = AdControllerWrapperV2.create(adTypeArray);
        ((AdControllerWrapperV2) mAdController).setTAG("INTERSTITIAL-");
        mAdController.setOnAdControllerCallback(new AdControllerV2.OnAdControllerCallback() {
            @Override
            public boolean isReady(String loadID) {
                MoPubInterstitial interstitial = interstitialMap.get(loadID);
                return interstitial != null && interstitial.isReady();
            }

            @Override
            public void load(String loadID) {
                notifyAdResult(6, loadID);
                // Destroys the interstitial from an earlier load of the same unit before replacing
                // it, so the replaced one is released rather than left behind unreachable.
                MoPubInterstitial previous = interstitialMap.get(loadID);
                if (previous != null) previous.destroy();
                MoPubInterstitial interstitial = new MoPubInterstitial(activity, loadID);
                interstitial.setInterstitialAdListener(InterstitialAdV2.this);
                // Stored before load() so that any listener callback for this interstitial can be
                // mapped back to its unit by getAdUnitId.
                interstitialMap.put(loadID, interstitial);
                interstitial.load();
            }

            @Override
            public void onAdShow(String loadID) {
                interstitialMap.get(loadID).show();
            }

            @Override
            public void notReadyToShow() {
                setAdResultError("Ad Not Ready");
                notifyAdResult(4, "");
            }
        });
    }

    void setOnAdResultListener(OnAdResultListener listener) {
        this.mOnAdResultListener = listener;
    }

    /** The interstitials are created with the given activity. */
    public void load(Activity activity) {
        this.activity = activity;
        if (mAdController != null) mAdController.load();
    }

    boolean isReady() {
        return mAdController != null && mAdController.isReady();
    }

    public void show() {
        if (mAdController != null) mAdController.show();
    }

    /**
     * A linear search by identity, since MoPub callbacks pass only the interstitial. One that is
     * no longer in the map gives an empty id.
     */
    private String getAdUnitId(MoPubInterstitial interstitial) {
        for (Map.Entry<String, MoPubInterstitial> entry : interstitialMap.entrySet()) {
            if (entry.getValue() == interstitial) {
                return entry.getKey();
            }
        }
        return "";
    }

    /*=======================================================================*/
    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        String adUnitId = getAdUnitId(interstitial);
        notifyAdResult(7, adUnitId);
        if (mAdController != null) mAdController.onLoadSuccess(adUnitId);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        String adUnitId = getAdUnitId(interstitial);
        setAdResultError(errorCode.toString());
        notifyAdResult(4, adUnitId);
        if (mAdController != null) mAdController.onLoadFailed(adUnitId);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        notifyAdResult(0, getAdUnitId(interstitial));
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        notifyAdResult(1, getAdUnitId(interstitial));
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        String adUnitId = getAdUnitId(interstitial);
        notifyAdResult(5, adUnitId);
        //to load next
        if (mAdController != null) mAdController.nextLoad(adUnitId);
    }

    //_________________________________Notify_Utils____________________________________
    private void setAdResultError(final Object error) {
        if (adResult != null) adResult.setError(error);
    }

    /**
     * Every report reuses the one AdResult, so the listener sees its fields overwritten by the
     * next report. The analytics map is replaced even when the action itself is not delivered.
     */
    private void notifyAdResult(final int adAction, String adUnitId) {
        if (adResult != null) {
            if (!TextUtils.isEmpty(adUnitId)) {
                AdType adType = ((AdControllerWrapperV2) mAdController).getAdType(adUnitId);
                adResult.setAnalyticsMap(adType.getAnalyticsMap());
            } else {
                adResult.setAnalyticsMap(new HashMap<>());
            }
            // As with the rewarded video, a repeated action is reported once.
            if (mOnAdResultListener != null && adResult.getAdAction() != adAction) {
                // Only the last delivered action is kept for the comparison: two failures in a row
                // reach the listener once, while failure, loaded, failure reaches it three times.
                adResult.setAdAction(adAction);
                mOnAdResultListener.onAdResult(adResult);
            }
        }
    }
}
