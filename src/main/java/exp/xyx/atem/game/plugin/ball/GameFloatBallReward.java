/*
 * Full-width notification banner that slides down into place over 500 ms once shown, stays for 3
 * seconds, then slides back up over 500 ms and removes itself from the window. show() saves the
 * WindowManager so the final animation step can close the view without the caller's help.
 */
package exp.xyx.atem.game.plugin.ball;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateViewGroup;

import java.util.Map;

public class GameFloatBallReward extends BaseGameDelegateViewGroup {

    private DisplayMetrics mDisplayMetrics;
    private RelativeLayout game_notify_view;
    /**
     * Set by show(); the end action of closeAnimation needs it to remove the banner.
     */
    private WindowManager windowManager;

    public GameFloatBallReward(Context context) {
        super(context);
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void initialization() {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View v = LayoutInflater.from(MetaCore.getContext()).inflate(R.layout.game_float_reward_notify, this, false);
        game_notify_view = v.findViewById(R.id.game_notify_view);

        addView(v, layoutParams);
    }

    @Override
    public void show(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        super.show(windowManager, layoutParams);
        this.windowManager = windowManager;
        startAnimation();
    }

    @Override
    protected void analyticsShow(Map<String, Object> analytics) {

    }

    @Override
    protected void analyticsClose(Map<String, Object> analytics) {

    }
    private void startAnimation() {
        if (game_notify_view != null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, mDisplayMetrics);

            // Starts shifted up by its whole 95 dp height, the same height the delegate gives the
            // window.
            game_notify_view.setTranslationY(-height);
            game_notify_view
                    .animate()
                    .translationY(0)
                    .setDuration(500)
                    .setStartDelay(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            closeAnimation();
                        }
                    })
                    .start();
        }
    }

    private void closeAnimation() {
        if (game_notify_view != null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, mDisplayMetrics);

            game_notify_view.animate()
                    .translationY(-height)
                    .setDuration(500)
                    .setStartDelay(3000)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped if show() was never called, which leaves the banner
                            // attached.
                            if (windowManager != null) {
                                close(windowManager);
                            }
                        }
                    })
                    .start();
        }
    }
}
