package exp.xyx.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import exp.xyx.base.R;
import exp.xyx.base.gift.GiftCardActivity;
import exp.xyx.base.gift.GiftCardDetailActivity;
import exp.xyx.base.main.AppRun;
import exp.xyx.base.main.MainActivity;
import exp.xyx.base.splash.SplashFragment;
import exp.xyx.tools.ConfigData;
import exp.xyx.user.Wallet;

/** The user side reached from the main screen's header tiles and drawer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UserSideTest {
    /**
     * Captured after startServer, since with lazy loading the application exists only from that
     * call on.
     */
    private Application app;
    private AppRun run;
    /**
     * Holds every controller this test built, in opening order, so tearDown can close them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        run = AppRun.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes the screens, so no image load of theirs lands in a later test's windows. */
    @After
    public void tearDown() {
        // Newest first, so a screen closes before the screen it was opened from.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Stopped last, so no screen still running can reach a server that is already gone.
        run.stop();
    }

    /**
     * Builds the activity from a recorded intent and runs it through setup; the controller is kept
     * for tearDown.
     */
    private <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private MainActivity launchMain() {
        // The flag is saved before launch so it is already set when the main screen starts.
        ConfigData.save("home_card_guide_shown", true);
        ActivityController<MainActivity> controller = AppRun.launch(null);
        opened.add(controller);
        MainActivity main = controller.get();
        // Fails the test if the splash is still present after await's 20 s limit.
        assertTrue(AppRun.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof SplashFragment)));
        return main;
    }

    /**
     * Granting the permission on the shadow application lets the tiles skip the location dialog;
     * the denial test leaves it out to reach that dialog.
     */
    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A tap, past the main screen's 500 ms (wall clock) double-click guard and the debounce. */
    private static void tap(View view) throws InterruptedException {
        // The main screen's guard measures wall time, which moving the looper's clock does not
        // advance, so the test really sleeps 10 ms longer than the guard.
        Thread.sleep(510);
        // performClick returns true only when a click listener ran, so a tap on a view with no
        // listener fails here.
        assertTrue(view.performClick());
        // 100 ms of the app's clock lets the debounce pass and runs the work the click posted.
        AppRun.run(100);
    }

    /**
     * Consumes the next recorded intent, fails if there is none or it targets another activity,
     * and returns it for open.
     */
    private Intent nextStarted(Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void moneyTileOpensTheCashOutPageWhoseLongPressOpensTheDebugDialog() throws Exception {
        grantLocation();
        // With money in the wallet, the reward screen is expected to use the config's redeem
        // value.
        Wallet.get().addMoney(2.5);
        Wallet.get().addToken(1200);
        MainActivity main = launchMain();

        tap(main.findViewById(R.id.relative_money));
        // The tile's intent is taken from the record and opened here, since nothing starts it
        // otherwise.
        RewardActivity reward = open(RewardActivity.class, nextStarted(RewardActivity.class));
        AppRun.run(100);
        // a wallet with money is not the $20 model: the config's redeem of $10
        assertEquals("2.50", text(reward, R.id.tv_money_num));
        assertEquals("1,200", text(reward, R.id.tv_token_num));
        // 2.5 shows as "2.50", 1200 as "1,200" and the redeem value as "$10.00".
        assertEquals("$10.00", text(reward, R.id.tv_redeem_value));

        View debug = reward.findViewById(R.id.view_debug);
        tap(debug);
        // Before any long press, a plain tap on the debug view shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        // The long press arms debug mode; the following tap then opens the dialog.
        assertTrue(debug.performLongClick());
        tap(debug);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // The dialog's message includes the app's version name line.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_debug_msg).contains("VersionName :"));
        // closing turns debug off again
        tap(dialog.findViewById(R.id.btn_debug));
        assertFalse(dialog.isShowing());
        tap(debug);
        // The same dialog is still the latest one, so the tap after closing created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void atTheThresholdTheCheatDialogShowsInsteadFromTileAndDrawer() throws Exception {
        grantLocation();
        // an empty wallet on a US device takes the config's $20 model
        MainActivity main = launchMain();
        // 19.5 is below the $20 threshold, so the tile still opens the reward screen, and the test
        // only consumes that intent.
        Wallet.get().addMoney(19.5);
        tap(main.findViewById(R.id.relative_money));
        nextStarted(RewardActivity.class);

        // 19.5 + 0.5 = 20.0 reaches the threshold, so the same tap now shows the cheat dialog.
        Wallet.get().addMoney(0.5);
        tap(main.findViewById(R.id.relative_money));
        Dialog cheat = ShadowDialog.getLatestDialog();
        assertTrue(cheat.isShowing());
        // No activity was started alongside the dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(cheat.findViewById(R.id.btn_cheat_done));
        assertFalse(cheat.isShowing());

        // The drawer's rewards item follows the same rule as the tile at 20.0.
        tap(main.findViewById(R.id.relative_user_menu_rewards));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The cheat dialog is identified by its done button, since another dialog could also be
        // showing.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cheat_done));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutLocationTheDialogAsksAndADenialStaysOnTheMainScreen() throws Exception {
        // Location is not granted here, so the token tile shows the location dialog first.
        MainActivity main = launchMain();

        tap(main.findViewById(R.id.relative_token));
        Dialog location = ShadowDialog.getLatestDialog();
        assertTrue(location.isShowing());
        // The dialog's done button closes it and requests fine location.
        tap(location.findViewById(R.id.btn_location_done));
        assertFalse(location.isShowing());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // the system's prompt, answered by the request fragment
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(app).getNextStartedActivity().getAction());

        // The request fragment is found by its tag and handed the denial directly, with request
        // code 1, as the system prompt's answer.
        Fragment request = main.getSupportFragmentManager().findFragmentByTag("MetaPermission");
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.run(100);
        // After the denial the request fragment has been removed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MetaPermission"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The main screen neither started another screen nor is finishing; it stays as it was.
        assertFalse(main.isFinishing());
        // The event reaches the server asynchronously, so it is polled; the quotes around the name
        // make it match only a whole JSON string.
        assertTrue(AppRun.await(() -> run.server.events().stream()
                .anyMatch(e -> e.contains("\"event_request_location_click_cancel\""))));
    }

    @Test
    public void tokenTileOpensTheGiftCardsAndADetailRefusesAShortBalance() throws Exception {
        grantLocation();
        // 9,999,999 tokens is one short of the 10,000,000 price asserted below.
        Wallet.get().addToken(9999999);
        MainActivity main = launchMain();

        tap(main.findViewById(R.id.relative_token));
        GiftCardActivity gifts = open(GiftCardActivity.class, nextStarted(GiftCardActivity.class));
        RecyclerView list = gifts.findViewById(R.id.recycler_gift_card_list);
        // Waits both for the list's three items and for at least one laid-out row before reading
        // the first row.
        assertTrue(AppRun.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0));
        View first = list.getChildAt(0);
        assertEquals("$10 Amazon.com Gift Card", text(first, R.id.tv_gift_card_cash_value));
        assertEquals("Price: 10,000,000 Tokens", text(first, R.id.tv_gift_card_token_value));

        tap(first.findViewById(R.id.tv_gift_card_redeem));
        GiftCardDetailActivity detail = open(GiftCardDetailActivity.class,
                nextStarted(GiftCardDetailActivity.class));
        assertEquals("$10 Amazon.com Gift Card", text(detail, R.id.tv_gift_card_detail_cash_value));
        assertEquals("Price: 10,000,000 Tokens", text(detail, R.id.tv_gift_card_detail_token_value));
        assertEquals("25 left", text(detail, R.id.tv_gift_card_detail_left_value));
        assertEquals("10,000,000", text(detail, R.id.tv_gift_card_detail_cost_token_value));

        // one token short of the card's price
        tap(detail.findViewById(R.id.tv_gift_card_detail_redeem));
        assertEquals("You're almost there! Keep playing.", ShadowToast.getTextOfLatestToast());
        // enough tokens: no refusal (the code has no payout)
        Wallet.get().addToken(1);
        tap(detail.findViewById(R.id.tv_gift_card_detail_redeem));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void drawerLoginShowsTheSignedInNameAndRequestsTheAvatar() throws Exception {
        MainActivity main = launchMain();
        // The menu button opens the drawer, whose login row starts out visible.
        tap(main.findViewById(R.id.iv_menu));
        View login = main.findViewById(R.id.lin_login_facebook);
        assertEquals(View.VISIBLE, login.getVisibility());

        tap(login);
        // The signed-in name appears asynchronously, so it is polled before the hidden login views
        // are checked.
        assertTrue(AppRun.await(() -> "Local Player".equals(text(main, R.id.tv_user_name))));
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_desc).getVisibility());
        // the avatar request Glide holds on the view
        Object request = main.findViewById(R.id.iv_user_avatar)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's model field is not public, so it is read by reflection; it holds the
        // address the avatar was requested from.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://graph.facebook.com/1000/picture?type=large", model.get(request));
    }
}
