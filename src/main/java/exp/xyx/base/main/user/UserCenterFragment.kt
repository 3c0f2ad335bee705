/*
 * Shows the user-centre screen: login state, name and avatar, plus the Rewards and Redeem Cards
 * menu entries. `initData` attaches the login presenter and dialog helper to the lifecycle,
 * observes the shared user-info LiveData and fetches it when already logged in. Each delivered
 * `UserInfo` either fills the profile or sends the presenter back for the logged-in user's info.
 * Menu clicks are gated on fine-location permission, and Rewards also on a cash check. Activity
 * results are passed on to the presenter so it can finish the login that `login` starts.
 */
package exp.xyx.base.main.user

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.gift.GiftCardActivity
import exp.xyx.base.main.MainDialogHelper
import exp.xyx.base.user.LoginPresenter
import exp.xyx.base.user.RewardActivity
import exp.xyx.base.user.UserCheck
import exp.xyx.basic.app.BaseFragment
import exp.xyx.basic.component.ActivityRouter
import exp.xyx.tools.ImageLoader
import exp.xyx.user.User
import exp.xyx.user.UserInfo

class UserCenterFragment : BaseFragment() {
    /**
     * Built lazily from `context`, so it must not be touched before the fragment is attached.
     */
    private val loginPresenter by lazy { LoginPresenter(context) }
    private val mUserCheck by lazy { UserCheck() }
    private val mMainDialogHelper by lazy { MainDialogHelper() }

    override fun initView() {
        view!!.findViewById<View>(R.id.loginFacebook).setOnClickListener { onClick(it) }
        view!!.findViewById<RelativeLayout>(R.id.rlUserMenuRewards).setOnClickListener { onClick(it) }
        view!!.findViewById<RelativeLayout>(R.id.rlUserMenuRedeemCards).setOnClickListener { onClick(it) }
    }

    override fun initData() {
        // Registered before the first `isLogin` check, so the presenter follows the fragment's
        // lifecycle for every later call.
        lifecycle.addObserver(loginPresenter)
        lifecycle.addObserver(mMainDialogHelper)
        // The observer is bound to the fragment and added before `getUserInfo()`, so the fetched
        // info is delivered to `setUserInfo`.
        User.get().userInfoLiveData.observe(this, Observer {
            setUserInfo(it)
        })
        if (loginPresenter.isLogin) {
            User.get().getUserInfo()
        }

        // Sets the login button and hint from the current login flag right away, before any user
        // info arrives.
        setLoginStatus(loginPresenter.isLogin)
    }

    private fun setUserInfo(userInfo: UserInfo) {
        // Only usable info switches the views to logged-in; otherwise the visible state is left as
        // it is.
        if (userInfo.isAvailable) {
            setLoginStatus(true)
            view!!.findViewById<TextView>(R.id.tvUserName).text = userInfo.name
            ImageLoader.create(view!!.findViewById<ImageView>(R.id.ivUserAvatar))
                    .holder(R.drawable.user_empty)
                    .circleCrop(true)
                    .load(userInfo.avatar)
        } else {
            loginPresenter.getAlreadyLoginUserInfo()
        }
    }

    private fun setLoginStatus(isLogin: Boolean) {
        // Both the login button and its description hide together when logged in, and both show
        // when logged out.
        view!!.findViewById<View>(R.id.loginFacebook).visibility = if (isLogin) View.GONE else View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvLoginDesc).visibility = if (isLogin) View.GONE else View.VISIBLE
    }

    fun onClick(view: View) {
        when (view.id) {
            exp.xyx.plus.R.id.rlUserMenuRewards -> {
                context?.let {
                    // When the cash check fails, nothing further happens: no event, no screen, no
                    // dialog.
                    if (!mUserCheck.checkUserCash(it)) return
                    when {
                        // With permission, the event is sent first and `also` then opens the
                        // rewards screen; without it, only the location dialog appears.
                        hasLocationPermission() -> Analytics.event("event_click_with_draw ").send(activity)
                                .also { ActivityRouter.start(activity, RewardActivity::class.java) }
                        else -> mMainDialogHelper.showLocationDialog(it)
                    }
                }
            }
            // Unlike Rewards, Redeem Cards has no cash check, only the permission gate.
            exp.xyx.plus.R.id.rlUserMenuRedeemCards -> {
                when {
                    hasLocationPermission() -> Analytics.event("event_user_redeem_click").send(activity)
                            .also { ActivityRouter.start(activity, GiftCardActivity::class.java) }
                    else -> context?.let { mMainDialogHelper.showLocationDialog(it) }
                }
            }
            exp.xyx.plus.R.id.loginFacebook -> {
                login()
                Analytics.event("event_user_login_click").send(activity)
            }
        }
    }

    private fun login() {
        loginPresenter.setFrom("user_profile")
        // The fragment is passed in, so results come back through `onActivityResult` below.
        loginPresenter.login(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded without filtering by request code; the presenter decides which
        // ones it handles.
        loginPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun layout() = R.layout.activity_main_user

    override fun analyticsActivityName() = "fragment:主页用户中心"

    private fun hasLocationPermission(): Boolean {
        // Returns false when the fragment has no activity, so a detached fragment counts as
        // lacking permission.
        return activity?.run {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }
}
