/*
 * Scratch cards are loaded through the shared CardData loader, and each card gets today's bingo
 * and prize values. The list is then trimmed to the number of cards allowed now, cards already
 * scratched today are dropped, and the result and its size are posted through LiveData.
 * saveScratchedCard removes a card from the held list and records its id in a set stored under
 * today's date. That record makes later loads drop the card too, until the date changes.
 */
package exp.xyx.base.scratch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import exp.xyx.base.boom.TNT
import exp.xyx.base.scratch.bean.Card
import exp.xyx.base.scratch.bean.ScratchCardList
import exp.xyx.base.scratch.data.CardData
import exp.xyx.base.scratch.data.CardShowController
import exp.xyx.base.scratch.repo.ScratchRepository
import exp.xyx.basic.util.AppUseManager
import exp.xyx.tools.ConfigData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

class ScratchCardViewMode : ViewModel() {

    /**
     * The formatted date is part of the invalid-card key, so each calendar day reads and writes
     * its own set.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val cardDataLiveData = MutableLiveData<List<Card>>()
    val cardListSizeLiveData = MutableLiveData<Int>()
    /**
     * This is the same list instance that notifyData posts, so saveScratchedCard's removal changes
     * it without posting the list again.
     */
    private val cardData = mutableListOf<Card>()
    private val scratchRepository = ScratchRepository()

    /**
     * Both public loaders end up here, because the list only reaches processData through this
     * callback. A list that failed to load (null) changes nothing.
     */
    init {
        val cardData = CardData.get()
        cardData.setOnLoadData {
            if (it != null) processData(it)
        }
    }

    override fun onCleared() {
        // Setting an empty callback stops the shared CardData from calling processData on a
        // ViewModel that has been cleared.
        CardData.get().setOnLoadData { }
        super.onCleared()
    }

    fun getScratchCardData() {
        val cardData = CardData.get()
        cardData.getLoadData(false)
    }
    fun refreshTimeFrameData(){
        val cardData = CardData.get()
        cardData.getLoadData(false)
    }
    private fun processData(data: ScratchCardList) {
        val cardList = mutableListOf<Card>()
        val useDay = AppUseManager.getCurrentUseDay()
        // map is used only for its side effect, and the list it returns is discarded.
        data.list.map {
            cardList.add(createCard(useDay, it))
        }

        filterCurrentTimeShowCard(cardList)
    }

    //生成用户刮刮卡更实时的可能会被删除的信息
    private fun createCard(useDay: Int, it: ScratchCardList.ScratchCard) = Card().apply {
        id = it.id
        name = it.name
        isBingo = scratchRepository.checkCardBingo(useDay, it.id)
        money = scratchRepository.getBingoMoney(useDay, it.id)
        token = TNT.getScratchValue().toLong()
    }

    //刮刮卡只在规定的时间展示
    private fun filterCurrentTimeShowCard(cardListData: List<Card>) {
        val cardShowController = CardShowController.get()
        val itemSize = cardShowController.cardsCountNow
        // For example, with cardsCountNow = 3 and card ids [0, 5, 1, 2], the index test keeps [0,
        // 5, 1] and the id test drops 5, which leaves [0, 1].
        deleteTodayInvalidCard(cardListData.filterIndexed { index, card -> index < itemSize && card.id < itemSize })
    }

    //如果今日内不论新旧，一旦有无效的刮刮卡，就从卡组中删除，
    //明日重新计算可显示的刮刮卡数量，那么卡组又恢复
    private fun deleteTodayInvalidCard(cardListData: List<Card>) {
        val invalidCardSetInToday = getInvalidCardSetInToday()
        // The stored set holds ids as strings, so each id is converted before the lookup.
        notifyData(cardListData.filterNot {
            invalidCardSetInToday.contains(it.id.toString())
        })
    }

    private fun notifyData(cardListData: List<Card>) {
        cardData.clear()
        cardData.addAll(cardListData)
        // postValue lets this run off the main thread.
        cardDataLiveData.postValue(cardData)
        cardListSizeLiveData.postValue(cardData.size)
    }

    //剥离卡牌数据，然后存储到数据记录中
    fun saveScratchedCard(card: Card) {
        // If the card is not in the list, the list stays the same, but the id is still recorded
        // and the counter still grows.
        cardData.remove(card)
        cardListSizeLiveData.postValue(cardData.size)
        saveInvalidCardSetInToday(card)
        addScratchCardNum()
    }

    private fun saveInvalidCardSetInToday(card: Card) {
        val invalidCardSetInToday = getInvalidCardSetInToday()
        val dateString = dateFormat.format(Date())
        invalidCardSetInToday.add(card.id.toString())
        ConfigData.save(String.format("scratch_invalid_card_set_%s", dateString),
            invalidCardSetInToday
        )
    }

    private fun getInvalidCardSetInToday(): MutableSet<String> {
        val dateString = dateFormat.format(Date())
        return ConfigData.getSetString(
            String.format("scratch_invalid_card_set_%s", dateString),
            HashSet()
        )
    }

    private fun addScratchCardNum() {
        // The total is kept under a fixed key, so it counts across all days rather than resetting
        // each day.
        val int = ConfigData.getInt("scratch_card_num", 0)
        ConfigData.save("scratch_card_num", int + 1)
    }
}
