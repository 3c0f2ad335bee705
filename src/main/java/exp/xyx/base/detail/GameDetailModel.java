/*
 * A ViewModel that keeps the game taken from the launch intent, plus three flags that decide
 * whether the played dialog may be requested. processIntent reads the GAME_INFO extra and posts
 * the game, or null, to the game LiveData. For an installed game not yet marked as played, it also
 * sends a dismiss event and saves the played status. reqShowGamePlayedDialog combines the flags
 * into one Boolean posted to gamePlayedDialogLiveData. getGameParcelableMutableLiveData must be
 * called before processIntent, or nothing is posted.
 */
package exp.xyx.base.detail;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.core.CoreHelper;

public class GameDetailModel extends ViewModel {

    private GameParcelable mGameParcelable;
    public static final String SHOW_GAME_DETAIL_IMMEDIATELY = "show_game_detail_immediately";
    /**
     * The intent extra key under which callers put the GameParcelable that processIntent reads.
     */
    public static final String GAME_INFO = "game_info";
    private MutableLiveData<GameParcelable> mGameParcelableMutableLiveData;

    /**
     * 游戏详情页面对象 GameParcelable
     */
    MutableLiveData<GameParcelable> getGameParcelableMutableLiveData() {
        // Created lazily on first access; until then processIntent has nothing to post to.
        if (mGameParcelableMutableLiveData == null) {
            mGameParcelableMutableLiveData = new MutableLiveData<>();
        }
        return mGameParcelableMutableLiveData;
    }

    /**
     * 游戏下载完成
     */
    private boolean gameDowned = false;

    public boolean isGameDowned() {
        return gameDowned;
    }

    public void setGameDowned(boolean gameDowned) {
        this.gameDowned = gameDowned;
    }

    /**
     * 奖励弹框是否正在显示
     */
    private boolean cardRewardDialogShowing = false;

    public boolean isCardRewardDialogShowing() {
        return cardRewardDialogShowing;
    }

    public void setCardRewardDialogShowing(boolean cardRewardDialogShowing) {
        this.cardRewardDialogShowing = cardRewardDialogShowing;
    }

    /**
     * 游戏界面提示是否已经显示
     */
    private boolean gamePlayedGuideShowed = false;

    public boolean isGamePlayedGuideShowed() {
        return gamePlayedGuideShowed;
    }

    public void setGamePlayedGuideShowed(boolean gamePlayedGuideShowed) {
        this.gamePlayedGuideShowed = gamePlayedGuideShowed;
    }

    void processIntent(Intent intent) {
        // Returns without posting if no observer has called the getter yet, so the intent is
        // dropped.
        if (mGameParcelableMutableLiveData == null) {
            return;
        }
        if (intent == null) {
            mGameParcelableMutableLiveData.postValue(null);
            return;
        }
        Parcelable object = intent.getParcelableExtra(GAME_INFO);
        // This check also fails when the extra is missing, because getParcelableExtra then returns
        // null; the else branch posts null.
        if (object instanceof GameParcelable) {
            mGameParcelable = (GameParcelable) object;
            mGameParcelableMutableLiveData.postValue(mGameParcelable);
            if (CoreHelper.isAppInstalled(mGameParcelable.getGamePackageName())) {
                // After the status is saved as true, this event is not sent again for that
                // package.
                if (!DownloadGameTips.INSTANCE.getGamePlayStatus(mGameParcelable.getGamePackageName())) {
                    Analytics.event("game_ready_red_dot_dismiss")
                            .put("PackageName", mGameParcelable.getGamePackageName())
                            .put("AppName", mGameParcelable.getGameName())
                            .send(BasicApp.mContext);
                    DownloadGameTips.INSTANCE.saveGamePlayStatus(mGameParcelable.getGamePackageName(), true);
                }
            }
        } else {
            mGameParcelableMutableLiveData.postValue(null);
        }
    }

    public String getGamePackageName() {
        // Returns an empty string rather than null when no game has been read.
        return mGameParcelable == null ? "" : mGameParcelable.getGamePackageName();
    }

    private MutableLiveData<Boolean> gamePlayedDialogLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getGamePlayedDialogLiveData() {
        return gamePlayedDialogLiveData;
    }

    public void reqShowGamePlayedDialog() {
        // Example: gameDowned true, guide not shown and no card dialog posts true; after the
        // activity marks the guide as shown, a repeat request posts false.
        getGamePlayedDialogLiveData().postValue(
                !isCardRewardDialogShowing() &&
                        !isGamePlayedGuideShowed() &&
                        gameDowned);

    }
}
