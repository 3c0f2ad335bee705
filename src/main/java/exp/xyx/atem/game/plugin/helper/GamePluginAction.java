/*
 * Static helpers to leave a running game for the host's main screen or to launch a game by package
 * name. exitGameFromGameInner builds an intent for the host main activity, marks it with an action
 * and the game's package, starts it from MetaCore's context and finishes the game activity.
 * backToGame checks the package through MActivityManager, gets its launch intent, and starts it
 * through MActivityManager. Every failure in backToGame is swallowed.
 */
package exp.xyx.atem.game.plugin.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import exp.xyx.basic.app.BasicApp;

public class GamePluginAction {

    public final static String JUMP_PKG = "Jump-PackageName";

    /**
     * 宿主游戏中 -> 宿主游戏库
     */
    public static void exitGameFromGameInner(Activity activity, String packageName) {
        Intent intent = getHomeIntent(MetaCore.getContext());
        intent.setAction("GAME_FLOAT_ACTION_TO_GAME_LIBRARY");
        intent.putExtra("game_float_package_name", packageName);
        // Needed because the activity is started from MetaCore's context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MetaCore.getContext().startActivity(intent);

        if (activity != null) {
            activity.finish();
        }
    }

    private static Intent getHomeIntent(Context context) {
        String clazz = "exp.xyx.base.main.MainActivity";
        return initialIntent(context, clazz);
    }

    private static Intent initialIntent(Context context, String clazz) {
        Intent intent;
        try {
            // The class is loaded through MetaCore's class loader. If that throws, the intent
            // names the class as a string under BasicApp.DEFAULT_PACKAGE_NAME, so it can still
            // resolve.
            intent = new Intent(context, MetaCore.getContext().getClassLoader().loadClass(clazz));
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent();
            intent.setClassName(BasicApp.DEFAULT_PACKAGE_NAME, clazz);
        }
        return intent;
    }

    /**
     * 跳转到指定的游戏
     */
    public static void backToGame(String packageName) {
        // The game is only launched when the name is non-empty and MActivityManager reports the
        // package as running.
        if (!TextUtils.isEmpty(packageName) && checkApkExist(packageName)) {
            try {
                Intent launchIntent = MetaCore.getLaunchIntent(packageName, 0);
                if (launchIntent == null) {
                    return;
                }
                // When the launch intent targets the proxy activity class named here, a new intent
                // targets the player activity in the same package directly. This branch adds no
                // NEW_TASK flag, unlike the other branch.
                if ((launchIntent.getComponent() != null) && (launchIntent.getComponent().getClassName().equals("com.unity3d.player.UnityPlayerProxyActivity"))) {
                    ComponentName cn = new ComponentName(packageName, "com.unity3d.player.UnityPlayerActivity");
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    startGame(intent);
                } else {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startGame(launchIntent);
                }
            } catch (Throwable ignored) {
            }

        }
    }

    private static void startGame(Intent intent) throws Throwable {
        MActivityManager.startActivity(intent, 0);
    }

    private static boolean checkApkExist(String packageName) {
        try {
            // Any Throwable from the check counts as not running.
            return MActivityManager.isAppRunning(packageName, 0);
        } catch (Throwable throwable) {
            return false;
        }
    }
}
