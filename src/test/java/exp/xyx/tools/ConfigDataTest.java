/*
 * Robolectric tests for ConfigData persistence and for Wallet balance clamping. reopen clears
 * ConfigData's private static field "instance" by reflection and calls init again, so reads made
 * after it must come from stored data rather than from the old object. The wallet test first
 * zeroes both balances, then checks that debits larger than the balance stop at 0 and that the
 * LiveData values follow once the main looper is idled.
 */
package exp.xyx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.user.Wallet;

@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {

    /**
     * The reflection depends on the field being named "instance"; renaming it makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static void reopen(Context context) throws Exception {
        Field instance = ConfigData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ConfigData.init(context);
    }

    @Test
    public void valuesSurviveANewInstance() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        reopen(context);
        ConfigData.save("k_string", "text");
        ConfigData.save("k_long", 7L);
        ConfigData.save("k_double", 2.5d);
        ConfigData.save("k_set", new HashSet<>(Arrays.asList("a", "b")));
        ConfigData.save("k_list", Arrays.asList("x", "y"));

        reopen(context);

        assertEquals("text", ConfigData.getString("k_string"));
        assertEquals(7L, ConfigData.getLong("k_long"));
        assertEquals(2.5d, ConfigData.getDouble("k_double"), 0);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), ConfigData.getSetString("k_set"));
        assertEquals(Arrays.asList("x", "y"), ConfigData.getList("k_list", String.class));
        // A key that was never saved returns the supplied default, here 3.
        assertEquals(3, ConfigData.getInt("missing", 3));
    }

    @Test
    public void walletBalancesNeverGoBelowZero() {
        Wallet wallet = Wallet.get();
        // Adding the negative of each current balance brings both to 0, whatever earlier tests
        // left behind.
        wallet.addToken(-wallet.getTokenValue());
        wallet.addMoney(-wallet.getMoneyValue());

        wallet.addToken(30);
        // 30 minus 50 would be -20, and 1.5 minus 2.0 would be -0.5; both are expected to stop at
        // 0.
        wallet.addToken(-50);
        wallet.addMoney(1.5);
        wallet.addMoney(-2.0);
        assertEquals(0, wallet.getTokenValue());
        assertEquals(0, wallet.getMoneyValue(), 0);

        wallet.addToken(1200);
        wallet.addMoney(0.25);
        // The LiveData updates are delivered through the main looper, so it is idled before
        // reading. 0 plus 1200 gives 1200, and 0 plus 0.25 gives 0.25.
        ShadowLooper.idleMainLooper();
        assertEquals(Long.valueOf(1200), wallet.getTokenLiveData().getValue());
        assertTrue(wallet.getMoneyLiveData().getValue() == 0.25);
    }
}
