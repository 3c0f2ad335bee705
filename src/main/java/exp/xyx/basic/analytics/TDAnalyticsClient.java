/*
 * Starts the TalkingData agent with the app's id and channel, and forwards each event to it with
 * its kind and parameter map.
 */
package exp.xyx.basic.analytics;

import android.app.Application;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import exp.xyx.analytics.AnalyticsClient;
import exp.xyx.basic.app.BasicApp;

import java.util.Map;

public class TDAnalyticsClient implements AnalyticsClient {

   @Override
    public void initialize(Application app) {
        // Throwable is caught so a failed start of the agent does not break app startup.
        try {
            TCAgent.LOG_ON = BasicApp.DEBUG;
            TCAgent.init(app, BasicApp.TD_APP_ID, BasicApp.APP_CHANNEL_ID);
            TCAgent.setReportUncaughtExceptions(true);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void send(Context context, String kind, Map<String, Object> params) {
        // The label argument is always empty, so events are told apart only by kind.
        TCAgent.onEvent(context, kind, "", params);
    }

}
