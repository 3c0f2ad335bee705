/*
 * Returns the stored played-game record for a package as LiveData, read straight from the DAO.
 */
package exp.xyx.base.main.repos

import androidx.lifecycle.LiveData

import exp.xyx.atemdata.DBData
import exp.xyx.atemdata.table.GamePlayed

class MainGameRepository {

    fun reqGameMyPlayedInfo(pName: String): LiveData<GamePlayed> {
        return DBData.GamePlayedDao().queryGamePlayedWithPkg(pName)
    }
}
