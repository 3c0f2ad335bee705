/*
 * Shows a full-screen overlay that points a pulsing hand image at the floating ball and puts a
 * message below it. The constructor turns 70 dp into pixels for the animation pivot.
 * initialization() sets up GameFloatBallUtil, reads the ball's size and point, and inflates the
 * layout. Each show() attaches the overlay through the base class, then sets the margins and
 * restarts a looping scale animation, which detaching cancels.
 */
package exp.xyx.atem.game.plugin.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.Size;
import android.util.TypedValue;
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
import exp.xyx.atem.game.plugin.ball.GameFloatBallUtil;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateViewGroup;

import java.util.Map;

public class GameFloatBallGuide extends BaseGameDelegateViewGroup {

    private ImageView iv_float_ball_guide_hand;
    private TextView tv_float_ball_guide_msg;

    private Size mSize;
    private Point mPoint;

    /**
     * 70 dp in pixels, used only as the animation pivot; at density 2.0 this is 140 px.
     */
    private int guideSize;

    private AnimatorSet mAnimatorSet;

    public GameFloatBallGuide(Context context) {
        super(context);
        guideSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
    }

    @Override
    public void initialization() {
        // The ball's size and point are read on the next lines, after this init, and then kept for
        // the life of this instance.
        GameFloatBallUtil.init(getContext());

        mSize = GameFloatBallUtil.getFloatBallSize();
        mPoint = GameFloatBallUtil.getPoint();

        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(MetaCore.getContext());
        // attachToRoot is false so the MATCH_PARENT params passed to addView apply.
        View guideView = inflater.inflate(R.layout.guide_float_view, this, false);
        iv_float_ball_guide_hand = guideView.findViewById(R.id.iv_float_ball_guide_hand);
        tv_float_ball_guide_msg = guideView.findViewById(R.id.tv_float_ball_guide_msg);

        addView(guideView, lp);
    }

    @Override
    public void show(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        super.show(windowManager, layoutParams);
        setPosition();
    }

    private void setPosition() {
        //设置小手
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) iv_float_ball_guide_hand.getLayoutParams();
        imageParams.topMargin = mPoint.y;
        // mPoint.x is not used: the hand's horizontal place comes only from a right margin of the
        // ball width plus 50 px. Example: a 150x150 ball at y 400 gives the hand top 400 and right
        // margin 200, and the text top 400 + 150 + 100 = 650.
        imageParams.rightMargin = mSize.getWidth() + 50;
        //设置文字
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) tv_float_ball_guide_msg.getLayoutParams();
        textParams.topMargin = mPoint.y + mSize.getHeight() + 100;
        // No left or right margin is set for the text, so only its vertical place depends on the
        // ball.
        startAnim(iv_float_ball_guide_hand);
    }

    private void startAnim(final View view) {
        if (view != null) {
            // The pivot sits at the 70 dp mark on x and at half of it on y, so the hand shrinks
            // toward that point instead of toward its top-left corner.
            view.setPivotX(guideSize);//缩放中心点X坐标
            // Integer division: at density 1.5 guideSize is 105, so the pivot y is 52.
            view.setPivotY(guideSize / 2);//缩放中心点Y坐标
            //AnimatorSet动画集合的对象
            if (mAnimatorSet != null) {
                // A new show cancels the earlier set, so infinite animators never pile up on the
                // hand view.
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
            // Applies to both children: one 1 to 0.6 to 1 cycle lasts 1000 ms and then repeats.
            mAnimatorSet.setDuration(1000);
            mAnimatorSet.setInterpolator(new LinearInterpolator());
            mAnimatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The set repeats forever, so it is cancelled here, after the base detach work, and
        // dropped.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    @Override
    protected void analyticsShow(Map<String, Object> params) {

    }

    @Override
    protected void analyticsClose(Map<String, Object> params) {

    }
}
