/*
 * Runs the HTTP layer end to end against a local MockWebServer under Robolectric and checks the
 * outcome each callback receives. setUp configures HttpInitialize with a ConfigData-backed cache
 * storage and a body transform that unwraps `{"code":..,"data":..}` envelopes, then builds the
 * Retrofit Service whose calls are handed to HttpRequest. Each request goes through request(),
 * which attaches a cache strategy and a Recorder and then polls await() until enough events have
 * arrived. Callbacks arrive through the main looper, so await keeps idling it while it waits.
 * Enqueued responses are served in order regardless of path, so the steps of a test must match the
 * order of its enqueue calls.
 */
package com.meta.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.HttpInitialize;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.convert.HttpConverterFactory;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.ExceptionParser;
import com.meta.net.http.exception.HttpBaseException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.tools.ConfigDataCacheStorage;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * Gson target for every response body; Recorder joins its two fields with no separator, so
     * name "a" with count 3 is recorded as "a3".
     */
    public static class Bean {
        String name;
        int count;
    }

    interface Service {
        @GET
        Call<Bean> bean(@Url String url);
    }

    /** Every outcome a callback sees, in order: "success:name", "cache:name", "failed:type". */
    static class Recorder extends OnRequestCallback<Bean> {
        /**
         * Appended from the callbacks and read by the await conditions, which compare its size to
         * the number of events expected.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(Bean bean) {
            events.add("success:" + bean.name + bean.count);
        }

        @Override
        public void onCache(Bean bean) {
            events.add("cache:" + bean.name + bean.count);
        }

        @Override
        public void onFailed(HttpBaseException exception) {
            // The error type goes into the string as is; an HTTP 404 shows up as "failed:404" in
            // the tests below.
            events.add("failed:" + exception.getErrorType());
        }
    }

    private MockWebServer server;
    private Service service;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is never contacted, because every Service call passes the mock server's
        // absolute URL.
        HttpInitialize.Builder.create()
                .baseUrl("http://127.0.0.1/")
                .defaultCacheStorage(new ConfigDataCacheStorage())
                .responseBusinessTransform((gson, body, type) -> {
                    // the test server wraps some answers as {"code":0,"data":{...}}
                    JsonElement json = JsonParser.parseString(body);
                    // Only a JSON object that has a "code" key counts as wrapped; the value of
                    // "code" is not checked. The body "[1,2]" is an array, so it passes through
                    // unchanged and then fails to map onto Bean.
                    boolean wrapped = json.isJsonObject() && json.getAsJsonObject().has("code");
                    // For `{"code":0,"data":{"name":"w","count":1}}` this returns
                    // `{"name":"w","count":1}`, which maps to "success:w1".
                    return wrapped ? json.getAsJsonObject().get("data").toString() : body;
                })
                .build();
        // Created after build() so that the service uses the configuration set up above.
        service = HttpInitialize.createService(Service.class);
    }

    @After
    public void tearDown() throws Exception {
        ((HttpConverterFactory) HttpConverterFactory.create()).setBeanConvertFactory(null);
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 5 seconds and returns quietly on timeout; the caller's assertEquals then
        // shows which events arrived.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Posted callbacks run only when the main looper is idled; the short sleep gives the
            // network thread time to answer.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // One last idle after the condition is met, so that a callback posted at the same moment
        // is still recorded and caught by the exact-list asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * events is the number of callbacks to wait for. For example, a PRE_LOAD request that has a
     * stored copy needs 2: the cache event and the success event.
     */
    private Recorder request(String path, ICacheStrategy strategy, int events) throws InterruptedException {
        Recorder recorder = new Recorder();
        // server.url(path) turns the path into an absolute URL on the mock server's port.
        HttpRequest.create(service.bean(server.url(path).toString())).cacheStrategy(strategy).call(recorder);
        await(() -> recorder.events.size() >= events);
        return recorder;
    }

    @Test
    public void outcomesReachTheCallbackTyped() throws Exception {
        // Four queued answers for the four requests below, taken in order: the plain body, the
        // wrapped body, the 404 and the non-object body.
        server.enqueue(new MockResponse().setBody("{\"name\":\"a\",\"count\":3}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"name\":\"w\",\"count\":1}}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("[1,2]"));
        assertEquals(List.of("success:a3"), request("/ok", CacheStrategy.NONE(), 1).events);
        assertEquals(List.of("success:w1"), request("/wrapped", CacheStrategy.NONE(), 1).events);
        assertEquals(List.of("failed:404"), request("/missing", CacheStrategy.NONE(), 1).events);
        // "[1,2]" survives the transform unchanged but cannot become a Bean, so the failure type
        // is PARSE_ERROR.
        assertEquals(List.of("failed:" + ExceptionParser.PARSE_ERROR), request("/bad", CacheStrategy.NONE(), 1).events);
        // The URL is taken while the server runs and used after shutdown, so nothing listens on
        // that port and the call fails with CONNECT_ERROR. No cache strategy is set on this
        // request.
        String url = server.url("/down").toString();
        server.shutdown();
        Recorder recorder = new Recorder();
        HttpRequest.create(service.bean(url)).call(recorder);
        await(() -> recorder.events.size() >= 1);
        assertEquals(List.of("failed:" + ExceptionParser.CONNECT_ERROR), recorder.events);
    }

    @Test
    public void cacheStrategiesServeTheStoredCopy() throws Exception {
        // nanoTime makes this run's paths new, so the first request on each path finds nothing
        // stored.
        String tag = "/c" + System.nanoTime();
        // Bodies are served only to requests that reach the network, in this order: p1, p2, f1,
        // t1, then t2 at the second network hit on the "t" path.
        server.enqueue(new MockResponse().setBody("{\"name\":\"p\",\"count\":1}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"p\",\"count\":2}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"f\",\"count\":1}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"t\",\"count\":1}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"t\",\"count\":2}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"t\",\"count\":3}"));

        // PRE_LOAD: the stored copy first, then the network's
        assertEquals(List.of("success:p1"), request(tag + "p", CacheStrategy.PRE_LOAD(), 1).events);
        // The second PRE_LOAD on the same path first delivers p1, stored by the call above, and
        // then the network's p2. That is why it waits for 2 events.
        assertEquals(List.of("cache:p1", "success:p2"), request(tag + "p", CacheStrategy.PRE_LOAD(), 2).events);

        // TIME: a fresh entry answers without the network, an old one doesn't
        assertEquals(List.of("success:f1"), request(tag + "f", CacheStrategy.FAILED(), 1).events);
        // The first TIME(1) call stores t1. The next call is answered from the cache without a
        // request, so body t2 stays queued for the call after the sleep.
        assertEquals(List.of("success:t1"), request(tag + "t", CacheStrategy.TIME(1), 1).events);
        assertEquals(List.of("cache:t1"), request(tag + "t", CacheStrategy.TIME(1), 1).events);
        // Waits 2.1 s so that the entry stored above is too old for TIME(1), and the next call
        // goes to the network for t2.
        Thread.sleep(2100);
        assertEquals(List.of("success:t2"), request(tag + "t", CacheStrategy.TIME(1), 1).events);

        // FAILED: after a failure, the stored copy alone
        server.shutdown();
        // The "f" path was stored at the FAILED call above. With the server down, the request
        // fails and the strategy answers with that stored copy.
        Recorder failed = request(tag + "f", CacheStrategy.FAILED(), 1);
        // Extra time and an extra idle, so that a failure callback arriving after the cache event
        // would also be recorded; the assert then proves that cache:f1 is the only event.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cache:f1"), failed.events);
    }

    @Test
    public void cancelStopsAPendingCall() throws Exception {
        // The 1-second body delay keeps the call pending, so that the cancel below lands before
        // any response.
        server.enqueue(new MockResponse().setBody("{\"name\":\"late\",\"count\":1}").setBodyDelay(1, TimeUnit.SECONDS));
        Recorder recorder = new Recorder();
        Call<Bean> call = service.bean(server.url("/slow").toString());
        HttpRequest.create(call).call(recorder);
        // Cancelled right after call(), while the request is still in flight.
        HttpRequest.cancel(call);
        await(() -> recorder.events.size() >= 1);
        // Sleeps past the body delay, so that a late success would have been delivered and would
        // show up in the assert.
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertTrue(call.isCanceled());
        assertEquals(List.of("failed:" + ExceptionParser.CANCEL_ERROR), recorder.events);
    }
}
