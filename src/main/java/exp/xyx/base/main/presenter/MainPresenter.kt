/*
 * Routes the main screen's actions. It opens the cash-out and gift-card screens only when fine
 * location permission is granted, and shows a location dialog otherwise. It also adds and removes
 * overlay fragments in the frame_main_start container. New intents set fromGame, which stops the
 * splash from showing, and game intents post tab index 1 for an observer to switch tabs. Push
 * intents only send analytics events based on their type extra.
 */
package exp.xyx.base.main.presenter

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.gift.GiftCardActivity
import exp.xyx.base.guide.LoginGuideFragment
import exp.xyx.base.guide.ScratchCardGuideFragment
import exp.xyx.base.main.MainDialogHelper
import exp.xyx.base.main.viewmodel.MainViewModel
import exp.xyx.base.splash.SplashFragment
import exp.xyx.base.user.RewardActivity
import exp.xyx.base.user.UserCheck
import exp.xyx.basic.component.ActivityRouter
import exp.xyx.push.PushHelper

class MainPresenter(val activity: AppCompatActivity) : LifecycleObserver {

    private val mUserCheck by lazy { UserCheck() }

    /**
     * Set by onNewIntent from the most recent intent; while it is true, showSplash does nothing.
     */
    private var fromGame = false

    private val mMainDialogHelper by lazy { MainDialogHelper() }

    val changeMainTabLiveData = MutableLiveData<Int>()

    /**
     * Latched to true on the first display and never reset here, so the splash is added at most
     * once per presenter.
     */
    private var showSplash = false

    fun startCashOut() {
        // Cash-out stops silently here when the user check fails, before location permission is
        // checked.
        if (!mUserCheck.checkUserCash(activity)) {
            return
        }

        if (hasLocationPermission()) {
            ActivityRouter.start(activity, RewardActivity::class.java)
        } else {
            mMainDialogHelper.showLocationDialog(activity)
        }
    }

    fun startTokenExchange() {
        if (hasLocationPermission()) {
            ActivityRouter.start(activity,GiftCardActivity::class.java)
        } else {
            mMainDialogHelper.showLocationDialog(activity)
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Only fine location counts, so a grant of coarse location alone yields false.
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    fun showSplash() {
        if (!fromGame && !showSplash) {
            showSplash = true
            showFragment(SplashFragment.newInstance(), MainViewModel.SHOW.SPLASH.tag)
        }
    }

    fun onShowFragment(show: MainViewModel.SHOW) {
        when(show){
            MainViewModel.SHOW.SCRATCH_GUIDE ->{
                showFragment(ScratchCardGuideFragment(),show.tag)
            }
            MainViewModel.SHOW.LOGIN_GUIDE ->{
                showFragment(LoginGuideFragment.newInstance(),show.tag,true)
            }
            else -> {
            }
        }
    }

    /**
     * Fragments are added, not replaced, so overlays stack in the container, and
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state.
     */
    private fun showFragment(fragment: Fragment, tag: String,needAnim:Boolean = false) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        if(needAnim){
            // Only an enter animation is set, and 0 means no exit animation.
            fragmentTransaction.setCustomAnimations(R.anim.anim_login_guide_enter,0)
        }
        fragmentTransaction.add(R.id.frame_main_start, fragment, tag)
                .commitAllowingStateLoss()
    }

    fun closeFragment(tag: String) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        // Nothing happens if no fragment with this tag is attached.
        fragment?.let {
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // Only the login guide gets an exit animation, matching the enter animation it was
            // shown with.
            if(MainViewModel.SHOW.LOGIN_GUIDE.tag == tag){
                fragmentTransaction.setCustomAnimations(0,R.anim.anim_login_guide_exit)
            }
            fragmentTransaction.remove(it).commitAllowingStateLoss()
        }
    }

    fun onNewIntent(data: Intent) {
        // Each new intent overwrites fromGame, so a non-game intent clears an earlier game flag.
        if (data.hasExtra("game_float_package_name")) {
            fromGame = true
            processGameIntent(data)
        } else {
            fromGame = false
        }
        if (PushHelper.isPushIntent(data)) {
            processPushIntent(data)
        }
    }

    /**
     * postValue delivers the tab index on the main thread later, so observers see it after this
     * method returns.
     */
    private fun processGameIntent(data: Intent) {
        data.getStringExtra("game_float_package_name")
        // switch the main screen to the game tab
        changeMainTabLiveData.postValue(1)
    }

    fun showGameTabGuide(context: Context,view: View){
        Analytics.event("event_show_game_tab_guide_from_card_end").send(context)
        val toast = Toast.makeText(context, "Play games,earn extra cards", Toast.LENGTH_LONG)
        // This keeps the default gravity and x offset but multiplies the y offset by five, so a 64
        // px offset becomes 320 px.
        toast.setGravity(toast.gravity,toast.xOffset,toast.yOffset*5)
        toast.show()
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view,"TranslationY",
                0f,-20f,0f)
                .setDuration(1000)
                .apply {
                    // A repeatCount of 3 gives four runs in total, about 4 seconds, and each run
                    // moves the view from 0 up to -20 px and back.
                    repeatCount = 3
                }.apply {
                    addListener(object :AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator) {
                            // INVISIBLE hides the view but keeps its layout space.
                            view.visibility = View.INVISIBLE
                        }
                    })
                }.start()
    }

    private fun processPushIntent(data: Intent) {
        Analytics.event("event_push_open").send(activity)
        val extras = data.extras
        if(extras != null && extras.containsKey("type")){
            // The type extra must be a String for this cast to succeed.
            val type = extras["type"] as String
            if(!TextUtils.isEmpty(type)){
                // Any other type value sends only the generic push-open event.
                when(type){
                    "afternoon" -> {
                        Analytics.event("event_noon_daily_push_open").send(activity)
                    }
                    "evening" -> {
                        Analytics.event("event_evening_daily_push_open").send(activity)
                    }
                    "expire"-> {
                        Analytics.event("event_expire_push_open").send(activity)
                    }
                }
            }
        }
    }
}
