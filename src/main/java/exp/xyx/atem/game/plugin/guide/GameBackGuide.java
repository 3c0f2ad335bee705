/*
 * Shows a full-screen overlay that points a pulsing hand image at the game menu and puts a message
 * below it. The constructor reads the menu's size and screen point from GameMenuUtil once.
 * initialization() inflates the layout into this group. Each show() attaches the overlay through
 * the base class, then places the hand and message from the stored point and size and starts a
 * looping scale animation. Detaching cancels that animation.
 */
package exp.xyx.atem.game.plugin.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateViewGroup;
import exp.xyx.atem.game.plugin.menu.GameMenuUtil;

import java.util.Map;

public class GameBackGuide extends BaseGameDelegateViewGroup {

    private ImageView iv_game_back_guide_hand;
    private TextView tv_game_back_guide_msg;

    /**
     * Captured once in the constructor, so a later change to the menu's position is only seen by a
     * new instance.
     */
    private Size mSize;
    private Point mPoint;
    /**
     * Kept so a new show can cancel the previous animation and detach can stop it; null after
     * detach.
     */
    private AnimatorSet mAnimatorSet;

    public GameBackGuide(Context context) {
        super(context);
        // The menu size and point are read once GameMenuUtil is set up for this context.
        GameMenuUtil.init(context);
        mSize = GameMenuUtil.getMenuSize();
        mPoint = GameMenuUtil.getMenuPoint();
    }

    @Override
    public void initialization() {
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Inflated from MetaCore's context, not the constructor's, with attachToRoot false so the
        // MATCH_PARENT params passed to addView apply.
        LayoutInflater inflater = LayoutInflater.from(MetaCore.getContext());
        View guideView = inflater.inflate(R.layout.guide_game_back, this, false);
        iv_game_back_guide_hand = guideView.findViewById(R.id.iv_game_back_guide_hand);
        tv_game_back_guide_msg = guideView.findViewById(R.id.tv_game_back_guide_msg);

        // The child fills the overlay, so the margins set in setPosition are offsets from the
        // overlay's top-left corner.
        addView(guideView, lp);
    }

    @Override
    public void show(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        super.show(windowManager, layoutParams);
        // Positioning runs on every show, so margins and animation are set again from the stored
        // menu point each time.
        setPosition();
    }

    private void setPosition() {
        //设置小手
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) iv_game_back_guide_hand.getLayoutParams();
        // Example: with the menu at (30, 100) and size 120x60, the hand gets top 120 and left 30 +
        // 60 = 90, and the text gets top 100 + 60 + 200 = 360 and left 30.
        imageParams.topMargin = mPoint.y + 20;
        imageParams.leftMargin = mPoint.x + mSize.getWidth() / 2;
        //设置文字
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) tv_game_back_guide_msg.getLayoutParams();
        textParams.topMargin = mPoint.y + mSize.getHeight() + 200;
        textParams.leftMargin = mPoint.x;

        startAnim(iv_game_back_guide_hand);
    }

    private void startAnim(final View view) {
        if (view != null) {
            // A pivot of (0, 0) makes the hand shrink toward its top-left corner, which is the
            // corner placed near the menu.
            view.setPivotX(0);//缩放中心点X坐标
            view.setPivotY(0);//缩放中心点Y坐标
            //AnimatorSet动画集合的对象
            if (mAnimatorSet != null) {
                // Without this, each repeated show would leave another infinitely repeating
                // animator running on the same view.
                mAnimatorSet.cancel();
            }
            mAnimatorSet = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view,
                    "ScaleX", 1f, 0.6f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view,
                    "ScaleY", 1f, 0.6f, 1f);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            //将两个动画组合在一起
            mAnimatorSet.playTogether(animatorX, animatorY);
            // Duration applies to each child: one 1 to 0.6 to 1 cycle takes 1000 ms and repeats
            // forever; the set is kept so it can be cancelled on the next show or on detach.
            mAnimatorSet.setDuration(1000);
            // Linear timing makes the shrink and the regrow take equal time, 500 ms each within
            // the 1000 ms cycle.
            mAnimatorSet.setInterpolator(new LinearInterpolator());
            mAnimatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The children repeat forever, so the set must be cancelled here or it keeps running after
        // the overlay leaves the window.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void analyticsShow(Map<String, Object> params) {

    }

    @Override
    protected void analyticsClose(Map<String, Object> params) {

    }
}
