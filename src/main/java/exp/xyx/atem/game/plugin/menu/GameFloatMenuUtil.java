/*
 * Holds the floating menu's metrics in static fields shared by every caller. init refreshes the
 * screen size from the context's display metrics on each call. It creates the two 35 dp sizes only
 * on the first call, and it replaces the start point with (0, view width) every time. Before the
 * first init, the getters return zero or null.
 */
package exp.xyx.atem.game.plugin.menu;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;

public class GameFloatMenuUtil {
    private static Size floatBallSize;
    private static Size viewSize;
    private static Point point;
    private static int screenWidth, screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (floatBallSize == null) {
            // 35 dp is converted to pixels and truncated to int; at density 3.0 this gives 105 px.
            int allSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, dm);
            floatBallSize = new Size(allSize, allSize);
        }
        if (viewSize == null) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, dm);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, dm);
            // 初始化悬浮窗口大小
            viewSize = new Size(width, height);
        }

        // 设置悬浮窗的起始坐标
        point = new Point(0, viewSize.getWidth());
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 悬浮拖动球大小
     */
    public static Size getFloatBallSize() {
        return floatBallSize;
    }

    /**
     * 悬浮窗口大小
     */
    public static Size getViewSize() {
        return viewSize;
    }

    /**
     * 视图起始位置坐标
     */
    public static Point getPoint() {
        return point;
    }
}
