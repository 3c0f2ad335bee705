/*
 * Formats numbers with thousands grouping through one shared DecimalFormat, re-applying its
 * pattern on each call because both methods reuse the same instance.
 */
package exp.xyx.basic.component;

import java.text.DecimalFormat;

public class CE {

    private static DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * 0.00 格式化 3,524,263.24
     */
    public static String format(double num) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        decimalFormat.applyPattern(",##0.00");
        return decimalFormat.format(num);
    }

    /**
     * 0 格式化 3,524,263
     */
    public static String formatToken(double num) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat();
        }
        // Rounds to a whole number with DecimalFormat's default HALF_EVEN mode, e.g. 2.5 gives "2"
        // and 1234.6 gives "1,235".
        decimalFormat.applyPattern(",###");
        return decimalFormat.format(num);
    }
}
