/*
 * Starts one app download through a chain of steps. First the item's listener and both managers
 * are told the download has started, and the item is marked as downloading. Then a net installer
 * is created for the item's key, and a zip download task is built with that installer's chunk and
 * rebuild hooks, saved to the installer's base APK and started on the item's queue. Any throwable
 * raised in that chain is reported to the event manager and to the item's listener, clears the
 * downloading flag and is stored on the item as its error.
 */
package exp.xyx.game.download;

import com.meta.log.L;
import com.meta.plugin.installer.export.InstallFactory;
import com.meta.plugin.installer.export.interfaces.INetInstaller;

import exp.xyx.game.download.proxy.IDownloadCompleteProxy;
import exp.xyx.game.download.proxy.IDownloadProgressProxy;
import exp.xyx.game.download.proxy.IDownloadSpeedProxy;

class DownloadCore {

    /**
     * Returns without doing anything when DH.isAvailable rejects the item or when the item is
     * already flagged as downloading, so calling it again for a running item never builds a second
     * task.
     */
    void startDownload(DownloadImpl<DownloadAppInfo> appInfo) {

        if (!DH.isAvailable(appInfo)) {
            return;
        }
        try {
            if (!appInfo.isDownloading()) {
                //开始下载回调
                if (appInfo.getOnDownloadStatusListener() != null) {
                    appInfo.getOnDownloadStatusListener().onDownloadStart(appInfo.info());
                }

                DownloadEventManager.get().onDownloadStart(appInfo.info());
                DownloadStatusManager.get().onDownloadStart(appInfo.info());

                // The flag is set before the task is built, so a throw from
                // startBuildDownloadTaskAndStart lands in the catch below, which clears it again.
                appInfo.setDownloading(true);
                startBuildDownloadTaskAndStart(appInfo);
            }
        } catch (Throwable e) {
            DownloadEventManager.get().onDownloadError(appInfo.info(), e);
            e.printStackTrace();
            appInfo.setDownloading(false);
            if (appInfo.getOnDownloadStatusListener() != null) {
                appInfo.getOnDownloadStatusListener().onDownloadFailed(appInfo.info(), e);
            }
            appInfo.setError(e);
        }
    }

    private void startBuildDownloadTaskAndStart(DownloadImpl<DownloadAppInfo> appInfo) throws Exception {
        //创建下载任务
        L.s("HXX_D", "创建下载任务", appInfo.isForceDownload(), appInfo.key());

        // The installer is stored on the item before the task starts, and its methods become the
        // task's zip hooks. Its base APK is also the task's save file, so the task and the
        // installer work on the same file.
        INetInstaller downloadInstaller = getDownloadInstaller(appInfo.key());
        appInfo.setINetInstaller(downloadInstaller);

        com.meta.plugin.downloader.export.DownloadFactory.newDownloadZipTaskBuilder()
                .addZipPreChunkFilter(downloadInstaller::addZipPreChunkFilter)
                .whenZipPreChunkComplete(downloadInstaller::whenZipPreChunkComplete)
                .addZipChunkPriority(downloadInstaller::addZipChunkPriority)
                .addZipRebuildFilter(downloadInstaller::addZipRebuildFilter)
                .onRebuildComplete(downloadInstaller::onRebuildComplete)
                .saveFile(downloadInstaller.getBaseApk())
                .url(appInfo.url())
                .whenComplete(new IDownloadCompleteProxy(appInfo))
                .whenProgress(new IDownloadProgressProxy(appInfo))
                .whenSpeedMessage(new IDownloadSpeedProxy(appInfo))
                .setQueue(appInfo.queue(), appInfo.key(), appInfo.priority())
                .build().startAsync();
    }

    /**
     * Each call builds a new installer, with the item key as package name and
     * DH.getDownloadBaseFile as base APK directory.
     */
    private INetInstaller getDownloadInstaller(String packageName) {
        return InstallFactory.newNetInstaller()
                .setPackageName(packageName)
                .setBaseApkDir(DH.getDownloadBaseFile());
    }

    private void stopDownload(DownloadImpl<DownloadAppInfo> appInfo) {
        if (DH.isAvailable(appInfo) && appInfo.queue() != null) {
            appInfo.setDownloading(false);
            appInfo.queue().stop(appInfo.key());
        }
    }
}
