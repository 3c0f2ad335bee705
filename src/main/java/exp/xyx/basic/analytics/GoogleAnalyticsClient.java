/*
 * Sends an analytics event to Firebase Analytics under the event's kind, turning its parameter map
 * into a Bundle of strings. Only the first 25 entries are copied, and each value has its dots
 * swapped for underscores. initialize does nothing, since the Firebase instance is looked up from
 * the context on each send.
 */
package exp.xyx.basic.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import exp.xyx.analytics.AnalyticsClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalyticsClient implements AnalyticsClient {

    @Override
    public void initialize(Application app) {
    }

    @Override
    public void send(Context context, String kind, Map<String, Object> params) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        if ((null != params) && (!params.isEmpty())) {
            List<String> keys = new ArrayList<>(params.keySet());
            // Which 25 keys are kept depends on the map's iteration order, so with a larger map
            // the rest are dropped.
            int length = Math.min(keys.size(), 25);//打印参数最多 25个
            for (int i = 0; i < length; i++) {
                String key = keys.get(i);
                Object value = params.get(key);
                // A null value is sent as an empty string rather than skipped.
                String valueString = "";
                if (value != null) {
                    valueString = String.valueOf(value);
                }
                bundle.putString(key, formatValue(valueString));
            }
        }

        firebaseAnalytics.logEvent(kind, bundle);
    }

    /**
     * 格式化字符串 . 将会被替换成 _
     */
    private static String formatValue(String value){
        // Only values are changed, not keys: "1.2.3" becomes "1_2_3".
        return value.replace(".", "_");
    }
}
