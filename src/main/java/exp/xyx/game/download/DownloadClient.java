package exp.xyx.game.download;

public interface DownloadClient<T extends DownloadAppInfo> {

    /**
     * 开始下载
     *
     * @param info 下载信息
     */
    void start(DownloadImpl<T> info);

    /**
     * 停止下载的回调方法
     *
     * @param info 下载信息
     */
    void stop(DownloadImpl<T> info);

    void stopAll();


    /**
     * Does nothing by default. Override it to react when network availability changes.
     */
    default void networkChange(boolean isNetEnable) {

    }
}
