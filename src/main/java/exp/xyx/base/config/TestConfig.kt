/*
 * Decides once per install whether the user gets the higher redeem amount, and returns that amount
 * from a config. The config is parsed from stored JSON or built from defaults. isCardAbsTwenty
 * saves its decision in ConfigData under a calc flag, so later calls return the saved result and
 * skip the location check. getRedeem reads that decision and picks redeemV1 or redeem from
 * getInitConfig.
 */
package exp.xyx.base.config

import android.content.Context
import android.text.TextUtils
import com.bytedance.applog.AppLog
import com.meta.log.L
import exp.xyx.analytics.Analytics
import exp.xyx.base.init.CommonConfig
import exp.xyx.base.init.InitConfig
import exp.xyx.basic.bean.ConfigIp2Location
import exp.xyx.basic.business.LocationUtil
import exp.xyx.basic.util.JsonUtil
import exp.xyx.tools.ConfigData
import exp.xyx.tools.DeviceConfiguration
import exp.xyx.user.Wallet
import java.util.Locale

class TestConfig {
    companion object {
        /**
         * Guards the header write on the cached path so it happens at most once per process.
         */
        private var addTea: Boolean = false

        @JvmStatic
        fun getInitConfig(): CommonConfig {//这里支持一个临时存储
            var temp: CommonConfig? = null
            val commonConfigString = InitConfig.getCommonConfigString()
            if (!TextUtils.isEmpty(commonConfigString)) {
                val commonConfig = JsonUtil.toObject<CommonConfig>(commonConfigString, CommonConfig::class.java)
                if (commonConfig != null) {
                    L.s("TEST-MODEL-TEMP")
                    temp = commonConfig
                }
            }
            // Reached when the stored string is empty or fails to parse; the defaults then give
            // redeem 10 and redeemV1 20.
            if (temp == null) {
                L.s("TEST-MODEL-NEW")
                temp = CommonConfig().apply {
                    redeem = 10f
                    redeemV1 = 20f
                }
            }
            return temp
        }
        @JvmStatic
        fun getRedeem(context: Context): Float {
            // getInitConfig re-reads and re-parses the stored string on each call; nothing is
            // cached here.
            return if (isCardAbsTwenty(context)) {
                getInitConfig().redeemV1
            } else {
                getInitConfig().redeem
            }
        }

        //美国ip 的拉新20刀，其他地区的拉新10刀
        @JvmStatic
        fun isCardAbsTwenty(context: Context): Boolean {
            // Once a result is saved it is returned as is, so later changes to location or wallet
            // balance do not change it.
            if (ConfigData.getBoolean("app_test_abs_card_model_calc", false)) {
                val cardAbs = ConfigData.getBoolean("app_test_abs_card_model", false)
                if (!addTea) {
                    AppLog.setHeaderInfo(hashMapOf("cardAbs" to cardAbs))
                    addTea = true
                }
                return cardAbs
            }
            val location: ConfigIp2Location? = LocationUtil.getLocationData()
            // True only when both wallet values are zero or less, so a user holding any money or
            // tokens never qualifies.
            val noData =
                Wallet.get().moneyValue <= 0 && Wallet.get().tokenValue <= 0
            // Location data takes priority and the device country code is used only when it is
            // null; contains matches any code with US inside it, not just an exact US.
            val result = if (location != null) {
                val countryCode = location.countryCode
                L.s("TEST-MODEL-API:$countryCode")
                countryCode.uppercase(Locale.US).contains("US") && noData
            } else {
                val countryCode = DeviceConfiguration.getCountryCode(context)
                L.s("TEST-MODEL-CONFIG:$countryCode")
                countryCode.uppercase(Locale.US).contains("US") && noData
            }
            L.s("TEST-MODEL-RESULT:$result")
            // The result and the calc flag are saved together so the next call takes the cached
            // branch above.
            ConfigData.save("app_test_abs_card_model", result)
            ConfigData.save("app_test_abs_card_model_calc", true)
            AppLog.setHeaderInfo(hashMapOf("cardAbs" to result))
            if (result) {
                Analytics.event("event_scratch_card_twenty")
                    .send(context)
            }
            return result
        }
    }
}
