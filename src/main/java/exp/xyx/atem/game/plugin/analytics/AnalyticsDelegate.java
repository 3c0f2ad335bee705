/*
 * Singleton that sets up the AppLog SDK once and then routes each event through four steps in
 * fixed order: a common interceptor, an AppLog event, the local interceptors, and a request to the
 * game server. Because one map is shared and mutated along the way, AppLog receives it before the
 * kind description and "kind" are added, while the server gets both. If initTEA has not run, the
 * local interceptor list is null and that step is skipped.
 */
package exp.xyx.atem.game.plugin.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.google.gson.Gson;
import com.meta.log.L;
import com.meta.net.http.core.HttpRequest;

import exp.xyx.analytics.AnalyticsInterceptor;
import exp.xyx.analytics.interceptor.KindDescAnalyticsInterceptor;
import exp.xyx.analytics.interceptor.LogAnalyticsInterceptor;
import exp.xyx.atem.game.plugin.http.GameInnerHttpApi;
import exp.xyx.basic.analytics.CommonInterceptor;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.util.DeviceUtil;
import exp.xyx.tools.ConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsDelegate {

    private static AnalyticsDelegate instance = new AnalyticsDelegate();

    public static AnalyticsDelegate get() {
        return instance;
    }

    private AtomicBoolean isInitAnalytics = new AtomicBoolean(false);

    private List<AnalyticsInterceptor> mAnalyticsInterceptors;

    private AnalyticsDelegate() {
    }

    public void initTEA(Context context) {

        // Only the first call does the setup; later calls return at once.
        if (isInitAnalytics.get()) {
            return;
        }

        isInitAnalytics.set(true);

        // 拦截器
        if (mAnalyticsInterceptors == null) {
            mAnalyticsInterceptors = new LinkedList<>();
        }
        // Created here, and lazily in sendAnalytics if initTEA was never called.
        this.interceptor = new CommonInterceptor();
        mAnalyticsInterceptors.add(new KindDescAnalyticsInterceptor());
        mAnalyticsInterceptors.add(new LogAnalyticsInterceptor());

        L.s("HXX-GAME-INNER", "BASE-INIT");
        InitConfig initConfig = new InitConfig("YOUR_APP_ID", BasicApp.APP_CHANNEL_ID);
        initConfig.setUriConfig(2);
        AppLog.setEnableLog(BasicApp.DEBUG);
        // SDK init failures are swallowed so the header and user ID are still set.
        try {
            AppLog.init(context, initConfig);
        } catch (Throwable throwable) {
        }
        HashMap<String, Object> headerInfo = new HashMap<>();
        headerInfo.put("app_version_code", BasicApp.VERSION_CODE);
        headerInfo.put("app_version_name", BasicApp.VERSION_NAME);
        // If the stored ABI cannot be read, the header is sent without that key.
        try {
            headerInfo.put("app_run_abi", ConfigData.getString("app_run_abi", ""));
        } catch (Throwable throwable) {
        }
        AppLog.setHeaderInfo(headerInfo);
        AppLog.setUserUniqueID(DeviceUtil.getOnlyYou());
    }

    /**
     * ===== 发送统计
     */
    public void sendAnalytics(String event) {
        // A fresh map is needed because the send path writes into it.
        sendAnalytics(event, new HashMap<>());
    }

    private CommonInterceptor interceptor;

    public void sendAnalytics(String event, Map<String, Object> map) {
        if (TextUtils.isEmpty(event)) {
            L.s("HXX-GAME-INNER", "BASE", "EVENT IS NULL");
            return;
        }
        // Any exception from the common interceptor or the server step ends the send here and
        // skips the later steps. The AppLog and local-interceptor steps catch their own errors.
        try {
            if (interceptor == null) {
                interceptor = new CommonInterceptor();
            }

            // 公共拦截器
            interceptor.onProcess(null, event, map);

            // TEA 统计
            TEASendAnalytics(event, map);

            // 本地拦截器
            processInterceptor(event, map);

            // 发送给服务端
            sendServerAnalytics(event, map);

            L.s("HXX-GAME-INNER", "BASE", event, map.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            L.s("HXX-GAME-INNER", "BASE-ERROR", event, map.toString(), exception.toString());
        }
    }

    /**
     * ===== 拦截器处理
     */
    private void processInterceptor(String event, Map<String, Object> map) {
        if (mAnalyticsInterceptors != null && mAnalyticsInterceptors.size() > 0) {
            for (AnalyticsInterceptor interceptor : mAnalyticsInterceptors) {
                if (interceptor != null) {
                    try {
                        // Local interceptors receive a null Context; a Throwable from one is
                        // printed and the rest still run.
                        interceptor.onProcess(null, event, map);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * =====TEA 统计
     */
    private void TEASendAnalytics(String event, Map<String, Object> map) {
        try {
            // AppLog takes JSON, so the map is converted first; failures are logged and do not
            // stop the later steps.
            AppLog.onEventV3(event, map2Json(map));
        } catch (Exception exception) {
            L.s("HXX-GAME-INNER", "BASE-TEA-ERROR", event, map.toString(), exception.toString());
            if (L.DEBUG) {
                exception.printStackTrace();
            }
        }
    }

    private JSONObject map2Json(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            try {
                // A value that JSONObject rejects leaves that key out while the others are still
                // sent.
                jsonObject.put(key, map.get(key));
            } catch (JSONException exception) {
                if (L.DEBUG) {
                    exception.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * =====发送统计给服务器
     */
    private void sendServerAnalytics(String event, Map<String, Object> map) {
        // Writes the event name into the caller's map as "kind" before it is serialized.
        map.put("kind", event);
        HashMap<String, String> hashMap = createLogMap(map);
        HttpRequest.create(GameInnerHttpApi.API().pushAnalytics(hashMap)).async();
    }

    private HashMap<String, String> createLogMap(Map<String, Object> params) {
        List<Map<String, Object>> list = new ArrayList<>();
        // The server receives a one-element JSON array under "log", e.g. event x with a=1 gives
        // log=[{"a":1,"kind":"x"}] plus any fields added earlier, in map order.
        list.add(params);
        String jsonStr = gson().toJson(list);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("log", jsonStr);
        return map;
    }

    private Gson gson;

    private Gson gson() {
        // Created on first use and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
