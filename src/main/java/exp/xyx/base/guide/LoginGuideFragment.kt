/*
 * Shows a two-step sign-up prompt. The first page offers Facebook login with a reward panel and a
 * guest option. Tapping the guest option on that page animates to a second guest-commit page. The
 * current page is held in the view model flag isCommitGuestStatus, so initView opens the second
 * page directly when the flag is already set. Facebook taps go to LoginPresenter. Any login
 * result, like the close icon, ends in close(), which resets the flag and posts a close message.
 * Each tap also sends an analytics event named for the page it came from.
 */
package exp.xyx.base.guide

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.guide.vm.LoginGuideViewModel
import exp.xyx.base.main.viewmodel.MainViewModel
import exp.xyx.base.user.LoginPresenter
import exp.xyx.basic.app.BaseFragment
import exp.xyx.basic.msg.FragmentCloseMsg
import exp.xyx.basic.msg.XMessage
import exp.xyx.tools.ViewClick
import exp.xyx.user.FacebookLoginResult

class LoginGuideFragment : BaseFragment(), View.OnClickListener {
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvGuestLogin: TextView
    private lateinit var llFbReward: View
    private lateinit var llGuestCommit: View
    private lateinit var exitAnim: Animation
    private lateinit var enterAnim: Animation
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the page flag is kept in the
     * view model rather than in the views.
     */
    private val loginGuideViewModel by lazy {
        ViewModelProviders.of(this)[LoginGuideViewModel::class.java]
    }
    /**
     * Created on first use. initData, onClick and onActivityResult all use this one instance, so
     * the result it publishes is the one observed here.
     */
    private val loginPresenter: LoginPresenter by lazy { LoginPresenter(context) }

    companion object {
        fun newInstance() = LoginGuideFragment()
    }

    override fun layout() = R.layout.guide_login_page_layout
    override fun initView() {
        // view!! assumes initView runs after the fragment's view exists; a null view throws here.
        tvTitle = view!!.findViewById(R.id.tv_title)
        tvSubTitle = view!!.findViewById(R.id.tv_sub_title)
        tvGuestLogin = view!!.findViewById(R.id.tv_guest_login)
        llFbReward = view!!.findViewById(R.id.ll_fb_reward)
        llGuestCommit = view!!.findViewById(R.id.ll_guest_commit)
        ViewClick.alphaClickSelector(view!!.findViewById<ImageView>(R.id.iv_login_guide_close))
        view!!.findViewById<ImageView>(R.id.iv_login_guide_close).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.tv_guest_login).setOnClickListener(this)
        view!!.findViewById<View>(R.id.fl_login_fb).setOnClickListener(this)
        initAnim()
        // When the flag is already set, the second page's panel and texts are applied with no
        // animation.
        if (loginGuideViewModel.isCommitGuestStatus) {
            llGuestCommit.visibility = View.VISIBLE
            llFbReward.visibility = View.GONE
            tvTitle.text = (getString(R.string.lbl_login_guide_guest_commit_title))
            tvSubTitle.text = (getString(R.string.lbl_login_guide_guest_commit_sub_title))
            tvGuestLogin.text = (getString(R.string.lbl_login_guide_guest_commit_guest_text))
        } else {
            llFbReward.visibility = View.VISIBLE
            llGuestCommit.visibility = View.GONE
        }
        Analytics.event("event_new_user_signup_pageshow").send(activity)
    }

    private fun close() {
        // Resetting the flag means a later initView on this view model starts again on page one.
        loginGuideViewModel.isCommitGuestStatus = false
        // If the exit animation is still running, cancelling it fires its end listener, which
        // starts the enter animation; cancelling enterAnim right after also stops that one.
        exitAnim.cancel()
        enterAnim.cancel()
        XMessage.send(FragmentCloseMsg(MainViewModel.SHOW.LOGIN_GUIDE.tag))
    }

    override fun initData() {
        // Every emitted FacebookLoginResult closes the guide, whatever it contains. The observer
        // is bound to this fragment's lifecycle.
        loginPresenter.getLoginResultMutableLiveData().observe(this, Observer<FacebookLoginResult> { close() })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_login_guide_close -> {
                if (loginGuideViewModel.isCommitGuestStatus) {
                    Analytics.event("event_new_user_second_signup_page_close_click").send(activity)
                } else {
                    Analytics.event("event_new_user_signup_page_close_click").send(activity)
                }
                close()
            }
            R.id.tv_guest_login -> {
                if (loginGuideViewModel.isCommitGuestStatus) {
                    Analytics.event("event_new_user_second_signup_guest_click").send(activity)
                    close()
                } else {
                    Analytics.event("event_new_user_guest_click").send(activity)
                    // Slide the first page out; the enter animation then shows the guest-commit page
                    tvTitle.startAnimation(exitAnim)
                    tvSubTitle.startAnimation(exitAnim)
                    tvGuestLogin.startAnimation(exitAnim)
                    llFbReward.startAnimation(exitAnim)
                    // The flag flips as soon as the exit animation starts. A Facebook tap during
                    // the transition is therefore already reported and labelled as second-page.
                    loginGuideViewModel.isCommitGuestStatus = true
                }
            }
            R.id.fl_login_fb -> {
                if (loginGuideViewModel.isCommitGuestStatus) {
                    Analytics.event("event_new_user_second_signup_facebook_click").send(activity)
                    // setFrom labels the login source before login(this) starts the flow. The
                    // outcome comes back through onActivityResult.
                    loginPresenter.setFrom("second_new_user_login")
                    loginPresenter.login(this)
                } else {
                    Analytics.event("event_new_user_facebook_click").send(activity)
                    loginPresenter.setFrom("first_new_user_login")
                    loginPresenter.login(this)
                }
            }
        }
    }

    private fun initAnim() {
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.anim_login_guide_view_exit_left)
        // The same exit animation runs on all four first-page views. When it ends, the enter
        // animation runs on the titles, the guest text and llGuestCommit, which takes the place of
        // llFbReward.
        exitAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                tvTitle.startAnimation(enterAnim)
                tvSubTitle.startAnimation(enterAnim)
                tvGuestLogin.startAnimation(enterAnim)
                llGuestCommit.startAnimation(enterAnim)
            }

            override fun onAnimationStart(animation: Animation?) {
                // Guest taps are blocked from the start of the exit until enterAnim ends, so a
                // second tap cannot restart the transition.
                tvGuestLogin.isEnabled = false
                tvGuestLogin.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.anim_login_guide_view_enter_right)
        enterAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                tvGuestLogin.isEnabled = true
                tvGuestLogin.isClickable = true
            }

            override fun onAnimationStart(animation: Animation?) {
                // The panels and texts are swapped when the enter animation starts, so the second
                // page's content slides in rather than changing after the motion.
                Analytics.event("event_new_user_second_signup_pageshow").send(activity)
                llGuestCommit.visibility = View.VISIBLE
                llFbReward.visibility = View.GONE
                tvTitle.text = (getString(R.string.lbl_login_guide_guest_commit_title))
                tvSubTitle.text = (getString(R.string.lbl_login_guide_guest_commit_sub_title))
                tvGuestLogin.text = (getString(R.string.lbl_login_guide_guest_commit_guest_text))
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    override fun analyticsActivityName(): String {
        return "Fragment:新手引导-登录"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the presenter can finish the Facebook login. Its result then reaches the
        // observer in initData, which closes the guide.
        loginPresenter.onActivityResult(requestCode, resultCode, data)
    }

}
