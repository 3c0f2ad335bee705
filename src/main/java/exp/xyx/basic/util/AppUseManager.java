/*
 * Tracks app usage in the ConfigData store and reads install times from the package manager.
 * USE_APP is the entry point: it stores the first-open timestamp once and, at most once per
 * calendar day, updates the last-use time and increments a count of distinct days of use.
 * getFirstOpenTime, getCurrentUseDay and getAppUseDay read these stored values back. The two
 * install-time getters share one cached PackageInfo, and getStatFsStatus separately reports
 * external storage figures as a map.
 */
package exp.xyx.basic.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.DateUtils;

import bridge.call.MetaCore;

import exp.xyx.tools.ConfigData;
import exp.xyx.tools.DateUtil;

import java.util.HashMap;
import java.util.Map;

public class AppUseManager {

    /**
     * Filled by whichever install-time getter runs first with a successful lookup, then reused by
     * both; access is not synchronized.
     */
    private static PackageInfo packageInfo;

    /**
     * 使用了 app
     */
    public static void USE_APP() {
        // Each step reads the clock on its own, and both are idempotent within one day, so
        // repeated calls on the same day change nothing after the first.
        saveFirstOpenTime();
        saveLastUseAppTime();
    }

    /**
     * 记录第一次打开应用时间
     */
    private static void saveFirstOpenTime() {
        long firstOpenTime = getFirstOpenTime();
        // Writes only while no positive value is stored, so the first recorded timestamp is kept
        // from then on.
        if (firstOpenTime <= 0) {
            ConfigData.save("app_key_first_open_time", System.currentTimeMillis());
        }
    }

    /**
     * 获取第一次打开 app 时间
     */
    public static long getFirstOpenTime() {
        long firstOpenTime = ConfigData.getLong("app_key_first_open_time", 0);
        // Negative stored values are reported as 0, the same as "never opened".
        if (firstOpenTime <= 0) {
            return 0;
        }
        return firstOpenTime;
    }

    /**
     * 获取当前是使用的第几天
     */
    public static int getCurrentUseDay() {
        long firstOpenTime = getFirstOpenTime();
        // Adds one so the day of the first open counts as day 1; for example a distance of 2 days
        // gives 3. If no first open was recorded, DateUtil is passed 0 as the start time.
        int k = DateUtil.getTimeDistanceDay(firstOpenTime, System.currentTimeMillis());
        return ++k;
    }

    private static void saveLastUseAppTime() {
        long lastUseAppTime = getLastUseAppTime();
        // Since && binds tighter than ||, a new day is counted when there is no last-use time, or
        // when the last use was not today and lies before now; a stored time later than now does
        // not count a new day.
        if (lastUseAppTime <= 0 || !DateUtils.isToday(lastUseAppTime) && System.currentTimeMillis() > lastUseAppTime) {
            ConfigData.save("app_key_last_user_time", System.currentTimeMillis());
            // Read and write of the counter are separate calls and are not atomic with each other.
            int appUseDay = ConfigData.getInt("app_key_use_day", 0);
            ConfigData.save("app_key_use_day", ++appUseDay);
        }
    }

    private static long getLastUseAppTime() {
        long lastUseAppTime = ConfigData.getLong("app_key_last_user_time", 0);
        if (lastUseAppTime > 0) {
            return lastUseAppTime;
        }
        return 0;
    }

    /**
     * 获取使用过的天数
     */
    public static int getAppUseDay() {
        return ConfigData.getInt("app_key_use_day", 0);
    }

    /**
     * 第一次安装时间
     */
    public static long getFirstInstallTime() {
        try {
            if (packageInfo == null) {
                // Looks up the app's own package; on NameNotFoundException packageInfo stays null,
                // so the next call tries again.
                packageInfo = MetaCore.getContext().getApplicationContext().getPackageManager()
                        .getPackageInfo(MetaCore.getContext().getPackageName(), 0);
            }
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 后期更新的安装时间
     */
    public static long getLastUpdateInstallTime() {
        try {
            if (packageInfo == null) {
                packageInfo = MetaCore.getContext().getApplicationContext().getPackageManager()
                        .getPackageInfo(MetaCore.getContext().getPackageName(), 0);
            }
            return packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取存储空间信息
     */
    public static Map<String, Object> getStatFsStatus() {
        Map<String, Object> result = new HashMap<>();
        // Keys are the StatFs getter names with an SF_ prefix; values are boxed as Long or Integer
        // depending on which getter produced them.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()); // 获取该目录下的文件系统
        result.put("SF_AvailableBlocksLong", sf.getAvailableBlocksLong());
        result.put("SF_AvailableBlocks", sf.getAvailableBlocks());
        result.put("SF_AvailableBytes", sf.getAvailableBytes());
        result.put("SF_BlockCountLong", sf.getBlockCountLong());
        result.put("SF_BlockCount", sf.getBlockCount());
        result.put("SF_BlockSizeLong", sf.getBlockSizeLong());
        result.put("SF_BlockSize", sf.getBlockSize());
        result.put("SF_FreeBlocksLong", sf.getFreeBlocksLong());
        result.put("SF_FreeBlocks", sf.getFreeBlocks());
        result.put("SF_FreeBytes", sf.getFreeBytes());
        result.put("SF_TotalBytes", sf.getTotalBytes());
        return result;
    }
}
