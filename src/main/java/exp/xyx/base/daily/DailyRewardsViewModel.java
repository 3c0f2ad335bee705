/*
 * Tracks a daily check-in streak, stored in ConfigData as a list of claim times in milliseconds
 * kept as strings, and matches it against a reward table fetched over HTTP. getDailyRewardsData
 * must run first: it loads the streak, resetting it if needed, then fetches the rewards and marks
 * each one as claimed, claimable or locked. receiveDailyRewardsV1 depends on the list kept from
 * that load. Results go out through lazily created LiveData, and nothing is posted unless its
 * getter was called beforehand.
 */
package exp.xyx.base.daily;

import android.text.format.DateUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.base.api.API;
import exp.xyx.base.daily.bean.DailyRewardData;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;
import exp.xyx.tools.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DailyRewardsViewModel extends ViewModel {

    private MutableLiveData<List<DailyRewardData.DailyRewards>> dailyRewardsLiveData;
    private MutableLiveData<DailyRewardData.DailyRewards> receiveDailyRewardsLiveData;
    /**
     * This is the last processed list. Its reward objects are changed in place by each
     * reprocessing.
     */
    private List<DailyRewardData.DailyRewards> dailyRewardsData;
    /**
     * Holds the in-memory copy of the stored claim timestamps, oldest first. Its size is the
     * streak length.
     */
    private List<String> dailyDays;


    public LiveData<List<DailyRewardData.DailyRewards>> getDailyRewardsLiveData() {
        if (dailyRewardsLiveData == null) {
            dailyRewardsLiveData = new MutableLiveData<>();
        }
        return dailyRewardsLiveData;
    }

    public MutableLiveData<DailyRewardData.DailyRewards> getReceiveDailyRewardsLiveData() {
        if (receiveDailyRewardsLiveData == null) {
            receiveDailyRewardsLiveData = new MutableLiveData<>();
        }
        return receiveDailyRewardsLiveData;
    }

    public void getDailyRewardsData() {
        initDailyDay();
        HttpRequest.create(API.CDN().getDailyRewardsData())
                .cacheStrategy(CacheStrategy.FAILED())
                .call(new OnRequestCallback<DailyRewardData>() {
                    @Override
                    public void onSuccess(DailyRewardData data) {
                        // A null or empty response posts nothing, so observers keep their previous
                        // value.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            processDailyRewardsDataV1(data.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (dailyRewardsLiveData != null) {
                            dailyRewardsLiveData.postValue(null);
                        }
                    }
                });
    }

    /**
     * Each reward up to the streak length is marked claimed. The first later reward in list order
     * becomes claimable, but only if today has not been claimed yet, and the rest are locked. For
     * example, with 2 claims, the last one yesterday, days 1 and 2 are claimed, day 3 is claimable
     * and day 4 onwards is locked. If the second claim was made today, day 3 is locked too.
     */
    private void processDailyRewardsDataV1(List<DailyRewardData.DailyRewards> rewardList) {
        boolean hasNotReceive = false;
        Iterator<DailyRewardData.DailyRewards> iterator = rewardList.iterator();
        int day = getDailyRewardDay();
        while (iterator.hasNext()) {
            DailyRewardData.DailyRewards rewards = iterator.next();
            if (rewards.getDayNum() <= day) {
                rewards.setReceive(true);
                rewards.setShowReceive(true);
            } else if (rewards.getDayNum() > day) {
                if (!hasNotReceive && !todayReceived()) {
                    hasNotReceive = true;
                    rewards.setReceive(false);
                    rewards.setShowReceive(true);
                    continue;
                }
                rewards.setReceive(false);
                rewards.setShowReceive(false);
            }
        }
        dailyRewardsData = rewardList;
        if (dailyRewardsLiveData != null) {
            dailyRewardsLiveData.postValue(rewardList);
        }
    }


    /**
     * Needs a prior successful load, since it indexes into dailyRewardsData. The new timestamp is
     * saved before the count and flag are refreshed, so the adapter reads the new streak length on
     * its next bind.
     */
    public void receiveDailyRewardsV1(int position) {
        List<String> dayList = ConfigData.getList(ConfigKey.DAILY_REWARD_DAY_LIST, String.class);
        dayList.add(Long.toString(System.currentTimeMillis()));
        ConfigData.save(ConfigKey.DAILY_REWARD_DAY_LIST, dayList);
        dailyDays = new ArrayList<>(dayList);
        updateDailyData();
        if (receiveDailyRewardsLiveData != null) {
            receiveDailyRewardsLiveData.postValue(dailyRewardsData.get(position));
        }
        // Reprocessing after the claim marks the claimed day as claimed and leaves nothing
        // claimable until tomorrow. With a count going from 2 to 3, day 3 then shows as claimed
        // today.
        processDailyRewardsDataV1(dailyRewardsData);


    }


    private void initDailyDay() {
        List<String> dayList = ConfigData.getList(ConfigKey.DAILY_REWARD_DAY_LIST, String.class);
        if (!dayList.isEmpty()) {
            dailyDays = new ArrayList<>(dayList);
            String lastDayString = dailyDays.get(dailyDays.size() - 1);
            long now = System.currentTimeMillis();
            long lastDayTime = Long.parseLong(lastDayString);
            // Both resets run only when the last claim is in the past. A last timestamp later than
            // the current time leaves the streak untouched.
            if (now > lastDayTime) {
                int diffDay = DateUtil.getTimeDistanceDay(now, lastDayTime);
                // A gap of two or more days, as measured by DateUtil, breaks the streak and clears
                // the stored list.
                if (diffDay >= 2) {
                    dailyDays.clear();
                    ConfigData.save(ConfigKey.DAILY_REWARD_DAY_LIST, new ArrayList<String>());
                }
                // After 14 claims the cycle restarts, but only once today is unclaimed, so a 14th
                // claim made today still shows until tomorrow.
                if (dailyDays.size() >= 14 && !todayReceived()) {
                    dailyDays.clear();
                    ConfigData.save(ConfigKey.DAILY_REWARD_DAY_LIST, new ArrayList<String>());
                }
            }
        } else {
            dailyDays = new ArrayList<>();
        }
        // Always republishes the count and today flag, including after a reset, so the adapter's
        // saved values match this session.
        updateDailyData();
    }


    private void updateDailyData() {
        ConfigData.save(ConfigKey.DAILY_REWARD_DAY_COUNT, dailyDays.size());
        ConfigData.save(ConfigKey.DAILY_REWARD_TODAY_RECEIVE, todayReceived());
    }


    private boolean todayReceived() {
        boolean todayReceived = false;
        if (dailyDays != null && dailyDays.size() > 0) {
            String lastDayString = dailyDays.get(dailyDays.size() - 1);
            long now = System.currentTimeMillis();
            long lastDayTime = Long.parseLong(lastDayString);
            // A last claim dated in the future also counts as claimed today.
            if (DateUtils.isToday(lastDayTime) || now < lastDayTime) {
                todayReceived = true;
            }
        }
        return todayReceived;
    }

    /**
     * Returns 0 until initDailyDay has run.
     */
    private int getDailyRewardDay() {
        if (dailyDays != null) {
            return dailyDays.size();
        }
        return 0;
    }


}
