/*
 * Fetches the played-game info for a package name and republishes it as a `GameParcelable` on
 * `gamePlayed`.
 */
package exp.xyx.base.main.vm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import exp.xyx.base.bean.GameParcelable
import exp.xyx.base.main.repos.MainGameRepository

class MainGameViewModel : ViewModel() {
    private val mainGameRepository = MainGameRepository()
    val gamePlayed = MediatorLiveData<GameParcelable>()

    fun reqGamePlayedInfo(pName: String) {
        val request = mainGameRepository.reqGameMyPlayedInfo(pName)
        // The source is removed on its first emission, so each request delivers exactly one
        // wrapped value; overlapping calls each deliver their own.
        gamePlayed.addSource(request) {
            gamePlayed.removeSource(request)
            gamePlayed.value = GameParcelable.create(it)
        }
    }
}
