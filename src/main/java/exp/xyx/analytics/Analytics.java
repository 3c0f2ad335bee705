/*
 * Collects analytics events through a static facade: a Builder gathers clients and interceptors,
 * and initialization hands each client the Application and publishes both lists into static
 * fields. event() then returns an EventBuilder that fills a map and sends it. On send, every
 * interceptor mutates the shared map in list order, then every client receives that same map.
 * Builder.initialize must run with a non-null Application before event() is called, or event()
 * throws.
 */
package exp.xyx.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meta.log.L;

import exp.xyx.analytics.interceptor.KindDescAnalyticsInterceptor;
import exp.xyx.analytics.interceptor.LogAnalyticsInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /**
     * Set only by the constructor; event() checks it so that no event reaches the static lists
     * before they are assigned.
     */
    private static volatile boolean initialize;

    private static List<AnalyticsClient> mAnalyticsClients;

    private static List<AnalyticsInterceptor> mAnalyticsInterceptors;



    public static class Builder {
        private List<AnalyticsClient> analyticsClients = new ArrayList<>();
        private List<AnalyticsInterceptor> analyticsInterceptors = new ArrayList<>();
        private Application application;

        public Builder registerClient(AnalyticsClient client) {
            if (client != null && !analyticsClients.contains(client)) {
                analyticsClients.add(client);
            }
            return this;
        }

        public Builder registerInterceptor(AnalyticsInterceptor interceptor) {
            if (interceptor != null && !analyticsInterceptors.contains(interceptor)) {
                analyticsInterceptors.add(interceptor);
            }
            return this;
        }


        /**
         * With a null Application nothing is built and the flag stays false. Calling it again with
         * another Builder replaces both static lists.
         */
        public void initialize(Application application) {
            this.application = application;
            if (application != null) {
                new Analytics(this);
            }
        }

    }


    private Analytics(Builder builder) {
        mAnalyticsClients = builder.analyticsClients;
        mAnalyticsInterceptors = builder.analyticsInterceptors;
        if (mAnalyticsClients != null && mAnalyticsClients.size() > 0) {
            for (AnalyticsClient client : mAnalyticsClients) {
                client.initialize(builder.application);
            }
        }
        initialize = true;

        if (L.DEBUG) {
            L.s("HXX-TAG---统计分析初始化成功" + builder.application.getPackageName());
        }

        // The built-in interceptors are appended after the registered ones, so custom interceptors
        // run first and the logging one sees the map after the kind description is added.
        KindDescAnalyticsInterceptor kindDescAnalyticsInterceptor = new KindDescAnalyticsInterceptor();
        if (!mAnalyticsInterceptors.contains(kindDescAnalyticsInterceptor)) {
            mAnalyticsInterceptors.add(kindDescAnalyticsInterceptor);
        }
        LogAnalyticsInterceptor logAnalyticsInterceptor = new LogAnalyticsInterceptor();
        if (!mAnalyticsInterceptors.contains(logAnalyticsInterceptor)) {
            mAnalyticsInterceptors.add(logAnalyticsInterceptor);
        }

    }

    private static void sendEvent(Context context, String event, Map<String, Object> map) {
        // A failing interceptor is printed and skipped so later interceptors and the clients still
        // run. A client that throws is not caught, so the exception reaches the caller and later
        // clients get nothing.
        for (AnalyticsInterceptor interceptor : mAnalyticsInterceptors) {
            try {
                interceptor.onProcess(context, event, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (AnalyticsClient client : mAnalyticsClients) {
            if (client != null) {
                client.send(context, event, map);
            }
        }
    }


    public static EventBuilder event(String event) {

        if (!initialize) {
            throw new ExceptionInInitializerError(
                    "Please call the 'Analytics.Builder().initialize(Application)' method first");
        }

        return new EventBuilder(event);
    }


    public static class EventBuilder {

        String event;
        Map<String, Object> map;


        private EventBuilder() {
        }


        private EventBuilder(String event) {
            this.event = event;
            if (this.map == null) {
                this.map = new HashMap<>();
            } else {
                this.map.clear();
            }
        }

        public EventBuilder put(String key, Object value) {
            if (!TextUtils.isEmpty(key)) {
                // Empty or null keys are ignored, and null values are stored as an empty string.
                map.put(key, value == null ? "" : value);
            }
            return this;
        }


        public EventBuilder put(String key, String delimiter, Object... identifiers) {
            if (!TextUtils.isEmpty(key)) {
                // Joins the identifiers, e.g. put("ids", ",", 3, 7) stores "3,7"; a null array
                // stores an empty string.
                map.put(key, identifiers == null ? "" : TextUtils.join(delimiter, identifiers));
            }
            return this;
        }

        public EventBuilder put(Map<String, Object> params) {
            if (params != null && params.size() > 0) {
                map.putAll(params);
            }
            return this;
        }


        public void send(Context context) {
            // An empty event name is dropped before any interceptor or client runs.
            if (TextUtils.isEmpty(event)) {
                return;
            }
            Analytics.sendEvent(context, event, map);
        }


    }



}
