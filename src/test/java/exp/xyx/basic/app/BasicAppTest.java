/*
 * Checks the application's start-up and its server setting. The first test stores a value, then
 * reruns onCreate with earlier first-open and last-use times written to ConfigData and checks the
 * use-day counts AppUseManager reports. The second points the server setting at a MockWebServer
 * and checks that the location API's request is answered by it and parsed.
 */
package exp.xyx.basic.app;

import static org.junit.Assert.assertEquals;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.basic.api.API;
import exp.xyx.basic.bean.ConfigIp2Location;
import exp.xyx.basic.util.AppUseManager;
import exp.xyx.tools.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class BasicAppTest {

    @Test
    public void startUpKeepsValuesAndCountsUseDays() {
        ConfigData.save("some_key", "some value");
        assertEquals("some value", ConfigData.getString("some_key"));
        // A fresh install counts day 1 on both counters.
        assertEquals(1, AppUseManager.getAppUseDay());
        assertEquals(1, AppUseManager.getCurrentUseDay());

        // the first open and last use were yesterday, then the app starts again
        long yesterday = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        ConfigData.save("app_key_first_open_time", yesterday);
        ConfigData.save("app_key_last_user_time", yesterday);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, AppUseManager.getAppUseDay());
        assertEquals(2, AppUseManager.getCurrentUseDay());

        // first opened two calendar years back; the cached install referrer ends in a key without value
        ConfigData.save("app_key_first_open_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(730));
        ConfigData.save("install_referrer", "utm_source=ads&utm_campaign");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(731, AppUseManager.getCurrentUseDay());
    }

    @Test
    public void theSettingPointsTheServerHostsAtALocalServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only the path /json gets the country JSON; every other path gets "ok".
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("/json".equals(request.getPath()) ? "{\"countryCode\":\"US\"}" : "ok");
            }
        });
        server.start();
        // The setting is the server's root URL, set before the request is built.
        System.setProperty(BasicApp.SERVER_SETTING, server.url("/").toString());
        try {
            AtomicReference<String> country = new AtomicReference<>();
            HttpRequest.create(API.BASE().ipLocation()).call(new OnRequestCallback<ConfigIp2Location>() {
                @Override
                public void onSuccess(ConfigIp2Location location) {
                    country.set(location.getCountryCode());
                }

                @Override
                public void onFailed(HttpBaseException exception) {
                    // A failure stores its error type, so the assertion message shows why the call
                    // failed.
                    country.set("failed " + exception.getErrorType());
                }
            });
            // At most 500 rounds of running the main looper and sleeping 5 ms, at least 2.5 s of
            // sleep, waiting for the callback to store a result.
            for (int i = 0; i < 500 && country.get() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
            assertEquals("US", country.get());
        } finally {
            System.clearProperty(BasicApp.SERVER_SETTING);
            server.shutdown();
        }
    }
}
