/*
 * Copies the app's data files to a temporary folder and rewrites the country in the IP-lookup
 * answer. It then serves that copy through AppRun and waits until the app has stored its location
 * data. Each test then checks TestConfig.isCardAbsTwenty against the country that was answered.
 * The field run is set only by startAnswering, and tearDown stops that server.
 */
package exp.xyx.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.basic.business.LocationUtil;
import exp.xyx.base.main.AppRun;
import exp.xyx.tools.DeviceConfiguration;

/**
 * The app's start-up looks its IP up at the server stand-in, and the country it answers decides
 * the $20 model.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TestConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppRun run;

    @After
    public void tearDown() {
        run.stop();
    }

    /** Starts the app against the stand-in, which answers the look-up with the given country. */
    private void startAnswering(String country) throws Exception {
        Path data = AppRun.copyOfData(folder.getRoot().toPath());
        Path answer = data.resolve("ip_lookup.json");
        // The replace matches only the exact text "countryCode": "US" with that spacing. If the
        // file is written differently, it is left as it was.
        String json = new String(Files.readAllBytes(answer), StandardCharsets.UTF_8)
                .replace("\"countryCode\": \"US\"", "\"countryCode\": \"" + country + "\"");
        Files.write(answer, json.getBytes(StandardCharsets.UTF_8));
        run = AppRun.startServer(data);
        // Awaiting the stored location first means the lookup request has been made by the time
        // the next line checks for GET /json.
        assertTrue(AppRun.await(() -> LocationUtil.getLocationData() != null));
        assertTrue(run.server.requests().contains("GET /json"));
    }

    @Test
    public void aUsAnswerWithAnEmptyWalletChoosesTheTwentyModel() throws Exception {
        startAnswering("US");
        assertTrue(TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication()));
        // The location event reaches the server on its own schedule, so it is polled for rather
        // than checked at once.
        assertTrue(AppRun.await(() -> run.server.events().stream().anyMatch(e -> e.contains("\"event_location_info\""))));
    }

    @Test
    public void anotherCountryDoesNotThoughTheDeviceIsSetToTheUs() throws Exception {
        startAnswering("DE");
        // The device itself still reports US, so the negative result comes from the looked-up
        // country and not from DeviceConfiguration.
        assertEquals("US", DeviceConfiguration.getCountryCode(RuntimeEnvironment.getApplication()));
        assertFalse(TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication()));
    }
}
