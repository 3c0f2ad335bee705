/*
 * Base for one View shown as its own floating window through a WindowManager, for in-game display.
 * show() uses the caller's layout parameters or builds default ones, adds the view, then calls the
 * subclass's analyticsShow hook. close() removes the view and calls analyticsClose. Both hooks get
 * the map filled by addAnalyticsParam. An attached flag is kept both by show/close and by the
 * attach/detach callbacks. It gates the protected update methods, which edit the stored layout
 * parameters and push them to the same WindowManager.
 */
package exp.xyx.atem.game.plugin.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 展示模块（游戏内展示）插件 模板
 * <p>
 * 继承该类需要重写 {@link #analyticsShow(Map)} 和 {@link #analyticsClose(Map)}方法<br>
 * 因为在顶级父类中已经非空判断WindowManager、LayoutParams中调用该方法<br>
 * 所以无需再判断是否操作显示、释放、回收逻辑<br>
 */
public abstract class BaseGameDelegateView extends View {
    /**
     * True while the view counts as being in a window. show/close set it on success,
     * onAttachedToWindow/onDetachedFromWindow also set it, and the three update methods read it.
     */
    private boolean isAddToWindow;
    private boolean showCutoutModeShortEdges = true;
    /**
     * Last WindowManager passed to show or close; the update methods do nothing while it is still
     * null.
     */
    private WindowManager mWindowManager;
    /**
     * Single LayoutParams object shared by show, getLayoutParams and the update methods. Once it
     * exists, getLayoutParams edits it in place, so an object handed to show is also changed by
     * later calls.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Stays null until the first addAnalyticsParam call, so the hooks and getAnalyticsMap may see
     * null.
     */
    private Map<String, Object> analyticsMap;

    public BaseGameDelegateView(Context context) {
        super(context);
        // Each constructor calls the abstract hook from inside the base constructor, so it runs
        // before the subclass's own field initializers and constructor body.
        initialization();
    }

    public BaseGameDelegateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization();
    }

    public BaseGameDelegateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialization();
    }

    /**
     * 初始化操作（在构造函数中调用）
     */
    public abstract void initialization();

    /**
     * 配置App刘海区域的绘制模式<br>
     * 默认:刘海处绘制内容<br>
     * 代码依据：{@link WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES}
     *
     * @param bl 是否选取使用：{@link WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES} 模式
     */
    public void setShowCutoutModeShortEdges(boolean bl) {
        this.showCutoutModeShortEdges = bl;
    }

    /**
     * 显示View
     *
     * @param windowManager 入参主要用于内部重置对象使用
     * @param params        布局参数,为空时使用默认布局参数
     */
    public void show(WindowManager windowManager, WindowManager.LayoutParams params) {
        if (windowManager == null) {
            return;
        }
        if (params == null) {
            // The return value is not needed, because getLayoutParams stores into mLayoutParams.
            // Here that means WRAP_CONTENT size at offset 0,0, reusing any object left from an
            // earlier show.
            getLayoutParams(0, 0, 0, 0);
        } else {
            mLayoutParams = params;
        }
        mWindowManager = windowManager;
        // Any Throwable from addView or analyticsShow is swallowed. If addView throws, the hook is
        // not run and the flag is not set here.
        try {
            mWindowManager.addView(this, mLayoutParams);
            // 可以做一些显示上报
            analyticsShow(analyticsMap);
            isAddToWindow = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * 结束/关闭 / 移除 显示View
     *
     * @param windowManager 入参主要用于内部重置对象使用
     */
    public void close(WindowManager windowManager) {
        if (windowManager == null) {
            return;
        }
        mWindowManager = windowManager;
        try {
            // A failure from removeView is swallowed, which skips both analyticsClose and the flag
            // reset.
            mWindowManager.removeView(this);
            // 可以做一些关闭上报
            analyticsClose(analyticsMap);
            isAddToWindow = false;
        } catch (Throwable ignored) {
        }
    }

    /**
     * 上报统计：显示时的上报
     * <p>
     * 可选上报内容{@link #addAnalyticsParam(String, Object)}
     *
     * @param param {@link #addAnalyticsParam(String, Object)}添加的参数键值对
     */
    protected abstract void analyticsShow(Map<String, Object> param);

    /**
     * 上报统计：释放时的上报
     * <p>
     * 可选上报内容{@link #addAnalyticsParam(String, Object)}
     *
     * @param param {@link #addAnalyticsParam(String, Object)}添加的参数键值对
     */
    protected abstract void analyticsClose(Map<String, Object> param);

    /**
     * 布局参数
     * 集合所有影响的窗口参数内容，无需单独处理,此类方法中所有的Flags<br>
     * {@link WindowManager.LayoutParams}
     *
     * @return WindowManager.LayoutParams
     */
    public WindowManager.LayoutParams getLayoutParams(int sourceWidth, int sourceHeight, int sourceX, int sourceY) {
        // Created lazily and then reused, so each call overwrites size, gravity, flags, format and
        // position on the same object.
        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
        }
        // Any value of zero or below becomes WRAP_CONTENT, including MATCH_PARENT. For example,
        // getLayoutParams(-1, 200, 10, 20) yields WRAP_CONTENT width and height 200 at x 10, y 20.
        mLayoutParams.width = sourceWidth <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : sourceWidth;
        mLayoutParams.height = sourceHeight <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : sourceHeight;
        mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The window takes no key focus and lets touches outside its bounds reach the windows
        // behind, while still being told of those outside touches.
        int viewFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // Lets the window lay out beyond the screen limits, in full screen, over translucent
        // status and navigation bars.
        int layoutValues = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        mLayoutParams.flags = viewFlags | layoutValues;
        // When the switch is off or the API level is below 28, layoutInDisplayCutoutMode keeps
        // whatever the object already holds.
        if (showCutoutModeShortEdges && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 允许窗口内容延伸到短边的刘海区域
            mLayoutParams.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // 像素格式
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // 基于Gravity.TOP|Gravity.LEFT作为基准坐标的绝对偏移X量
        mLayoutParams.x = sourceX;
        // 基于Gravity.TOP|Gravity.LEFT作为基准坐标的绝对偏移Y量
        mLayoutParams.y = sourceY;
        return mLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps the flag in step with attachment even when the view is added or removed by a path
        // other than show and close.
        isAddToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAddToWindow = false;
    }

    /**
     * 更新{@link WindowManager.LayoutParams}对象
     *
     * @param width  x轴上的的大小
     * @param height y轴上的的大小
     * @param x      窗口x轴上的位置
     * @param y      窗口y轴上的位置
     */
    protected void updateLayoutParams(int width, int height, int x, int y) {
        // Does nothing unless a manager and params are stored and the view counts as attached.
        // Values are used as given, so zero or negative sizes are not turned into WRAP_CONTENT
        // here.
        if (mLayoutParams != null && mWindowManager != null && isAddToWindow) {
            mLayoutParams.width = width;
            mLayoutParams.height = height;
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            mWindowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 更新{@link WindowManager.LayoutParams}对象
     *
     * @param width  x轴上的的大小
     * @param height y轴上的的大小
     */
    protected void updateLayoutParamsSize(int width, int height) {
        if (mLayoutParams != null && mWindowManager != null && isAddToWindow) {
            mLayoutParams.width = width;
            mLayoutParams.height = height;
            mWindowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 更新{@link WindowManager.LayoutParams}对象
     *
     * @param x 窗口x轴上的位置
     * @param y 窗口y轴上的位置
     */
    protected void updateLayoutParamsPosition(int x, int y) {
        if (mLayoutParams != null && mWindowManager != null && isAddToWindow) {
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            mWindowManager.updateViewLayout(this, mLayoutParams);
        }
    }

    /**
     * 在分析模型中添加需要上报的参数
     *
     * @param key   键
     * @param value 值
     */
    public void addAnalyticsParam(String key, Object value) {
        // A repeated key replaces its earlier value. The same map object goes to both hooks, so
        // entries added after show still appear in the close report.
        if (analyticsMap == null) {
            analyticsMap = new HashMap<>();
        }
        analyticsMap.put(key, value);
    }

    /**
     * analysis-parameter
     *
     * @return Map
     */
    public Map<String, Object> getAnalyticsMap() {
        // Returns the live map, or null before any parameter is added.
        return analyticsMap;
    }
}
