/*
 * Bridges the MoPub rewarded-video SDK to the app's ad controller and result listener. The
 * constructor builds an AdControllerWrapperV2 over the given ad types and registers this object as
 * the SDK's rewarded-video listener. The controller picks which unit id to load or show and calls
 * back through the hooks set here. SDK events become integer action codes on one shared AdResult,
 * which is passed to the OnAdResultListener. show() resets the per-show state that
 * onRewardedVideoClosed later reads.
 */
package exp.xyx.atemad.mopub;

import android.text.TextUtils;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import exp.xyx.atemad.AdControllerV2;
import exp.xyx.atemad.AdControllerWrapperV2;
import exp.xyx.atemad.AdResult;
import exp.xyx.atemad.AdType;
import exp.xyx.atemad.AtemID;
import exp.xyx.atemad.OnAdResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RewardVideoAdV2 implements MoPubRewardedVideoListener {
    private OnAdResultListener mOnAdResultListener;
    private AdControllerV2 mAdController;
    private AdType[] adTypeArray;
    /*监听外部调用Show*/
    private AtomicInteger requestType;
    /*监听当前调用是否正常关闭*/
    private AtomicBoolean hasSuccess;
    /**
     * Set by a playback error. Together with hasSuccess it decides whether onRewardedVideoClosed
     * reports code 5 or 8; show() resets both.
     */
    private AtomicBoolean hasFailed;
    /**
     * One instance is reused for every notification, so the listener gets the same object each
     * time with its fields overwritten. This class never clears an error once it is set.
     */
    private AdResult adResult;

    /**
     * With a null or empty array nothing is created: every field stays null and the SDK listener
     * is not registered. In that case load and show do nothing and isReady returns false.
     */
    RewardVideoAdV2(AdType... array) {
        if (array != null && array.length > 0) {
            adTypeArray = array;
            initLoaderController();
            initAdListener();
            hasSuccess = new AtomicBoolean(false);
            hasFailed = new AtomicBoolean(false);
            // -999 is the request type reported until the first show() call.
            requestType = new AtomicInteger(-999);
        }

    }

    private void initLoaderController() {
        mAdController = AdControllerWrapperV2.create(adTypeArray);
        ((AdControllerWrapperV2) mAdController).setTAG("REWARD-");
        // The controller reaches the SDK only through these four hooks, each keyed by a MoPub ad
        // unit id.
        mAdController.setOnAdControllerCallback(new AdControllerV2.OnAdControllerCallback() {
            @Override
            public boolean isReady(String loadID) {
                return MoPubRewardedVideos.hasRewardedVideo(loadID);
            }

            @Override
            public void load(String loadID) {
                notifyAdResult(6, loadID);
                MoPubRewardedVideos.loadRewardedVideo(loadID);
            }

            @Override
            public void onAdShow(String loadID) {
                MoPubRewardedVideos.showRewardedVideo(loadID);
            }

            @Override
            public void notReadyToShow() {
                //notify no ad to show
                setAdResultError("Ad Not Ready");
                // The empty id makes notifyAdResult attach an empty analytics map.
                notifyAdResult(4, "");
            }
        });
    }

    private void initAdListener() {
        adResult = new AdResult();
        adResult.setAdType(0);
        adResult.setAdPlatform(1);
        MoPubRewardedVideos.setRewardedVideoListener(this);
    }

    void setOnAdResultListener(OnAdResultListener listener) {
        this.mOnAdResultListener = listener;
    }

    public void load() {
        if (mAdController != null) mAdController.load();
    }

    boolean isReady() {
        return mAdController != null && mAdController.isReady();
    }

    /**
     * Stores the caller's request type for the reward and close reports. It then clears both
     * outcome flags so an earlier show cannot change how the next close is classified.
     */
    public void show(int requestType) {
        if (mAdController == null) return;
        this.requestType.set(requestType);
        hasSuccess.set(false);
        hasFailed.set(false);
        if (mAdController != null) mAdController.show();
    }

    /*=======================================================================*/
    @Override
    public void onRewardedVideoLoadSuccess(final String adUnitId) {
        log("onRewardedVideoLoadSuccess:" + adUnitId);
        notifyAdResult(7, adUnitId);
        if (mAdController != null) mAdController.onLoadSuccess(adUnitId);
    }

    @Override
    public void onRewardedVideoLoadFailure(final String adUnitId, final MoPubErrorCode errorCode) {
        // Only the controller is told; the listener gets no result for a load failure.
        if (mAdController != null) mAdController.onLoadFailed(adUnitId);
        log("onRewardedVideoLoadFailure:" + adUnitId + "-ERROR:" + errorCode.toString());
    }

    @Override
    public void onRewardedVideoStarted(final String adUnitId) {
     /*--Valid Impression--*/
        log("onRewardedVideoStarted:" + adUnitId);
        notifyAdResult(0, adUnitId);
    }

    @Override
    public void onRewardedVideoPlaybackError(final String adUnitId, final MoPubErrorCode errorCode) {
        hasFailed.set(true);
        log("onRewardedVideoPlaybackError:" + adUnitId + "-ERROR:" + errorCode.toString());
        setAdResultError(errorCode.toString());
        notifyAdResult(4, adUnitId);
    }

    @Override
    public void onRewardedVideoClicked(final String adUnitId) {
        log("onRewardedVideoClicked:" + adUnitId);
        notifyAdResult(1, adUnitId);
    }

    @Override
    public void onRewardedVideoClosed(final String adUnitId) {
        // A close after a completion or a playback error is reported as 5. A close with neither,
        // e.g. before the video completed, is reported as 8 with an error.
        if (hasSuccess.get() || hasFailed.get()) {
            log("onRewardedVideoClosed:" + adUnitId);
            notifyAdResult(5, adUnitId);
        } else {
            log("onRewardedVideoClosed-HIDE_OR_REPORT:" + adUnitId);
            setAdResultError("Ad Not Completed");
            notifyAdResult(8, adUnitId);
        }

        //to load next
        if (mAdController != null) mAdController.nextLoad(adUnitId);
        else log("onRewardedVideoClosed-null:" + adUnitId);
    }

    @Override
    public void onRewardedVideoCompleted(final Set<String> adUnitIds, final MoPubReward reward) {
        List<String> idList = new ArrayList<>();
        // The SDK passes a set of unit ids, but only the first in iteration order is reported. An
        // empty set falls back to "", which gives an empty analytics map.
        if (adUnitIds.size() > 0) {
            idList.addAll(adUnitIds);
        } else {
            idList.add("");
        }
        log("onRewardedVideoCompleted:" + Arrays.toString(adUnitIds.toArray(new String[0])) + "-REWARD:" + reward.isSuccessful() + "," + reward.getLabel() + "," + reward.getAmount());
        /*-Send Stats And To Deal With Reward-*/
        hasSuccess.set(true);
        notifyAdResult(3, idList.get(0));
    }

    //_________________________________Notify_Utils____________________________________
    private void setAdResultError(final Object error) {
        if (adResult != null) adResult.setError(error);
    }

    /**
     * The listener is called only when adAction differs from the action already stored, so repeats
     * are dropped; e.g. two playback errors in a row give one code 4. Codes 5 and 3 also carry the
     * request type, and 3 takes the next value of the AtemID counter as its index.
     */
    private void notifyAdResult(final int adAction, String adUnitId) {
        if (adResult != null) {
            if (!TextUtils.isEmpty(adUnitId)) {
                AdType adType = ((AdControllerWrapperV2) mAdController).getAdType(adUnitId);
                adResult.setAnalyticsMap(adType.getAnalyticsMap());
            } else {
                adResult.setAnalyticsMap(new HashMap<>());
            }
            if (adAction == 5) {
                adResult.setAdRequestType(requestType.get());
            }
            if (adAction == 3) {
                adResult.setAdRequestType(requestType.get());
                adResult.setAdIndex(AtemID.addAndGet(1));//to count the reward ad
            }
            if (mOnAdResultListener != null) {
                if (adResult.getAdAction() != adAction) {
                    adResult.setAdAction(adAction);
                    mOnAdResultListener.onAdResult(adResult);
                }
            }
        }
    }

    private static void log(String msg) {
    }
}
