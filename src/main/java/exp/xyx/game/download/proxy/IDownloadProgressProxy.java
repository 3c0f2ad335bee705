/*
 * Forwards byte-count updates from the downloader into one download. It stores the total and
 * downloaded sizes, updates progress with total first, then broadcasts to DownloadEventManager and
 * DownloadStatusManager, the latter receiving downloaded before total. The constructor registers
 * the proxy, so the download must be non-null.
 */
package exp.xyx.game.download.proxy;

import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;

import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.game.download.DownloadEventManager;
import exp.xyx.game.download.DownloadImpl;
import exp.xyx.game.download.DownloadStatusManager;

public class IDownloadProgressProxy implements IDownloadProgress {

    private DownloadImpl<DownloadAppInfo> mDownload;

    public IDownloadProgressProxy(DownloadImpl<DownloadAppInfo> download){
        mDownload = download;
        mDownload.setIDownloadProgress(this);
    }

    @Override
    public void on(long total, long downloaded) {
        //下载进度反馈
        mDownload.setDownloadTotalSize(total);
        mDownload.setDownloadCurrentSize(downloaded);

        if(mDownload != null){
            mDownload.setProgress(total, downloaded);
        }

        //广播进度
        DownloadEventManager.get().onDownloading(mDownload.info());
        DownloadStatusManager.get().onDownloading(mDownload.info(), downloaded, total);
    }

}
