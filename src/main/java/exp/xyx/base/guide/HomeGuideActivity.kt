/*
 * Runs the home guide screen, showing a scratch card and an animated pointer that demonstrates
 * scratching. initData builds a HomeGuidePresenter, which registers itself through setPresenter,
 * and then asks it for a card. The presenter answers by calling updateScratch to fill the scratch
 * view, reward line and background, and later calls showCardGuide or cancelCardGuide.
 * showCardGuide loops a four-leg path on ivGuideHolder through the shared cardGuideAnimator until
 * cancelCardGuide sets mGuideCancel.
 */
package exp.xyx.base.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.meta.log.L

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.guide.contract.IHomeGuideContract
import exp.xyx.base.scratch.bean.Card
import exp.xyx.base.scratch.data.CardConfig
import exp.xyx.basic.app.BaseActivity
import exp.xyx.basic.component.CE
import exp.xyx.tools.ImageLoader
import exp.xyx.view.scratch.IScratch

import kotlinx.android.synthetic.main.activity_home_guide.*

class HomeGuideActivity: BaseActivity(), IHomeGuideContract.View {
    private var presenter: IHomeGuideContract.Presenter? = null
    private var guidePresenter: GuidePresenter? = null
    var radius = 0F

    override fun layout(): Int {
        return R.layout.activity_home_guide
    }

    override fun initView() {
    }

    override fun initData() {
        // The constructor calls setPresenter on this activity, so presenter is already set when
        // updateCard runs below; moving this line after it would make that call a no-op.
        HomeGuidePresenter(this, this)
        // Read before the card request so updateScratch has the corner radius when the card
        // arrives.
        radius = resources.getDimension(R.dimen.dp_20)
        guidePresenter = GuidePresenter(this)
        presenter?.updateCard()
    }

    override fun setPresenter(presenter: IHomeGuideContract.Presenter) {
        this.presenter = presenter
    }

    override fun updateScratch(card: Card?, listener: IScratch.OnScratchListener?) {
        slvAppScratch.setCanScratch(card!!.isCanScratch)
        slvAppScratch.setMaskBitmap(CardConfig.getScratchMask(card.name))
        slvAppScratch.setClearAllPercentage(0.5F)
        // Bingo cards show the money icon and money amount; all others show the token icon and
        // token count, converted to Double for formatting.
        ImageLoader.create(ivScratchContentRewardIcon).load(if (card.isBingo) CardConfig.getMoneyIconResId() else CardConfig.getTokenIconResId())
        if (card.isBingo) {
            L.s("BINGO-MONEY:${card.money}===${card.id}")
            tvScratchContentRewardNum.text = CE.format(card.money)
        } else {
            L.s("BINGO-TOKEN:${card.token}===${card.id}")
            tvScratchContentRewardNum.text = CE.formatToken(card.token.toDouble())
        }
        llAppBg.background = createScratchBgDrawable(this, CardConfig.getScratchBgColor(card.name), radius)
        spvAppReward.setData(card.list)
        spvAppReward.start()
        slvAppScratch.setOnScratchListener(listener)
    }

    // Fills a bitmap of dp_328 by dp_290 pixels with one colour and rounds its corners. These are
    // the same dimensions the presenter passes to showCardGuide as the card size.
    private fun createScratchBgDrawable(mContext: Context, color: Int, radius: Float): Drawable {
        val bitmap = Bitmap.createBitmap(mContext.resources.getDimensionPixelOffset(R.dimen.dp_328), mContext.resources.getDimensionPixelOffset(R.dimen.dp_290), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        val drawable = RoundedBitmapDrawableFactory.create(mContext.resources, bitmap)
        drawable.cornerRadius = radius
        return drawable
    }

    // Index 0 of start and end is X and index 1 is Y. dx and dy are added to both ends, so with
    // left = 96 px and dx = -96, a start X of 43 becomes a translation of -53, which lands the
    // view at x = 43 once its left margin is added.
    fun createAnimation(dx: Float, dy: Float, start: Array<Float>, end: Array<Float>): AnimatorSet {
        val rect1 = ObjectAnimator.ofFloat(ivGuideHolder, "TranslationX", start[0] + dx, end[0] + dx)
        val rect2 = ObjectAnimator.ofFloat(ivGuideHolder, "TranslationY", start[1] + dy, end[1] + dy)
        return AnimatorSet().apply { playTogether(rect1, rect2) }
    }

    // Reused across loops. mGuideCancel is the only thing that stops onAnimationEnd from
    // restarting it.
    private val cardGuideAnimator = AnimatorSet()

    private var mGuideCancel = false

    override fun showCardGuide(top: Int, left: Int, cardWidth: Int, cardHeight: Int) {
        val holdParams = ivGuideHolder.layoutParams
        if (holdParams is ViewGroup.MarginLayoutParams) {
            holdParams.topMargin = top
            holdParams.leftMargin = left
        }
        ivGuideHolder.layoutParams = holdParams

        ivGuideHolder.visibility = View.VISIBLE

        // 起始抬点
        val rect1X = resources.getDimension(R.dimen.dp_43)
        val rect1Y = cardWidth * 3 / 9F
        val rect2X = cardWidth * 4 / 5F
        val rect2Y = resources.getDimension(R.dimen.dp_25) + rect1X
        val rect3X = resources.getDimension(R.dimen.dp_4) + rect1Y
        val rect3Y = cardHeight - resources.getDimension(R.dimen.dp_56)
        // 结束点
        val rect4X = rect2X
        val rect4Y = rect3Y - resources.getDimension(R.dimen.dp_30)

        // Offsets that cancel the holder's margins so positions are relative to the card
        val marginX = -left.toFloat()
        val marginY = -top.toFloat()

        // Each leg starts where the previous one ended, so the pointer moves along one continuous
        // path. The first leg starts at x = rect1Y, y = rect1X.
        val rect1 = createAnimation(marginX, marginY, arrayOf(rect1Y, rect1X), arrayOf(rect1X, cardHeight / 2F))
        val rect2 = createAnimation(marginX, marginY, arrayOf(rect1X, cardHeight / 2F), arrayOf(rect2X, rect2Y))
        val rect3 = createAnimation(marginX, marginY, arrayOf(rect2X, rect2Y), arrayOf(rect3X, rect3Y))
        val rect4 = createAnimation(marginX, marginY, arrayOf(rect3X, rect3Y), arrayOf(rect4X, rect4Y))

        cardGuideAnimator.playSequentially(rect1, rect2, rect3, rect4)
        // Setting the duration on the set gives each of the four legs 875 ms, so one pass takes
        // 3.5 s.
        cardGuideAnimator.setDuration(875).interpolator = LinearInterpolator()
        // The delay applies on every start, including the restarts from the listener, so each loop
        // pauses 500 ms first.
        cardGuideAnimator.startDelay = 500

        ivGuideHolder.visibility = View.VISIBLE
        ivScratchGuide.visibility = View.VISIBLE

        cardGuideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!mGuideCancel) {
                    animation.start()
                }
            }
        })

        cardGuideAnimator.start()

        Analytics.event("event_guide_scratch_card_show").send(this)
    }

    override fun cancelCardGuide() {
        // Set before cancel(). Cancelling an AnimatorSet also calls onAnimationEnd, which would
        // otherwise restart the loop.
        mGuideCancel = true
        cardGuideAnimator.cancel()
        ivGuideHolder.visibility = View.GONE
        ivScratchGuide.visibility = View.GONE
    }

    // Name reported for this screen in analytics.
    override fun analyticsActivityName(): String {
        return "Activity:主页引导"
    }
}
