/*
 * Connects a ScratchCardLayoutView to a ScratchCardViewMode taken from the fragment's
 * ViewModelProvider, and turns the layout's card and scratch callbacks into LiveData events for
 * the fragment. Card lists flow from the view model into the layout's setDataList, and the list
 * size is forwarded into scratchCardListSizeLiveData. A finished scratch posts the card to
 * showCardRewardLiveData. A discard request is stored and posted first, and is acted on only when
 * confirmDiscard is called. The pause flag, kept up to date once this is registered as a lifecycle
 * observer, decides whether a delayed check posts dismissRewardDialogLiveData.
 */
package exp.xyx.base.scratch;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import exp.xyx.ad.ScratchAd;
import exp.xyx.ad.ScratchAdList;
import exp.xyx.atemad.AtemAd;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.widget.ScratchCardLayoutView;
import exp.xyx.view.scratch.CardLayoutView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScratchPresenterV2 implements LifecycleObserver, CardLayoutView.OnCardLayoutListener<Card>, ScratchCardLayoutView.OnScratchCardViewListener {

    public static final String TYPE_MAIN = "main";
    public static final String TYPE_DETAIL = "detail";
    public static final String TYPE_GUIDE = "guide";

    private ScratchCardViewMode scratchCardViewMode;

    private Card interstitialCard;

    private boolean needShowInterstitialCardDialog;

    private String type;

    private MutableLiveData<Card> showCardRewardLiveData = new MutableLiveData<>();
    private MediatorLiveData<Integer> scratchCardListSizeLiveData = new MediatorLiveData<>();

    private MutableLiveData<Card> discardCardLiveData = new MutableLiveData<>();

    private ScratchCardLayoutView scratch_layout_view;

    private MutableLiveData<Boolean> dismissRewardDialogLiveData = new MutableLiveData<>();

    private boolean isOnPause;
    /**
     * Set by the first createCardData call and never cleared in this class, so later calls return
     * without asking the view model again.
     */
    private AtomicBoolean isCreateCardData = new AtomicBoolean(false);

    private CheckHandler checkHandler;

    /**
     * Last card passed to discard(); confirmDiscard reads it and leaves it in place afterwards.
     */
    private Card discardData;

    public ScratchPresenterV2(Fragment fragment, ScratchCardLayoutView scratch_layout_view) {
        setScratchView(scratch_layout_view);
        scratchCardViewMode = new ViewModelProvider(fragment).get(ScratchCardViewMode.class);
        // Observing with the fragment as owner ties delivery to the fragment's lifecycle, and each
        // new list replaces the layout's data.
        scratchCardViewMode.getCardDataLiveData().observe(fragment, this.scratch_layout_view::setDataList);
        // Values are re-posted with postValue, so the fragment receives them asynchronously on the
        // main thread.
        scratchCardListSizeLiveData.addSource(scratchCardViewMode.getCardListSizeLiveData(), scratchCardListSizeLiveData::postValue);
        // The no-argument Handler constructor binds to the calling thread's Looper, so the
        // presenter must be built on a looper thread such as the main thread.
        checkHandler = new CheckHandler(this);
    }

    public void createCardData() {
        if (isCreateCardData.get()) {
            return;
        }
        isCreateCardData.set(true);
        if (scratchCardViewMode != null) {
            scratchCardViewMode.getScratchCardData();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        isOnPause = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isOnPause = true;
    }

    public void setType(String type) {
        this.type = type;
        this.scratch_layout_view.setType(this.type);
    }

    private void setScratchView(ScratchCardLayoutView scratch_layout_view) {
        this.scratch_layout_view = scratch_layout_view;
        this.scratch_layout_view.setListener(this);
        this.scratch_layout_view.setOnScratchCardViewListener(this);
    }

    public MediatorLiveData<Integer> getScratchCardListSizeLiveData() {
        return scratchCardListSizeLiveData;
    }

    public MutableLiveData<Card> getShowCardRewardLiveData() {
        return showCardRewardLiveData;
    }

    public MutableLiveData<Card> getDiscardCardLiveData() {
        return discardCardLiveData;
    }

    public MutableLiveData<Boolean> getDismissRewardDialogLiveData() {
        return dismissRewardDialogLiveData;
    }

    public void refreshNewData() {
        if (scratchCardViewMode != null) {
            scratchCardViewMode.refreshTimeFrameData();
        }
    }

    /**
     * Removal goes through the layout; persisting the removed card happens in onRemoveAfter when
     * the layout reports it.
     */
    public void showNextCard(Card oldCard) {
        scratch_layout_view.removeAndRefresh();
    }

    @Override
    public void onRemoveAfter(Card oldCard) {
        if (scratchCardViewMode != null) {
            scratchCardViewMode.saveScratchedCard(oldCard);
        }
    }

    @Override
    public void onComplete(Card card) {

        if (showCardRewardLiveData != null) {
            showCardRewardLiveData.postValue(card);
        }
    }

    @Override
    public void onStartAd(int adType) {
        ScratchAd.get().removeDiscardAd();
        AtemAd.requestRewardedVideo();
    }

    @Override
    public void discard(Card data) {
        discardData = data;
        if (discardCardLiveData != null) {
            discardCardLiveData.postValue(data);
        }
    }

    /**
     * Looks up the ad-lock data for the stored card's id and registers it as a discard ad, then
     * tells the layout to discard.
     */
    public void confirmDiscard() {
        if (discardData == null) {
            return;
        }
        int cardId = discardData.getId();
        ScratchAdList.ScratchAdData adLockData = ScratchAd.get().getShowAdLockData(cardId);
        ScratchAd.get().addDiscardAd(adLockData);
        if (scratch_layout_view != null) {
            scratch_layout_view.discard();
        }
    }

    /**
     * Does the same as confirmDiscard but for the layout's first card rather than the stored one;
     * the layout discard still runs when there is no first card.
     */
    public void onAdHideOrReport() {
        if (scratch_layout_view != null) {
            Card firstData = scratch_layout_view.getFirstData();
            if (firstData != null) {
                int cardId = firstData.getId();
                ScratchAdList.ScratchAdData adLockData = ScratchAd.get().getShowAdLockData(cardId);
                ScratchAd.get().addDiscardAd(adLockData);
            }
            if (scratch_layout_view != null) {
                scratch_layout_view.discard();
            }

        }
    }

    public void onAdPlayError() {
        if (scratch_layout_view != null) {
            scratch_layout_view.removeAndRefresh();
        }
    }

    /**
     * Holds the presenter through a WeakReference, so a queued delayed message does not keep a
     * discarded presenter alive.
     */
    static class CheckHandler extends Handler {
        private static final int CHECK_MSG = 909;
        WeakReference<ScratchPresenterV2> mWeakReference;

        CheckHandler(ScratchPresenterV2 presenter) {
            this.mWeakReference = new WeakReference<>(presenter);
        }

        /**
         * Each call queues one more message, so calling twice within a second gives two checks.
         */
        private void check() {
            sendEmptyMessageDelayed(CHECK_MSG, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_MSG) {
                if (mWeakReference != null && mWeakReference.get() != null) {
                    // While resumed, asks for the reward dialog to close. While paused, clears
                    // every message still queued here, and does not post again until the next
                    // check() call.
                    if (!mWeakReference.get().isOnPause) {
                        mWeakReference.get().dismissRewardDialogLiveData.postValue(true);
                    } else {
                        removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }

    public void checkInterstitialPlay() {
        if (checkHandler != null) {
            checkHandler.check();
        }
    }

}
