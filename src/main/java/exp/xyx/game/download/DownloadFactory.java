/*
 * Hands out one shared download client per type string. The first request creates a PreDownload
 * for PRE or a NormalDownload for NORMAL, and later requests reuse that client. The stopAllClient
 * methods stop clients already created, either one type or all of them.
 */
package exp.xyx.game.download;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DownloadFactory {

    final static String TYPE_PRE = "PRE";
    final static String TYPE_NORMAL = "NORMAL";

    /**
     * Cache keyed by type string. It only ever holds PRE and NORMAL, since those are the only keys
     * get puts.
     */
    private static Map<String, DownloadClient<DownloadAppInfo>> downloadClientMap = new HashMap<>();


    /**
     * A null or empty type falls back to NORMAL, so factory(null) and factory("") both return the
     * NORMAL client.
     */
    static DownloadClient<DownloadAppInfo> factory(String type){
        if (TextUtils.isEmpty(type)){
            type = TYPE_NORMAL;
        }
        return get(type);
    }

    private static DownloadClient<DownloadAppInfo> get(String type) {
        if (downloadClientMap.containsKey(type)) {
            DownloadClient<DownloadAppInfo> downloadClient = downloadClientMap.get(type);
            if (downloadClient!=null){
                return downloadClient;
            }
        }
        // A type matching neither case stores nothing, and the lookup below returns null. For
        // example, get("pre") returns null because the match is case sensitive.
        switch (type){
            case TYPE_PRE:
                PreDownload preDownload = new PreDownload();
                downloadClientMap.put(TYPE_PRE, preDownload);
                break;
            case TYPE_NORMAL:
                NormalDownload normalDownload = new NormalDownload();
                downloadClientMap.put(TYPE_NORMAL, normalDownload);
                break;
        }
        return downloadClientMap.get(type);
    }

    /**
     * Stops only a client already created for the given type. An empty type, or one never
     * requested, does nothing.
     */
    static void stopAllClient(String type) {
        if (downloadClientMap != null && !downloadClientMap.isEmpty()) {
            if (!TextUtils.isEmpty(type)) {
                if (downloadClientMap.containsKey(type)) {
                    DownloadClient<DownloadAppInfo> downloadClient = downloadClientMap.get(type);
                    if (downloadClient!=null) {
                        downloadClient.stopAll();
                    }
                }
            }
        }
    }

    /**
     * Calls stopAll on every cached client, which is at most one PRE and one NORMAL.
     */
    static void stopAllClient() {
        if (downloadClientMap != null && !downloadClientMap.isEmpty()) {
            for (DownloadClient<DownloadAppInfo> downloadClient : downloadClientMap.values()) {
                downloadClient.stopAll();
            }
        }
    }
}
