/*
 * The check passes when the wallet balance is below the redeem threshold from TestConfig.
 * Otherwise it shows a dialog and returns false. Tapping the dialog's done button dismisses it and
 * reports false to the listener, if one is set.
 */
package exp.xyx.base.user

import android.content.Context
import android.view.View
import exp.xyx.base.R
import exp.xyx.base.config.TestConfig
import exp.xyx.user.Wallet
import exp.xyx.view.DialogHelper

class UserCheck {

    var listener: onUserCheckListener? = null
    fun checkUserCash(context: Context): Boolean {
        val wallet = Wallet.get()
        // A balance exactly equal to the threshold fails this test and shows the dialog.
        if (wallet.moneyValue < TestConfig.getRedeem(context)) {
            return true
        }
        //提示用户作弊，
        showCheatDialog(context)
        return false
    }

    private fun showCheatDialog(context: Context) {
        cheatDialog = DialogHelper(context, R.layout.dialog_user_cheat)
        cheatDialog.initViewClickListener({
            if (it.id == R.id.btn_cheat_done) {
                if (cheatDialog.isShowing) {
                    cheatDialog.dismissDialog()
                }
                listener?.onListener(false)
            }
        }, *intArrayOf(R.id.btn_cheat_done))

        cheatDialog.isShowing.apply {
            if (!this) {
                cheatDialog.showDialog()
            }
        }
    }

    /**
     * Only showCheatDialog assigns this field, just before it is used.
     */
    private lateinit var cheatDialog: DialogHelper

    interface onUserCheckListener{
        fun onListener(result:Boolean)
    }
}
