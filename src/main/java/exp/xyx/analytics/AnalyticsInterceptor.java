/*
 * Hook that may alter an event's map before clients receive it.
 */
package exp.xyx.analytics;

import android.content.Context;

import java.util.Map;

public interface AnalyticsInterceptor {

    void onProcess(Context context, String event, Map<String, Object> map) throws Exception;
}
