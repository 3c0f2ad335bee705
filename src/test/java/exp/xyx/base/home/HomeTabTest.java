package exp.xyx.base.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import exp.xyx.ad.ScratchAd;
import exp.xyx.base.R;
import exp.xyx.base.config.TestConfig;
import exp.xyx.base.main.AppRun;
import exp.xyx.base.main.MainActivity;
import exp.xyx.base.other.AppScoreSuggestionActivity;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.data.CardShowController;
import exp.xyx.base.splash.SplashFragment;
import exp.xyx.base.widget.ScratchCardLayoutView;
import exp.xyx.basic.component.CE;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.Wallet;

/**
 * The Home tab's jobs on the main screen that the launcher opens, against the server stand-in
 * serving a copy of its data files. Each test is a fresh install in a fresh process, with the
 * scratch tutorial already seen; the framework's clock starts at the real time, as a device's
 * clocks agree. Robolectric draws no frames, so the test draws the window while a finger moves,
 * as the display would. Expectations that hang on the time of day follow the code's own rules.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private AppRun run;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // no test straddles the end of a card window (8, 16, 24 h)
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.MINUTE) == 59 && (now.get(Calendar.HOUR_OF_DAY) + 1) % 8 == 0) {
            Thread.sleep((62 - now.get(Calendar.SECOND)) * 1000L);
        }
        data = AppRun.copyOfData(folder.getRoot().toPath());
        run = AppRun.startServer(data);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ConfigData.save("home_card_guide_shown", true);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    // ---- the server's data and the app's records ----

    private String file(String path) throws Exception {
        return new String(Files.readAllBytes(data.resolve(path)), StandardCharsets.UTF_8);
    }

    private JsonObject json(String path) throws Exception {
        return JsonParser.parseString(file(path)).getAsJsonObject();
    }

    private void serve(String path, String json) throws Exception {
        Files.write(data.resolve(path), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String usedTodayKey() {
        return "scratch_invalid_card_set_" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Records every server card but the given ones as scratched or discarded today, as the app does. */
    private void leaveOnly(Integer... ids) throws Exception {
        Set<String> used = new HashSet<>();
        for (JsonElement card : json("api/scratch/card_list.json").getAsJsonArray("list")) {
            int id = card.getAsJsonObject().get("id").getAsInt();
            if (!List.of(ids).contains(id)) {
                used.add(String.valueOf(id));
            }
        }
        ConfigData.save(usedTodayKey(), used);
    }

    private static Set<String> usedToday() {
        return ConfigData.getSetString(usedTodayKey(), new HashSet<>());
    }

    /** The ids of the server's cards that the hour lets through, by CardShowController's rule. */
    private List<Integer> allowed(int hour) throws Exception {
        // the windows sorted by end hour; an hour's quota is the running total up to its window
        List<JsonObject> windows = new ArrayList<>();
        for (JsonElement w : json("api/scratch/card_show_control.json").getAsJsonArray("data")) {
            windows.add(w.getAsJsonObject());
        }
        windows.sort((a, b) -> Integer.compare(a.get("time").getAsInt(), b.get("time").getAsInt()));
        int quota = 0;
        for (JsonObject w : windows) {
            quota += w.get("cardsNum").getAsInt();
            if (hour < w.get("time").getAsInt()) {
                break;
            }
        }
        // ScratchCardViewMode keeps the cards whose list position and id are both below it
        List<Integer> ids = new ArrayList<>();
        int index = 0;
        for (JsonElement card : json("api/scratch/card_list.json").getAsJsonArray("list")) {
            int id = card.getAsJsonObject().get("id").getAsInt();
            if (index++ < quota && id < quota) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The end hour of the server's window that the given hour falls in. */
    private int windowEnd(int hour) throws Exception {
        int end = 24;
        for (JsonElement w : json("api/scratch/card_show_control.json").getAsJsonArray("data")) {
            int time = w.getAsJsonObject().get("time").getAsInt();
            if (hour < time && time < end) {
                end = time;
            }
        }
        return end;
    }

    /** What a card is worth in money on the first day of use, by the absolute rewards this install gets. */
    private double firstDayMoney(int cardId) throws Exception {
        String path = TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication())
                ? "api/scratch/card_absolutely_twenty.json" : "api/scratch/card_absolutely.json";
        for (JsonElement day : json(path).getAsJsonArray("data")) {
            if (day.getAsJsonObject().get("dayIndex").getAsInt() == 1) {
                for (JsonElement card : day.getAsJsonObject().getAsJsonArray("moneyCardList")) {
                    if (card.getAsJsonObject().get("id").getAsInt() == cardId) {
                        return card.getAsJsonObject().get("money").getAsDouble();
                    }
                }
            }
        }
        return 0;
    }

    private static int hour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Seconds from now to the given hour of today (24 is midnight). */
    private static long secondsTo(int hour) {
        Calendar end = Calendar.getInstance();
        long now = end.getTimeInMillis();
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        return (end.getTimeInMillis() - now) / 1000;
    }

    private static long seconds(String hms) {
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    private static String daysAgo(int days) {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_MONTH, -days);
        return String.valueOf(then.getTimeInMillis());
    }

    // ---- the screen ----

    /** The launcher, run until the splash is gone and the Home tab is there. */
    private MainActivity launch() {
        controller = AppRun.launch(null);
        MainActivity launched = main = controller.get();
        assertTrue(AppRun.await(() -> launched.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashFragment)
                && launched.findViewById(R.id.tv_card_left) != null));
        return launched;
    }

    /** Leaves the app: the launcher activity goes away, the process stays. */
    private void close() {
        controller.pause().stop().destroy();
        AppRun.run(100);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String shown(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private Card top() {
        return ((ScratchCardLayoutView) main.findViewById(R.id.scratch_layout_view)).getFirstData();
    }

    /** The top card's view: the stack draws it last. */
    private View topCard() {
        ScratchCardLayoutView stack = main.findViewById(R.id.scratch_layout_view);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    /** Waits until the given card is on top and, once the stack has moved up, ready to scratch. */
    private void awaitTop(int id) {
        assertTrue(AppRun.await(() -> top() != null && top().getId() == id));
        AppRun.run(800);
    }

    /**
     * A finger over the top card, in window coordinates: rows 80 px apart zig-zag across the given
     * share of the layer's width, down to the given share of its height. The window is drawn after
     * each move, as the display would.
     */
    private void scratch(float heightShare, float widthShare) {
        // the stack's data can lead its first layout by a frame
        assertTrue(AppRun.await(() -> topCard() != null && topCard().findViewById(R.id.item_scratch_view).getHeight() > 0));
        View layer = topCard().findViewById(R.id.item_scratch_view);
        int[] at = new int[2];
        layer.getLocationInWindow(at);
        float left = at[0] + 2, right = at[0] + layer.getWidth() * widthShare - 2;
        List<float[]> points = new ArrayList<>();
        for (float y = 10; y <= layer.getHeight() * heightShare; y += 80) {
            boolean rightward = points.size() % 4 == 0;
            points.add(new float[]{rightward ? left : right, at[1] + y});
            points.add(new float[]{rightward ? right : left, at[1] + y});
        }
        View window = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= points.size(); i++) {
            float[] p = points.get(Math.min(i, points.size() - 1));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < points.size() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, action, p[0], p[1], 0));
            AppRun.run(16);
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** A finger's tap on the view, through its window. */
    private static void tap(View view) {
        AppRun.run(100);
        assertTrue("not on screen: " + view, view.isShown() && view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    private static void touch(View window, float x, float y) {
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.run(100);
    }

    /** The showing dialog that holds the given view, or null. */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog awaitDialogWith(int viewId) {
        Dialog[] dialog = new Dialog[1];
        assertTrue(AppRun.await(() -> (dialog[0] = dialogWith(viewId)) != null));
        return dialog[0];
    }

    /** Scratches the top card all over and returns the reward dialog that follows. */
    private Dialog scratchToReward() {
        scratch(1f, 1f);
        return awaitDialogWith(R.id.tv_scratch_reward_done);
    }

    private static void done(Dialog reward) {
        tap(reward.findViewById(R.id.tv_scratch_reward_done));
        assertFalse(reward.isShowing());
    }

    // ---- the jobs ----

    @Test
    public void afterTheSyncTheTabShowsTheServersCardsUpToTheHourlyQuota() throws Exception {
        // windows of 4 cards, so the quota stays below the 21 cards at any hour
        serve("api/scratch/card_show_control.json",
                "{\"count\":12,\"data\":[{\"time\":8,\"cardsNum\":4},{\"time\":16,\"cardsNum\":4},{\"time\":24,\"cardsNum\":4}]}");
        String list = file("api/scratch/card_list.json");
        Files.delete(data.resolve("api/scratch/card_list.json"));
        // the quota is first asked for before this launch's sync stores the server's windows
        CardShowController.get().getCardsCountNow();

        // a card list that fails to load leaves the tab empty and unlocked, and the app running
        launch();
        AppRun.run(1000);
        assertNull(top());
        assertEquals("0", shown(R.id.tv_card_left));
        assertEquals(View.GONE, main.findViewById(R.id.relative_main_card_count_down).getVisibility());
        close();

        // the next launch gets the list: the hour's share of it
        serve("api/scratch/card_list.json", list);
        int hourBefore = hour();
        launch();
        assertTrue(AppRun.await(() -> top() != null));
        List<Integer> before = allowed(hourBefore), after = allowed(hour());
        String left = shown(R.id.tv_card_left);
        assertTrue(left, left.equals(String.valueOf(before.size())) || left.equals(String.valueOf(after.size())));
        assertEquals(before.get(0), Integer.valueOf(top().getId()));

        // cards left: its dialog counts down to midnight
        long expected = secondsTo(24);
        tap(main.findViewById(R.id.relative_card_left));
        AppRun.run(500);
        Dialog dialog = awaitDialogWith(R.id.tv_dialog_expire_time);
        long counted = seconds(text(dialog.getWindow().getDecorView(), R.id.tv_dialog_expire_time));
        assertTrue(counted + " vs " + expected, Math.abs(counted - expected) <= 5);
        tap(dialog.findViewById(R.id.tv_dialog_done));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scratchingPastTheThresholdOpensTheRewardAndDoneCreditsTheWallet() throws Exception {
        leaveOnly(0, 1);
        launch();
        assertTrue(AppRun.await(() -> top() != null));
        assertEquals(0, top().getId());

        // a stroke over a corner stays under the threshold
        scratch(0.1f, 0.2f);
        AppRun.run(1000);
        assertNull(dialogWith(R.id.tv_scratch_reward_done));

        // card 0 is a money card on the first day: money, shown in the header
        double money = firstDayMoney(0);
        assertTrue(money > 0);
        Dialog reward = scratchToReward();
        assertEquals(CE.format(money), text(reward.getWindow().getDecorView(), R.id.tv_scratch_reward_dialog_num));
        done(reward);
        assertTrue(AppRun.await(() -> CE.format(money).equals(shown(R.id.tv_money_num))));
        assertEquals(money, Wallet.get().getMoneyValue(), 1e-9);
        assertEquals(0, Wallet.get().getTokenValue());

        // card 1 is a plain card: tokens, a value from the server's table
        awaitTop(1);
        reward = scratchToReward();
        String amount = text(reward.getWindow().getDecorView(), R.id.tv_scratch_reward_dialog_num);
        long tokens = Long.parseLong(amount.replace(",", ""));
        List<Long> values = new ArrayList<>();
        for (JsonElement band : JsonParser.parseString(file("api/scratch/card_values.json")).getAsJsonArray()) {
            values.add(band.getAsJsonObject().get("v").getAsLong());
        }
        assertTrue(amount, values.contains(tokens));
        done(reward);
        assertTrue(AppRun.await(() -> amount.equals(shown(R.id.tv_token_num))));
        assertEquals(tokens, Wallet.get().getTokenValue());
        assertEquals(money, Wallet.get().getMoneyValue(), 1e-9);

        // no card left: the list locks and counts down to the end of the hour's window
        assertTrue(AppRun.await(() -> main.findViewById(R.id.relative_main_card_count_down).getVisibility() == View.VISIBLE));
        AppRun.run(600);
        assertNull(top());
        assertEquals("0", shown(R.id.tv_card_left));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.relative_card_left).getVisibility());
        long expected = secondsTo(windowEnd(hour()));
        long counted = seconds(shown(R.id.tv_main_card_refresh_hour) + ":" + shown(R.id.tv_main_card_refresh_min)
                + ":" + shown(R.id.tv_main_card_refresh_second));
        assertTrue(counted + " vs " + expected, Math.abs(counted - expected) <= 5);
        assertTrue(usedToday().containsAll(List.of("0", "1")));
        assertEquals(2, ConfigData.getInt("scratch_card_num", 0));
    }

    @Test
    public void aVideoCardOpensAfterTheAdsRewardAndADiscardedCardIsGoneForTheDay() throws Exception {
        // the ad config is first asked for before this launch's sync stores the server's
        ScratchAd.get().getShowAdLockData(3);
        // the app opens on card 3, which the server gives a video from the first day
        leaveOnly(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20);
        launch();
        assertTrue(AppRun.await(() -> top() != null));
        AppRun.run(100);
        assertEquals(3, top().getId());
        View card = topCard();
        assertEquals(View.VISIBLE, card.findViewById(R.id.scratch_ad_group).getVisibility());

        // the overlay takes the finger: nothing is scratched
        scratch(1f, 1f);
        AppRun.run(1000);
        assertNull(dialogWith(R.id.tv_scratch_reward_done));

        // Discard, then Discard anyway: the card goes for the day, its video moves to the next card
        int left = Integer.parseInt(shown(R.id.tv_card_left));
        tap(card.findViewById(R.id.scratch_ad_discard));
        tap(awaitDialogWith(R.id.tv_discard_anyway).findViewById(R.id.tv_discard_anyway));
        awaitTop(4);
        assertTrue(usedToday().contains("3"));
        assertEquals(String.valueOf(left - 1), shown(R.id.tv_card_left));
        View next = topCard();
        assertEquals(View.VISIBLE, next.findViewById(R.id.scratch_ad_group).getVisibility());

        // Continue plays the video; its reward opens the card
        tap(next.findViewById(R.id.scratch_ad_continue));
        assertTrue(AppRun.await(() -> next.findViewById(R.id.scratch_ad_group).getVisibility() == View.INVISIBLE));
        done(scratchToReward());
        assertTrue(AppRun.await(() -> top() != null && top().getId() == 5));

        // opened again the same day, neither card comes back
        close();
        launch();
        assertTrue(AppRun.await(() -> top() != null));
        assertEquals(5, top().getId());
        assertEquals(String.valueOf(left - 2), shown(R.id.tv_card_left));
    }

    /** The analytics events of the given kind that the server has taken, as their JSON objects. */
    private List<JsonObject> events(String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (String log : run.server.events()) {
            for (JsonElement e : JsonParser.parseString(log).getAsJsonArray()) {
                if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private long interstitialsShown() {
        return events("event_ad_show").stream().filter(e -> e.get("adType").getAsInt() == 1).count();
    }

    @Test
    public void aType2CardsDoneWaitsForTheInterstitialAndCreditsOnce() throws Exception {
        serve("api/scratch/card_show_ad_control.json",
                "{\"data\":[{\"cardId\":6,\"adType\":2,\"useDay\":1},{\"cardId\":7,\"adType\":2,\"useDay\":1}]}");
        leaveOnly(6, 7);
        launch();
        awaitTop(6);
        Card six = top();
        Dialog reward = scratchToReward();

        // the interstitial plays first; the dialog closes and credits after it, once
        tap(reward.findViewById(R.id.tv_scratch_reward_done));
        assertTrue(reward.isShowing());
        assertEquals(0, Wallet.get().getMoneyValue(), 0);
        assertEquals(0, Wallet.get().getTokenValue());
        assertTrue(AppRun.await(() -> !reward.isShowing()));
        assertTrue(AppRun.await(() -> interstitialsShown() == 1));
        assertEquals(1, events("event_play_interstitial_ad").size());

        // the next one loads only 10 s after the last: card 7's Done finds none and credits at once
        awaitTop(7);
        Card seven = top();
        done(scratchToReward());
        AppRun.run(2000);
        assertEquals(1, interstitialsShown());
        assertEquals(2, events("event_interstitial_ad_chance").size());
        double money = (six.isBingo() ? six.getMoney() : 0) + (seven.isBingo() ? seven.getMoney() : 0);
        long tokens = (six.isBingo() ? 0 : six.getToken()) + (seven.isBingo() ? 0 : seven.getToken());
        assertEquals(money, Wallet.get().getMoneyValue(), 1e-9);
        assertEquals(tokens, Wallet.get().getTokenValue());
    }

    /** The sheet MainActivity builds in frame_daily_rewards, once its rows have come. */
    private RecyclerView dailySheet() {
        RecyclerView days = main.findViewById(R.id.frame_daily_rewards).findViewById(R.id.recycler_daily_holder_list);
        assertTrue(AppRun.await(() -> days.getAdapter().getItemCount() > 0 && days.getChildCount() > 0));
        AppRun.run(200);
        return days;
    }

    /** The day numbers whose Claim button shows, among the rows laid out. */
    private static List<Integer> claimable(RecyclerView days) {
        List<Integer> due = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            if (row.findViewById(R.id.tv_daily_reward_claim).getVisibility() == View.VISIBLE) {
                due.add(days.getChildAdapterPosition(row) + 1);
            }
        }
        return due;
    }

    /**
     * Nothing in the code shows the sheet (DailyRewardHolder.show() has no caller and HomeFragment
     * hides its entry), so it stays below the screen; the test works its views as MainActivity built them.
     */
    @Test
    public void theDailySheetListsTheServersDaysAndClaimCreditsTheWalletOnceADay() throws Exception {
        launch();
        RecyclerView days = dailySheet();
        JsonArray served = json("api/daily/rewards.json").getAsJsonArray("data");
        assertEquals(served.size(), days.getAdapter().getItemCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            JsonObject day = served.get(days.getChildAdapterPosition(row)).getAsJsonObject();
            int n = day.get("dayNum").getAsInt();
            assertEquals(n + (n > 1 ? " Days" : " Day"), text(row, R.id.tv_daily_day));
            assertEquals(day.get("showText").getAsString(), text(row, R.id.tv_daily_rewards));
        }
        assertEquals(List.of(1), claimable(days));

        // Claim day 1: its tokens, then nothing more today
        days.getChildAt(0).findViewById(R.id.tv_daily_reward_claim).performClick();
        long first = served.get(0).getAsJsonObject().get("token").getAsLong();
        assertTrue(AppRun.await(() -> Wallet.get().getTokenValue() == first && CE.formatToken(first).equals(shown(R.id.tv_token_num))));
        assertEquals(List.of(), claimable(days));
        close();
        launch();
        assertEquals(List.of(), claimable(dailySheet()));

        // the claim was yesterday: day 2 is due
        ConfigData.save(ConfigKey.DAILY_REWARD_DAY_LIST, List.of(daysAgo(1)));
        close();
        launch();
        days = dailySheet();
        assertEquals(List.of(2), claimable(days));
        days.getChildAt(1).findViewById(R.id.tv_daily_reward_claim).performClick();
        long second = served.get(1).getAsJsonObject().get("token").getAsLong();
        assertTrue(AppRun.await(() -> Wallet.get().getTokenValue() == first + second));

        // two days without a claim start the streak over
        ConfigData.save(ConfigKey.DAILY_REWARD_DAY_LIST, List.of(daysAgo(3), daysAgo(2)));
        close();
        launch();
        assertEquals(List.of(1), claimable(dailySheet()));
    }

    /**
     * With $1.50 in the wallet, closing a plain card's reward brings the rating dialog. Money cards
     * of 0.1, 1.1 and 0.3 leave 1.5000000000000002 in the wallet, shown as 1.50.
     */
    private Dialog ratingAfterAPlainCard() throws Exception {
        Wallet.get().addMoney(0.1);
        Wallet.get().addMoney(1.1);
        Wallet.get().addMoney(0.3);
        leaveOnly(1, 2);
        launch();
        assertTrue(AppRun.await(() -> top() != null));
        done(scratchToReward());
        return awaitDialogWith(R.id.rb_app_score);
    }

    /** A tap on the rating bar's given star. */
    private static void rate(Dialog dialog, int stars) {
        RatingBar bar = dialog.findViewById(R.id.rb_app_score);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(dialog.getWindow().getDecorView(), at[0] + bar.getPaddingLeft() + width * (stars - 0.25f) / bar.getNumStars(),
                at[1] + bar.getHeight() / 2f);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fiveStarsAskTheMarketAndTheDialogComesOnce() throws Exception {
        Dialog rating = ratingAfterAPlainCard();
        rate(rating, 5);
        assertFalse(rating.isShowing());
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());

        // the next reward, with the same $1.50, brings no second rating dialog
        awaitTop(2);
        done(scratchToReward());
        AppRun.run(1000);
        assertNull(dialogWith(R.id.rb_app_score));
    }

    @Test
    public void threeStarsOpenTheSuggestionScreenWhichSendsAWrittenMessage() throws Exception {
        Dialog rating = ratingAfterAPlainCard();
        rate(rating, 3);
        assertFalse(rating.isShowing());
        Intent suggestion = nextStarted();
        assertEquals(AppScoreSuggestionActivity.class.getName(), suggestion.getComponent().getClassName());
        AppScoreSuggestionActivity screen = Robolectric.buildActivity(AppScoreSuggestionActivity.class, suggestion).setup().get();

        // an empty message is refused
        tap(screen.findViewById(R.id.tv_score_suggestion_done));
        assertEquals("Please write your suggestions.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // a written one goes out as an event, and the screen closes
        String msg = "More cards in the evening, please";
        ((EditText) screen.findViewById(R.id.et_score_suggestion_msg)).setText(msg);
        tap(screen.findViewById(R.id.tv_score_suggestion_done));
        assertEquals("Thank you for the suggestions.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(AppRun.await(() -> events("event_score_suggestion_msg").stream()
                .anyMatch(e -> msg.equals(e.get("msg").getAsString()))));
    }
}
