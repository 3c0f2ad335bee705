/*
 * Static helpers for the download code: the root directory is set through setDownloadRootDir, and
 * the class checks installs, validates download info and builds the base APK directory.
 */
package exp.xyx.game.download;

import android.text.TextUtils;

import bridge.call.MetaCore;

import java.io.File;

class DH {

    /**
     * Null until set; getDownloadBaseFile throws until then.
     */
    private static String downloadRootDir;

    static void setDownloadRootDir(String downloadRootDir) {
        DH.downloadRootDir = downloadRootDir;
    }

    /**
     * 游戏是否已经安装
     */
    static boolean isAppInstalled(DownloadImpl<DownloadAppInfo> info) {
        try {
            // Any Throwable, including a null info(), yields false.
            return MetaCore.isAppInstalled(info.info().packageName());
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;

    }


    /**
     * 下载条件检查
     */
    static boolean isAvailable(DownloadImpl<DownloadAppInfo> info) {

        if (info == null) return false;

        // Both key and URL must be non-empty; on failure setError records the reason, which
        // DownloadAndInstall also passes to its listener.
        boolean available = !TextUtils.isEmpty(info.key()) &&
                !TextUtils.isEmpty(info.url());
        if (!available) {
            info.setError(new Throwable("Download Info Not Available!!!"));
        }
        return available;
    }

    static File getDownloadBaseFile() {
        if (TextUtils.isEmpty(downloadRootDir))
            throw new ExceptionInInitializerError("You must be call DownloadManager#init() method first");
        // A root of "/r" gives "/r/virtual/data/app".
        return new File(new File(downloadRootDir, "virtual"), "data/app");

    }
}
