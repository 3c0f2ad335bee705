/*
 * Decides which first-run guide the main screen shows next and publishes the choice through
 * `showLiveData`. `showGuide` checks the stored flags in a fixed order: scratch-card guide first,
 * then the login guide, then `END`. `postValue` lets it be called from any thread.
 */
package exp.xyx.base.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import exp.xyx.tools.ConfigData

class MainViewModel : ViewModel() {
    enum class SHOW(val tag: String) {
        SPLASH("splash"),
        SCRATCH_GUIDE("scratch_guide"),
        LOGIN_GUIDE("login_guide"),
        END("end")
    }

    val showLiveData = MutableLiveData<SHOW>()

    fun showGuide() {
        when {
            // This method never writes this flag, so the scratch guide is chosen on every call
            // until the flag is saved.
            !ConfigData.getBoolean("home_card_guide_shown", false) -> {
                // 刮刮卡新手引导
                showLiveData.postValue(SHOW.SCRATCH_GUIDE)
            }
            !ConfigData.getBoolean("guide_login_show", false) -> {
                // 登录引导
                showLiveData.postValue(SHOW.LOGIN_GUIDE)
                // Saved as soon as it is chosen, so the login guide is posted at most once.
                ConfigData.save("guide_login_show", true)
            }
            else -> {
                showLiveData.postValue(SHOW.END)
            }
        }
    }
}
