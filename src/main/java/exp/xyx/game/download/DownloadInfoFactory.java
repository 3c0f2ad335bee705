/*
 * Keeps one download item per package name. A cached item is returned while DH.isAvailable accepts
 * it; otherwise a new DownloadAndInstall is created with the given info and force flag, and it
 * replaces the cache entry.
 */
package exp.xyx.game.download;

import com.meta.log.L;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DownloadInfoFactory {

    private static Map<String,DownloadInfo<DownloadAppInfo>> mDownloadInfoMap=new HashMap<>();

    public static DownloadInfo<DownloadAppInfo> DownloadInfo(DownloadAppInfo appInfo){
        return DownloadInfo(appInfo,false);
    }

    public static DownloadInfo PreDownloadInfo(DownloadAppInfo appInfo){
        return DownloadInfo(appInfo,true);
    }

    /**
     * A cached item is returned unchanged, so its force flag keeps its first value. For example,
     * PreDownloadInfo called after DownloadInfo for the same package returns the item whose force
     * flag is false.
     */
    private static DownloadInfo<DownloadAppInfo> DownloadInfo(DownloadAppInfo appInfo, boolean IsForceDownload){
        DownloadInfo<DownloadAppInfo> mDownloadInfo=null;
        if (mDownloadInfoMap.containsKey(appInfo.packageName())){
            mDownloadInfo = mDownloadInfoMap.get(appInfo.packageName());
            boolean available = DH.isAvailable(mDownloadInfo);
            if (available){
                L.s("H-D-C:缓存的AppInfo");
                return mDownloadInfo;
            }
        }
        L.s("H-D-C:创建的AppInfo");
        L.s("H-D-C:存在的AppInfo"+ Arrays.toString(mDownloadInfoMap.keySet().toArray()));
        mDownloadInfo=new DownloadAndInstall();
        mDownloadInfo.setInfo(appInfo);
        mDownloadInfo.setForceDownload(IsForceDownload);
        // Overwrites any cached item DH rejected under the same package name.
        mDownloadInfoMap.put(appInfo.packageName(), mDownloadInfo);
        return mDownloadInfo;
    }
}
