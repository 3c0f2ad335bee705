/*
 * Holds a daily-reward result as plain data: two flags for the current receive state and a list of
 * per-day entries. Each entry carries a day number, a reward type, a token amount, a money amount,
 * display text and two receive flags. The class has no logic beyond getters and setters.
 */
package exp.xyx.base.daily.bean;

import java.util.List;

public class DailyRewardData {

    public static final int DAILY_REWARD_TOKEN = 1;
    private boolean todayReceive;
    private boolean receiveDays;
    /**
     * Stays null until setData is called; getData returns this same list reference, so changes
     * made through it show up here.
     */
    private List<DailyRewards> data;

    public boolean isTodayReceive() {
        return todayReceive;
    }

    public void setTodayReceive(boolean todayReceive) {
        this.todayReceive = todayReceive;
    }

    public boolean isReceiveDays() {
        return receiveDays;
    }

    public void setReceiveDays(boolean receiveDays) {
        this.receiveDays = receiveDays;
    }

    public List<DailyRewards> getData() {
        return data;
    }

    public void setData(List<DailyRewards> data) {
        this.data = data;
    }

    /**
     * A static nested class, so entries can be created without an outer DailyRewardData instance.
     */
    public static class DailyRewards {

        private String showText;
        private boolean showReceive;
        private int dayNum;
        private int rewardType;
        /**
         * The token count is a long and the money amount is a double; each has its own field, and
         * nothing here ties either one to rewardType.
         */
        private long token;
        private double money;
        /**
         * receive and showReceive are set separately, and nothing in this class keeps them
         * consistent with each other.
         */
        private boolean receive;

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public long getToken() {
            return token;
        }

        public void setToken(long token) {
            this.token = token;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public boolean isShowReceive() {
            return showReceive;
        }

        public void setShowReceive(boolean showReceive) {
            this.showReceive = showReceive;
        }
    }
}
