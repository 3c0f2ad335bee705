/*
 * Looks up the device's location from its IP once, caches it and reports it as analytics.
 * location() runs ip2Location on a background task via AsyncRunnable unless the
 * "config_lock_is_check" flag is set; dealLocationInfo stores a successful result as JSON under
 * LOCAL_LOCATION_INFO, sends its fields as an event, and only then sets the flag. A failed request
 * passes null, which is ignored, so the flag stays unset and the next location() call tries again.
 */
package exp.xyx.basic.business;

import android.text.TextUtils;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;

import exp.xyx.analytics.Analytics;
import exp.xyx.basic.api.API;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.bean.ConfigIp2Location;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.AsyncRunnable;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

import java.util.HashMap;

public class LocationUtil {

    public static void location() {

        // Same string as ConfigKey.CONFIG_LOCK_IS_CHECK; it must match the literal
        // dealLocationInfo writes for this gate to see the flag.
        boolean isCheck = ConfigData.getBoolean("config_lock_is_check", false);
        if (!isCheck) {
            AsyncRunnable.async(LocationUtil::ip2Location);
        }
    }

    private static void ip2Location() {
        HttpRequest.create(API.BASE().ipLocation())
                .call(new OnRequestCallback<ConfigIp2Location>() {
                    @Override
                    public void onSuccess(ConfigIp2Location arg) {
                        dealLocationInfo(arg);
                    }

                    @Override
                    public void onFailed(HttpBaseException baseException) {
                        dealLocationInfo(null);
                    }
                });
    }

    private static void dealLocationInfo(ConfigIp2Location arg) {
        if (arg == null) {
            return;
        }
        ConfigData.save(ConfigKey.LOCAL_LOCATION_INFO, JsonUtil.toJson(arg));
        HashMap map = new HashMap<>(arg.toMap());
        Analytics.event("event_location_info")
                .put(map)
                .send(BasicApp.mContext);
        ConfigData.save("config_lock_is_check", true);
    }

    public static ConfigIp2Location getLocationData() {
        boolean isCheck = ConfigData.getBoolean("config_lock_is_check", false);
        if (isCheck) {
            // The empty default means nothing was cached, and the method then returns null.
            String json = ConfigData.getString(ConfigKey.LOCAL_LOCATION_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                return JsonUtil.toObject(json, ConfigIp2Location.class);
            }
        }
        return null;
    }

}
