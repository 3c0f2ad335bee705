/*
 * Reports, each time the owning screen resumes, the package of the game the user last left, once
 * per stored flag. checkLastLeaveGame reads a flag and a package stored elsewhere and clears the
 * flag. It then posts the package to the LiveData and marks that a game was played at least once.
 */
package exp.xyx.base.game;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.meta.log.L;

import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;

public class GameBackPresenter implements LifecycleObserver {

    private MutableLiveData<String> checkLastLeaveGameLiveData;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        checkLastLeaveGame();
    }

    public MutableLiveData<String> getCheckLastLeaveGameLiveData() {
        if (checkLastLeaveGameLiveData == null) {
            checkLastLeaveGameLiveData = new MutableLiveData<>();
        }
        return checkLastLeaveGameLiveData;
    }

    public void checkLastLeaveGame() {
        boolean need = ConfigData.getBoolean("event_check_last_leave_pkg", false);
        L.s("HXX-CHECK_LEAVE-NEED", need);
        if (need) {
            // The flag is cleared before anything is posted, so each leave is handled once; it is
            // lost if getCheckLastLeaveGameLiveData has not yet been called.
            ConfigData.save("event_check_last_leave_pkg", false);
            String packageName = ConfigData.getString("event_last_leave_pkg", "");
            L.s("HXX-CHECK_LEAVE-PKG", packageName);
            if (!TextUtils.isEmpty(packageName)) {
                if (checkLastLeaveGameLiveData != null) {
                    checkLastLeaveGameLiveData.postValue(packageName);
                }
                // Set whenever a non-empty package was found, even when no LiveData exists to
                // receive it.
                ConfigData.save(ConfigKey.PLAY_AT_LEAST_ONCE, true);
            }
        }
    }
}
