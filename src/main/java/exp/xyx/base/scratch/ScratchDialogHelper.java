/*
 * Shows a reward dialog for a scratched card after a delay, using a Handler, and credits the
 * Wallet when the user confirms. On the first tap of done, if the card has an available
 * interstitial, the card is posted to playInterstitialAdLiveData once per card id and the dialog
 * stays open. A later done tap, or dismissScratchDialog, credits money or tokens and closes it.
 * Cancelling posts the card to the close LiveData and calls onClose without crediting. Resume
 * allows showing, pause clears window animations, and destroy drops pending messages and dismisses
 * the dialog.
 */
package exp.xyx.base.scratch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import exp.xyx.ad.ScratchAd;
import exp.xyx.ad.ScratchAdList;
import exp.xyx.analytics.Analytics;
import exp.xyx.atemad.AtemAd;
import exp.xyx.base.R;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.component.CE;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;
import exp.xyx.view.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:刮卡弹窗帮助
 */
public class ScratchDialogHelper implements LifecycleObserver {
    public static final int SHOW_TYPE_SCRATCH = 0,DISMISS_TYPE_SCRATCH = 1;
    private DialogHelper scratchRewardDialog;
    private ImageView iv_scratch_reward_dialog_icon;
    private TextView tv_scratch_reward_dialog_num;
    /**
     * Static Handler holding only a weak reference, so queued delayed messages do not keep the
     * helper alive; onDestroy also clears the queue.
     */
    private delayHandler mDelayHandler;
    private Card currentCard;
    private MutableLiveData<Card> closeScratchDialogLiveData;
    private MutableLiveData<Card> playInterstitialAdLiveData;
    private Context mContext;
    private MutableLiveData<Card> scratchDialogCloseLiveData;
    /**
     * String ids of cards whose interstitial was already requested. A second done tap on the same
     * card therefore credits and closes instead of asking again.
     */
    private List<String> playAdFlag=new ArrayList<>();
    /**
     * false until the first ON_RESUME and again after ON_DESTROY; a show message handled while
     * false is discarded.
     */
    private boolean canShowDialog;
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public ScratchDialogHelper(Context context) {
        mContext = context;
        mDelayHandler = new delayHandler(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        canShowDialog = true;

        if (scratchRewardDialog != null) {
            // Re-applies the dialog animation style that onPause cleared.
            scratchRewardDialog.setWindowAnimations(R.style.ScratchDialogAnimation, 200);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (scratchRewardDialog != null) {
            scratchRewardDialog.setWindowAnimations(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        canShowDialog = false;
        if (mContext != null) {
            mContext = null;
        }
        if (mDelayHandler != null) {
            // A null token removes every pending show and dismiss message, so none fires after
            // destroy.
            mDelayHandler.removeCallbacksAndMessages(null);
        }

        if (scratchRewardDialog != null) {
            scratchRewardDialog.dismissDialog();
            scratchRewardDialog = null;
        }
    }

    public MutableLiveData<Card> getScratchDialogCloseLiveData() {
        if (scratchDialogCloseLiveData == null) {
            scratchDialogCloseLiveData = new MutableLiveData<>();
        }
        return scratchDialogCloseLiveData;
    }

    /**
     * Lazily created; the done-button handler posts only if this getter has already run.
     */
    public MutableLiveData<Card> getPlayInterstitialAdLiveData() {
        if (playInterstitialAdLiveData == null) {
            playInterstitialAdLiveData = new MutableLiveData<>();
        }
        return playInterstitialAdLiveData;

    }

    /**
     * 显示预刮奖励的弹窗
     */
    public void showScratchRewardDialog(Card card) {
        // Uses a 600 ms delay before the dialog appears.
        showScratchRewardDialog(card,600);
    }

    public void showScratchRewardDialog(Card card, long delay) {
        // The card rides in msg.obj, and handleMessage casts it back for
        // realShowScratchRewardDialog.
        Message message = mDelayHandler.obtainMessage(SHOW_TYPE_SCRATCH, card);
        mDelayHandler.sendMessageDelayed(message, delay);
    }

    public void dismissScratchDialog(){
        // After 800 ms it runs realDismissScratchDialog, which credits and closes only if the
        // dialog is still showing.
        mDelayHandler.sendMessageDelayed(mDelayHandler.obtainMessage(DISMISS_TYPE_SCRATCH),800);
    }

    private void realShowScratchRewardDialog(Card card) {
        //用户已经退出时无需显示弹窗
        if (!canShowDialog)
            return;
        if (card == null)
            return;
        // The dialog and its listeners are built once and reused. Later calls only rebind views,
        // and the handlers read currentCard when tapped, so they act on the last card shown.
        if (scratchRewardDialog == null) {
            scratchRewardDialog = new DialogHelper(mContext, R.layout.dialog_scratch_reward, R.style.ScratchDialogAnimation);
            iv_scratch_reward_dialog_icon = scratchRewardDialog.findViewById(R.id.iv_scratch_reward_dialog_icon);
            tv_scratch_reward_dialog_num = scratchRewardDialog.findViewById(R.id.tv_scratch_reward_dialog_num);
            ViewClick.alphaClickSelector(scratchRewardDialog.findViewById(R.id.tv_scratch_reward_done));
            scratchRewardDialog.initViewClickListener(v -> {
                if (v.getId() == R.id.tv_scratch_reward_done) {
                    String id = String.valueOf(currentCard.getId());
                    // Example: the first tap for card 7 with an interstitial available adds "7"
                    // and posts the card, and the dialog stays open. The next tap finds "7" and
                    // credits and closes. With no interstitial, the first tap credits and closes.
                    if(!playAdFlag.contains(id)){
                        if(checkCardHasAvailableInterstitial(currentCard)){
                            //前置插屏广告
                            playAdFlag.add(String.valueOf(currentCard.getId()));
                            MutableLiveData<Card> adLiveData = playInterstitialAdLiveData;
                            if (adLiveData != null) {
                                adLiveData.postValue(currentCard);
                            }
                        }else{
                            realDismissScratchDialog();
                        }
                    }else{
                        realDismissScratchDialog();
                    }
                }
                Analytics.event("scratch_card_reward_dialog_click_done")
                        .put("type", type)
                        .send(mContext);
            }, new int[]{R.id.tv_scratch_reward_done});
            // Cancelling posts the card and calls onClose, but does not credit the Wallet and
            // leaves any playAdFlag entry in place.
            scratchRewardDialog.setOnCancelListener(dialog -> {
                MutableLiveData<Card> closeLiveData = scratchDialogCloseLiveData;
                if (closeLiveData != null) {
                    closeLiveData.postValue(currentCard);
                }
                OnDialogCloseListener onDialogCloseListener = mCloseListener;
                if(onDialogCloseListener != null){
                    onDialogCloseListener.onClose();
                }
            });
        }
        // Set before binding so the click and cancel handlers see this card.
        currentCard = card;
        // A bingo card shows the money icon and its formatted money; any other card shows the
        // token icon and its token count.
        ImageLoader.create(iv_scratch_reward_dialog_icon).load(card.isBingo()? CardConfig.getMoneyIconResId():CardConfig.getTokenIconResId());
        if(card.isBingo())
            tv_scratch_reward_dialog_num.setText(CE.format(card.getMoney()));
        else
            tv_scratch_reward_dialog_num.setText(CE.formatToken(card.getToken()));
        if (canShowDialog) {
            scratchRewardDialog.showDialog();
            OnDialogCloseListener onDialogCloseListener = mCloseListener;
            if(onDialogCloseListener != null){
                onDialogCloseListener.onShow();
            }
            Analytics.event("scratch_card_reward_dialog_show") .put("type", type)
                    .send(mContext);
        }
    }

    private void realDismissScratchDialog() {
        // Acting only while the dialog is visible means a repeated dismiss, or one arriving after
        // a cancel, does not credit again.
        if (scratchRewardDialog != null&&scratchRewardDialog.isShowing()) {
            // Clearing the flag means the same card, if shown again, goes through the interstitial
            // check once more.
            playAdFlag.remove(String.valueOf(currentCard.getId()));
            if(currentCard.isBingo())
                Wallet.get().addMoney(currentCard.getMoney());
            else
                Wallet.get().addToken(currentCard.getToken());
            if(scratchRewardDialog != null)
                scratchRewardDialog.dismissDialog();
            OnDialogCloseListener onDialogCloseListener = mCloseListener;
            if(onDialogCloseListener != null){
                onDialogCloseListener.onClickOk();
            }
        }
    }

    private boolean checkCardHasAvailableInterstitial(Card card) {
        // True only when the card's ad data has type 2 and AtemAd reports an available ad of type
        // 2. Each step passed logs its own analytics event.
        ScratchAdList.ScratchAdData adData = ScratchAd.get().getShowAdLockData(card.getId());
        // 该卡片有广告且为插屏广告
        if(adData != null&&adData.getAdType() == 2){
            Analytics.event("event_interstitial_ad_chance").send(mContext);
            // 可以播放广告
            if(AtemAd.hasAvailableAdWithType(2)){
                Analytics.event("event_interstitial_should_show").send(mContext);
                return true;
            }
        }
        return false;
    }

    public boolean isShowDialog() {
        return scratchRewardDialog != null && scratchRewardDialog.isShowing();
    }

    static class delayHandler extends Handler {
        WeakReference<ScratchDialogHelper> mWeakReference;

        delayHandler(ScratchDialogHelper scratchDialogHelper) {
            mWeakReference = new WeakReference<>(scratchDialogHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TYPE_SCRATCH:
                    Card card = (Card) msg.obj;
                    if (mWeakReference != null && mWeakReference.get() != null) {
                        mWeakReference.get().realShowScratchRewardDialog(card);
                    }
                    break;
                case DISMISS_TYPE_SCRATCH:
                    if (mWeakReference != null && mWeakReference.get() != null) {
                        mWeakReference.get().realDismissScratchDialog();
                    }
                    break;
            }
        }
    }

    /**
     * onClose fires on cancel, onClickOk after a reward is credited and the dialog dismissed, and
     * onShow right after the dialog appears.
     */
    public interface OnDialogCloseListener{
        void onClose();
        default void onClickOk(){}
        default void onShow(){}
    }

    private OnDialogCloseListener mCloseListener;

    public void setOnDialogCloseListener(OnDialogCloseListener listener){
        mCloseListener = listener;
    }

}
