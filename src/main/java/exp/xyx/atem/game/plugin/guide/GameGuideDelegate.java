/*
 * Shows two first-run guide overlays one after another as the host shows and closes its view.
 * onApplication records the game package name, which is sent with each analytics event. Each
 * onShowView, and each click on a guide, calls showGuideControl. That method reads a shared step
 * counter: step 0 tries the floating-ball guide, step 1 tries the back guide, and later steps show
 * nothing. A guide only appears while its count saved in ConfigData is below 3. onCloseView closes
 * both overlays and drops them.
 */
package exp.xyx.atem.game.plugin.guide;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.base.GameDelegateWrap;
import exp.xyx.tools.ConfigData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GameGuideDelegate extends GameDelegateWrap {

    private String gamePackageName;

    private GameFloatBallGuide mGameFloatBallGuide;
    private GameBackGuide mGameBackGuide;

    /**
     * The step advances even when the saved limit stops a guide from showing. Example: with the
     * ball guide already shown 3 times, the first onShowView shows nothing and moves to step 1,
     * and the next one shows the back guide. The shown code never resets the step.
     */
    private AtomicInteger guideShowIndex = new AtomicInteger(0);

    @Override
    public void onApplication(Application application) {
        gamePackageName = application.getPackageName();
    }

    @Override
    public void onShowView(Activity activity, WindowManager windowManager, String viewName) {
        showGuideControl(activity, windowManager);
    }

    private void showGuideControl(final Activity activity, final WindowManager windowManager) {
        int index = guideShowIndex.get();
        switch (index) {
            case 0: {
                showGameFloatBallGuide(activity, windowManager);
                guideShowIndex.addAndGet(1);
                break;
            }
            case 1: {
                showGameBackGuide(activity, windowManager);
                guideShowIndex.addAndGet(1);
                break;
            }
        }
    }

    private void showGameBackGuide(final Activity activity, final WindowManager windowManager) {
        if (showGameBackGuide()) {
            // Built once and reused until onCloseView. The click listener keeps the activity and
            // window manager from the first call, so later shows close through that same window
            // manager.
            if (mGameBackGuide == null) {
                mGameBackGuide = new GameBackGuide(activity);
                mGameBackGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("PackageName", gamePackageName);
                        // The click event is sent before the overlay closes.
                        AnalyticsDelegate.get().sendAnalytics("event_game_float_guide_click", params);

                        mGameBackGuide.close(windowManager);
                        // By now the step is 2, so this call shows nothing more.
                        showGuideControl(activity, windowManager);
                    }
                });
            }

            Map<String, Object> params = new HashMap<>();
            params.put("PackageName", gamePackageName);
            // Sent each time the saved-count check passes, before the overlay is attached.
            AnalyticsDelegate.get().sendAnalytics("event_game_float_guide_show", params);
            mGameBackGuide.show(windowManager, mGameBackGuide.getDefaultLayoutParams());
        }
    }

    private void showGameFloatBallGuide(final Activity activity, final WindowManager windowManager) {
        if (showGameFloatGuide()) {
            if (mGameFloatBallGuide == null) {
                mGameFloatBallGuide = new GameFloatBallGuide(activity);
                mGameFloatBallGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("PackageName", gamePackageName);
                        AnalyticsDelegate.get().sendAnalytics("event_game_click_float_guide", params);

                        mGameFloatBallGuide.close(windowManager);
                        // The step is 1 here, so this click moves straight on to the back guide.
                        showGuideControl(activity, windowManager);
                    }
                });
            }

            Map<String, Object> params = new HashMap<>();
            params.put("PackageName", gamePackageName);
            AnalyticsDelegate.get().sendAnalytics("event_game_show_float_guide", params);
            mGameFloatBallGuide.show(windowManager, mGameFloatBallGuide.getDefaultLayoutParams());
        }
    }

    /**
     * 悬浮球教程显示最多3次
     */
    private boolean showGameFloatGuide() {
        boolean isShow = false;
        // The count is raised when the check passes, before the guide is shown. After three passes
        // the saved count is 3 and the check returns false.
        int count = ConfigData.getInt("show_game_float_guide", 0);
        if (count < 3) {
            isShow = true;
            ConfigData.save("show_game_float_guide", count + 1);
        }

        return isShow;
    }

    /**
     * 返回键教程显示最多3次
     */
    private boolean showGameBackGuide() {
        boolean isShow = false;
        // Works the same way as the floating-ball check, under its own key, so each guide has its
        // own limit of 3.
        int count = ConfigData.getInt("show_game_back_guide", 0);
        if (count < 3) {
            isShow = true;
            ConfigData.save("show_game_back_guide", count + 1);
        }

        return isShow;
    }

    @Override
    public void onCloseView(Activity activity, WindowManager windowManager, String viewName) {
        // After this both fields are null, so the next show builds a new overlay and listener; the
        // step counter is kept, so steps already passed do not come back.
        if (mGameFloatBallGuide != null) {
            mGameFloatBallGuide.close(windowManager);
            mGameFloatBallGuide = null;
        }
        if (mGameBackGuide != null) {
            mGameBackGuide.close(windowManager);
            mGameBackGuide = null;
        }
    }
}
