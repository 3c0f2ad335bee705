/*
 * Decides whether the game tab and game page guides should appear, based on stored flags, the
 * scratch-card count and the usage day. The game tab state is only published when a guide is due.
 * The game page state is always published, with the description text chosen by the same rule.
 */
package exp.xyx.base.main.vm

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import exp.xyx.base.R
import exp.xyx.base.main.entity.GamePageGuideEntity
import exp.xyx.basic.util.AppUseManager
import exp.xyx.tools.ConfigData

class MainGuideViewModel : ViewModel() {
    val gameTabGuideLiveData = MediatorLiveData<Boolean>()
    val gamePageGuideLiveData = MediatorLiveData<GamePageGuideEntity>()

    fun reqGameTabGuideState() {
        val guided = ConfigData.getBoolean("app_key_game_tab_guided", false)
        // Once the tab guide is marked done, the LiveData receives nothing, so observers keep
        // their last value.
        if (guided) return
        if (checkGuideEnable()) {
            // This line is reached only when the flag is false, so the published value is false.
            gameTabGuideLiveData.value = guided
        }
    }

    /**
     * True only when all three hold: exactly 5 scratch cards, usage day 1, and the tab never
     * checked. For example, 6 cards on day 1 gives false.
     */
    private fun checkGuideEnable() =
        ConfigData.getInt("scratch_card_num", 0) == 5
                && AppUseManager.getCurrentUseDay() == 1
                && !ConfigData.getBoolean("app_key_game_tab_checked", false)

    fun reqGamePageGuideState(context: Context, fromPreGuide: Boolean) {
        val desc = when {
            checkGuideEnable() -> context.getString(R.string.just_click_it_to_play)
            else -> context.getString(R.string.play_games_to_earn_extra_rewards)
        }
        val guided = ConfigData.getBoolean("APP_KEY_GAME_PAGE_GUIDED", false)
        // The guided flag goes into the entity instead of stopping the update; assigning `value`
        // requires the main thread.
        gamePageGuideLiveData.value = GamePageGuideEntity(guided, desc, fromPreGuide)
    }
}
