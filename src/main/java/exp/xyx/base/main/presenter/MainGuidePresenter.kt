/*
 * Shows first-run guides for the main screen: a full-window popup over the game tab with a pulsing
 * hand image, and a GamePageGuideView that highlights a given rect. At construction it registers
 * itself with the view contract and observes the activity lifecycle. ON_RESUME allows the popup to
 * appear, and ON_DESTROY cancels the animation, dismisses the popup and drops the activity. Each
 * guide records a shown flag in ConfigData once displayed. Taps on the popup dismiss it, forward
 * to the view's tryGameTab and send an analytics event.
 */
package exp.xyx.base.main.presenter

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meta.log.L
import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.main.GamePageGuideView
import exp.xyx.base.main.contract.IMainGuideContract
import exp.xyx.base.main.entity.GamePageGuideEntity
import exp.xyx.basic.app.BaseActivity
import exp.xyx.tools.ConfigData

class MainGuidePresenter(var activity: BaseActivity?, val viewContract: IMainGuideContract.View) : LifecycleObserver,
    IMainGuideContract.Presenter {

    /**
     * With a null activity no lifecycle events are observed, so canShowPopWindow stays false and
     * the tab popup never appears.
     */
    init {
        viewContract.setPresenter(this)
        activity?.lifecycle?.addObserver(this)
    }

    private var ivGameTouchIt: ImageView? = null
    private var mScaleAnim: ValueAnimator? = null
    private var tvGameTryIt: TextView? = null
    private var tvMiddleTab: TextView? = null
    //首页新手教程
    private var popupWindow: PopupWindow? = null

    /**
     * Becomes true only on ON_RESUME and false on ON_DESTROY, so the popup is shown only after the
     * first resume and never after destroy.
     */
    private var canShowPopWindow = false
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        canShowPopWindow = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        canShowPopWindow = false
        mScaleAnim?.cancel()
        popupWindow?.dismiss()
        // Cleared so the presenter stops holding the destroyed activity; later analytics calls
        // pass null instead.
        activity = null
    }

    override fun tryShowGameTabGuide(guided: Boolean, anchorView: View) {
        // A guide that was already shown makes this call do nothing.
        if (guided) return
        // The popup and its child views are built once and reused by later calls.
        if (popupWindow == null) {
            val layout =
                LayoutInflater.from(activity).inflate(R.layout.app_game_tab_guide, null)
            // The guide covers the whole window. With clipping off it may also extend past the
            // screen edges.
            popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow?.isClippingEnabled = false
            // Any dismissal, including the one in onDestroy, stops the pulse animation.
            popupWindow?.setOnDismissListener { mScaleAnim?.cancel() }
            tvGameTryIt = layout.findViewById(R.id.tvGameTryIt)
            ivGameTouchIt = layout.findViewById(R.id.ivGameTouchIt)
            tvMiddleTab = layout.findViewById(R.id.tvMiddleTab)
            // An empty listener makes the backdrop consume taps, so only the two targets below
            // react.
            layout.setOnClickListener { }
            tvGameTryIt?.setOnClickListener {
                popupWindow?.dismiss()
                //尝试一下
                viewContract.tryGameTab()
                L.d("Analytics","Send analytics EVENT_NEWUSER_GAME_GUIDE_CLICK")
                // The type value tells the entry points apart: "popup" for the try-it text and
                // "tab" for the middle-tab copy.
                Analytics.event("event_newuser_game_guide_click").put("type", "popup" as Any).send(activity)
            }
            tvMiddleTab?.setOnClickListener {
                popupWindow?.dismiss()
                viewContract.tryGameTab()
                L.d("Analytics","Send analytics EVENT_NEWUSER_GAME_GUIDE_CLICK")
                Analytics.event("event_newuser_game_guide_click").put("type", "tab" as Any).send(activity)
            }
        }
        // Posting defers the show to the anchor's message queue, so it runs after the current UI
        // pass.
        anchorView.post {
            popupWindow?.let {
                // The show event is sent before the resume check, so it is logged even when the
                // popup is not displayed.
                Analytics.event("event_newuser_game_guide_show").send(activity)
                if (!canShowPopWindow) return@post
                PopupWindowCompat.showAsDropDown(it, anchorView, 0, 0, Gravity.TOP)

                if (mScaleAnim == null) {
                    // Seven keyframes give three pulses down to 0.7 per 3000 ms cycle, about one
                    // second each.
                    mScaleAnim = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f, 0.7f, 1.0f, 0.7f, 1.0f)
                    mScaleAnim?.let { a ->
                        a.duration = 3000L
                        a.addUpdateListener { animation ->
                            val scale = animation.animatedValue as Float
                            ivGameTouchIt?.scaleX = scale
                            ivGameTouchIt?.scaleY = scale
                        }
                        a.startDelay = 500L
                        a.interpolator = LinearInterpolator()
                        // 40 repeats plus the first run make 41 cycles, about 123 s of pulsing
                        // after the 500 ms delay.
                        a.repeatCount = 20 * 2
                        a.repeatMode = ValueAnimator.RESTART
                    }
                }
                mScaleAnim?.let {
                    // If the animation is already running from an earlier show, it is restarted
                    // from the first keyframe.
                    if (it.isStarted) it.cancel()
                    it.start()
                    // The flag is saved each time the popup is actually shown, not when the user
                    // taps it.
                    ConfigData.save("app_key_game_tab_guided", true)
                }
            }
        }
    }

    override fun tryShowGamePageGuide(gamePageGuideEntity: GamePageGuideEntity, rect: Rect) {
        // Only a guide not yet shown is displayed; the same rect goes to both the constructor and
        // setGuideRange.
        if (!gamePageGuideEntity.guided) {
            GamePageGuideView(gamePageGuideEntity.msg, rect, gamePageGuideEntity.fromPreGuide)
                .setGuideRange(rect)
                .create(activity).show()
            // The flag is saved right after show(), before any user interaction.
            ConfigData.save("APP_KEY_GAME_PAGE_GUIDED", true)
            // fromPreGuide selects the event: the card guide when it follows the earlier guide,
            // the tab guide otherwise.
            if(gamePageGuideEntity.fromPreGuide){
                L.d("Analytics","Send Analytics EVENT_NEWUSER_GAME_CARD_GUIDE_SHOW")
                Analytics.event("event_newuser_game_card_guide_show").send(activity)
            }else{
                L.d("Analytics","Send Analytics EVENT_NEWUSER_GAME_TAB_GUIDE_SHOW")
                Analytics.event("event_newuser_game_tab_guide_show").send(activity)
            }
        }
    }

}
