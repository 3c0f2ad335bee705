/*
 * Runs first-launch guides on the main screen: a popup over the game list title, a popup over the
 * card title, and a looping animation over a scratch card. startShowGuide picks the first guide
 * whose ConfigData flag is still true and posts that guide's constant on the LiveData for the
 * observer to act on. Each show method runs at most once per presenter. A guide's flag becomes
 * false only through its next button, or through clearCardGuide for the card guide, so later
 * startShowGuide calls move on to the next guide. As a lifecycle observer, it tears down popups,
 * pending shows and the animation on destroy.
 */
package exp.xyx.base.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.basic.util.DeviceUtil;
import exp.xyx.tools.ConfigData;

import java.util.concurrent.atomic.AtomicBoolean;

public class GuidePresenter implements LifecycleObserver {
    /**
     * Values posted by startShowGuide, listed in the order the guides are offered; GUIDE_CANCEL
     * means all three flags are already false.
     */
    public static final int GUIDE_GAME = 0;
    public static final int GUIDE_CARD_TITLE = 1;
    public static final int GUIDE_CARD = 2;
    public static final int GUIDE_CANCEL = 3;

    private Activity mActivity;
    private Handler delayHandler;
    /**
     * One-shot guards: once a show method has run, later calls on this presenter return at once,
     * even after the popup is dismissed.
     */
    private AtomicBoolean guideGame;
    private AtomicBoolean guideCardTitle;
    private AtomicBoolean guideCard;
    private PopupWindow gameGuidePop;

    private PopupWindow cardGuidePop;
    private AnimatorSet cardGuideAnimator;

    private MutableLiveData<Integer> mLiveData;

    public GuidePresenter(Activity activity) {
        // Handler() binds to the looper of the thread that builds the presenter, so the delayed
        // popup shows run on that thread.
        delayHandler = new Handler();
        this.mActivity = activity;
        this.guideGame = new AtomicBoolean(false);
        this.guideCardTitle = new AtomicBoolean(false);
        this.guideCard = new AtomicBoolean(false);
    }

    /**
     * Drops pending delayed shows so no popup opens on a destroyed activity. Each popup's
     * dismiss still sends its close event here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (gameGuidePop != null) {
            gameGuidePop.dismiss();
        }

        if (cardGuidePop != null) {
            cardGuidePop.dismiss();
        }

        if (delayHandler != null) {
            // Passing null removes every pending delayed show at once.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }

        if (cardGuideAnimator != null) {
            // cancel sets the listener's cancelled flag, so the loop does not restart.
            cardGuideAnimator.cancel();
            cardGuideAnimator = null;
        }
    }

    public MutableLiveData<Integer> getLiveData() {
        if (null == mLiveData) {
            mLiveData = new MutableLiveData<>();
        }
        return mLiveData;
    }

    /**
     * Checks the flags in priority order: game title, card title, card. Each defaults to true, so
     * a fresh install gets GUIDE_GAME. Nothing is posted if getLiveData was never called.
     */
    public void startShowGuide() {
        boolean bShow = ConfigData.getBoolean("show_game_title_guide", true);
        if (bShow) {
            if (mLiveData != null) {
                mLiveData.postValue(GUIDE_GAME);
            }
            return;
        }

        bShow = ConfigData.getBoolean("show_card_title_guide", true);
        if (bShow) {
            if (mLiveData != null) {
                mLiveData.postValue(GUIDE_CARD_TITLE);
            }
            return;
        }

        bShow = ConfigData.getBoolean("show_card_guide", true);
        if (bShow) {
            if (mLiveData != null) {
                mLiveData.postValue(GUIDE_CARD);
            }
            return;
        }

        if (mLiveData != null) {
            mLiveData.postValue(GUIDE_CANCEL);
        }
    }

    public void showGameTitleGuide(View target) {
        if (guideGame.get()) {
            return;
        }

        guideGame.set(true);

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with a null parent because the PopupWindow supplies the window; the layout
        // root's own layout params are ignored.
        View inflate = inflater.inflate(R.layout.guide_pop_game_list, null);

        View nextView = inflate.findViewById(R.id.tv_game_list_guide_next);
        nextView.setOnClickListener(v -> {
            // Only this button records completion. A dismiss from onDestroy leaves the flag true,
            // so the guide comes back on the next startShowGuide.
            ConfigData.save("show_game_title_guide", false);
            if (gameGuidePop != null) {
                gameGuidePop.dismiss();
            }
        });

        gameGuidePop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gameGuidePop.setOnDismissListener(() -> Analytics.event("EVENT_GUIDE_GAME_LIST_CLICK").send(mActivity));

        // The popup shows after 800 ms, but the show event below is sent at once, so the event is
        // logged even if onDestroy removes the pending show.
        delayHandler.postDelayed(() -> {
            int xOff = 0;
            // The negative pixel offset, read from the dp_165 dimension, moves the popup up from
            // its default spot below the anchor.
            int yOff = -mActivity.getResources().getDimensionPixelSize(R.dimen.dp_165);
            PopupWindowCompat.showAsDropDown(gameGuidePop, target, xOff, yOff, Gravity.TOP);
        }, 800);
        Analytics.event("EVENT_GUIDE_GAME_LIST_SHOW").send(mActivity);
    }

    public void showCardTitleGuide(View target) {
        if (guideCardTitle.get()) {
            return;
        }

        guideCardTitle.set(true);

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View inflate = inflater.inflate(R.layout.guide_pop_card, null);

        View nextView = inflate.findViewById(R.id.tv_card_guide_next);
        nextView.setOnClickListener(v -> {
            ConfigData.save("show_card_title_guide", false);
            if (cardGuidePop != null) {
                cardGuidePop.dismiss();
            }
        });

        cardGuidePop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardGuidePop.setOnDismissListener(() -> Analytics.event("EVENT_GUIDE_CARD_CLOSE").send(mActivity));
        // As with the game guide, the show event is logged at once, before the delayed show runs
        // or is removed.
        Analytics.event("EVENT_GUIDE_CARD_SHOW").send(mActivity);

        delayHandler.postDelayed(() -> PopupWindowCompat.showAsDropDown(cardGuidePop, target, 0, 0, Gravity.TOP), 800);
    }


    public void showCardGuide(View view, int topMargin, int leftMargin, int height) {
        if (guideCard.get()) {
            return;
        }

        guideCard.set(true);

        // Margins are applied only when the view's params support them; otherwise the view stays
        // at its layout position but still animates.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
        }

        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);

        // Example: screen width 1080, leftMargin 100 and height 500 give maxFromX = 1080 - 200 =
        // 880 and maxToY = 500 * 2 / 5 = 200. This is integer division, so height 501 also gives
        // 200.
        int screenWidth = DeviceUtil.getDisplayWidth();
        int maxFromX = (screenWidth - leftMargin * 2);
        int maxToY = (height * 2 / 5);

        cardGuideAnimator = new AnimatorSet();
        // Path: slide right by maxFromX, then slide back left while moving down by maxToY, then
        // slide right again on the lower row.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "TranslationX", 0, maxFromX);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "TranslationX", maxFromX, 0);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(view, "TranslationY", 0, maxToY);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(view, "TranslationX", 0, maxFromX);

        AnimatorSet childAnim = new AnimatorSet();
        childAnim.playTogether(a2, a3);
        cardGuideAnimator.playSequentially(a1, childAnim, a4);
        // AnimatorSet.setDuration applies to each child, so every leg takes 1000 ms and one pass
        // lasts about 3 s after the 500 ms start delay.
        cardGuideAnimator.setDuration(1000);
        cardGuideAnimator.setInterpolator(new LinearInterpolator());
        cardGuideAnimator.setStartDelay(500);
        cardGuideAnimator.addListener(new AnimatorListenerAdapter() {
            // Needed because cancel also calls onAnimationEnd; without this flag, cancelling would
            // start the animation again.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 循环播放
                if (!cancelled) {
                    // Restarting replays the start delay as well, so each pass begins with a 500
                    // ms pause.
                    animation.start();
                }
            }
        });
        cardGuideAnimator.start();

        Analytics.event("event_guide_scratch_card_show").send(mActivity);
    }

    public void clearCardGuide(View clearView) {
        // Saving false stops startShowGuide from offering GUIDE_CARD again. guideCard stays true,
        // so showCardGuide also does nothing for the rest of this presenter's life.
        ConfigData.save("show_card_guide", false);
        // INVISIBLE keeps the view's space in the layout, so the views around it do not shift.
        clearView.setVisibility(View.INVISIBLE);

        if (cardGuideAnimator != null) {
            cardGuideAnimator.cancel();
            cardGuideAnimator = null;
        }

        Analytics.event("event_guide_scratch_card_close").send(mActivity);
    }
}
