/*
 * Returns the country code of the device's primary locale. It tries the first entry of the locale
 * list on Android N and later, then the configuration's single locale, and finally the JVM default
 * locale.
 */
package exp.xyx.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class DeviceConfiguration {
    public static String getCountryCode(Context context) {
        // Locale.getCountry returns an empty string when the locale has no region.
        return getDeviceLocal(context).getCountry();
    }

    private static Locale getDeviceLocal(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = configuration.getLocales();
            if (!localeList.isEmpty()) {
                locale = localeList.get(0);
            }
        }
        if (locale == null) {
            //noinspection deprecation
            locale = configuration.locale;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }


}
