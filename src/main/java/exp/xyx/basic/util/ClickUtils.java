/*
 * Detects rapid repeated calls by keeping the times of the last two calls in a static array shared
 * by all callers and comparing the older one with now.
 */
package exp.xyx.basic.util;

import com.meta.log.L;

public class ClickUtils {
    private static long[] mHits = new long[2];

    /**
     * 判断是否连续点击
     *
     * @param interval 判定为连续点击的最大间隔（毫秒）
     */
    public static boolean check(long interval) {
        // Shifts the window left, then stores now; calls at 1000 and 1300 with interval 500 give
        // 300 < 500, so true. On the first call mHits[0] is 0, so the gap is the full current
        // time.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = System.currentTimeMillis();
        long nowDT = System.currentTimeMillis() - mHits[0];
        if (nowDT < interval) {
            L.d("ClickUtils", "Double click in ", nowDT);
            return true;
        } else {
            return false;
        }
    }
}
