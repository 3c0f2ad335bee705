/*
 * Holds the observable card and guide state for the home guide. reqCard builds a fixed, unlocked,
 * scratchable card locally and publishes it through cardLiveData, while the other three streams
 * are only declared here.
 */
package exp.xyx.base.guide.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import exp.xyx.base.scratch.bean.Card

class HomeGuideViewModel : ViewModel() {
    val cardLiveData = MutableLiveData<Card>()

    val showScratchRewardDialog = MutableLiveData<Card>()

    val clearScratchCardGuide = MutableLiveData<Boolean>()

    val guideLiveData = MutableLiveData<Int>()

    fun reqCard(){
        var card =
            Card()
        card.isBingo = false
        card.isLock = false
        card.isCountDown = false
        card.token = 15000L
        card.name = "apple"
        card.isCanScratch = true
        // Assigning value sets it synchronously, so reqCard must be called on the main thread.
        cardLiveData.value = card
    }
}
