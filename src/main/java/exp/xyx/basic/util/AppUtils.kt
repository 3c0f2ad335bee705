/*
 * Collects the device's installed apps that are not flagged as system apps. It reads each
 * PackageInfo from the PackageManager and copies its label, package name, version, uid, install
 * time and update time into a list of InstallAppInfo.
 */
package exp.xyx.basic.util

import android.content.Context
import android.content.pm.ApplicationInfo
import exp.xyx.basic.bean.InstallAppInfo

object AppUtils {

    fun getAppList(context: Context): List<InstallAppInfo> {
        val packageManager = context.packageManager
        // A flags value of 0 requests no optional sections of PackageInfo, since only the basic
        // fields read below are used.
        val packages = packageManager.getInstalledPackages(0)
        val packageBeanList = mutableListOf<InstallAppInfo>()
        packages.forEach { packageInfo ->
            // Only apps that are not part of the system image
            if (packageInfo != null &&
                packageInfo.applicationInfo != null &&
                (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0
            ) {
                // loadLabel resolves the user-visible app name through the PackageManager.
                val name = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                val packageName = packageInfo.packageName
                val versionName = packageInfo.versionName
                val uid = packageInfo.applicationInfo.uid
                val firstInstallTime = packageInfo.firstInstallTime
                val lastUpdateTime = packageInfo.lastUpdateTime
                packageBeanList.add(
                    InstallAppInfo(
                        packageName,
                        name,
                        versionName,
                        uid,
                        firstInstallTime,
                        lastUpdateTime
                    )
                )
            }
        }
        // The list is empty when every package is a system app.
        return packageBeanList
    }
}
