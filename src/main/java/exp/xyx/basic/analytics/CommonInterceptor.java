/*
 * Adds shared context fields to every analytics event's parameter map, in place, before the event
 * goes out. The fields are app identity, a device id, device and OS details, the core library
 * version, usage and channel data, and install-source values. Each group is added by its own
 * helper with its own try/catch. A failure in one group only stops the rest of that group, and the
 * other groups are still added.
 */
package exp.xyx.basic.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import bridge.call.MetaCore;

import exp.xyx.analytics.AnalyticsInterceptor;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.business.InstallFrom;
import exp.xyx.basic.util.AppUseManager;
import exp.xyx.basic.util.DeviceUtil;
import exp.xyx.basic.util.InstallationId;
import exp.xyx.basic.util.SessionId;
import exp.xyx.tools.ConfigData;

import java.util.Map;

public class CommonInterceptor implements AnalyticsInterceptor {

    private static Map<String, Object> statFsMap;


    /**
     * Groups are added in a fixed order, and a later group overwrites an earlier value that uses
     * the same key; the install-source map is put in last, so its entries win.
     */
    @Override
    public void onProcess(Context context, String kind, Map<String, Object> paramsMap)
            throws Exception {
        addAppAnalyticsParam(paramsMap);
        addUserAnalyticsParam(paramsMap);
        addDeviceAnalyticsParam(paramsMap);
        addMetaCoreAnalyticsParam(paramsMap);
        addBusinessAnalyticsParam(paramsMap);
        addInstallFromParams(paramsMap);//统计（appK）来源
    }

    /**
     * 包名、包版本
     */
    private void addAppAnalyticsParam(Map<String, Object> params) {
        try {
            params.put("selfPackageName", BasicApp.DEFAULT_PACKAGE_NAME);
            params.put("appVersionName", BasicApp.VERSION_NAME);
            params.put("appVersionCode", String.valueOf(BasicApp.VERSION_CODE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备标记
     */
    private void addUserAnalyticsParam(Map<String, Object> params) {
        try {
            params.put("onlyId", DeviceUtil.getOnlyYou());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备信息
     */
    private void addDeviceAnalyticsParam(Map<String, Object> params) {
        // The android_id entry is left out when the value is empty, while imei is put as returned
        // even when empty.
        try {
            params.put("imei",DeviceUtil.getImei());
            String android_id = DeviceUtil.getANDROID_ID();
            if (!TextUtils.isEmpty(android_id)) {
                params.put("android_id", android_id);
            }
            params.put("installationId", InstallationId.id(MetaCore.getContext()));
            params.put("analyticsSessionId", SessionId.getSessionId());
            // The brand and model are joined with no separator, so brand "X" and model "Y1" give
            // "XY1".
            params.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
            params.put("systemVersion", DeviceUtil.getOsVersion());
            params.put("deviceBrand", DeviceUtil.getBRAND());
            params.put("deviceManufacturer", Build.MANUFACTURER);
            params.put("deviceModel", Build.MODEL);
            params.put("deviceTime", String.valueOf(Build.TIME));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插件库信息
     */
    private void addMetaCoreAnalyticsParam(Map<String, Object> params) {
        try {
            params.put("kernel_version", MetaCore.version());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 业务信息
     */
    private void addBusinessAnalyticsParam(Map<String, Object> params) {
        try {
            // The usage numbers are turned into strings so the map carries them as text, the same
            // as the version code above.
            params.put("first_install_time", String.valueOf(AppUseManager.getFirstInstallTime()));
            params.put("last_update_install_time",
                    String.valueOf(AppUseManager.getLastUpdateInstallTime()));
            params.put("use_days", String.valueOf(AppUseManager.getAppUseDay()));
            params.put("days_since_first_launch",String.valueOf(AppUseManager.getFirstOpenTime()));
            params.put("channelId", BasicApp.APP_CHANNEL_ID);
            // "" is the fallback when no ABI has been stored, so the key is always present.
            String pkgAbi = ConfigData.getString("app_run_abi", "");
            params.put("appRunABI", pkgAbi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计（appK）来源
     */
    private void addInstallFromParams(Map<String, Object> params) {
        try {
            // Any failure here is swallowed without a trace, and the event keeps the fields
            // already added.
            params.putAll(InstallFrom.Companion.getInstance().getAnalyticsMap());
        } catch (Exception e) {
        }
    }
}
