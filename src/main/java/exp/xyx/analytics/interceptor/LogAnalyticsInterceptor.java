/*
 * In debug builds only, logs each event without changing its map. The first line looks like
 * {E:open[K:a=V:1]} for event open with a=1, with keys in the map's iteration order. The second
 * line gives the event and its kindDesc value, or a fallback text when that key is absent.
 */
package exp.xyx.analytics.interceptor;

import android.content.Context;

import com.meta.log.L;

import exp.xyx.analytics.AnalyticsInterceptor;

import java.util.Map;
import java.util.Set;

public class LogAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void onProcess(Context context, String event, Map<String, Object> map) throws Exception {

        if (L.DEBUG) {

            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("E:");
            builder.append(event);
            Set<String> keys = map.keySet();
            for (String key : keys) {
                builder.append("[");
                builder.append("K:");
                builder.append(key);
                builder.append("=");
                builder.append("V:");
                builder.append(map.get(key));
                builder.append("]");
            }
            builder.append("}");
            L.s("LogAnalyticsInterceptor", builder.toString());
            L.s("LogAnalyticsInterceptor-Simple", event, map.containsKey("kindDesc") ? map.get("kindDesc") : "没有kindDesc");
        }
    }

}
