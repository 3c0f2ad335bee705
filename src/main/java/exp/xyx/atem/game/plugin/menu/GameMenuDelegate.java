/*
 * A game plugin delegate that puts a menu icon over the game; tapping the icon opens an exit
 * dialog offering to quit. onApplication records the host package name and initialises ConfigData
 * with the application. onShowView creates the icon once, places it with the size and position
 * from GameMenuUtil, and shows it. onCloseView closes the icon and the dialog and drops both, so
 * the next show builds new ones. Every resume writes the resumed package and a check flag to
 * ConfigData.
 */
package exp.xyx.atem.game.plugin.menu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Size;
import android.view.WindowManager;

import com.meta.log.L;

import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.base.GameDelegateWrap;
import exp.xyx.atem.game.plugin.helper.GamePluginAction;
import exp.xyx.tools.ConfigData;

public class GameMenuDelegate extends GameDelegateWrap {
    private String packageName;
    private GameMenuIcon mGameMenuIcon;
    private GameExitDialog mGameExitDialog;

    @Override
    public void onApplication(Application application) {
        packageName = application.getPackageName();
        ConfigData.init(application);
    }

    @Override
    public void onShowView(Activity activity, WindowManager windowManager, String activityKey) {
        L.s("HXX-GAME-PLUGIN", "onShowView", activityKey, windowManager != null);
        // The icon and its click listener are created once. The listener keeps the activity and
        // window manager from that first call, so later taps use them even if later calls pass
        // different ones.
        if (mGameMenuIcon == null) {
            mGameMenuIcon = new GameMenuIcon(activity);
            mGameMenuIcon.setOnClickListener(new GameMenuIcon.OnClickListener() {
                @Override
                public void onClick() {
                   showExitDialog(activity, windowManager);
                }
            });
        }
        // The size and position are re-read on every onShowView and passed to the base
        // getLayoutParams as width, height, x and y.
        GameMenuUtil.init(activity);
        Size icon = GameMenuUtil.getMenuSize();
        Point point = GameMenuUtil.getMenuPoint();
        WindowManager.LayoutParams layoutParams = mGameMenuIcon.getLayoutParams(icon.getWidth(), icon.getHeight(), point.x, point.y);
        mGameMenuIcon.show(windowManager, layoutParams);
        mGameMenuIcon.addAnalyticsParam("PackageName", packageName);
        mGameMenuIcon.addAnalyticsParam("AppName", getAppName(activity));
    }

    /**
     * One dialog is reused across taps. Its name, icon and analytics parameters are refreshed
     * before every show, and the show event is sent after it.
     */
    private void showExitDialog(Activity activity, WindowManager windowManager) {
        if (mGameExitDialog == null) {
            L.s("HXX-GAME-ExitDialog " , "NEW");
            mGameExitDialog = new GameExitDialog(activity);
            mGameExitDialog.setOnClickDialogListener(new GameExitDialog.OnClickDialogListener() {
                @Override
                public void onHome() {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_exit_dialog_click_quit");
                    GamePluginAction.exitGameFromGameInner(activity, packageName);
                }

                @Override
                public void onClose() {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_exit_dialog_click_cancel");
                    // Cancel closes only the dialog; the instance stays for reuse on the next tap.
                    mGameExitDialog.close(windowManager);
                }
            });
        } else {
            L.s("HXX-GAME-ExitDialog " , "OLD");
        }
        String appName = getAppName(activity);
        mGameExitDialog.setGameName(appName);
        L.s("HXX-GAME-ExitDialog " , "NAME");
        mGameExitDialog.setGameIcon(getAppIcon(activity));
        L.s("HXX-GAME-ExitDialog " , "ICON");
        mGameExitDialog.addAnalyticsParam("PackageName", packageName);
        mGameExitDialog.addAnalyticsParam("AppName", appName);
        L.s("HXX-GAME-ExitDialog " , "ANA");
        WindowManager.LayoutParams defaultLayoutParams = mGameExitDialog.getDefaultLayoutParams();
        L.s("HXX-GAME-ExitDialog " , "LAP");
        mGameExitDialog.show(windowManager, defaultLayoutParams);
        L.s("HXX-GAME-ExitDialog " , "SHOW");
        AnalyticsDelegate.get().sendAnalytics("event_game_float_exit_dialog_show");
    }

    @Override
    public void onCloseView(Activity activity, WindowManager windowManager, String activityKey) {
        L.s("HXX-GAME-PLUGIN", "onCloseView", activityKey, windowManager != null);
        // With a null window manager nothing is closed and both references are kept.
        if (windowManager != null) {
            if (mGameMenuIcon != null) {
                mGameMenuIcon.close(windowManager);
                mGameMenuIcon = null;
            }
            if (mGameExitDialog != null) {
                mGameExitDialog.close(windowManager);
                mGameExitDialog = null;
            }
        }
    }

    @Override
    protected void onResume(Activity activity) {
        // Every resume writes the leave marker for the resumed activity's package.
        saveLeaveGameFlag(activity);
    }

    /**
     * 标记离开游戏 - 写入本地数据
     */
    private void saveLeaveGameFlag(Context context) {
        String pkg = context.getPackageName();
        // An empty package name skips the package key, but the check flag is still set to true.
        if (!TextUtils.isEmpty(pkg)) {
            ConfigData.save("event_last_leave_pkg", pkg);
        }
        L.s("HXX-CHECK_LEAVE-SAVE-DATA", pkg);
        ConfigData.save("event_check_last_leave_pkg", true);
    }

    /**
     * 标记离开游戏 - 清除
     */
    private void clearLeaveGameFlag() {
        L.s("HXX-CHECK_LEAVE-CLEAR-DATA");
        ConfigData.save("event_last_leave_pkg", "");
        ConfigData.save("event_check_last_leave_pkg", false);
    }
}
