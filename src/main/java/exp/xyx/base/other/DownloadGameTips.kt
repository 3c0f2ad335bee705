/*
 * Queues each game whose download and install both succeed, then shows a PlayGameTipsActivity for
 * each one in turn. The object listens to download events and to activity lifecycle callbacks. An
 * install success is added to the queue on the main thread, and nextAy takes one entry only while
 * a MainActivity or GameDetailActivity is resumed. The isResume and hasShow flags, set from the
 * lifecycle callbacks, decide when the next tip may open. The context field tracks the latest
 * created or resumed activity so the tip can be started from it.
 */
package exp.xyx.base.other

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import exp.xyx.analytics.Analytics
import exp.xyx.base.bean.GameParcelable
import exp.xyx.base.detail.GameDetailActivity
import exp.xyx.base.main.MainActivity
import exp.xyx.basic.app.BasicApp
import exp.xyx.game.download.DownloadAppInfo
import exp.xyx.game.download.DownloadEventManager
import exp.xyx.game.download.OnDownloadEvent
import exp.xyx.tools.ConfigData

import java.util.concurrent.ConcurrentLinkedQueue

object DownloadGameTips : Application.ActivityLifecycleCallbacks, OnDownloadEvent<DownloadAppInfo>,
    Runnable {

    var gameInstallSuccessListener: Runnable? = null

    var gameGuideListener: Runnable? = null

    /**
     * A Kotlin object is initialised the first time it is used, so download events reach this
     * object only after something first touches DownloadGameTips.
     */
    init {
        DownloadEventManager.resister(this)
    }

    private val queque = ConcurrentLinkedQueue<GameParcelable>()

    /**
     * The contains check stops the same game from being queued twice. While a tip is on screen the
     * entry waits, and the tip's buttons or back press call nextAy later.
     */
    internal fun append(info: GameParcelable) {
        if (!queque.contains(info)) {
            queque.offer(info)
        }
        if (!hasShow) {
            nextAy()
        }
    }

    /**
     * Each call takes at most one entry. If no host screen is resumed the queue is left as it is,
     * and the entry is shown on the next host resume.
     */
    fun nextAy() {
        if (isResume) {
            val poll = queque.poll()
            if (null != poll) {
                PlayGameTipsActivity.start(context, poll)
            }
        }
    }

    private lateinit var context: Context

    override fun onActivityPaused(activity: Activity) {
        when (activity) {
            is PlayGameTipsActivity -> hasShow = false
            is MainActivity, is GameDetailActivity -> isResume = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (activity) {
            is PlayGameTipsActivity -> hasShow = true
            is MainActivity, is GameDetailActivity -> {
                context = activity
                isResume = true
                // When this flag is true, no queued tip is shown here. The queue then waits for
                // another nextAy call, such as the delayed one that run() posts.
                if (ConfigData.getBoolean("event_check_last_leave_pkg", false)) {
                    // 如果配置了tips引导

                    gameGuideListener?.run()
                } else {
                    nextAy()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    private var isResume = false
    private var hasShow = false

    /**
     * The destroyed activity is replaced by the application context so the tip is not started from
     * it. PlayGameTipsActivity.start then adds the new-task flag.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (context === activity) {
            context = activity.applicationContext
        }
        when (activity) {
            is GameDetailActivity -> ConfigData.save(KEY_CURRENT_PKG_NAME, "")
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        activity?.let {
            context = it
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onDownloadStart(appInfo: DownloadAppInfo) {
    }

    override fun onDownloading(appInfo: DownloadAppInfo) {
    }

    override fun onDownloadError(appInfo: DownloadAppInfo, throwable: Throwable) {
    }

    override fun onDownloadInterrupt(appInfo: DownloadAppInfo, totalSize: Long, completeSize: Long) {
    }

    override fun onDownloadSpeed(appInfo: DownloadAppInfo, byteSpeed: Long) {
    }

    override fun onDownloadSuccess(appInfo: DownloadAppInfo) {
    }

    override fun onDownloadSuccessInstallSuccess(appInfo: DownloadAppInfo, time: Long) {
        if (appInfo is GameParcelable) {
            saveGamePlayStatus(appInfo.gamePackageName)
            Analytics.event("game_ready_red_dot_show")
                .put("PackageName", appInfo.gamePackageName)
                .put("AppName", appInfo.gameName)
                .send(BasicApp.mContext)
            Handler(Looper.getMainLooper()).post {
                gameInstallSuccessListener?.run()
                append(appInfo)
            }
        }
    }

    override fun onDownloadSuccessInstallError(appInfo: DownloadAppInfo, throwable: Throwable) {
    }

    const val KEY_CURRENT_PKG_NAME = "key_current_pkg_name"

    /**
     * The flag is stored per package under the key game_<package>_is_played. A true value also
     * fires gameInstallSuccessListener.
     */
    fun saveGamePlayStatus(gamePackageName: String, isPlayed: Boolean = false) {
        ConfigData.save(String.format("game_%s_is_played", gamePackageName), isPlayed)
        // 触发可玩状态的通知
        if (isPlayed) {
            gameInstallSuccessListener?.run()
        }
    }

    /**
     * A package with no stored flag reads as played. Because an install success stores false
     * first, only freshly installed games report as unplayed.
     */
    fun getGamePlayStatus(gamePackageName: String): Boolean {
        return ConfigData.getBoolean(String.format("game_%s_is_played", gamePackageName), true)
    }

    override fun run() {
        Handler(Looper.getMainLooper()).postDelayed({
            nextAy()
        }, 1000)
    }

}
