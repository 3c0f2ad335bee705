/*
 * Static holder for the floating ball's geometry, filled by init(context). Screen size and the
 * default position are recomputed on every call. The ball size (60 dp square) and view size (60 by
 * 85 dp) are computed once from the first context's display metrics and then reused.
 */
package exp.xyx.atem.game.plugin.ball;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;

public class GameFloatBallUtil {
    private static int screenWidth, screenHeight;
    private static Size floatBallSize;
    private static Size viewSize;
    private static Point point;

    public static void init(Context context) {

        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = mDisplayMetrics.widthPixels;
        screenHeight = mDisplayMetrics.heightPixels;

        if (floatBallSize == null) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mDisplayMetrics);

            floatBallSize = new Size(width, width);
        }

        if (viewSize == null) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mDisplayMetrics);

            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, mDisplayMetrics);

            viewSize = new Size(width, height);
        }
        // Default position is the right edge, three view heights above the bottom; with 1080x1920
        // pixels at density 2 the view is 120x170, giving (960, 1410).
        point = new Point(screenWidth - viewSize.getWidth(), screenHeight - viewSize.getHeight() * 3);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static Size getFloatBallSize() {
        return floatBallSize;
    }

    public static Size getViewSize() {
        return viewSize;
    }

    public static Point getPoint() {
        return point;
    }

}
