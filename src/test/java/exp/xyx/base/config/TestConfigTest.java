package exp.xyx.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.business.LocationUtil;
import exp.xyx.base.main.AppRun;

/** The IP look-up stores the location that decides the $20 model. */
@RunWith(RobolectricTestRunner.class)
public class TestConfigTest {

    @After
    public void tearDown() {
        System.clearProperty(BasicApp.SERVER_SETTING);
    }

    private static void lookUp(String server) throws InterruptedException {
        System.setProperty(BasicApp.SERVER_SETTING, server);
        LocationUtil.location();
        assertTrue(AppRun.await(() -> LocationUtil.getLocationData() != null));
    }

    @Test
    public void aUsAnswerWithAnEmptyWalletChoosesTheTwentyModel() throws Exception {
        AppRun run = AppRun.startServer();
        try {
            lookUp(run.server.baseUrl());
            assertEquals("US", LocationUtil.getLocationData().getCountryCode());
            assertTrue(TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication()));
            assertTrue(AppRun.await(() -> run.server.events().stream().anyMatch(e -> e.contains("\"event_location_info\""))));
        } finally {
            run.stop();
        }
    }

    @Test
    public void anotherCountryDoesNot() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"countryCode\":\"DE\",\"status\":\"success\"}"));
        server.start();
        try {
            lookUp(server.url("/").toString());
            assertFalse(TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication()));
        } finally {
            server.shutdown();
        }
    }
}
