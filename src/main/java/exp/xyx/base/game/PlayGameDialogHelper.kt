/*
 * Wraps a play-game dialog with play and later buttons, passing each click to an optional listener
 * and then closing the dialog. The helper registers itself as a lifecycle observer in its
 * constructor, so the dialog is dismissed when the activity is destroyed. initDialog must run in
 * init because mDialog is lateinit and every other method uses it.
 */
package exp.xyx.base.game

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import exp.xyx.base.R
import exp.xyx.basic.app.BaseActivity
import exp.xyx.view.DialogHelper

class PlayGameDialogHelper(activity: BaseActivity) : LifecycleObserver {
    val activity: BaseActivity
    private var mClickListener: OnDialogClickListener? = null
    private lateinit var mDialog: DialogHelper

    init {
        this.activity = activity
        activity.lifecycle.addObserver(this)
        initDialog()
    }

    private fun initDialog() {
        mDialog = DialogHelper(activity, R.layout.dialog_app_play_game)
        val tvAppPlayGameTitle = mDialog.findViewById<TextView>(exp.xyx.plus.R.id.tvAppPlayGameTitle)
        val tvAppPlayLater = mDialog.findViewById<TextView>(exp.xyx.plus.R.id.tvAppPlayLater)
        val tvAppPlay = mDialog.findViewById<TextView>(exp.xyx.plus.R.id.tvAppPlay)
        mDialog.setBgColor(activity.resources.getColor(android.R.color.transparent))
        // The listener is read at click time, so setOnDialogClickListener may be called after
        // construction; with none set, a click only dismisses.
        tvAppPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mClickListener?.onPlayClick()
                mDialog.dismissDialog()
            }
        })
        tvAppPlayLater.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mClickListener?.onNotNowClick()
                mDialog.dismissDialog()
            }
        })
    }

    /**
     * Dismisses so the dialog window does not outlive the destroyed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mDialog.dismissDialog()
    }

    fun showDialog() {
        // Skips showing when the dialog is already visible, so repeated calls have no further
        // effect.
        if (!mDialog.isShowing) {
            mDialog.showDialog()
        }
    }


    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        mClickListener = listener
    }

    interface OnDialogClickListener {
        fun onPlayClick()
        fun onNotNowClick()
    }
}
