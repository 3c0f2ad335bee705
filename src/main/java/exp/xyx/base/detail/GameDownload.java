/*
 * Drives one game's download, install and launch for a detail screen that owns it as a lifecycle
 * observer. setGameInfo must come first: it stores the game and builds the DownloadInfo, whose
 * status listener sends progress to the LoadProgressView and posts install results to
 * startGameLiveData. downloadOrStartGame and reDownloadGame both end in downloadAction. startGame
 * launches the package only between ON_RESUME and ON_STOP and then finishes the activity.
 * ON_DESTROY drops the activity and view and unregisters the listener.
 */
package exp.xyx.base.detail;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import exp.xyx.atemdata.helper.DBWorkThread;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.game.GameAnalyticsManager;
import exp.xyx.base.game.task.InsertGamePlayedTask;
import exp.xyx.core.CoreHelper;
import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.game.download.DownloadImpl;
import exp.xyx.game.download.DownloadInfo;
import exp.xyx.game.download.DownloadInfoFactory;
import exp.xyx.start.GameStart;
import exp.xyx.view.LoadProgressView;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏下载
 */
public class GameDownload implements LifecycleObserver {

    /**
     * Request code passed to GameStart.startGame when the game is launched.
     */
    public static final int START_GAME_REQUEST_CODE = 0;

    private MutableLiveData<DownloadAppInfo> startGameLiveData;

    private LoadProgressView mLoadProgressView;
    private Activity mActivity;

    // 当前的游戏
    private GameParcelable currentGameInfo;
    /**
     * Set true on ON_RESUME and false on ON_STOP; startGame does nothing while it is false, so a
     * finished install cannot launch the game from a stopped screen.
     */
    private boolean canStartGame;
    // 当前的下载的对象信息
    private DownloadInfo<DownloadAppInfo> downloadInfo;
    // 成功下载的标识
    private boolean downloadSuccess;

    /**
     * When false, the progress and failure callbacks leave the view untouched and downloadAction
     * skips setting its progress.
     */
    private boolean showDownloadProgress = true;

    // 当前下载的大小
    private long currentDownloadSize;

    GameDownload(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Created lazily; the listener posts only once it exists, so results that arrive before the
     * first call here are dropped.
     */
    public MutableLiveData<DownloadAppInfo> getStartGameLiveData() {
        if (startGameLiveData == null) {
            startGameLiveData = new MutableLiveData<>();
        }
        return startGameLiveData;
    }

    void setGameInfo(GameParcelable gameInfo) {
        this.currentGameInfo = gameInfo;
        // 创建下载状态监听对象
        createDownloadInfo();
    }

    void setLoadProgressView(LoadProgressView loadProgressView) {
        this.mLoadProgressView = loadProgressView;
    }

    public void setShowDownloadProgress(boolean showDownloadProgress) {
        this.showDownloadProgress = showDownloadProgress;
    }

    // 监听Activity销毁
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mActivity = null;
        mLoadProgressView = null;
        // Detaching the listener stops later download events from reaching this object after the
        // activity is gone.
        if (downloadInfo != null && mOnDownloadStatusListener != null) {
            downloadInfo.removeOnDownloadStatusListener(mOnDownloadStatusListener);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        canStartGame = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        canStartGame = true;
    }

    /**
     * Unlike isDownloadGame, this builds the DownloadInfo and registers the listener if needed, so
     * setGameInfo must already have set the game.
     */
    public boolean isDownload() {
        createDownloadInfo();
        return downloadInfo.isDownloading();
    }

    /**
     * Returns false when no DownloadInfo has been built yet, and does not create one.
     */
    public boolean isDownloadGame() {
        if (downloadInfo != null) {
            return downloadInfo.isDownloading();
        }
        return false;
    }

    /**
     * 监听下载状态
     */
    private DownloadImpl.OnDownloadStatusListener<DownloadAppInfo> mOnDownloadStatusListener = new DownloadImpl.OnDownloadStatusListener<DownloadAppInfo>() {

        @Override
        public void onDownloadInstallSuccess(DownloadAppInfo downloadInfo) {
            // Each callback checks isCurrentApp first, so events for another package change
            // nothing here; a matching install posts the installed app to startGameLiveData for
            // observers.
            if (isCurrentApp(downloadInfo)) {
                downloadSuccess = true;
                if (startGameLiveData != null) {
                    startGameLiveData.postValue(downloadInfo);
                }
            }
        }

        @Override
        public void onDownloadProgress(DownloadAppInfo downloadInfo, long currentSize, long fileSize) {
            if (isCurrentApp(downloadInfo) && showDownloadProgress) {
                // The last reported size is kept so that reDownloadGame can put the bar back at it
                // instead of at zero.
                currentDownloadSize = currentSize;
                if (mLoadProgressView != null) {
                    mLoadProgressView.setMaxProgress(fileSize);
                    mLoadProgressView.setProgress(currentSize);
                }
            }
        }

        @Override
        public void onDownloadSuccess(DownloadAppInfo downloadInfo) {
            if (isCurrentApp(downloadInfo)) {
                // Reported whatever showDownloadProgress is, unlike the progress and failure
                // callbacks.
                GameAnalyticsManager.saveGameDownloadSuccess(mActivity, currentGameInfo);
            }
        }

        @Override
        public void onDownloadFailed(DownloadAppInfo downloadInfo, Throwable e) {
            if (isCurrentApp(downloadInfo) && showDownloadProgress) {
                mLoadProgressView.setFailed();
            }
        }

        @Override
        public void onDownloadInstallFailed(DownloadAppInfo downloadInfo, Throwable e) {
            if (isCurrentApp(downloadInfo) && showDownloadProgress) {
                mLoadProgressView.setFailed();
                if (startGameLiveData != null) {
                    // A null value tells observers that the install failed, so they must handle
                    // null as well as an app.
                    startGameLiveData.postValue(null);
                }
            }
        }
    };

    private void createDownloadInfo() {
        if (downloadInfo == null) {
            downloadInfo = DownloadInfoFactory.DownloadInfo(currentGameInfo);
        }
        // Runs on every call, so the listener is registered again even when the DownloadInfo
        // already exists; the object itself is built only once per instance, from currentGameInfo.
        downloadInfo.setOnDownloadStatusListener(mOnDownloadStatusListener);
    }

    public boolean isCurrentApp(DownloadAppInfo downloadInfo) {
        // Matching is by package name alone through TextUtils.equals, so two null names also count
        // as a match.
        return TextUtils.equals(downloadInfo.packageName(), currentGameInfo.getGamePackageName());
    }

    void reDownloadGame() {
        // Restarts from the last size seen by onDownloadProgress; for example, a last report of
        // 4000 sets the bar to 4000 before any new callbacks arrive.
        downloadAction(currentDownloadSize);
    }

    // 判断是去安装或是去下载
    void downloadOrStartGame() {
        if (currentGameInfo == null) {
            return;
        }
        // 判断是否已经安装
        boolean isInstalled = CoreHelper.isAppInstalled(currentGameInfo.getGamePackageName());
        if (isInstalled) {
            // GameParcelable is passed where startGame takes a DownloadAppInfo; the download
            // analytics and downloadGame still run afterwards, and downloadGame starts nothing for
            // an installed package.
            startGame(currentGameInfo);
        }
        GameAnalyticsManager.saveGameDownload(mActivity, currentGameInfo);
        // 下载游戏
        downloadGame();
    }

    boolean isInstalled() {
        return currentGameInfo != null && CoreHelper.isAppInstalled(currentGameInfo.getGamePackageName());
    }

    /**
     * setGameInfo must have run first, since currentGameInfo is read without a null check.
     */
    Map<String, Object> getGameInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", currentGameInfo.getGamePackageName());
        map.put("appName", currentGameInfo.getGameName());
        return map;
    }

    void downloadGame() {
        boolean installed = CoreHelper.isAppInstalled(currentGameInfo.getGamePackageName());
        if (!installed) {
            // A fresh download starts the progress bar at zero.
            downloadAction(0);
        }
    }

    private void downloadAction(long progress) {
        createDownloadInfo();
        // A download that is already running is not restarted, so repeated taps only refresh the
        // view and queue the task again.
        if (!downloadInfo.isDownloading()) {
            downloadInfo.start();
        }
        if (showDownloadProgress) {
            mLoadProgressView.setProgress(progress);
        }
        // Queues InsertGamePlayedTask for the current game on DBWorkThread on every call, whether
        // or not a download was started.
        DBWorkThread.get().start(
                currentGameInfo,
                new InsertGamePlayedTask()
        );
    }

    void startGame(DownloadAppInfo downloadAppInfo) {
        if (!isCurrentApp(downloadAppInfo)) {
            return;
        }
        if (canStartGame) {
            DBWorkThread.get().start(
                    currentGameInfo, new InsertGamePlayedTask()
            );
            // Only a launch reported as successful finishes the activity; if the launch fails, the
            // detail screen stays open.
            boolean success = GameStart.startGame(mActivity, currentGameInfo.getGamePackageName(), START_GAME_REQUEST_CODE);
            if (success) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    }
}
