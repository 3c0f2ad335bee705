/*
 * Checks that analytics events reach the server. setUp points BasicApp's server setting, a system
 * property, at a MockWebServer that answers "ok" to every request. received() drains the recorded
 * requests until it finds a log form for the wanted event kind. One test sends an event directly
 * and another through a dismissed-push broadcast; a third checks PushHelper's reading of push
 * extras with no server involved.
 */
package exp.xyx.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.basic.app.BasicApp;
import exp.xyx.push.PushHelper;
import exp.xyx.push.PushReceiver;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // A dispatcher answers any number of requests to any path, unlike the default queue, which
        // would need one enqueued response per request.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("ok");
            }
        });
        server.start();
        // Set before any test sends, and cleared in tearDown so that later code does not target
        // the closed server.
        System.setProperty(BasicApp.SERVER_SETTING, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BasicApp.SERVER_SETTING);
        server.shutdown();
    }

    /** The first event of this kind that the server receives, as the app's log form field holds it. */
    private JSONObject received(String kind) throws Exception {
        // One 10-second budget shared by all takeRequest calls; a null request means the remaining
        // time ran out.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            RecordedRequest request = server.takeRequest(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (request == null) {
                break;
            }
            String body = request.getBody().readUtf8();
            // Requests to other paths, or without a "log=" form body, are consumed and skipped.
            if ("/atem".equals(request.getPath()) && body.startsWith("log=")) {
                // The 4 characters of "log=" are dropped, and the rest is URL-decoded into a JSON
                // array of which only the first event is examined.
                JSONObject event = new JSONArray(URLDecoder.decode(body.substring(4), "UTF-8")).getJSONObject(0);
                if (kind.equals(event.getString("kind"))) {
                    return event;
                }
            }
        }
        // Also reached when the wait times out, so a missing event fails the test with its kind
        // named.
        throw new AssertionError("no " + kind + " event reached the server");
    }

    @Test
    public void anEventReachesTheServerWithItsDescriptionAndCommonFields() throws Exception {
        // put() chains extra fields onto the event before send() posts it with the application
        // context.
        Analytics.event("event_guide_click").put("position", 3).send(RuntimeEnvironment.getApplication());

        JSONObject event = received("event_guide_click");
        assertEquals(3, event.getInt("position"));
        assertEquals("推荐引导点击", event.getString("kindDesc"));
        assertEquals("exp.xyx.plus", event.getString("selfPackageName"));
        // use_days and kernel_version are compared as strings, so they must arrive as JSON
        // strings, not numbers.
        assertEquals("1", event.getString("use_days"));
        assertNotNull(event.getString("onlyId"));
        assertEquals("stand-in 1.0", event.getString("kernel_version"));
    }

    @Test
    public void aDismissedPushSendsItsEvent() throws Exception {
        // Under Robolectric the broadcast reaches PushReceiver only when the main looper is idled
        // on the next line.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(PushReceiver.DELETE_ACTION).putExtra("type", "evening"));
        ShadowLooper.idleMainLooper();

        assertEquals("evening", received("event_destroy_push").getString("type"));
    }

    @Test
    public void pushHelperTellsAPushFromOtherExtras() {
        Bundle push = new Bundle();
        // Per these asserts, the "google.message_id" extra is what marks a push; the other bundle
        // has only push_data and is refused.
        push.putString("google.message_id", "0:1");
        push.putString("push_data", "1");
        Bundle other = new Bundle();
        other.putString("push_data", "1");

        assertTrue(PushHelper.isPushIntent(push));
        assertTrue(PushHelper.isPushIntent(new Intent().putExtras(push)));
        assertFalse(PushHelper.isPushIntent(other));
        // A null bundle gives false rather than an exception.
        assertFalse(PushHelper.isPushIntent((Bundle) null));
        // The string "1" is read back as the int 1; a missing key returns the given default, -1.
        assertEquals(1, PushHelper.getBundleInt(push, "push_data", -1));
        assertEquals(-1, PushHelper.getBundleInt(push, "type", -1));
    }
}
