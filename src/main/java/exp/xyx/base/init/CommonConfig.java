/*
 * Plain data holder for the startup config that InitBusinessData fetches from the CDN and saves as
 * JSON under "common_config": two float redeem values and eight int version numbers, one for each
 * loadable config section. On the next run, each fetched version is compared with the saved copy
 * to decide whether that section has to be fetched again or whether its cached data can be kept.
 */
package exp.xyx.base.init;

public class CommonConfig {
    // redeem信息
    private float redeem;
    private float redeemV1;
    // 刮刮卡列表
    private int cardListVersion;
    // 刮刮卡值
    private int cardValueVersion;
    // 刮刮卡中奖概率
    private int cardProbabilityVersion;
    // 汇率
    private int currencyRateVersion;
    // 游戏列表
    private int gameListVersion;
    // 刮刮卡绝对奖励配置
    private int cardAbsoluteConfigVersion;
    // 刮卡流程控制
    private int cardShowControlVersion;
    // 刮卡广告显示控制
    private int cardShowAdControlVersion;

    public float getRedeem() {
        return redeem;
    }

    public void setRedeem(float redeem) {
        this.redeem = redeem;
    }

    public float getRedeemV1() {
        return redeemV1;
    }

    public void setRedeemV1(float redeemV1) {
        this.redeemV1 = redeemV1;
    }

    public int getCardListVersion() {
        return cardListVersion;
    }

    public void setCardListVersion(int cardListVersion) {
        this.cardListVersion = cardListVersion;
    }

    public int getCardValueVersion() {
        return cardValueVersion;
    }

    public void setCardValueVersion(int cardValueVersion) {
        this.cardValueVersion = cardValueVersion;
    }

    public int getCardProbabilityVersion() {
        return cardProbabilityVersion;
    }

    public void setCardProbabilityVersion(int cardProbabilityVersion) {
        this.cardProbabilityVersion = cardProbabilityVersion;
    }

    public int getCurrencyRateVersion() {
        return currencyRateVersion;
    }

    public void setCurrencyRateVersion(int currencyRateVersion) {
        this.currencyRateVersion = currencyRateVersion;
    }

    public int getGameListVersion() {
        return gameListVersion;
    }

    public void setGameListVersion(int gameListVersion) {
        this.gameListVersion = gameListVersion;
    }

    public int getCardAbsoluteConfigVersion() {
        return cardAbsoluteConfigVersion;
    }

    public void setCardAbsoluteConfigVersion(int cardAbsoluteConfigVersion) {
        this.cardAbsoluteConfigVersion = cardAbsoluteConfigVersion;
    }

    public int getCardShowControlVersion() {
        return cardShowControlVersion;
    }

    public void setCardShowControlVersion(int cardShowControlVersion) {
        this.cardShowControlVersion = cardShowControlVersion;
    }

    public int getCardShowAdControlVersion() {
        return cardShowAdControlVersion;
    }

    public void setCardShowAdControlVersion(int cardShowAdControlVersion) {
        this.cardShowAdControlVersion = cardShowAdControlVersion;
    }
}
