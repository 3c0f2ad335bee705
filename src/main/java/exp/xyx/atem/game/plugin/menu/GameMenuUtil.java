/*
 * Converts fixed density-independent values to pixels once and caches them as the menu's size and
 * position; init must run first, or both getters return null.
 */
package exp.xyx.atem.game.plugin.menu;

import android.content.Context;
import android.graphics.Point;
import android.util.Size;

import exp.xyx.atem.game.plugin.util.GamePluginUtils;

public class GameMenuUtil {
    private static Size size;
    private static Point point;

    public static void init(Context context) {
        // A square 38 dp per side, so at density 2.0 this gives 76 by 76 pixels.
        size = new Size(GamePluginUtils.dpToPx(context, 38), GamePluginUtils.dpToPx(context, 38));

        point = new Point(GamePluginUtils.dpToPx(context, 16), GamePluginUtils.dpToPx(context, 40));
    }

    public static Size getMenuSize() {
        return size;
    }

    public static Point getMenuPoint() {
        return point;
    }
}
