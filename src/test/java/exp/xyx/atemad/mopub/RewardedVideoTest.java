/*
 * Checks the rewarded-video flow of the ad layer. freshProcess clears MoPubAd's static instance by
 * reflection so that each test starts with no earlier state, and startAds repeats the ad setup
 * that MainActivity does on create. record() collects the action code of each type-0 result, plus
 * the reward index or error text of the actions that carry one. Time passes only when the main
 * looper is idled, so each step idles it for as long as loading or showing needs.
 */
package exp.xyx.atemad.mopub;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.atemad.AdResult;
import exp.xyx.atemad.AdType;
import exp.xyx.atemad.AtemAd;
import exp.xyx.atemad.AtemID;
import exp.xyx.tools.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private final List<Integer> actions = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final List<Integer> indexes = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        Field instance = MoPubAd.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next AtemAd.load create a new instance
        // instead of reusing one loaded by an earlier test.
        instance.set(null, null);
    }

    private void record(AdResult result) {
        // Only results of ad type 0 are kept; other types are ignored.
        if (result.getAdType() != 0) {
            return;
        }
        actions.add(result.getAdAction());
        // In these tests action 3 carries the reward index, while actions 4 and 8 carry an error.
        if (result.getAdAction() == 3) {
            indexes.add(result.getAdIndex());
        }
        if (result.getAdAction() == 4 || result.getAdAction() == 8) {
            errors.add(result.getError().toString());
        }
    }

    /** What MainActivity does on create. */
    private void startAds() {
        AtemAd.load(Robolectric.buildActivity(Activity.class).setup().get());
        // Each new ID is saved to ConfigData, and the saved value is restored at start, so reward
        // indexes continue across starts.
        AtemID.setOnSaveListener(id -> ConfigData.save("atem_ad_id", id));
        AtemID.set(ConfigData.getInt("atem_ad_id", 0));
    }

    @Test
    public void aRequestedVideoPlaysToItsRewardAndEachRewardTakesTheNextIndex() {
        AtemAd.setOnAdResultListener(this::record);
        startAds();
        assertFalse(AtemAd.hasAvailableAdWithType(1));
        // One second of looper time lets the first video load, so one becomes available.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AtemAd.hasAvailableAdWithType(1));

        AtemAd.requestRewardedVideo();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Requesting and showing produce actions 6, 7, 0, 3 and 5 in that order, after which no
        // video is available until the next load.
        assertEquals(asList(6, 7, 0, 3, 5), actions);
        assertFalse(AtemAd.hasAvailableAdWithType(1));

        // the next video loads once the request interval has passed
        actions.clear();
        // Ten seconds pass the request interval, so the next video loads before the second
        // request.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AtemAd.requestRewardedVideo();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(asList(6, 7, 0, 3, 5), actions);
        // Each reward takes the next index, 1 and then 2, and the last one is saved as the ad ID.
        assertEquals(asList(1, 2), indexes);
        assertEquals(2, ConfigData.getInt("atem_ad_id"));
    }

    @Test
    public void aRequestBeforeAVideoHasLoadedFailsWithAnError() {
        AtemAd.setOnAdResultListener(this::record);
        startAds();
        AtemAd.requestRewardedVideo();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The request comes before any video has loaded, so 4 with "Ad Not Ready" comes first; 6
        // and 7 follow when the load completes.
        assertEquals(asList(4, 6, 7), actions);
        assertEquals(asList("Ad Not Ready"), errors);
    }

    @Test
    public void aVideoClosedBeforeItsEndReportsAnError() {
        // Built directly with its own listener, bypassing AtemAd, so that only the MoPub callbacks
        // below drive it.
        RewardVideoAdV2 ad = new RewardVideoAdV2(new AdType("unit", 0));
        ad.setOnAdResultListener(this::record);
        // MoPub reports the user closing the video before its end
        ad.onRewardedVideoStarted("unit");
        // A close with no completion in between reports action 8 with "Ad Not Completed".
        ad.onRewardedVideoClosed("unit");
        assertEquals(asList(0, 8), actions);
        assertEquals(asList("Ad Not Completed"), errors);
    }
}
