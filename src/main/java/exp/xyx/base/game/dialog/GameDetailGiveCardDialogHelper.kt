/*
 * Shows a dialog telling the user how many cards they earned, with one OK button that notifies an
 * optional listener, dismisses and logs a click event. The activity is nullable and cleared on
 * destroy, so resource and string lookups use safe calls with fallbacks. updateUI can be called
 * again after construction to change the count. showDialog logs a show event only when the dialog
 * was not already showing.
 */
package exp.xyx.base.game.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.basic.app.BaseActivity
import exp.xyx.view.DialogHelper

class GameDetailGiveCardDialogHelper(var activity: BaseActivity?, var cardNum: Int) :
    LifecycleObserver {
    private var mClickListener: OnDialogClickListener? = null
    private lateinit var mDialog: DialogHelper
    private var tvAppGiveCardDes: TextView? = null

    init {
        activity?.lifecycle?.addObserver(this)
        initDialog()
    }

    private fun initDialog() {
        mDialog = DialogHelper(activity, R.layout.dialog_app_game_give_card)
        val tvAppGiveCardTitle = mDialog.findViewById<TextView>(R.id.tvAppGiveCardTitle)
        tvAppGiveCardDes = mDialog.findViewById<TextView>(R.id.tvAppGiveCardDes)
        val tvAppOk = mDialog.findViewById<TextView>(R.id.tvAppOk)
        // The background is set only while an activity is present; otherwise the dialog keeps its
        // default.
        activity?.resources?.getColor(android.R.color.transparent)
            ?.let { mDialog.setBgColor(it) }
        tvAppOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mClickListener?.onOkClick()
                mDialog.dismissDialog()
                // The event is sent with the current activity, which is null after onDestroy.
                Analytics.event("event_backtoloadingpage_popup_click").send(activity)
            }
        })
        updateUI(cardNum)
    }

    fun updateUI(cardNum: Int) {
        // Does nothing if the description view was not found in the layout.
        tvAppGiveCardDes?.let {
            // When activity is null the built-in English template is used; either template must
            // take a %d followed by a %s.
            val desStr = activity?.getString(R.string.app_game_give_card_des)
                ?: "You've earned %d %s!\nGo to scratch it now!"
            val addStr =
                String.format(desStr, cardNum, if (cardNum == 1) "card" else "cards")
            it.text = addStr
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mDialog.dismissDialog()
        // Drops the activity reference so this helper does not hold it after destroy.
        activity = null
    }

    fun showDialog() {
        if (!mDialog.isShowing) {
            Analytics.event("event_backtoloadingpage_popup_show").send(activity)
            mDialog.showDialog()
        }
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        mClickListener = listener
    }

    interface OnDialogClickListener {
        fun onOkClick()
    }
}
