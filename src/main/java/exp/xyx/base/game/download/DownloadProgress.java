package exp.xyx.base.game.download;

/**
 * The download progress of one game, as DownloadStatus hands it to the progress views.
 */
public class DownloadProgress {
    private String gamePackageName;
    private long progress;
    private long total;

    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
