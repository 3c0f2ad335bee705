/*
 * Draws a game page guide overlay. The mask highlights a rect, the text shows msg, a hand sits
 * just below windowRect, and an image pulses in scale. A click inside or outside the highlight
 * stops the pulse, closes the view and logs an analytics event named by fromPreGuide. initView
 * must run before updateView, or every safe call finds a null field and does nothing.
 */
package exp.xyx.base.main

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.tools.ConfigData
import exp.xyx.view.guide.BaseGuideView
import exp.xyx.view.guide.MaskView

class GamePageGuideView(val msg: String, val windowRect: Rect, val fromPreGuide: Boolean) : BaseGuideView() {

    private var maskViewGame: MaskView? = null
    private var tvGamePageGuideText: TextView? = null
    private var clGameHand: ConstraintLayout? = null
    private var ivGamePageHolder:ImageView? = null
    private var mScaleAnim: ValueAnimator? = null

    /**
     * No condition is checked here, so this guide always reports that it can be shown.
     */
    override fun canShowGuide(): Boolean {
        return true
    }

    override fun viewLayoutResId(): Int {
        return R.layout.game_page_guid
    }

    override fun initView(rootView: View?) {
        clGameHand = rootView?.findViewById(R.id.clGameHand)
        maskViewGame = rootView?.findViewById(R.id.maskViewGame)
        tvGamePageGuideText = rootView?.findViewById(R.id.tvGamePageGuideText)
        ivGamePageHolder = rootView?.findViewById(R.id.ivGamePageHolder)
    }

    /**
     * A null rect keeps the mask's earlier highlight, while the text, hand margin and animation
     * still update.
     */
    override fun updateView(rect: Rect?) {
        if (rect != null) {
            maskViewGame?.setGuideRect(rect)
        }
        tvGamePageGuideText?.text = msg
        // The cast requires clGameHand's parent to be a ConstraintLayout. Setting the top margin
        // to windowRect.bottom places the hand directly under the highlighted window.
        clGameHand?.layoutParams?.apply {
            (this as ConstraintLayout.LayoutParams).topMargin = windowRect.bottom
        }
        // Both handlers act the same way. Only the "type" value differs: "hightlight" for a tap
        // inside the highlight and "shadow" for a tap on the dimmed area. fromPreGuide picks the
        // card guide event or the tab guide event.
        maskViewGame?.setOnMaskGuideClick(object : MaskView.OnMaskGuideClick {
            override fun onClickGuideInner() {
                mScaleAnim?.cancel()
                closeView()
                if (fromPreGuide) {
                    Analytics.event("event_newuser_game_card_guide_click")
                            .put("type", "hightlight" as Any)
                            .send(activity)
                } else {
                    Analytics.event("event_newuser_game_tab_guide_click")
                            .put("type", "hightlight" as Any)
                            .send(activity)
                }
            }
            override fun onClickGuideOutSide() {
                mScaleAnim?.cancel()
                closeView()
                if (fromPreGuide) {
                    Analytics.event("event_newuser_game_card_guide_click")
                            .put("type", "shadow" as Any)
                            .send(activity)
                } else {
                    Analytics.event("event_newuser_game_tab_guide_click")
                            .put("type", "shadow" as Any)
                            .send(activity)
                }
            }
        })
        // The animator is built only once and reused on later updateView calls, so update
        // listeners never pile up.
        if (mScaleAnim == null) {
            // Seven keyframes make six linear legs over 3000 ms, 500 ms each, giving three
            // shrink-to-0.7-and-back pulses. A repeatCount of 40 plays the cycle 41 times, about
            // 123 s after the first 500 ms delay.
            mScaleAnim = ValueAnimator.ofFloat(1F, 0.7F, 1F, 0.7F, 1F, 0.7F, 1F)
            mScaleAnim?.apply {
                duration = 3000
                addUpdateListener {
                    val value = it.animatedValue as Float
                    ivGamePageHolder?.scaleX = value
                    ivGamePageHolder?.scaleY = value
                }
                startDelay = 500
                interpolator = LinearInterpolator()
                repeatCount = 40
                repeatMode = ValueAnimator.RESTART
            }
        }

        mScaleAnim?.apply {
            // Cancelling a running animator before start makes the pulse restart from scale 1 and
            // wait out the start delay again.
            if (isStarted) cancel()
            start()
            // The guided flag is saved each time the animation starts, so the guide counts as seen
            // once it is shown, not when it is dismissed.
            ConfigData.save("APP_KEY_GAME_PAGE_GUIDED", true)
        }
    }
}
