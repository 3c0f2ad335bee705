/*
 * Schedules background pre-downloads of app packages. start accepts a download only if
 * DH.isAvailable passes and preDownload() returns true, gives it the shared queue and the next
 * priority number, records it by key, and hands it to DownloadCore only when on Wi-Fi or when
 * forced. networkChange reacts to Wi-Fi changes, either stopping unforced downloads or restarting
 * the recorded ones through start. The Wi-Fi flag starts false, so unforced downloads wait until
 * networkChange(true) is called.
 */
package exp.xyx.game.download;

import android.text.TextUtils;

import com.meta.log.L;
import com.meta.plugin.downloader.export.DownloadFactory;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreDownload implements DownloadClient<DownloadAppInfo>{

    private DownloadCore mDownloadCore;

    private boolean netWorkIsWifi;
    private IDownloadQueue preDownloadQueue;
    /**
     * Bumped after each accepted start, so the first download gets 0 and the next gets 1; a
     * restart through networkChange takes a fresh number.
     */
    private int DOWNLOAD_PRIORITY = 0;
    /**
     * Created lazily and keyed by download key in insertion order; it is never emptied here, so
     * stopped downloads stay eligible for a restart.
     */
    private Map<String, DownloadImpl<DownloadAppInfo>> preDownloadMap;

    PreDownload(){
        mDownloadCore = new DownloadCore();
        preDownloadQueue = DownloadFactory.newDownloadQueue();
    }

    @Override
    public void start(DownloadImpl<DownloadAppInfo> download) {
        if (!DH.isAvailable(download)) return;
        if (!download.preDownload()) return;
        L.s("HXX_D", "预加载开始，DownloadInfo没有问题");

        download.setQueue(preDownloadQueue);
        download.setPriority(DOWNLOAD_PRIORITY);
        DOWNLOAD_PRIORITY++;
        addPreDownloadInfo(download);

        if (netWorkIsWifi || download.isForceDownload()) {
            L.s("HXX_D", "预加载开始下载", download.isForceDownload(), download.key(), netWorkIsWifi);
            mDownloadCore.startDownload(download);
        }else {
            L.s("HXX_D", "预加载未开始",download.isForceDownload(), download.key(), netWorkIsWifi);
        }
    }

    @Override
    public void stop(DownloadImpl<DownloadAppInfo> download) {
        if (!DH.isAvailable(download)) return;
        if (download.queue() != null) download.queue().stop(download.key());
        L.s("HXX_D", "预加载停止下载", download.isForceDownload(), download.key(), netWorkIsWifi);
    }

    @Override
    public void stopAll() {
        if (preDownloadQueue != null){
            preDownloadQueue.stopAll();
        }
    }

    @Override
    public void networkChange(boolean WIFI) {
        L.s("HXX_D", "预加载网络状态改变", (WIFI ? "PHONE-->WIFI" : "WIFI-->PHONE"));

        List<DownloadImpl<DownloadAppInfo>> notForceDownloadInfoList = getNotForceDownloadInfoList();
        if (notForceDownloadInfoList != null && notForceDownloadInfoList.size() > 0) {
            if (netWorkIsWifi) {
                if (!WIFI) {//WIFI-->PHONE
                    netWorkIsWifi = false;
                    L.s("HXX_D","预加载网络状态改变WIFI-->PHONE,停止全部非强制下载");
                    for (DownloadImpl<DownloadAppInfo> other : notForceDownloadInfoList) {
                        if (!other.isForceDownload()) {
                            L.s("HXX_D","预加载网络状态改变WIFI-->PHONE,停止全部非强制下载", other.key());
                            stop(other);
                        }
                    }
                }
            } else {
                if (WIFI) {//PHONE-->WIFI
                    // Set before the loop because start reads this flag; without it each unforced
                    // download would be skipped again.
                    netWorkIsWifi = true;
                    L.s("HXX_D","预加载网络状态改变PHONE-->WIFI,开启全部非强制下载");
                    for (DownloadImpl<DownloadAppInfo> other : notForceDownloadInfoList) {
                        L.s("HXX_D","预加载网络状态改变PHONE-->WIFI,开启全部非强制下载", other.key());
                        start(other);
                    }
                }
            }
        }
        // Keeps the flag in step even when the list is empty or the state did not change.
        netWorkIsWifi = WIFI;
    }

    private void addPreDownloadInfo(DownloadImpl<DownloadAppInfo> download){
        if(download == null || TextUtils.isEmpty(download.key())) return;
        if (preDownloadMap == null) preDownloadMap = new LinkedHashMap<>();
        // Removing first moves a re-added key to the end of the iteration order; put alone would
        // keep its old slot.
        preDownloadMap.remove(download.key());
        preDownloadMap.put(download.key(), download);
    }

    private List<DownloadImpl<DownloadAppInfo>> getNotForceDownloadInfoList(){
        List<DownloadImpl<DownloadAppInfo>> list = new ArrayList<>();
        if (preDownloadMap == null){
            preDownloadMap = new LinkedHashMap<>();
        }else {
            // Forced downloads are included too; only entries where DH.isAvailable is true and
            // DH.isAppInstalled is false are returned.
            for(DownloadImpl<DownloadAppInfo> value : preDownloadMap.values()){
                if (DH.isAvailable(value) && !DH.isAppInstalled(value)) {
                    list.add(value);
                }
            }
        }
        return list;
    }

}
