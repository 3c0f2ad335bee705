/*
 * Shows a dialog-style screen saying a downloaded game is ready, with its name and icon, and lets
 * the user play it now or later. DownloadGameTips opens it through start and passes the game as a
 * parcelable extra. Choosing later or pressing back calls DownloadGameTips.nextAy so the next
 * queued game can follow. Choosing play records the game as played on the database thread,
 * launches it and closes the screen with no transition.
 */
package exp.xyx.base.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import exp.xyx.analytics.Analytics
import exp.xyx.atemdata.helper.DBWorkThread
import exp.xyx.base.R
import exp.xyx.base.bean.GameParcelable
import exp.xyx.base.game.task.InsertGamePlayedTask
import exp.xyx.basic.app.BaseActivity
import exp.xyx.start.GameStart
import exp.xyx.tools.ConfigData
import exp.xyx.tools.ImageLoader

class PlayGameTipsActivity : BaseActivity() {

    companion object {
        const val KEY_OBJECT = "key_obj"
        fun start(cx: Context, gameInfo: GameParcelable) {
            val intent = Intent(cx, PlayGameTipsActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context DownloadGameTips falls back to, needs the new-task flag.
            if (cx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_OBJECT, gameInfo)
            cx.startActivity(intent)
        }
    }

    override fun analyticsActivityName(): String {
        return "activity:游戏下载成功dialog"
    }

    private fun startGame(currentGameInfo: GameParcelable?) {
        DBWorkThread.get().start(currentGameInfo, InsertGamePlayedTask())
        GameStart.startGame(this, currentGameInfo?.gamePackageName, 0)
        finish()
        // Passing 0 for both animations removes the exit transition, the same as the later button
        // does.
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        val currentGameInfo = intent?.getParcelableExtra<GameParcelable>(KEY_OBJECT)
        findViewById<TextView>(R.id.tvAppPlayGameTitle).text = currentGameInfo?.gameName + " is ready,\n enjoy now!"
        ImageLoader.create(findViewById<ImageView>(R.id.iv_game_icon))
            .cornerRadius(resources.getDimensionPixelSize(R.dimen.dp_20))
            .holder(R.drawable.game_icon_placeholder)
            .load(currentGameInfo?.gameIcon)
        findViewById<TextView>(R.id.tvAppPlayLater).setOnClickListener {
            Analytics.event("game_ready_alert_cancel")
                .put("PackageName", currentGameInfo?.gamePackageName)
                .put("AppName", currentGameInfo?.gameName)
                .send(this@PlayGameTipsActivity)
            finish()
            overridePendingTransition(0, 0)
            DownloadGameTips.nextAy()
        }
        findViewById<TextView>(R.id.tvAppPlay).setOnClickListener {
            Analytics.event("game_ready_alert_play")
                .put("PackageName", currentGameInfo?.gamePackageName)
                .put("AppName", currentGameInfo?.gameName)
                .send(this@PlayGameTipsActivity)

            startGame(currentGameInfo)
        }

        // If the game matches the package saved under KEY_CURRENT_PKG_NAME, it is launched at once
        // and the dialog closes without being seen. Only the other path logs the show event.
        if (TextUtils.equals(
                currentGameInfo?.gamePackageName,
                ConfigData.getString(DownloadGameTips.KEY_CURRENT_PKG_NAME)
            )
        ) {
            startGame(currentGameInfo)
        } else {
            Analytics.event("game_ready_alert_show")
                .put("PackageName", currentGameInfo?.gamePackageName)
                .put("AppName", currentGameInfo?.gameName)
                .send(this@PlayGameTipsActivity)
        }
    }


    /**
     * super finishes the screen first, and then the queue moves on to the next game.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        DownloadGameTips.nextAy()
    }

    override fun initData() {

    }

    override fun layout(): Int = R.layout.dialog_app_play_game
}
