/*
 * Fetches the Play install referrer through InstallReferrerClient only while no referrer is
 * cached, and otherwise rebuilds the same data from ConfigData. Both paths fill two maps:
 * analyticsMap keeps the raw referrer plus the click and install-begin timestamps, while
 * analyticsCommonMap keeps the referrer as downloadChannel plus any key=value pairs parsed by
 * split, which are also pushed to AppLog as header info. The API path saves its results so later
 * launches take the cache path. An empty referrer is saved as an empty string, so needLoad stays
 * true and the API is queried again on the next launch.
 */
package exp.xyx.basic.business

import android.content.Context
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bytedance.applog.AppLog
import com.meta.log.L
import exp.xyx.tools.ConfigData

/**
 * 安装来源初始化
 */
class InstallFrom {

    /**
     * Holds the common parameters, including the parsed referrer pairs, and is handed to AppLog.
     */
    private val analyticsCommonMap = HashMap<String, Any>()

    val analyticsMap: MutableMap<String, Any> = LinkedHashMap()

    private lateinit var referrerClient: InstallReferrerClient

    companion object {
        /**
         * Single shared instance, created on first access under a lock.
         */
        val instance: InstallFrom by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            InstallFrom()
        }
    }

    fun initApi(context: Context) {

        if (needLoad()) //安装后第一次才请求接口
            loadInstallFromWithApi(context)
        else
            loadInstallFromWithCache()
    }

    private fun loadInstallFromWithApi(context: Context) {
        // Assigned before startConnection because the callbacks below read this field.
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {//0
                        //Connection established.
                        try {
                            // Any exception from reading the referrer ends the connection here,
                            // since getInstallReferrer's own endConnection is then skipped.
                            getInstallReferrer()//获取数据
                        } catch (e: Exception) {
                            L.s("InstallFrom-API-ERR:$e")
                            referrerClient.endConnection()
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> { //1
                        //Connection could not be established.
                        referrerClient.endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {//2
                        //API not available on the current Play Store app.
                        referrerClient.endConnection()
                    }
                    else -> {

                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                referrerClient.endConnection()
            }
        })
    }

    private fun loadInstallFromWithCache() {
        val installReferrer = ConfigData.getString("install_referrer", "")
        // Same keys as the API path, so callers see identical data either way.
        analyticsCommonMap["downloadChannel"] = installReferrer
        split(installReferrer, analyticsCommonMap)

        analyticsMap["installReferrer"] = installReferrer
        // Zero when nothing was saved.
        analyticsMap["referrerClickTimestampSeconds"] =
            ConfigData.getLong("referrer_click_timestamp_seconds", 0L)
        analyticsMap["installBeginTimestampSeconds"] =
            ConfigData.getLong("install_begin_timestamp_seconds", 0L)
        L.s("InstallFrom-CACHE1:$analyticsMap")

        L.s("InstallFrom-CACHE2:$analyticsCommonMap")

    }

    private fun getInstallReferrer() {
        val response = referrerClient.installReferrer
        // A null referrer becomes an empty string, so split does nothing and downloadChannel is
        // empty.
        val installReferrer = response.installReferrer ?: ""
        //获取分包后默认为空串
        analyticsCommonMap["downloadChannel"] = installReferrer
        //截取后一部分参数
        split(installReferrer, analyticsCommonMap)

        analyticsMap["installReferrer"] = response.installReferrer ?: ""//分包加url
        analyticsMap["referrerClickTimestampSeconds"] = response.referrerClickTimestampSeconds
        analyticsMap["installBeginTimestampSeconds"] = response.installBeginTimestampSeconds

        ConfigData.save("install_referrer", response.installReferrer ?: "")
        ConfigData.save(
            "referrer_click_timestamp_seconds",
            response.referrerClickTimestampSeconds
        )
        ConfigData.save(
            "install_begin_timestamp_seconds",
            response.installBeginTimestampSeconds
        )
        //结束连接
        referrerClient.endConnection()

        L.s("InstallFrom-API1:$analyticsMap")
        L.s("InstallFrom-API2:$analyticsCommonMap")
    }

    /**
     * Example: "utm_source=a&utm_medium=b" splits on both separators into [utm_source, a,
     * utm_medium, b], and stepping by two pairs each even index with the next item. A trailing key
     * without a value, as in "a=1&b", maps b to an empty string. Strings without "=" are ignored
     * and AppLog is not called.
     */
    private fun split(str: String, hashMap: HashMap<String, Any>) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("=")){
                if (str.contains("&")) {//utm_source=test1&utm_medium=test2&utm_campaign=test3
                    if (str.contains("="))
                        str.split("=", "&").also {
                            for (i in it.indices step 2) {
                                hashMap[it[i]] = it.getOrElse(i + 1) { "" }
                            }
                        }
                } else {//utm_source=test1
                    if (str.contains("="))
                        str.split("=").also {
                            for (i in it.indices step 2) {
                                hashMap[it[i]] = it.getOrElse(i + 1) { "" }
                            }
                        }
                }
                AppLog.setHeaderInfo(hashMap)//设置公共参数
            }
        }
    }

    /**
     * 是否需要外部初始化
     */
    private fun needLoad(): Boolean {
        // True when no referrer is cached, including when an empty one was saved.
        return TextUtils.isEmpty(ConfigData.getString("install_referrer", ""))
    }

}
