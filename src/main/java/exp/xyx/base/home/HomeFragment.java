/*
 * Drives the home screen's scratch-card area by wiring a ScratchPresenterV2, a ScratchDialogHelper
 * and a HomeDialogHelper together through LiveData observers registered in initData, all tied to
 * this fragment's lifecycle. Card-count updates feed the remaining-count label, the lock countdown
 * and a one-time game-tab guide message. Dialog-close events feed the rating check, an animation
 * message and the move to the next card. Ad outcomes reported to the listener set at the end of
 * initData drive the card view, error toasts, dialog dismissal and one analytics event per action.
 * View fields are filled by HomeFragment_ViewBinding and are nulled on unbind, which is why late
 * callbacks check them before use.
 */
package exp.xyx.base.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.ad.ScratchAd;
import exp.xyx.analytics.Analytics;
import exp.xyx.atemad.AdResult;
import exp.xyx.atemad.AtemAd;
import exp.xyx.base.R;
import exp.xyx.base.init.InitObserver;
import exp.xyx.base.scratch.LockCardCountDown;
import exp.xyx.base.scratch.ScratchDialogHelper;
import exp.xyx.base.scratch.ScratchPresenterV2;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.data.CardShowController;
import exp.xyx.base.widget.ScratchCardLayoutView;
import exp.xyx.basic.app.BaseButterFragment;
import exp.xyx.basic.msg.GameTabGuideMsg;
import exp.xyx.basic.msg.ScratchAnimMsg;
import exp.xyx.basic.msg.XMessage;
import exp.xyx.user.Wallet;

/**
 * 首页
 */
public class HomeFragment extends BaseButterFragment {

    @BindView(R.id.tv_card_title)
    TextView tv_card_title;
    @BindView(R.id.recycler_scratch_view)
    RecyclerView recycler_scratch_view;

    @BindView(R.id.relative_main_card_count_down)
    RelativeLayout relative_main_card_count_down;
    @BindView(R.id.tv_main_card_refresh_hour)
    TextView tv_main_card_refresh_hour;
    @BindView(R.id.tv_main_card_refresh_min)
    TextView tv_main_card_refresh_min;
    @BindView(R.id.tv_main_card_refresh_second)
    TextView tv_main_card_refresh_second;

    @BindView(R.id.relative_card_left)
    View relative_card_left;
    @BindView(R.id.tv_cards_left_title)
    TextView tvCardsLeftTitle;
    @BindView(R.id.tv_card_left_flag)
    TextView tvCardLeftFlag;
    @BindView(R.id.tv_card_left)
    TextView tv_card_left;

    @BindView(R.id.relative_daily_rewards)
    RelativeLayout relative_daily_rewards;

    @BindView(R.id.scratch_layout_view)
    ScratchCardLayoutView scratch_layout_view;//刮刮卡layoutView

    private ScratchPresenterV2 mScratchPresenterV2;//刮刮卡控制器

    private ScratchDialogHelper dialogHelper;//刮刮卡弹窗事件

    private HomeDialogHelper mHomeDialogHelper;//首页弹窗事件
    /**
     * Holds the one running lock countdown so lockCards can cancel it before starting another.
     */
    private LockCardCountDown lockCardCountDown;
    /**
     * One-shot flag: once the card count first reaches 0 the guide message is sent, and later
     * zeros are ignored for the life of this instance.
     */
    private boolean showGameTabGuide;

    /**
     * Passing state through setArguments keeps the bundle available when the system recreates the
     * fragment, which a constructor argument would not.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // 隐藏每日奖励
        relative_daily_rewards.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //注册初始化完成LiveData
        InitObserver.get().observe(this, this::onInitComplete);

        // The presenter must exist before the observers below, because method references such as
        // mScratchPresenterV2::showNextCard capture the instance when evaluated, and a null
        // receiver would throw at that moment.
        mScratchPresenterV2 = new ScratchPresenterV2(this, scratch_layout_view);
        getLifecycle().addObserver(mScratchPresenterV2);
        mScratchPresenterV2.setType("main");

        // Both size observers receive every count: setUnLockCardNum updates the label and locks at
        // zero, and processGameTabGuide sends the guide message on the first zero.
        mScratchPresenterV2.getScratchCardListSizeLiveData().observe(this, this::setUnLockCardNum);
        mScratchPresenterV2.getScratchCardListSizeLiveData().observe(this, this::processGameTabGuide);

        // 弃卡时显示弃卡弹窗
        mScratchPresenterV2.getDiscardCardLiveData().observe(this, this::showDiscardDialog);

        //Scratch弹窗帮助类
        dialogHelper = new ScratchDialogHelper(getContext());
        // dialogHelper must be created before the presenter's reward LiveData is observed below,
        // because dialogHelper::showScratchRewardDialog binds to this instance at that point.
        getLifecycle().addObserver(dialogHelper);
        dialogHelper.setType("main");

        // Each close event reaches all three observers: the rating check, the animation message
        // carrying whether the card was a bingo, and the presenter advancing to the next card.
        dialogHelper.getScratchDialogCloseLiveData().observe(this, this::processAppScore);
        dialogHelper.getScratchDialogCloseLiveData().observe(this, card -> XMessage.send(new ScratchAnimMsg(card.isBingo())));

        dialogHelper.getScratchDialogCloseLiveData().observe(this, mScratchPresenterV2::showNextCard);//跳转下一张刮刮卡
        // Two observers share this event: one logs and requests an interstitial, and the other
        // lets the presenter run its own interstitial check.
        dialogHelper.getPlayInterstitialAdLiveData().observe(this, card -> {
            Analytics.event("event_play_interstitial_ad").send(getContext());
            AtemAd.requestInterstitial();
        });//关闭刮刮卡弹窗后,去播放插屏广告
        dialogHelper.getPlayInterstitialAdLiveData().observe(this, card -> mScratchPresenterV2.checkInterstitialPlay());//检查插屏广告播放

        mScratchPresenterV2.getShowCardRewardLiveData().observe(this, dialogHelper::showScratchRewardDialog);//弹出刮刮卡奖励弹窗
        mScratchPresenterV2.getDismissRewardDialogLiveData().observe(this, card -> dialogHelper.dismissScratchDialog());//关闭刮刮卡弹窗

        mHomeDialogHelper = new HomeDialogHelper(getContext());
        getLifecycle().addObserver(mHomeDialogHelper);

        Analytics.event("event_mainpage_show").send(getContext());

        //广告结果回调
        AtemAd.setOnAdResultListener(this::processScratchCardAdResult);
    }

    /**
     * The Boolean payload is ignored, so any emitted value triggers card creation; the null check
     * covers a value arriving before the presenter is assigned, since this observer is registered
     * before it.
     */
    private void onInitComplete(Boolean aBoolean) {
        //初始化完成后生成卡数据
        if (mScratchPresenterV2 != null) {
            mScratchPresenterV2.createCardData();
        }
    }

    //显示弃卡的弹窗
    private void showDiscardDialog(Card card) {
        // The card argument is not used, because the dialog only needs the two choices. Watching
        // the ad calls removeDiscardAd and then requests a rewarded video, while discarding anyway
        // lets the presenter complete the discard.
        mHomeDialogHelper.showDiscardDialog(new HomeDialogHelper.OnDiscardListener() {
            @Override
            public void onDiscardWatchAd() {
                ScratchAd.get().removeDiscardAd();
                AtemAd.requestRewardedVideo();
            }

            @Override
            public void onDiscardAnyway() {
                if (mScratchPresenterV2 != null) {
                    mScratchPresenterV2.confirmDiscard();
                }
            }
        });
    }

    //广告回调
    private void processScratchCardAdResult(AdResult adResult) {
        // Only one of these three type-0 branches can match a given action, and each target is
        // null-checked because a result can arrive after the views are unbound.
        if (adResult.getAdType() == 0) {
            if (adResult.getAdAction() == 3) {
                //广告显示了
                if (scratch_layout_view != null) {
                    scratch_layout_view.onAdShowed();
                }
            }

            if (adResult.getAdAction() == 4) {
                //广告请求失败
                if (mActivity != null) {
                    Toast.makeText(mActivity, "Oops! advertisement loading error, please scratch next card.", Toast.LENGTH_LONG).show();
                }
                if (mScratchPresenterV2 != null) {
                    mScratchPresenterV2.onAdPlayError();
                }
            }

            if (adResult.getAdAction() == 8) {
                //广告没有完整播放视频
                if (mActivity != null) {
                    Toast.makeText(mActivity, "Advertisement is not completed!", Toast.LENGTH_LONG).show();
                }
                if (mScratchPresenterV2 != null) {
                    mScratchPresenterV2.onAdHideOrReport();
                }
            }
        }

        // For type 1, both action 3 and action 5 close the scratch dialog, and isShowDialog skips
        // the dismiss when no dialog is on screen.
        if (adResult.getAdType() == 1
                && (adResult.getAdAction() == 3
                || adResult.getAdAction() == 5)) {
            if (dialogHelper != null && dialogHelper.isShowDialog()) {
                //判断窗口是否已经显示给用户
                dialogHelper.dismissScratchDialog();
            }
        }

        // Runs for every ad type after the blocks above, logging one event per known action with
        // the ad type, platform and extra analytics map. Action 3 also records adIndex, and
        // actions 4 and 8 record the error text. Actions without a case, such as 2, log nothing.
        switch (adResult.getAdAction()) {
            case 0:
                Analytics.event("event_ad_show")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 6:
                Analytics.event("event_ad_request")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 1:
                Analytics.event("event_ad_click")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 5:
                Analytics.event("event_ad_close")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 3:
                Analytics.event("event_ad_success")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put("adIndex", adResult.getAdIndex())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 4:
                Analytics.event("event_ad_failed")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put("error", adResult.getError().toString())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 7:
                Analytics.event("event_ad_request_success")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            case 8:
                Analytics.event("event_ad_hide_report")
                        .put("adType", adResult.getAdType())
                        .put("adPlatform", adResult.getAdPlatform())
                        .put("error", adResult.getError().toString())
                        .put(adResult.getAnalyticsMap())
                        .send(getActivity());
                break;
            default:
                //do nothings;
                break;
        }

    }

    /**
     * A null size is ignored; for example, counts 3, 0, 2, 0 send the guide message only at the
     * first 0.
     */
    private void processGameTabGuide(Integer size) {
        if (size != null && size == 0 && !showGameTabGuide) {
            showGameTabGuide = true;
            XMessage.send(new GameTabGuideMsg());
        }
    }

    /**
     * Both views are wired by HomeFragment_ViewBinding through debouncing listeners.
     * relative_daily_rewards is GONE after initView, so its branch only runs if that view is made
     * visible again.
     */
    @OnClick({R.id.relative_daily_rewards, R.id.relative_card_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_daily_rewards:
                Analytics.event("event_daily_rewards_click").send(getActivity());
                break;
            case R.id.relative_card_left:
                if (mHomeDialogHelper != null) {
                    mHomeDialogHelper.showMainCardsLeft();
                }
                break;
            default:
                //do nothings
                break;
        }
    }

    /**
     * A null size shows "0" but does not lock, because locking needs a non-null 0; for example,
     * null shows 0 with the cards still visible, while 0 shows 0 and starts the countdown.
     */
    private void setUnLockCardNum(Integer size) {
        // 更新剩余卡数量
        tv_card_left.setText(size != null ? String.valueOf(size) : "0");

        if (size != null && size == 0) {
            lockCards();
        }
    }

    /**
     * Hides the card list, then starts a countdown built from the value CardShowController returns
     * for the current time. When the countdown ends, the presenter reloads cards and the list is
     * shown again.
     */
    private void lockCards() {
        setCardsLock(true);

        long time = CardShowController.get().processCardLockTime(
                System.currentTimeMillis()
        );

        // Cancelling the previous countdown first keeps two timers from both writing the clock
        // views and both refreshing the data when they end.
        if (lockCardCountDown != null) {
            lockCardCountDown.cancel();
            lockCardCountDown = null;
        }

        lockCardCountDown = new LockCardCountDown(time);
        getLifecycle().addObserver(lockCardCountDown);

        lockCardCountDown.setOnCountDown(
                new LockCardCountDown.OnCountDown() {
            @Override
            public void onTime(int hour, int min, int second) {
                // Ticks can arrive after the views are unbound and nulled, hence the checks.
                if (tv_main_card_refresh_hour != null) {
                    tv_main_card_refresh_hour.setText(formatTime(hour));
                }
                if (tv_main_card_refresh_min != null) {
                    tv_main_card_refresh_min.setText(formatTime(min));
                }
                if (tv_main_card_refresh_second != null) {
                    tv_main_card_refresh_second.setText(formatTime(second));
                }
            }

            @Override
            public void onEnd() {
                if (mScratchPresenterV2 != null) {
                    mScratchPresenterV2.refreshNewData();
                }
                setCardsLock(false);
            }
        });
        lockCardCountDown.start();
    }

    /**
     * Pads single digits to two characters: 7 becomes "07", 0 becomes "00", and 12 stays "12".
     */
    private String formatTime(int number) {
        return (number > 9 ? "" : "0") + number;
    }

    /**
     * Locking hides the list and the remaining-count box and shows the countdown, and unlocking
     * does the reverse. INVISIBLE keeps the remaining-count box's space in the layout, while the
     * list and countdown use GONE and give up theirs.
     */
    private void setCardsLock(boolean isLock) {
        if (recycler_scratch_view != null) {
            recycler_scratch_view.setVisibility(isLock ? View.GONE : View.VISIBLE);
        }

        if (relative_main_card_count_down != null) {
            relative_main_card_count_down.setVisibility(isLock ? View.VISIBLE : View.GONE);
        }

        if (relative_card_left != null) {
            relative_card_left.setVisibility(isLock ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Runs on every scratch dialog close; the rating dialog appears only when the balance is 1.50
     * to the cent, as the header shows it.
     */
    private void processAppScore(Card card) {
        // The balance is scaled to cents and rounded, so 1.496 gives 149.6, rounds to 150 and
        // shows the dialog, while 1.51 gives 151 and does not.
        if (Math.round(Wallet.get().getMoneyValue() * 100) == 150) {
            mHomeDialogHelper.showAppScoreDialog();
        }
    }

    @Override
    public String analyticsActivityName() {
        return "Fragment:首页";
    }

}
