/*
 * Two persisted balances, an integer token count and a decimal money amount, each stored in
 * ConfigData under its own key and published through its own LiveData. Each add method reads the
 * stored value, adds the delta, clamps at zero and saves. It then re-reads and posts, so observers
 * get the figure as stored.
 */
package exp.xyx.user;

import androidx.lifecycle.MutableLiveData;

import exp.xyx.tools.ConfigData;

public class Wallet {

    private static volatile Wallet instance = new Wallet();
    private MutableLiveData<Long> tokenLiveData = new MutableLiveData<>();
    private MutableLiveData<Double> moneyLiveData = new MutableLiveData<>();
    private static final String WALLET_TOKEN_VALUE = "wallet_token_value";
    private static final String WALLET_MONEY_VALUE = "wallet_money_value";

    public static Wallet get() {
        if (instance == null) {
            synchronized (Wallet.class) {
                if (instance == null) {
                    instance = new Wallet();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<Double> getMoneyLiveData() {
        return moneyLiveData;
    }

    public MutableLiveData<Long> getTokenLiveData() {
        return tokenLiveData;
    }

    /**
     * Posts both stored balances without changing them.
     */
    public void getAll() {
        getMoney();
        getToken();
    }

    public void addToken(long token) {
        addL(WALLET_TOKEN_VALUE, token);
        getToken();
    }

    public void getToken() {
        long token = allL(WALLET_TOKEN_VALUE);
        tokenLiveData.postValue(token);
    }

    public long getTokenValue() {
        return allL(WALLET_TOKEN_VALUE);
    }

    public void addMoney(double money) {
        addD(WALLET_MONEY_VALUE, money);
        getMoney();
    }

    public void getMoney() {
        double money = allD(WALLET_MONEY_VALUE);
        moneyLiveData.postValue(money);
    }

    public double getMoneyValue() {
        return allD(WALLET_MONEY_VALUE);
    }

    /**
     * Read-modify-write with a floor of zero: stored 5 plus -8 gives -3, which is saved as 0.
     * Deltas can be negative to spend, but the stored balance is never below zero.
     */
    private void addL(String key, long l) {
        long token = allL(key);
        token += l;
        token = (token < 0) ? 0 :
                token;
        saveL(key, token);
    }

    private long allL(String key) {
        return ConfigData.getLong(key, 0);
    }

    private void saveL(String key, long token) {
        ConfigData.save(key, token);
    }

    /**
     * Same rule for money: 1.5 plus -2.0 gives -0.5, which is saved as 0.0.
     */
    private void addD(String key, double d) {
        double money = allD(key);
        money += d;
        money = (money < 0) ? 0 :
                money;
        saveD(key, money);
    }

    private double allD(String key) {
        return ConfigData.getDouble(key, 0);
    }

    private void saveD(String key, double d) {
        ConfigData.save(key, d);
    }
}
