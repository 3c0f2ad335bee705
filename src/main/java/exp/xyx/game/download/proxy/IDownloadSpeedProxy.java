/*
 * Forwards each speed sample from the downloader to one download, storing it on the download and
 * then passing it to DownloadEventManager and DownloadStatusManager in that order; the constructor
 * registers the proxy, so the download must be non-null.
 */
package exp.xyx.game.download.proxy;

import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;

import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.game.download.DownloadEventManager;
import exp.xyx.game.download.DownloadImpl;
import exp.xyx.game.download.DownloadStatusManager;

public class IDownloadSpeedProxy implements IDownloadSpeed {

    private DownloadImpl<DownloadAppInfo> mDownload;

    public IDownloadSpeedProxy(DownloadImpl<DownloadAppInfo> download){
        mDownload = download;
        mDownload.setIDownloadSpeed(this);
    }

    public void on(long speed) {
        if(mDownload != null){
            mDownload.setSpeed(speed);
        }
        DownloadEventManager.get().onDownloadSpeed(mDownload.info(), speed);
        DownloadStatusManager.get().onDownloadSpeed(mDownload.info(), speed);
    }

}
