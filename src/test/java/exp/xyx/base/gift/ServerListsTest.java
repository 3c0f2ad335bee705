/*
 * Creates the daily rewards and gift card view models directly and asks each to load its list from
 * the server AppRun starts. It waits until both LiveData values are set, then checks the parsed
 * fields against what the served files hold. setUp and tearDown start and stop that server for
 * each test.
 */
package exp.xyx.base.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.base.daily.DailyRewardsViewModel;
import exp.xyx.base.daily.bean.DailyRewardData;
import exp.xyx.base.gift.bean.GiftCard;
import exp.xyx.base.main.AppRun;

/** The daily rewards and the gift cards, as their view models read them from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ServerListsTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void dailyRewardsAndGiftCardsParse() throws Exception {
        DailyRewardsViewModel daily = new DailyRewardsViewModel();
        daily.getDailyRewardsLiveData();
        daily.getDailyRewardsData();
        GiftCardViewModel gift = new GiftCardViewModel();
        gift.getGiftCardLiveData();
        gift.getGiftCardList();
        // Both loads finish on their own schedule, so the two values are awaited together before
        // either is read.
        assertTrue(AppRun.await(() -> daily.getDailyRewardsLiveData().getValue() != null && gift.getGiftCardLiveData().getValue() != null));

        List<DailyRewardData.DailyRewards> days = daily.getDailyRewardsLiveData().getValue();
        // Fourteen days are served, and each becomes one entry.
        assertEquals(14, days.size());
        // a fresh install: day 1 can be claimed, the others wait
        assertTrue(days.get(0).isShowReceive() && !days.get(0).isReceive());
        assertFalse(days.get(1).isShowReceive());
        // Day 1 is a token reward of 1000 tokens.
        assertEquals(DailyRewardData.DAILY_REWARD_TOKEN, days.get(0).getRewardType());
        assertEquals(1000, days.get(0).getToken());
        // A zero delta demands the parsed value equal 0.5 exactly, which holds because 0.5 is
        // exact in binary floating point.
        assertEquals(0.5, days.get(6).getMoney(), 0);

        List<GiftCard> cards = gift.getGiftCardLiveData().getValue();
        assertEquals(3, cards.size());
        assertEquals(10, cards.get(0).getCashValue());
        assertEquals(10000000, cards.get(0).getTokenValue());
        // The card image resolves under the running server's base URL.
        assertEquals(run.server.baseUrl() + "source/image/gift_card.png", cards.get(0).getCardImg());
    }
}
