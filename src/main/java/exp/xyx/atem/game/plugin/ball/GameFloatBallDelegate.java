/*
 * Connects the floating ball to a game session: it shows the ball with analytics, resumes its
 * count from the last stop, and shows a reward banner whenever a five-minute period ends. Tick
 * increments are pooled in memory and written in 5000 ms batches to three per-package ConfigData
 * counters. Closing stops the ball, keeps its elapsed time for the next show and removes both
 * overlays.
 */
package exp.xyx.atem.game.plugin.ball;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.base.GameDelegateWrap;
import exp.xyx.tools.ConfigData;

import java.util.HashMap;
import java.util.Map;

public class GameFloatBallDelegate extends GameDelegateWrap {

    private GameFloatBall mFloatGameView;
    private GameFloatBallReward mGameFloatBallReward;

    /**
     * Unsaved milliseconds; this is not cleared on close, so a remainder under 5000 carries into
     * the next session.
     */
    private long allTime;
    /**
     * Elapsed count returned by the last stop, used as the starting point of the next show.
     */
    private long lastStopTime = 0;
    private String gamePackageName;

    @Override
    public void onApplication(Application app) {
        if (app != null) {
            gamePackageName = app.getPackageName();
        }
    }

    @Override
    public void onShowView(final Activity activity, final WindowManager windowManager, String openFrom) {

        // Created lazily; onCloseView sets it back to null, so each show after a close builds a
        // new ball.
        if (mFloatGameView == null) {
            mFloatGameView = new GameFloatBall(activity);
            mFloatGameView.setOnListener(new GameFloatBall.OnListener() {
                @Override
                public void onEnd() {
                    showRewardNotify(activity, windowManager);
                }

                @Override
                public void onTime(long time) {
                    appendGameTime(time);
                }

                @Override
                public void onClick() {

                }

                @Override
                public void onRestart() {

                }
            });
        }

        mFloatGameView.show(windowManager);
        Map<String, Object> analytics = new HashMap<>();
        analytics.put("PackageName", gamePackageName);
        AnalyticsDelegate.get().sendAnalytics("event_game_show_float_ball", analytics);

        mFloatGameView.start(lastStopTime);
    }

    private void showRewardNotify(Activity activity, WindowManager windowManager) {
        if (mGameFloatBallReward == null) {
            mGameFloatBallReward = new GameFloatBallReward(activity);
            mGameFloatBallReward.setShowCutoutModeShortEdges(false);
        }
        // The banner window is 95 dp tall and full width, placed at the 0,0 origin.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, MetaCore.getContext().getResources().getDisplayMetrics());
        mGameFloatBallReward.show(windowManager, mGameFloatBallReward.getLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height,
                0,
                0));

        Map<String, Object> analytics = new HashMap<>();
        analytics.put("PackageName", gamePackageName);
        AnalyticsDelegate.get().sendAnalytics("event_game_show_float_ball_reward", analytics);
    }

    private void appendGameTime(long time) {
        allTime = allTime + time;
        // Example: 50 ticks of 100 ms reach 5000, so each of the three counters grows by 5000 and
        // the pool restarts from 0.
        if (allTime >= 5000) {
            appendGameTime("game_play_all_time_%s", allTime);
            appendGameTime("game_play_current_time_%s", allTime);
            appendGameTime("game_play_session_time_%s", allTime);

            allTime = 0;
        }
    }

    private void appendGameTime(String timeKey, long time) {
        // If onApplication never set the package name, %s is filled with the text null.
        String key = String.format(timeKey, gamePackageName);
        long saveTime = ConfigData.getLong(key, 0L);
        ConfigData.save(key, saveTime + time);
    }

    @Override
    public void onCloseView(Activity activity, WindowManager windowManager, String closeFrom) {
        if (mFloatGameView != null) {
            // Saved before closing so the next onShowView resumes the count rather than restarting
            // it.
            lastStopTime = mFloatGameView.stop();
            mFloatGameView.close(windowManager);
            mFloatGameView = null;
        }

        if (mGameFloatBallReward != null) {
            mGameFloatBallReward.close(windowManager);
            mGameFloatBallReward = null;
        }
    }
}
