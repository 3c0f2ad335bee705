/*
 * Normal download client in which every item shares one queue created together with the client.
 * Each accepted start puts that queue on the item, gives it a priority one higher than the
 * previous item's, and hands it to DownloadCore.
 */
package exp.xyx.game.download;

import com.meta.log.L;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;

public class NormalDownload implements DownloadClient<DownloadAppInfo> {

    /**
     * Starts at 0 and increases on each accepted start, so the first item gets 0, the second 1,
     * and so on. Nothing in this class lowers or resets it.
     */
    private int DOWNLOAD_PRIORITY = 0;

    private IDownloadQueue normalDownloadQueue;
    private DownloadCore mDownloadCore;

    NormalDownload() {
        mDownloadCore = new DownloadCore();
        normalDownloadQueue = com.meta.plugin.downloader.export.DownloadFactory.newDownloadQueue();
    }

    @Override
    public void start(DownloadImpl<DownloadAppInfo> appInfo) {

        if (!DH.isAvailable(appInfo)) {
            L.s("HXX_D", "开始下载-Error:用户数据为空");
            return;
        }

        // The queue and priority must be set before startDownload, because DownloadCore reads both
        // from the item when it queues the task.
        appInfo.setQueue(normalDownloadQueue);
        appInfo.setPriority(DOWNLOAD_PRIORITY);
        DOWNLOAD_PRIORITY++;
        L.s("HXX_D", "其他下载开始下载", appInfo.isForceDownload(), appInfo.key());
        mDownloadCore.startDownload(appInfo);
    }

    /**
     * Stops by key on the queue stored on the item. An item that was never started has no queue,
     * and nothing is stopped.
     */
    @Override
    public void stop(DownloadImpl<DownloadAppInfo> appInfo) {
        if (!DH.isAvailable(appInfo)) {
            L.s("HXX_D", "停止下载-Error:用户数据为空");
            return;
        }
        L.s("HXX_D", "其他下载停止下载", appInfo.isForceDownload(), appInfo.key());
        if (appInfo.queue() != null) {
            appInfo.queue().stop(appInfo.key());
        }
    }

    @Override
    public void stopAll() {
        if (normalDownloadQueue != null) {
            normalDownloadQueue.stopAll();
        }
    }
}
