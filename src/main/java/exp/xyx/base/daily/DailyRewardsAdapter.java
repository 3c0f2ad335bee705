/*
 * Binds a list of daily rewards into rows and draws each row in one of four states: already
 * claimed, claimed today, claimable now, or locked. The state comes from two flags on each reward,
 * set by the view model, plus the saved day count and today-claimed flag read from ConfigData.
 * Only the claimable row gets a claim listener, which passes the row position to the registered
 * OnReceiveDailyReward. The list must be supplied through setData before any rows appear.
 */
package exp.xyx.base.daily;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.base.R;
import exp.xyx.base.daily.bean.DailyRewardData;
import exp.xyx.basic.component.CE;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;

import java.util.List;
import java.util.Locale;

public class DailyRewardsAdapter extends RecyclerView.Adapter<DailyRewardsAdapter.DailyRewardsViewHolder> {

    private List<DailyRewardData.DailyRewards> data;
    /**
     * May be null. Taps on the claim button are then ignored rather than failing.
     */
    private OnReceiveDailyReward onReceiveDailyReward;

    DailyRewardsAdapter() {
    }

    public void setOnReceiveDailyReward(OnReceiveDailyReward onReceiveDailyReward) {
        this.onReceiveDailyReward = onReceiveDailyReward;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
     * bind. The full refresh also rebinds every row, which keeps the captured click positions
     * current.
     */
    public void setData(List<DailyRewardData.DailyRewards> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DailyRewardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_rewards, parent, false);
        return new DailyRewardsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyRewardsViewHolder holder, int position) {
        // A null entry leaves the row untouched, with whatever a recycled holder last showed.
        DailyRewardData.DailyRewards rewards = data.get(position);
        if (rewards != null) {
            boolean isTokenRewards = rewards.getRewardType() == DailyRewardData.DAILY_REWARD_TOKEN;
            // Only counts above one get the plural: dayNum 1 gives "1 Day" and 3 gives "3 Days".
            holder.tv_daily_day.setText(String.format(Locale.getDefault(), "%d %s", rewards.getDayNum(), rewards.getDayNum() > 1 ? "Days" : "Day"));
            // Server-provided display text takes priority over the formatted amount, for both
            // token and money rewards.
            if (!TextUtils.isEmpty(rewards.getShowText())) {
                holder.tv_daily_rewards.setText(rewards.getShowText());
            } else {
                if (isTokenRewards) {
                    holder.tv_daily_rewards.setText(String.format("%s Tokens", CE.formatToken(rewards.getToken())));
                } else {
                    holder.tv_daily_rewards.setText(String.format("%s $", CE.format(rewards.getMoney())));
                }
            }
            if (rewards.isReceive()) {
                // Among the claimed rows, only the one whose day equals the saved day count gets
                // the highlighted "claimed today" look, and only while today's flag is set. For
                // example, with a count of 3 and today claimed, day 3 shows as claimed today and
                // days 1 and 2 show as plainly claimed. If today is not yet claimed, every claimed
                // row uses the plain look.
                if (todayReceive() && getDays() == rewards.getDayNum()) {
                    holder.showAlreadyReceive(isTokenRewards);
                } else {
                    holder.showReceive(isTokenRewards);
                }
            } else {
                if (rewards.isShowReceive()) {
                    holder.showCurrentReceive(isTokenRewards);
                    // The position is captured when the row is bound. It stays correct because
                    // data changes go through setData, which rebinds all rows.
                    holder.tv_daily_reward_claim.setOnClickListener(v -> {
                        if (onReceiveDailyReward != null) {
                            onReceiveDailyReward.onReceive(position);
                        }
                    });
                } else {
                    holder.showNotReceive(isTokenRewards);
                }
            }

        }
    }


    /**
     * Reads the streak length saved by the view model's updateDailyData. It is compared with each
     * reward's day number above.
     */
    private int getDays() {
        return ConfigData.getInt(ConfigKey.DAILY_REWARD_DAY_COUNT);
    }

    /**
     * Saved alongside the day count, so both reflect the latest initDailyDay or claim.
     */
    private boolean todayReceive() {
        return ConfigData.getBoolean(ConfigKey.DAILY_REWARD_TODAY_RECEIVE);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied a list.
        return data == null ? 0 : data.size();
    }


    class DailyRewardsViewHolder extends RecyclerView.ViewHolder {

        View daily_rewards_current;
        View daily_rewards_not_receive;
        View daily_rewards_receive;

        TextView tv_daily_day;
        TextView tv_daily_rewards;
        TextView tv_daily_reward_claim;
        ImageView iv_daily_reward_already_claim;

        /**
         * The view IDs are resolved once per holder and reused on every bind.
         */
        public DailyRewardsViewHolder(@NonNull View itemView) {
            super(itemView);
            daily_rewards_current = itemView.findViewById(R.id.daily_rewards_current);
            daily_rewards_not_receive = itemView.findViewById(R.id.daily_rewards_not_receive);
            daily_rewards_receive = itemView.findViewById(R.id.daily_rewards_receive);
            tv_daily_day = itemView.findViewById(R.id.tv_daily_day);
            tv_daily_rewards = itemView.findViewById(R.id.tv_daily_rewards);
            tv_daily_reward_claim = itemView.findViewById(R.id.tv_daily_reward_claim);
            iv_daily_reward_already_claim = itemView.findViewById(R.id.iv_daily_reward_already_claim);
        }

        int getColor(@ColorRes int color) {
            return itemView.getContext().getResources().getColor(color);
        }

        /**
         * Each state method sets all five views and both text colours, so a recycled holder never
         * keeps a part of its previous state.
         */
        public void showReceive(boolean isTokenRewards) {
            daily_rewards_current.setVisibility(View.INVISIBLE);
            daily_rewards_not_receive.setVisibility(View.INVISIBLE);
            daily_rewards_receive.setVisibility(View.VISIBLE);
            tv_daily_reward_claim.setVisibility(View.INVISIBLE);
            iv_daily_reward_already_claim.setVisibility(View.VISIBLE);
            tv_daily_day.setTextColor(getColor(R.color.C141414));
            tv_daily_rewards.setTextColor(isTokenRewards ? getColor(R.color.C575757) : getColor(R.color.C8BC34A));
        }

        public void showNotReceive(boolean isTokenRewards) {
            daily_rewards_current.setVisibility(View.INVISIBLE);
            daily_rewards_not_receive.setVisibility(View.VISIBLE);
            daily_rewards_receive.setVisibility(View.INVISIBLE);
            tv_daily_reward_claim.setVisibility(View.INVISIBLE);
            iv_daily_reward_already_claim.setVisibility(View.INVISIBLE);
            tv_daily_day.setTextColor(getColor(R.color.C8C8C8C));
            tv_daily_rewards.setTextColor(isTokenRewards ? getColor(R.color.C8C8C8C) : getColor(R.color.C3FC058));
        }

        /**
         * Unlike showAlreadyReceive, which uses the same background, this makes the claim button
         * visible and hides the claimed mark.
         */
        public void showCurrentReceive(boolean isTokenRewards) {
            daily_rewards_current.setVisibility(View.VISIBLE);
            daily_rewards_not_receive.setVisibility(View.INVISIBLE);
            daily_rewards_receive.setVisibility(View.INVISIBLE);
            tv_daily_reward_claim.setVisibility(View.VISIBLE);
            iv_daily_reward_already_claim.setVisibility(View.INVISIBLE);
            tv_daily_day.setTextColor(getColor(R.color.C141414));
            tv_daily_rewards.setTextColor(isTokenRewards ? getColor(R.color.C575757) : getColor(R.color.C8BC34A));
        }

        public void showAlreadyReceive(boolean isTokenRewards) {
            daily_rewards_current.setVisibility(View.VISIBLE);
            daily_rewards_not_receive.setVisibility(View.INVISIBLE);
            daily_rewards_receive.setVisibility(View.INVISIBLE);
            tv_daily_reward_claim.setVisibility(View.INVISIBLE);
            iv_daily_reward_already_claim.setVisibility(View.VISIBLE);
            tv_daily_day.setTextColor(getColor(R.color.C141414));
            tv_daily_rewards.setTextColor(isTokenRewards ? getColor(R.color.C575757) : getColor(R.color.C8BC34A));
        }
    }

    /**
     * Receives the adapter position captured at bind time, not a day number.
     */
    public interface OnReceiveDailyReward {
        void onReceive(int position);
    }
}
