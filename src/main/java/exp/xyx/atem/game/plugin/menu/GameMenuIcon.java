/*
 * Draws a menu button directly onto the canvas from a bitmap; the base view class shows it through
 * the WindowManager. initialization loads the default bitmap and the system touch slop. Touch
 * events switch between an idle and a pressed state, and onDraw paints the bitmap fully opaque or
 * about half transparent to match. A release within the slop of the press point counts as a click:
 * the listener is called and a click event is sent.
 */
package exp.xyx.atem.game.plugin.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description : 菜单按钮
 */
public class GameMenuIcon extends BaseGameDelegateView {

    /**
     * CURRENT_STATUS starts at 0, so the icon draws as idle until it is first touched.
     */
    private static final int STATUS_BUTTON_IDLE = 0x00;
    private static final int STATUS_BUTTON_PRESSED = 0x01;

    public GameMenuIcon(Context context) {
        super(context);
    }

    private int CURRENT_STATUS;
    private OnClickListener mOnClickListener;
    private PointF downPoint;
    private Paint paint;
    private Bitmap menuIconBitmap;
    /**
     * These bounds are used as both the source and the destination rect, so the bitmap is drawn at
     * its own pixel size from the view's top-left corner.
     */
    private Rect bitmapSize;
    private int scaledTouchSlop;

    @Override
    public void initialization() {
        // initialization must run before any touch or draw, because it creates the paint, bitmap
        // and bounds those methods use.
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmapSize = new Rect();
        menuIconBitmap = BitmapFactory.decodeResource(MetaCore.getContext().getResources(), R.drawable.game_back);
        bitmapSize.set(0, 0, menuIconBitmap.getWidth(), menuIconBitmap.getHeight());
    }

    @Override
    protected void analyticsShow(Map<String, Object> analyticsData) {
        Map<String, Object> analyticsMap = new HashMap<>();
        if (analyticsData != null && !analyticsData.isEmpty()) {
            analyticsMap.putAll(analyticsData);
        }
        AnalyticsDelegate.get().sendAnalytics("event_game_float_show", analyticsMap);
    }

    @Override
    protected void analyticsClose(Map<String, Object> analyticsData) {

    }

    public void setOnClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }

    public void setMenuIconRes(int iconRes) {
        // Decodes from this view's own resources, then redraws. bitmapSize must already exist, so
        // initialization has to have run first.
        menuIconBitmap = BitmapFactory.decodeResource(getResources(), iconRes);
        bitmapSize.set(0, 0, menuIconBitmap.getWidth(), menuIconBitmap.getHeight());
        postInvalidate();
    }

    public Rect getBitmapSize() {
        return bitmapSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (downPoint == null) {
                    downPoint = new PointF();
                }
                downPoint.set(event.getX(), event.getY());
                changeStatus(STATUS_BUTTON_PRESSED);
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must move less than the slop. With a 24 px slop, a release 10 px right
                // and 30 px down is not a click.
                if (Math.abs(downPoint.x - event.getX()) < scaledTouchSlop
                        && Math.abs(downPoint.y - event.getY()) < scaledTouchSlop) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick();
                    }
                    Map<String, Object> analyticsMap = getAnalyticsMap();
                    if (analyticsMap == null || analyticsMap.isEmpty()) {
                        AnalyticsDelegate.get().sendAnalytics("event_game_float_click", new HashMap<String, Object>());
                    } else {
                        AnalyticsDelegate.get().sendAnalytics("event_game_float_click", analyticsMap);
                    }
                }
                // Any release returns to idle, click or not. Other actions, such as MOVE or
                // CANCEL, leave the state unchanged.
                changeStatus(STATUS_BUTTON_IDLE);
                break;

        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void changeStatus(int status) {
        this.CURRENT_STATUS = status;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (CURRENT_STATUS) {
            case STATUS_BUTTON_IDLE:
                paint.setAlpha(255);
                canvas.drawBitmap(menuIconBitmap, bitmapSize, bitmapSize, paint);
                break;
            case STATUS_BUTTON_PRESSED:
                paint.setAlpha(125);
                canvas.drawBitmap(menuIconBitmap, bitmapSize, bitmapSize, paint);
                break;
        }
    }

    interface OnClickListener {
        void onClick();
    }
}
