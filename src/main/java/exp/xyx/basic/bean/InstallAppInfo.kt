package exp.xyx.basic.bean

import android.os.Build
import exp.xyx.basic.util.DeviceUtil

/**
 * 安装应用信息
 */
data class InstallAppInfo(
    var packageName: String,//包名
    var appName: String,
    var versionName: String,
    var uid: Int,
    var firstInstallTime: Long = 0,//第一次安装时间
    var lastUpdateTime: Long = 0,//最后一次安装时间/更新时间
    var systemVersion: String = DeviceUtil.getOsVersion(),
    var systemVersionCode: String = DeviceUtil.getOsAPILevel(),
    var deviceBrand: String = DeviceUtil.getBRAND(),
    var deviceModel: String = Build.MODEL,
    var deviceTime: Long = Build.TIME,//系统构建时间
    var onlyId: String = DeviceUtil.getOnlyYou(),//唯一标识
    var android_id: String = DeviceUtil.getANDROID_ID(),
    var createTime: Long = System.currentTimeMillis() //记录创建时间
)
