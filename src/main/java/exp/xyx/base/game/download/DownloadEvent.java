/*
 * Turns a game's download lifecycle callbacks into analytics events and measures how long each
 * package spent downloading. A single shared instance is handed out by get(). Timing lives in
 * ConfigData under two keys per package: a mark holding the last time seen, and a running total.
 * onDownloadStart sets the mark. Each onDownloading adds the time since the mark to the total and
 * moves the mark. onDownloadSuccess adds the final slice, reports the sum and zeroes the total,
 * and every event carries the package name and game name.
 */
package exp.xyx.base.game.download;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.game.download.OnDownloadEvent;
import exp.xyx.tools.ConfigData;

public class DownloadEvent implements OnDownloadEvent<GameParcelable> {

    private static OnDownloadEvent<GameParcelable> instance;

    static {
        // Built once when the class loads, so get() never returns null and needs no locking.
        instance = new DownloadEvent();
    }

    public static OnDownloadEvent<GameParcelable> get() {
        return instance;
    }

    private DownloadEvent() {

    }

    @Override
    public void onDownloadStart(GameParcelable gameParcelable) {
        // Only the mark is reset here; the total is cleared by a successful download, so a total
        // left over from an unfinished run still counts toward the next success.
        startRecordDownloadTime(gameParcelable);
        Analytics.event("event_game_start_download")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloading(GameParcelable gameParcelable) {
        appendDownloadRecordTime(gameParcelable);
    }

    @Override
    public void onDownloadInterrupt(GameParcelable gameParcelable, long totalSize, long completeSize) {
        // The timing keys are left as they are, so the stored total survives an interruption.
        Analytics.event("event_game_stop_download")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("totalSize", totalSize)
                .put("completeSize", completeSize)
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloadSpeed(GameParcelable gameParcelable, long speed) {
        Analytics.event("event_game_downloading")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("speed", speed)
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloadSuccess(GameParcelable gameParcelable) {
        // Read before the event is built because this call also clears the stored total;
        // downloadTime is in milliseconds.
        long downloadTime = getDownloadRecordTime(gameParcelable);
        Analytics.event("event_download_game_success")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("downloadTime", downloadTime)
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloadError(GameParcelable gameParcelable, Throwable error) {
        Analytics.event("event_download_game_exception")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("error", error)
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloadSuccessInstallSuccess(GameParcelable gameParcelable, long installTime) {
        Analytics.event("event_game_download_success_start_install_success")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("time", installTime)
                .send(BasicApp.mContext);
    }

    @Override
    public void onDownloadSuccessInstallError(GameParcelable gameParcelable, Throwable error) {
        Analytics.event("event_game_download_success_start_install_error")
                .put("PackageName", gameParcelable.getGamePackageName())
                .put("AppName", gameParcelable.getGameName())
                .put("error", error)
                .send(BasicApp.mContext);
    }

    private void startRecordDownloadTime(GameParcelable gameParcelable) {
        // The prefix is joined to the package name so each package keeps its own mark, and the
        // other two timing methods must build the same string to find it.
        String key = "DOWNLOAD_APPEND_TIME_%s" + gameParcelable.getGamePackageName();
        ConfigData.save(key, System.currentTimeMillis());
    }

    private void appendDownloadRecordTime(GameParcelable gameParcelable) {
        long now = System.currentTimeMillis();
        String appendKey = "DOWNLOAD_APPEND_TIME_%s" + gameParcelable.getGamePackageName();
        // With no mark saved, the default 0 makes the interval equal to the whole current clock
        // value.
        long append = ConfigData.getLong(appendKey, 0);
        long time = now - append;
        String recordKey = "DOWNLOAD_RECORD_TIME_%s" + gameParcelable.getGamePackageName();
        long recordTime = ConfigData.getLong(recordKey, 0);
        // Moving the mark to now means the next call adds only the newer interval. Example: mark
        // 1000 and total 0, a call at 1800 gives total 800 and mark 1800, and a call at 2300 then
        // gives total 1300.
        ConfigData.save(appendKey, now);
        recordTime = recordTime + time;
        ConfigData.save(recordKey, recordTime);
        L.s("HXX-DOWNLOAD-TIME:", recordTime);
    }

    /**
     * Works like appendDownloadRecordTime but leaves the mark where it is, and clears the stored
     * total so that the next download of the package counts from 0. Example: total 1300, mark
     * 2300, success at 2500 returns 1500.
     */
    private long getDownloadRecordTime(GameParcelable gameParcelable) {
        long now = System.currentTimeMillis();
        String appendKey = "DOWNLOAD_APPEND_TIME_%s" + gameParcelable.getGamePackageName();
        long append = ConfigData.getLong(appendKey, 0);
        long time = now - append;
        String recordKey = "DOWNLOAD_RECORD_TIME_%s" + gameParcelable.getGamePackageName();
        long recordTime = ConfigData.getLong(recordKey, 0);
        recordTime = recordTime + time;
        // Zero is written back rather than the sum, while the sum itself is returned.
        ConfigData.save(recordKey, 0L);
        L.s("HXX-DOWNLOAD-TIME-ALL:", recordTime);
        return recordTime;
    }
}
