/*
 * Shows a floating menu through the WindowManager, with its size, start position and screen bounds
 * taken from the static values in GameFloatMenuUtil. initialization reads those values, builds the
 * window layout params and adds the inflated layout at the view size. show reuses those params, so
 * initialization must have run first. The base class reports taps through onClick, which goes to
 * the OnListener, and drags through onPosition. A re-layout calls GameFloatMenuUtil.init again,
 * which makes a new start point, so the menu is placed back at that point rather than where it was
 * dragged.
 */
package exp.xyx.atem.game.plugin.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateFloatViewGroup;

import java.util.Map;

public class GameFloatMenu extends BaseGameDelegateFloatViewGroup {
    private Size viewSize;
    private Point mPoint;
    private int screenWidth, screenHeight;
    private WindowManager.LayoutParams WindowLayoutParams;
    private FrameLayout.LayoutParams mLayoutParams;
    private OnListener mOnListener;

    public GameFloatMenu(Context context) {
        super(context);
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    private void initWindowLayoutParams() {
        GameFloatMenuUtil.init(getContext());
        viewSize = GameFloatMenuUtil.getViewSize();
        mPoint = GameFloatMenuUtil.getPoint();
        screenWidth = GameFloatMenuUtil.getScreenWidth();
        screenHeight = GameFloatMenuUtil.getScreenHeight();
        WindowLayoutParams = getLayoutParams(viewSize.getWidth(), viewSize.getHeight(), mPoint.x, mPoint.y);
    }

    @Override
    public Rect getMoveRect() {
        // The drag bounds have left 0, top equal to the view width, and right and bottom equal to
        // the screen size minus the view size. For a 1080x1920 screen and a 105 px view this gives
        // (0, 105, 975, 1815).
        return new Rect(0, viewSize.getWidth(), screenWidth - viewSize.getWidth(), screenHeight - viewSize.getHeight());
    }

    @Override
    public void initialization() {
        initWindowLayoutParams();
        View inflate = LayoutInflater.from(MetaCore.getContext()).inflate(R.layout.game_float_menu, this, false);
        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(viewSize.getWidth(), viewSize.getHeight());
        }
        addView(inflate, mLayoutParams);
    }

    @Override
    protected void onClick() {
        if (mOnListener != null) {
            mOnListener.onClick();
        }
    }

    @Override
    protected void onPosition(int x, int y) {
        // Writes into the point object shared with GameFloatMenuUtil, which is replaced by a new
        // one on its next init.
        mPoint.set(x, y);
    }

    @Override
    public void onViewReLayout() {
        initWindowLayoutParams();
        updateLayoutParams(WindowLayoutParams);
    }

    public void show(WindowManager windowManager) {
        super.show(windowManager, WindowLayoutParams);
    }

    @Override
    protected void analyticsShow(Map<String, Object> analyticsParam) {
    }

    @Override
    protected void analyticsClose(Map<String, Object> analyticsParam) {
    }

    public interface OnListener {
        void onClick();
    }
}
