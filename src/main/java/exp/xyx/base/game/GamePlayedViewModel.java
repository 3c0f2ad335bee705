/*
 * Exposes the played-games table as LiveData: a MediatorLiveData re-emits every list that the
 * GamePlayed DAO's queryAll produces, and GameFragment observes it.
 */
package exp.xyx.base.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import exp.xyx.atemdata.DBData;
import exp.xyx.atemdata.table.GamePlayed;

import java.util.List;

public class GamePlayedViewModel extends ViewModel {
    private MediatorLiveData<List<GamePlayed>> playedLiveData = new MediatorLiveData<>();

    public GamePlayedViewModel() {
        // The query is set up once per ViewModel; the mediator only follows it while it has active
        // observers.
        LiveData<List<GamePlayed>> liveData = DBData.GamePlayedDao().queryAll();
        playedLiveData.addSource(liveData, gamesBeans -> {
            playedLiveData.setValue(gamesBeans);
        });
    }

    public MediatorLiveData<List<GamePlayed>> getPlayedLiveData() {
        return playedLiveData;
    }
}
