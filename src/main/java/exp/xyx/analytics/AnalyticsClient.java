/*
 * Destination that is initialized with the Application, then receives each event and its map.
 */
package exp.xyx.analytics;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public interface AnalyticsClient {

    void initialize(Application application);

    void send(Context context, String event, Map<String, Object> map);

}
