/*
 * Listener for the download stages only, with empty defaults so an implementer overrides just the
 * callbacks it needs.
 */
package exp.xyx.game.download;

public interface OnDownloadStatus<T> {
    //所有下载事件监听

    default void onDownloadStart(T info) {

    }

    /**
     * Downloaded comes before total here, the reverse of onDownloadInterrupt.
     */
    default void onDownloading(T info, long downLoaded, long total) {

    }

    default void onDownloadInterrupt(T info, long total, long downLoaded) {

    }

    default void onDownloadSpeed(T info, long speedByte) {

    }

    default void onDownloadSuccess(T info) {

    }

    default void onDownloadError(T info, Throwable throwable) {

    }




}
