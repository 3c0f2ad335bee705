/*
 * Posts each analytics event to the server endpoint in BASE. The kind is first put into the
 * parameter map. The map is then wrapped in a one-element JSON array under a single "log" form
 * field, and the request runs asynchronously through HttpRequest.
 */
package exp.xyx.basic.analytics;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.meta.net.http.core.HttpRequest;

import exp.xyx.analytics.AnalyticsClient;
import exp.xyx.basic.api.API;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerAnalyticsClient implements AnalyticsClient {

    private Gson gson;

    @Override
    public void initialize(Application app) {

    }

    @Override
    public void send(Context context, String kind, Map<String, Object> params) {
        // This changes the caller's map, so the "kind" entry stays in it after send returns.
        params.put("kind", kind);
        HashMap<String, String> stringMap = createLogMap(params);
        HttpRequest.create(API.BASE().pushAnalytics(stringMap)).async();
    }

    /**
     * A map of kind "k" with "a"="1" becomes the form field log=[{"kind":"k","a":"1"}], with order
     * as Gson writes it.
     */
    private HashMap<String, String> createLogMap(Map<String, Object> params) {
        List<Map<String, Object>> paramList = new ArrayList<>();
        paramList.add(params);
        String log = gson().toJson(paramList);
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("log", log);
        return logMap;
    }

    /**
     * The Gson instance is created on first use and then reused.
     */
    private Gson gson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
