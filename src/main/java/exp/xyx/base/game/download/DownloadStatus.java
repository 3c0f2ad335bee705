/*
 * Keeps the latest download progress per game, persists it in ConfigData and passes each update to
 * registered listeners. The lazily built singleton registers one callback with
 * DownloadStatusManager in its constructor. That callback fills a single shared DownloadProgress,
 * notifies listeners with it, then saves progress and total under keys built from the package
 * name, which the public getters read back.
 */
package exp.xyx.base.game.download;

import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.game.download.DownloadStatusManager;
import exp.xyx.game.download.OnDownloadStatus;
import exp.xyx.tools.ConfigData;

import java.util.ArrayList;
import java.util.List;

public class DownloadStatus {

    private volatile static DownloadStatus instance;

    public static DownloadStatus getInstance() {
        // Checked once without the lock and again inside it; the field is volatile, so a thread
        // that sees it non-null also sees the fully built object.
        if (instance == null) {
            synchronized (DownloadStatus.class) {
                if (instance == null) {
                    instance = new DownloadStatus();
                }
            }
        }
        return instance;
    }

    private DownloadStatus() {
        // Field initializers below run before this body, so mDownloadProgress already exists when
        // the callback is registered.
        DownloadStatusManager.resister(new OnDownloadStatus<DownloadAppInfo>() {
            @Override
            public void onDownloading(DownloadAppInfo downloadAppInfo, long progress, long total) {
                mDownloadProgress.setGamePackageName(downloadAppInfo.packageName());
                mDownloadProgress.setProgress(progress);
                mDownloadProgress.setTotal(total);
                notifyDownloadProgress(mDownloadProgress);
                saveGameDownloadProgress(downloadAppInfo.packageName(), progress);
                saveGameDownloadMax(downloadAppInfo.packageName(), total);
            }

            @Override
            public void onDownloadSuccess(DownloadAppInfo downloadAppInfo) {
                mDownloadProgress.setGamePackageName(downloadAppInfo.packageName());
                // Success is stored as 100 of 100, overwriting whatever byte counts the last
                // progress call saved.
                mDownloadProgress.setProgress(100);
                mDownloadProgress.setTotal(100);
                notifyDownloadProgress(mDownloadProgress);
                saveGameDownloadProgress(downloadAppInfo.packageName(), 100);
                saveGameDownloadMax(downloadAppInfo.packageName(), 100);
            }
        });
    }

    /**
     * One object is reused for every update and every package, so a listener that keeps it sees it
     * change on the next update.
     */
    private DownloadProgress mDownloadProgress = new DownloadProgress();

    private List<OnDownloadListener> mOnDownloadListenerList = new ArrayList<>();

    public void register(OnDownloadListener listener) {
        // contains uses equals, so a listener already present is not added twice.
        if (mOnDownloadListenerList != null && !mOnDownloadListenerList.contains(listener)) {
            mOnDownloadListenerList.add(listener);
        }
    }

    public void unregister(OnDownloadListener listener) {
        if (mOnDownloadListenerList != null) {
            mOnDownloadListenerList.remove(listener);
        }
    }

    private void notifyDownloadProgress(DownloadProgress downloadProgress) {
        if (mOnDownloadListenerList != null && downloadProgress != null) {
            for (OnDownloadListener onDownloadListener : mOnDownloadListenerList) {
                if (onDownloadListener != null) {
                    onDownloadListener.onDownload(downloadProgress);
                }
            }
        }
    }

    public interface OnDownloadListener {

        void onDownload(DownloadProgress downloadProgress);
    }


    private void saveGameDownloadProgress(String gamePackageName, long progress) {
        ConfigData.save(String.format("game_%s_download_progress", gamePackageName), progress);
    }

    public long getGameDownloadProgress(String gamePackageName) {
        // Returns 0 for a package that never reported progress, and the max getter below does the
        // same.
        return ConfigData.getLong(String.format("game_%s_download_progress", gamePackageName), 0L);
    }

    private void saveGameDownloadMax(String gamePackageName, long max) {
        ConfigData.save(String.format("game_%s_download_max", gamePackageName), max);
    }

    public long getGameDownloadMax(String gamePackageName) {
        return ConfigData.getLong(String.format("game_%s_download_max", gamePackageName), 0L);
    }


}
