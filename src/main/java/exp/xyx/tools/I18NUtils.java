/*
 * Formats the default time zone's offset at the current moment with the pattern ZZZZZ, so the
 * result reflects any daylight saving now in effect.
 */
package exp.xyx.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class I18NUtils {
    public static String getLocalTimeZone() {
        SimpleDateFormat formatTime = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        Date date = new Date();
        return formatTime.format(date);
    }
}
