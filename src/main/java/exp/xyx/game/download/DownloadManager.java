/*
 * Entry point that sends a download item to the pre-download client or the normal client, based on
 * its preDownload flag. Before routing, items already installed or rejected by DH are handled
 * directly. init must run before any download: it initialises the plugin framework, waits for it,
 * and then sets the download root to the app's data directory.
 */
package exp.xyx.game.download;

import android.app.Application;

import com.meta.plugin.loader.MetaPlugin;

public class DownloadManager {

    private static volatile DownloadManager instance;

    public static DownloadManager get() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        initNetWorkStatusChangeListener();
    }

    public void init(Application app) {
        MetaPlugin.init(app);
        // Runs before DH.setDownloadRootDir, so the root is set only after the plugin step
        // returns.
        MetaPlugin.waitComplete();
        DH.setDownloadRootDir(app.getApplicationInfo().dataDir);
    }

    /**
     * Checks installation first, so an installed app is reported as a successful install and never
     * gets the "AppInfo Empty" error, even when DH would reject it.
     */
    public void download(DownloadImpl<DownloadAppInfo> info) {
        if (DH.isAppInstalled(info)) {
            info.setInstallResult(true, null);
        } else if (!DH.isAvailable(info)) {
            info.setError(new Throwable("AppInfo Empty"));
        }else {
            if (info.preDownload()) {
                DownloadFactory.factory(DownloadFactory.TYPE_PRE).start(info);
            } else {
                DownloadFactory.factory(DownloadFactory.TYPE_NORMAL).start(info);
            }
        }
    }

    /**
     * Does nothing for null, or for an item with no queue yet, meaning one never given a queue by
     * a client. Pre-download items are stopped only while isWifiStatus is false.
     */
    public void stop(DownloadImpl<DownloadAppInfo> info) {
        if (info != null && info.queue() != null) {
            if (info.preDownload()) {
                if (!isWifiStatus) {
                    DownloadFactory.factory(DownloadFactory.TYPE_PRE).stop(info);
                }
            } else {
                DownloadFactory.factory(DownloadFactory.TYPE_NORMAL).stop(info);
            }
        }
    }

    private boolean isWifiStatus = false;

    private void initNetWorkStatusChangeListener() {
    }
}
