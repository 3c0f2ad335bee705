/*
 * Shows the daily-reward sheet as a panel that slides up from below with a fading backdrop, and
 * hosts the reward list. The constructor sizes the panel from the screen height and parks it off
 * its laid-out position before it is first shown. show() and the close button drive the enter and
 * exit animations. Claim taps from the list are forwarded as positions through a LiveData, and
 * setReceiveDailyRewardsData credits the wallet once the caller has resolved which reward was
 * claimed.
 */
package exp.xyx.base.daily;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.daily.bean.DailyRewardData;
import exp.xyx.basic.util.DeviceUtil;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;

import java.util.List;

public class DailyRewardHolder implements LifecycleObserver {
    private Activity mActivity;


    private FrameLayout container;//签到view容器
    private View containerBg;//签到view背景
    private DailyRewardsAdapter mDailyRewardsAdapter;
    private int screenHeight;
    private int navigationBarHeight;
    private int peekHeight;//peek高度，展示后的Top距离
    private int containerHeight;//container高度

    private MutableLiveData<Integer> dailyRewardReceiveLiveData;

    public DailyRewardHolder(Activity mActivity, FrameLayout container, View containerBg) {
        this.mActivity = mActivity;
        this.container = container;
        this.containerBg = containerBg;
        init();
    }

    public void init() {
        // The panel leaves the top sixth of the screen uncovered: a 1920 px tall screen gives
        // peekHeight 320 and containerHeight 1600.
        int bottomBarHeight = DeviceUtil.getNavigationBarHeight(mActivity);
        navigationBarHeight = bottomBarHeight;
        screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        peekHeight = screenHeight / 6;
        containerHeight = screenHeight - peekHeight;
        // Must run after containerHeight is computed, because it uses that value both as the panel
        // height and as its hidden offset.
        setContainerStatus();
        ImageView iv_daily_rewards_holder_close = container.findViewById(R.id.iv_daily_rewards_holder_close);
        RecyclerView recycler_daily_list = container.findViewById(R.id.recycler_daily_holder_list);
        ViewClick.alphaClickSelector(iv_daily_rewards_holder_close);

        // Closing only animates the sheet away; the panel and adapter stay alive, so a later
        // show() reuses them.
        iv_daily_rewards_holder_close.setOnClickListener(view -> {
            Analytics.event("event_daily_rewards_page_back_click").send(mActivity);
            this.closeAnim();
        });
        recycler_daily_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mDailyRewardsAdapter = new DailyRewardsAdapter();
        // The adapter reports only the row position; turning it into a reward and crediting it is
        // left to whoever observes the receive LiveData.
        mDailyRewardsAdapter.setOnReceiveDailyReward(this::onReceiveDailyReward);
        recycler_daily_list.setAdapter(mDailyRewardsAdapter);
    }

    /**
     * Created lazily. Claim taps that happen before anyone has called this are dropped by
     * onReceiveDailyReward, so callers should observe it before showing the sheet.
     */
    public MutableLiveData<Integer> getDailyRewardReceiveLiveData() {
        if (dailyRewardReceiveLiveData == null) {
            dailyRewardReceiveLiveData = new MutableLiveData<>();
        }
        return dailyRewardReceiveLiveData;
    }


    /**
     * postValue hands the position to observers on the main thread later, and only the latest of
     * several quick posts is delivered.
     */
    private void onReceiveDailyReward(int position) {
        if (dailyRewardReceiveLiveData != null) {
            dailyRewardReceiveLiveData.postValue(position);
        }
    }

    /**
     * A null or empty list is ignored, so the rows bound earlier stay on screen.
     */
    public void setDailyRewardsData(List<DailyRewardData.DailyRewards> dailyRewardsData) {
        if (dailyRewardsData != null && dailyRewardsData.size() > 0) {
            mDailyRewardsAdapter.setData(dailyRewardsData);
        }
    }

    /**
     * Any reward type other than the token type is credited as money. The analytics event is sent
     * before the wallet is updated.
     */
    public void setReceiveDailyRewardsData(DailyRewardData.DailyRewards rewardData) {
        Analytics.event("event_daily_rewards_detail_click")
                .put("day", rewardData.getDayNum())
                .put("rewardType", rewardData.getRewardType()).send(mActivity);
        if (rewardData.getRewardType() == DailyRewardData.DAILY_REWARD_TOKEN) {
            Wallet.get().addToken(rewardData.getToken());
        } else {
            Wallet.get().addMoney(rewardData.getMoney());
        }
    }


    public void show() {
        Analytics.event("event_daily_rewards_page_show").send(mActivity);
        this.showAnim();
    }


    /**
     * Pushes the panel down by its own full height so it starts out of view, and keeps the
     * backdrop transparent and invisible until showAnim.
     */
    private void setContainerStatus() {
        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = containerHeight;
            container.setLayoutParams(layoutParams);
            container.setTranslationY(containerHeight);
        }
        if (containerBg != null) {
            containerBg.setAlpha(0);
            containerBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both animations last 700 ms with the same deceleration, so the slide and the fade finish
     * together.
     */
    private void showAnim() {
        if (container != null) {
            container.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(700)
                    .start();
        }
        if (containerBg != null) {
            // Resetting alpha to 0 makes a repeated show fade in again, even if the backdrop was
            // left at full opacity.
            containerBg.setAlpha(0);
            containerBg.setVisibility(View.VISIBLE);
            containerBg.animate().alpha(1).setDuration(700).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    private void closeAnim() {
        if (container != null) {
            container.animate().setInterpolator(new DecelerateInterpolator()).translationY(containerHeight).setDuration(700).start();
        }
        if (containerBg != null) {
            // The backdrop becomes GONE only when the fade ends, so it stays visible during the
            // 700 ms fade-out; showAnim makes it VISIBLE again.
            containerBg.animate().alpha(0).setDuration(700).setInterpolator(new DecelerateInterpolator()).withEndAction(() -> {
                if (containerBg != null) {
                    containerBg.setVisibility(View.GONE);
                }
            }).start();
        }
    }


}
