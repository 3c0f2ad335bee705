/*
 * Copies each event, as a JSON object, to the AppLog data service as a side effect of the
 * interceptor step. The parameter map itself is left unchanged. Errors are printed only when
 * L.DEBUG is set.
 */
package exp.xyx.basic.analytics;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.meta.log.L;

import exp.xyx.analytics.AnalyticsInterceptor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字节跳动 火山引擎 数据分析
 */
public class TEAAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void onProcess(Context context, String kind, Map<String, Object> paramsMap)
            throws Exception {
        try {
            AppLog.onEventV3(kind, map2Json(paramsMap));
        } catch (Exception e) {
            if (L.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each key is put inside its own try, so a value JSONObject rejects, such as a NaN or infinite
     * number, drops only that key.
     */
    private JSONObject map2Json(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                if (L.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }
}
