/*
 * Runs a looping new-user guide in which a pointer view and a holder view enter a square area,
 * sweep across it in a zigzag and leave, while a message view bobs up and down. createAnimator
 * must run before start: it builds the endless message bounce and chains four phases (enter, scale
 * in, sweep, exit) into guideAnimatorSet, which restarts itself from its end listener. start and
 * stop run or cancel both animations and show or hide the two guide views. An analytics event is
 * sent on each pass of the loop.
 */
package exp.xyx.base.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import exp.xyx.analytics.Analytics
import exp.xyx.base.R

/**
 * 刮刮卡新手引导模拟动画
 */
class ScratchGuideAnim(val context: Context) {
    private val resources: Resources = context.resources
    /**
     * Built once by createScratchAnimator and reused by every start and stop, so its children and
     * listener persist across cycles.
     */
    private val guideAnimatorSet: AnimatorSet = AnimatorSet()
    /**
     * Null until createAnimator runs; the safe calls in start and stop then do nothing.
     */
    private var scratchGuideMsgAnimator: ObjectAnimator? = null
    /**
     * The width and height of this square are how far both views travel in the sweep phase.
     */
    private val scratchRect: RectF = RectF()
    /**
     * Where both views start and end each pass, off the square's bottom-right corner: with a
     * 200-pixel square and a 30-pixel margin it is (230, 230).
     */
    private val holderPoint: PointF = PointF()
    private val msgTransY = resources.getDimension(R.dimen.dp_20)
    /**
     * Set only by createScratchAnimator; stop uses it being non-null to know a loop listener
     * existed to restore.
     */
    private var scratchViews: MutableList<View>? = null

    init {
        scratchRect.set(
            0f,
            0f,
            resources.getDimension(R.dimen.dp_200),
            resources.getDimension(R.dimen.dp_200))
        val holderMarginLeft = resources.getDimension(R.dimen.dp_30)
        holderPoint.set(scratchRect.width() + holderMarginLeft, scratchRect.height() + holderMarginLeft)
    }

    fun createAnimator(msgView: View, pointView: View, holderView: View) {
        createMsgViewAnimator(msgView)
        createScratchAnimator(pointView, holderView)
    }

    private fun createMsgViewAnimator(msgView: View) {
        // The values go 0, msgTransY, 0, so each repeat starts and ends at rest and the infinite
        // loop has no jump at its seam.
        scratchGuideMsgAnimator = ObjectAnimator.ofFloat(
            msgView,
            View.TRANSLATION_Y,
            0f,
            msgTransY,
            0f)
        scratchGuideMsgAnimator?.apply {
            duration = 1200L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private fun createScratchAnimator(pointView: View, holderView: View) {
        scratchViews = mutableListOf(pointView, holderView)
        // These starting values equal the first frame of the enter and scale-in phases, so the
        // views do not jump while the one-second start delay holds them still.
        pointView.translationX = holderPoint.x
        pointView.translationY = holderPoint.y
        pointView.scaleX = 0f
        pointView.scaleY = 0f
        holderView.translationX = holderPoint.x
        holderView.translationY = holderPoint.y
        holderView.scaleX = 1.2f
        holderView.scaleY = 1.2f

        /**
         * 走进画布的动画
         */
        val enterHolderMoveAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_X,
            holderPoint.x,
            0f
        )
        val enterHolderMoveAnimatorY = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_Y,
            holderPoint.y,
            0f
        )
        val enterPointMoveAnimatorX = ObjectAnimator.ofFloat(
            pointView,
            View.TRANSLATION_X,
            holderPoint.x,
            0f
        )
        val enterPointMoveAnimatorY = ObjectAnimator.ofFloat(
            pointView,
            View.TRANSLATION_Y,
            holderPoint.y,
            0f
        )
        // Enter phase: both views slide diagonally from holderPoint to the square's top-left
        // origin in 500 ms.
        val enterAnimatorSet = AnimatorSet().apply {
            playTogether(
                enterHolderMoveAnimatorX, enterHolderMoveAnimatorY,
                enterPointMoveAnimatorX, enterPointMoveAnimatorY
            )
            duration = 500
            interpolator = LinearInterpolator()
        }

        /**
         * 显现动画
         */
        val showHolderOnceAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.SCALE_X,
            1.2f,
            1f
        )
        val showHolderOnceAnimatorY = ObjectAnimator.ofFloat(
            holderView,
            View.SCALE_Y,
            1.2f,
            1f
        )
        val showPointerOnceAnimatorX = ObjectAnimator.ofFloat(
            pointView,
            View.SCALE_X,
            0f,
            1f
        )
        val showPointerOnceAnimatorY = ObjectAnimator.ofFloat(
            pointView,
            View.SCALE_Y,
            0f,
            1f
        )
        // The pointer grows from 0 to full size while the holder shrinks from 1.2 to 1, both over
        // 250 ms.
        val showHolderOnceAnim = AnimatorSet().apply {
            playTogether(
                showHolderOnceAnimatorX, showHolderOnceAnimatorY,
                showPointerOnceAnimatorX, showPointerOnceAnimatorY
            )
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
        }

        /**
         * 左右移动动画
         */
        //指针右移
        val showPointerMoveAnimatorX = ObjectAnimator.ofFloat(
            pointView,
            View.TRANSLATION_X,
            0f,
            scratchRect.width()
        )
        //指针左移
        val showPointerReturnAnimatorX = ObjectAnimator.ofFloat(
            pointView,
            View.TRANSLATION_X,
            scratchRect.width(),
            0f
        )
        //指针下移
        val showPointerMoveAnimatorY = ObjectAnimator.ofFloat(
            pointView,
            View.TRANSLATION_Y,
            0f,
            scratchRect.height()
        )
        val showPointerAnimatorSet = AnimatorSet().apply {
            // The order is: right sweep, then the left return together with the down move, then a
            // cloned right sweep, so the pointer goes (0,0), (w,0), (0,h), (w,h); the clone gives
            // the repeated step its own separate node in the set.
            this.play(showPointerReturnAnimatorX).with(showPointerMoveAnimatorY).after(showPointerMoveAnimatorX)
                .before(showPointerMoveAnimatorX.clone())
        }
        //手柄右移
        val showHolderMoveAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_X,
            0f,
            scratchRect.width()
        )
        //手柄左移
        val showHolderReturnAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_X,
            scratchRect.width(),
            0f
        )
        //手柄下移
        val showHolderMoveAnimatorY = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_Y,
            0f,
            scratchRect.height()
        )
        val showHolderAnimatorSet = AnimatorSet().apply {
            // The same three steps as the pointer, so the holder stays aligned with it throughout
            // the sweep.
            this.play(showHolderReturnAnimatorX).with(showHolderMoveAnimatorY).after(showHolderMoveAnimatorX)
                .before(showHolderMoveAnimatorX.clone())
        }
        // The 600 ms is applied to each child step, so the sweep's three steps take about 1800 ms
        // in all.
        val showHolderMoveAnim = AnimatorSet().apply {
            duration = 600
            interpolator = LinearInterpolator()
            playTogether(showPointerAnimatorSet, showHolderAnimatorSet)
        }

        /**
         * 走出画布的动画
         */
        val hideHolderMoveAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_X,
            scratchRect.width(),
            holderPoint.x
        )
        val hideHolderMoveAnimatorY = ObjectAnimator.ofFloat(
            holderView,
            View.TRANSLATION_Y,
            scratchRect.height(),
            holderPoint.y
        )
        val hideHolderAnimatorX = ObjectAnimator.ofFloat(
            holderView,
            View.SCALE_X,
            1f,
            1.2f
        )
        val hideHolderAnimatorY = ObjectAnimator.ofFloat(
            holderView,
            View.SCALE_Y,
            1f,
            1.2f
        )
        // With four evenly spaced values the pointer reaches scale 0 a third of the way through
        // and stays hidden for the rest of the exit.
        val hidePointerAnimatorX = ObjectAnimator.ofFloat(
            pointView,
            View.SCALE_X,
            1f,
            0f, 0f, 0f
        )
        val hidePointerAnimatorY = ObjectAnimator.ofFloat(
            pointView,
            View.SCALE_Y,
            1f,
            0f, 0f, 0f
        )
        val hideAnimatorSet = AnimatorSet().apply {
            playTogether(
                hideHolderMoveAnimatorX, hideHolderMoveAnimatorY,
                hideHolderAnimatorX, hideHolderAnimatorY,
                hidePointerAnimatorX, hidePointerAnimatorY
            )
            interpolator = AccelerateDecelerateInterpolator()
            duration = 400
        }

        guideAnimatorSet.apply {
            // One pass runs 500 + 250 + 1800 + 400 ms, about 2950 ms, not counting the start
            // delay.
            playSequentially(enterAnimatorSet, showHolderOnceAnim, showHolderMoveAnim, hideAnimatorSet)
        }
        setAnimatorSetRepeat(guideAnimatorSet)
        // The start delay applies on every start call, including the restarts from the loop
        // listener, so each pass begins after a one-second pause.
        guideAnimatorSet.startDelay = 1000
    }

    private fun setAnimatorSetRepeat(animatorSet: AnimatorSet) {
        // AnimatorSet has no repeat count, so the loop restarts the set when it ends and sends the
        // loop event for that pass.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                Analytics.event("event_new_user_animator_loop").send(context)
                animation?.start()
            }
        })
    }

    fun start() {
        // Comparing to false skips the start when the animator is null, i.e. before
        // createAnimator.
        if (scratchGuideMsgAnimator?.isRunning == false) {
            scratchGuideMsgAnimator?.start()
        }

        if (!guideAnimatorSet.isRunning) {
            // This event counts the first pass; later passes send it from the loop listener.
            Analytics.event("event_new_user_animator_loop").send(context)
            scratchViews?.forEach {
                it.visibility = View.VISIBLE
            }
            guideAnimatorSet.start()
        }
    }

    fun stop() {
        // The listener must go before cancel, because cancel also calls onAnimationEnd, which
        // would otherwise start the loop again.
        guideAnimatorSet.removeAllListeners()
        guideAnimatorSet.cancel()
        // The loop listener is put back after cancel so a later start() loops again.
        if (scratchViews != null) {
            setAnimatorSetRepeat(guideAnimatorSet)
        }
        scratchGuideMsgAnimator?.cancel()
        scratchViews?.forEach {
            // GONE removes the guide views from layout; start sets them back to VISIBLE.
            it.visibility = View.GONE
        }
    }
}
