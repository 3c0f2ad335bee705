/*
 * A download item that can also start and stop itself.
 */
package exp.xyx.game.download;

public interface DownloadInfo<T> extends DownloadImpl<T> {
    void start();

    void stop();
}
