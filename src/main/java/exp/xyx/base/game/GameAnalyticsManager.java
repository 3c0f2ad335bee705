/*
 * Records, in stored slots, the first three distinct game packages whose detail page was shown,
 * and sends analytics events tied to the second and third. saveShowDetailGamePkg fills the slots
 * in order. saveGameDownload and saveGameDownloadSuccess then send download events only for
 * packages held in the second or third slot. The first slot never sends an event.
 */
package exp.xyx.base.game;

import android.content.Context;
import android.text.TextUtils;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.tools.ConfigData;

public class GameAnalyticsManager {

    /**
     * 保存每局游戏的详情页面的GA
     */
    public static void saveShowDetailGamePkg(Context context, GameParcelable gameParcelable) {

        // 第一个游戏
        String firstGamePkg = ConfigData.getString("show_first_game_pkg");
        // A package already held in an earlier slot stops at that slot and never moves on to a
        // later one; showing A, B, A, C stores A, stores B with the second event, ignores A, then
        // stores C with the third event.
        if (TextUtils.isEmpty(firstGamePkg) || TextUtils.equals(firstGamePkg, gameParcelable.getGamePackageName())) {
            ConfigData.save("show_first_game_pkg", gameParcelable.getGamePackageName());
            return;
        }

        // 第二个游戏
        String secondGamePkg = ConfigData.getString("show_second_game_pkg");
        if (TextUtils.isEmpty(secondGamePkg) || TextUtils.equals(secondGamePkg, gameParcelable.getGamePackageName())) {
            ConfigData.save("show_second_game_pkg", gameParcelable.getGamePackageName());
            // Sent again each time the package already in the second slot is shown.
            Analytics.event("event_show_second_game_detail")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
            return;
        }

        // 第三个游戏
        String thirdGamePkg = ConfigData.getString("show_third_game_pkg");
        // A fourth or later distinct package matches no slot, so it is neither stored nor
        // reported.
        if (TextUtils.isEmpty(thirdGamePkg) || TextUtils.equals(thirdGamePkg, gameParcelable.getGamePackageName())) {
            ConfigData.save("show_third_game_pkg", gameParcelable.getGamePackageName());
            Analytics.event("event_show_third_game_detail")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
        }
    }

    /**
     * 保存游戏下载的GA
     */
    public static void saveGameDownload(Context context, GameParcelable gameParcelable) {
        // 第二个游戏
        String secondGamePkg = ConfigData.getString("show_second_game_pkg");
        // A package held only in the first slot, or in none, sends nothing.
        if (TextUtils.equals(secondGamePkg, gameParcelable.getGamePackageName())) {
            Analytics.event("event_second_game_download")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
            return;
        }

        // 第三个游戏
        String thirdGamePkg = ConfigData.getString("show_third_game_pkg");
        if (TextUtils.equals(thirdGamePkg, gameParcelable.getGamePackageName())) {
            Analytics.event("event_third_game_download")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
        }

    }

    /**
     * 保存游戏下载成功的GA
     */
    public static void saveGameDownloadSuccess(Context context, GameParcelable gameParcelable) {
        // 第二个游戏
        String secondGamePkg = ConfigData.getString("show_second_game_pkg");
        // Same slot checks as saveGameDownload, sending the success events.
        if (TextUtils.equals(secondGamePkg, gameParcelable.getGamePackageName())) {
            Analytics.event("event_second_game_download_success")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
            return;
        }

        // 第三个游戏
        String thirdGamePkg = ConfigData.getString("show_third_game_pkg");
        if (TextUtils.equals(thirdGamePkg, gameParcelable.getGamePackageName())) {
            Analytics.event("event_third_game_download_success")
                    .put("PackageName", (gameParcelable.getGamePackageName()))
                    .put("AppName", gameParcelable.getGameName())
                    .send(context);
        }
    }
}
