package exp.xyx.base.api;

import exp.xyx.ad.ScratchAdList;
import exp.xyx.base.bean.game.GameList;
import exp.xyx.base.daily.bean.DailyRewardData;
import exp.xyx.base.gift.bean.GiftCardData;
import exp.xyx.base.init.CommonConfig;
import exp.xyx.base.scratch.bean.CardControl;
import exp.xyx.base.scratch.bean.ScratchCardList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The app's data: paths are relative to the client's base URL (Constants.BASE_URL); the game list
 * comes from the absolute URL its caller gives. The String answers are stored as they come.
 */
public interface CDN {

    @GET("config/common.json")
    Call<CommonConfig> getCommonConfig();

    @GET("scratch/card_list.json")
    Call<ScratchCardList> getScratchCardList();

    @GET("scratch/card_values.json")
    Call<String> getCardValues();

    @GET("scratch/card_probability.json")
    Call<String> getCardProbability();

    @GET("config/currency_rate.json")
    Call<String> getCurrencyRate();

    @GET("scratch/card_show_control.json")
    Call<CardControl> getCardShowControl();

    @GET("scratch/card_show_ad_control.json")
    Call<ScratchAdList> getCardShowAdControl();

    @GET("scratch/card_absolutely.json")
    Call<String> getCardAbsolutely();

    @GET("scratch/card_absolutely_twenty.json")
    Call<String> getCardAbsolutelyTwenty();

    @GET("daily/rewards.json")
    Call<DailyRewardData> getDailyRewardsData();

    @GET("gift/card_list.json")
    Call<GiftCardData> getGiftCardList();

    @GET
    Call<GameList> getGameList(@Url String url);
}
