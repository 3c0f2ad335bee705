/*
 * Runs a location permission prompt. showLocationDialog inflates a dialog with OK and cancel
 * buttons. Either button closes it, and OK goes on to request fine location through
 * MetaPermission. Every step, including the user's permission answer, is logged to Analytics.
 * onDestroy only fires after the instance is added as an observer to a lifecycle.
 */
package exp.xyx.base.main

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.permission.MetaPermission
import exp.xyx.tools.ViewClick
import exp.xyx.view.DialogHelper

/**
 * Shows the location request dialog and dismisses the dialogs on destroy
 */
class MainDialogHelper : LifecycleObserver {
    private var guideLoginDialog: DialogHelper? = null
    private var locationDialog: DialogHelper? = null

    /**
     * The annotation makes this run when the observed lifecycle reaches ON_DESTROY, so no dialog
     * stays attached to a destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        guideLoginDialog?.dismissDialog()
        locationDialog?.dismissDialog()
    }

    fun showLocationDialog(context: Context) {
        // Each call builds a new dialog and replaces the field, so an earlier dialog is dismissed first.
        locationDialog?.dismissDialog()
        locationDialog = DialogHelper(context, R.layout.dialog_location_request).apply {
            val positive = findViewById<TextView>(R.id.btn_location_done)
            val negative = findViewById<TextView>(R.id.btn_location_cancel)
            ViewClick.alphaClickSelector(positive, negative)
            positive?.setOnClickListener {
                // Dismiss only when the dialog is visible, so a repeated tap doesn't dismiss it
                // twice.
                if (this@apply.isShowing) {
                    this@apply.dismissDialog()
                }
                Analytics.event("event_location_dialog_click_ok").send(context)
                requestLocationPermission(context)
            }
            negative?.setOnClickListener {
                if (this@apply.isShowing) {
                    this@apply.dismissDialog()
                }
                Analytics.event("event_location_dialog_click_cancel").send(context)
            }
        }
        // The dialog is shown, and its show event logged, only when it isn't already on screen.
        if (!locationDialog!!.isShowing) {
            locationDialog!!.showDialog()
            Analytics.event("event_location_dialog_show").send(context)
        }
    }

    /**
     * The request event is logged first. Then exactly one of the denied or granted callbacks logs
     * the user's answer.
     */
    private fun requestLocationPermission(context: Context) {
        Analytics.event("event_request_location").send(context)
        MetaPermission.permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onDenied { Analytics.event("event_request_location_click_cancel").send(context) }
            .onGranted { Analytics.event("event_request_location_click_ok").send(context) }
            .request(context)
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnLoginListener {
        fun onLogin(from: String)
    }
}
