/*
 * Records that a game was played. The converter turns a GameParcelable into a GamePlayed, and
 * work() stamps it with the current time, copies the id and counters from any existing row for the
 * same game id and package, then inserts it.
 */
package exp.xyx.base.game.task;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.helper.DBConvert;
import exp.xyx.atemdata.helper.DBTask;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.game.convert.GameParcelableToGamePlayedConvert;

public class InsertGamePlayedTask implements DBTask.IUDConvertTask<GameParcelable, GamePlayed> {

    private GameParcelableToGamePlayedConvert mConvert;

    public InsertGamePlayedTask() {
        mConvert = new GameParcelableToGamePlayedConvert();
    }

    @Override
    public void work(GamePlayed value) {
        // Set before the lookup, so an existing row's last play time is always replaced by now.
        value.setGameLastPlayTime(System.currentTimeMillis());
        // A replayed game keeps its row and counters, which the INSERT OR REPLACE would reset.
        GamePlayed played = DBData.GamePlayedDao().queryGamePlayed(value.getGameId(), value.getGamePackageName());
        if (played != null) {
            value.setId(played.getId());
            value.setGameOpenCount(played.getGameOpenCount());
            value.setGamePlayTime(played.getGamePlayTime());
        }
        DBData.GamePlayedDao().insertGames(value);
    }

    @Override
    public DBConvert<GameParcelable, GamePlayed> convert() {
        return mConvert;
    }
}
