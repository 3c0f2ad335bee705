/*
 * Starts a game package through a launcher activity and decodes the code that activity reports
 * back. startGame first marks an installed but not yet played package as played and logs the
 * red-dot dismissal. It then opens GameStartActivity for a result, passing the package and a
 * source code; the caller's own onActivityResult forwards its arguments to onActivityResult here.
 */
package exp.xyx.start;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.core.CoreHelper;

import fake.item.AppInfo;

public class GameStart {
    public static final int FAILED_NULL = 0;
    public static final int FAILED_NOT_INSTALL = 1;
    public static final int FAILED_NO_INTENT = 2;
    public static final int FAILED_ERROR = 3;

    public static boolean startGame(Activity activity, String pkg, int from) {
        if (activity == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        if (CoreHelper.isAppInstalled(pkg) && !DownloadGameTips.INSTANCE.getGamePlayStatus(pkg)) {
            Analytics.event("game_ready_red_dot_dismiss").put("PackageName", pkg)
                    .send(BasicApp.mContext);
            DownloadGameTips.INSTANCE.saveGamePlayStatus(pkg, true);
        }

        Intent intent = new Intent(activity, GameStartActivity.class);
        AppInfo info = new AppInfo();
        info.setPackageName(pkg);
        intent.putExtra(GameStartActivity.GAME_START_DATA, info);
        intent.putExtra(GameStartActivity.GAME_START_FROM, from);
        activity.startActivityForResult(intent, 0x0);
        activity.overridePendingTransition(0, 0);
        return true;
    }

    /**
     * startGame uses request code 0, so callers pass 0 as sendCode. A mismatch, null data or a
     * missing result extra gives FAILED_NULL, which getIntExtra also returns when the extra is
     * absent.
     */
    public static int onActivityResult(int requestCode, int sendCode, int resultCode, Intent data) {
        if (requestCode != sendCode || data == null || !data.hasExtra(GameStartActivity.RESULT)) {
            return FAILED_NULL;
        }
        return data.getIntExtra(GameStartActivity.RESULT, FAILED_NULL);
    }
}
