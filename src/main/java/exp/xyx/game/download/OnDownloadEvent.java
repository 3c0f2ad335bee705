/*
 * Listener contract for all download and install events. It has no default methods, so each
 * implementer, such as DownloadEventManager, must handle all eight.
 */
package exp.xyx.game.download;

public interface OnDownloadEvent<T> {
    //所有下载事件监听

    void onDownloadStart(T info);

    void onDownloading(T info);

    /**
     * Total comes before downloaded here.
     */
    void onDownloadInterrupt(T info, long total, long downLoaded);

    void onDownloadSpeed(T info, long speedByte);

    void onDownloadSuccess(T info);

    void onDownloadError(T info, Throwable throwable);

    void onDownloadSuccessInstallSuccess(T info, long cost);

    void onDownloadSuccessInstallError(T info, Throwable throwable);

}
