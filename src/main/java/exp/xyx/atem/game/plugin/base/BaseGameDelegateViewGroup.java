/*
 * Base for a FrameLayout container shown as its own floating window through a WindowManager, so
 * children can sit under one root. show() applies the caller's layout parameters or default ones,
 * adds the view only when it is not already attached, then calls analyticsShow with the map built
 * by addAnalyticsParam. close() removes it only when it is attached and calls analyticsClose. The
 * attach/detach callbacks also keep the attached flag. Unlike the View base, its size logic keeps
 * MATCH_PARENT and offers a full-screen preset.
 */
package exp.xyx.atem.game.plugin.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
public abstract class BaseGameDelegateViewGroup extends FrameLayout {
    /**
     * Stops show from adding twice and close from removing when not added. It is set on success
     * there and by the attach/detach callbacks.
     */
    private boolean isAddToWindow;
    private boolean showCutoutModeShortEdges = true;
    private WindowManager mWindowManager;
    /**
     * Shared LayoutParams object, either created lazily by getLayoutParams or replaced by the
     * object passed to show, and edited in place by later getLayoutParams calls.
     */
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Null until the first addAnalyticsParam call, so the hooks may receive null.
     */
    private HashMap<String, Object> analyticsMap;

    /**
     * 可固定一个根节点的插件 模板
     *
     * @param context 上下文
     */
    public BaseGameDelegateViewGroup(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs once per
        // construction.
        this(context, null);
    }

    /**
     * 可固定一个根节点的插件 模板
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BaseGameDelegateViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 可固定一个根节点的插件 模板
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认style
     */
    public BaseGameDelegateViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init, and through it initialization, runs inside the base constructor, before subclass
        // field initializers and constructor body. init is public, so calling it later runs
        // initialization again.
        init();
    }

    /**
     * 初始化操作
     */
    public void init() {
        initialization();
    }

    /**
     * 初始化操作（发生在{@link #init()}方法中连贯执行）
     */
    public abstract void initialization();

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
            // Stores WRAP_CONTENT size at offset 0,0 into mLayoutParams. This differs from
            // getDefaultLayoutParams, which fills the parent.
            getLayoutParams(0, 0, 0, 0);
        } else {
            mLayoutParams = params;
        }
        mWindowManager = windowManager;
        try {
            // This check comes after params and manager have already been replaced. A repeated
            // show still overwrites them, but adds nothing and reports nothing.
            if (isAddToWindow) {
                return;
            }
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
            // When not attached, the call only records the manager; removeView and analyticsClose
            // are skipped.
            if (!isAddToWindow) {
                return;
            }
            // A Throwable from removeView or analyticsClose is swallowed. If removeView throws,
            // the flag stays true.
            mWindowManager.removeView(this);
            // 可以做一些关闭上报
            analyticsClose(analyticsMap);
            isAddToWindow = false;
        } catch (Throwable ignored) {
        }
    }

    /**
     * 配置App刘海区域的绘制模式<br>
     * 默认:刘海处绘制内容<br>
     * 依据{@link WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES}
     *
     * @param bl 是否选取使用：{@link WindowManager.LayoutParams#LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES} 模式
     */
    public void setShowCutoutModeShortEdges(boolean bl) {
        this.showCutoutModeShortEdges = bl;
    }

    /**
     * 设置默认的布局参数
     *
     * @return LayoutParams
     */
    public WindowManager.LayoutParams getDefaultLayoutParams() {
        // MATCH_PARENT is -1, so it passes the zero-or-below test and is kept on both axes, giving
        // a window that fills the parent at x 0, y 0.
        return getLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0);
    }

    /**
     * 设置布局参数
     *
     * @param sourceWidth  x轴尺寸
     * @param sourceHeight y轴尺寸
     * @param sourceX      x轴坐标
     * @param sourceY      y轴坐标
     * @return LayoutParams
     */
    public WindowManager.LayoutParams getLayoutParams(int sourceWidth, int sourceHeight, int sourceX, int sourceY) {
        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
        }
        // A width of zero or below keeps MATCH_PARENT (-1) and maps anything else, such as 0 or
        // WRAP_CONTENT (-2), to WRAP_CONTENT; positive values are pixels. Height below one follows
        // the width test, not its own value. So (300, 0) gives 300 by WRAP_CONTENT, (-1, 0) gives
        // MATCH_PARENT both ways, and (0, -1) gives WRAP_CONTENT both ways.
        mLayoutParams.width = sourceWidth <= 0 ?
                (sourceWidth == WindowManager.LayoutParams.MATCH_PARENT ?
                        WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT)
                : sourceWidth;
        // 高度未指定时，跟随宽度是否为MATCH_PARENT
        mLayoutParams.height = sourceHeight <= 0 ?
                (sourceWidth == WindowManager.LayoutParams.MATCH_PARENT ?
                        WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT)
                : sourceHeight;
        mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // No key focus for the window, and touches outside it pass to windows behind, while it
        // still receives outside-touch notices.
        int viewFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        int layoutValues = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        mLayoutParams.flags = viewFlags | layoutValues;
        // If the switch is off or the API level is below 28, the cutout mode stays as the object
        // already holds it.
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
        // Keeps show/close guards correct even when attachment changes by another path.
        isAddToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAddToWindow = false;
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
     * 在分析模型中添加需要上报的参数
     *
     * @param key   键
     * @param value 值
     */
    public void addAnalyticsParam(String key, Object value) {
        if (analyticsMap == null) {
            analyticsMap = new HashMap<>();
        }
        // A repeated key replaces its earlier value. The same map object goes to both hooks, so
        // entries added after show still appear in the close report.
        analyticsMap.put(key, value);
    }

    /**
     * analysis-parameter
     *
     * @return Map
     */
    public HashMap<String, Object> getAnalyticsMap() {
        // Returns the live HashMap, or null before any parameter is added.
        return analyticsMap;
    }
}
