/*
 * Attaches a scroll listener to a RecyclerView that adds up its vertical scroll distance and
 * reports a list-scroll analytics event each time scrolling comes to rest. The event says how many
 * screen heights have been covered. RecyclerViewScrollerEvent holds the running state for one
 * list, while the screen height is a static shared by every listener. A report is skipped when the
 * total distance has not changed since the last one sent.
 */
package exp.xyx.basic.analytics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.analytics.Analytics;
import exp.xyx.basic.util.DeviceUtil;

public class AnalyticsProxy {

    /**
     * Shared by every listener and read from DeviceUtil only while it is still 0, so the display
     * height is fetched once and then reused.
     */
    private static long screenHeight;

    /**
     * 列表被滑动次数
     * @param recyclerView
     * @param listName 列表名称
     */
    public static void onRecyclerViewScrollerEvent(RecyclerView recyclerView, String listName) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerViewScrollerEvent(listName));
    }

    /**
     * One instance per list, so each list keeps its own total; distanceY is the sum since the
     * listener was attached and is never reset.
     */
    static class RecyclerViewScrollerEvent extends RecyclerView.OnScrollListener {

        private String recyclerViewName;
        private long distanceY;
        private boolean startScroll;
        private boolean scrollUp;
        private long lastDistanceY;

        RecyclerViewScrollerEvent(String recyclerViewName) {
            this.recyclerViewName = recyclerViewName;
            //显示器高度
            if (screenHeight == 0) {
                screenHeight = DeviceUtil.getDisplayHeight();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //是否停止滑动
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // startScroll is set by the first non-zero dy, so a list that was never moved
                // sends nothing when it goes idle.
                if (startScroll || distanceY != 0) {
                    //两次滑动不相等才上传
                    if (lastDistanceY != distanceY) {
                        // 比如参数值为2，代表从开始时刻到事件时刻的时间内，滚动屏数为1~2。
                        int screen = (int) ((Math.abs(distanceY) / screenHeight) + 1);
                        Analytics.event("event_list_scroll")
                                .put("screen", screen)
                                .put("listName", recyclerViewName)
                                .send(recyclerView.getContext());
                        lastDistanceY = distanceY;
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is negative when scrolling up, so scrolling down and back up can bring the total
            // back to an earlier value.
            this.distanceY += dy;
            if (startScroll == false && dy != 0) {
                startScroll = true;
            }
            this.scrollUp = lastDistanceY > distanceY;
        }
    }

}
