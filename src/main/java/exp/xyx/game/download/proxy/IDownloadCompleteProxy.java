/*
 * Adapts the downloader's completion callback to one tracked download, and the constructor
 * registers the proxy on that download, so the download must be non-null. On completion it clears
 * the downloading flag and stores the result. It then notifies DownloadEventManager,
 * DownloadStatusManager and any per-download status listener, in that order, for exactly one
 * outcome.
 */
package exp.xyx.game.download.proxy;

import com.meta.log.L;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;

import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.game.download.DownloadEventManager;
import exp.xyx.game.download.DownloadImpl;
import exp.xyx.game.download.DownloadStatusManager;

public class IDownloadCompleteProxy implements IDownloadComplete {

    private DownloadImpl<DownloadAppInfo> mDownload;

    public IDownloadCompleteProxy(DownloadImpl<DownloadAppInfo> download){
        mDownload = download;
        mDownload.setIDownloadComplete(this);
    }

    @Override
    public void on(boolean succeed, boolean interrupt, Throwable throwable, long took) {
        if(mDownload != null){

            mDownload.setDownloading(false);

            //设置下载结果
            mDownload.setResult(succeed, interrupt, throwable);

            // Interrupt is checked before success, so a call with both flags true is reported as
            // an interruption.
            if(interrupt){
                //下载中断
                DownloadEventManager.get().onDownloadInterrupt(mDownload.info(), mDownload.getDownloadTotalSize(), mDownload.getDownloadCurrentSize());
                DownloadStatusManager.get().onDownloadInterrupt(mDownload.info(), mDownload.getDownloadTotalSize(), mDownload.getDownloadCurrentSize());

                if(mDownload.getOnDownloadStatusListener() != null)
                    mDownload.getOnDownloadStatusListener().onDownloadInterrupt(mDownload.info());

            }else if(succeed){
                //下载成功
                DownloadEventManager.get().onDownloadSuccess(mDownload.info());
                DownloadStatusManager.get().onDownloadSuccess(mDownload.info());

                // Equal total and downloaded values mark the progress as complete, since
                // setProgress takes total first, as in the progress proxy.
                mDownload.setProgress(100*1000, 100*1000);

                if(mDownload.getOnDownloadStatusListener() != null)
                    mDownload.getOnDownloadStatusListener().onDownloadSuccess(mDownload.info());
            }else{
                //下载失败
                DownloadEventManager.get().onDownloadError(mDownload.info(), throwable);
                // Failure branch, reached when both flags are false; the throwable goes unchanged
                // to all three receivers.
                DownloadStatusManager.get().onDownloadError(mDownload.info(), throwable);

                if(mDownload.getOnDownloadStatusListener() != null)
                    mDownload.getOnDownloadStatusListener().onDownloadFailed(mDownload.info(), throwable);
            }

            L.s("HXX_D", "下载结果",
                    "是否强制："+mDownload.isForceDownload(),
                    "下载KEY："+mDownload.key(),
                    "是否成功："+succeed,
                    "是否打断："+interrupt,
                    "Error："+throwable
            );
        }
    }
}
