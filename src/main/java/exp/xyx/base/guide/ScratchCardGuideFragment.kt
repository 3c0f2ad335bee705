/*
 * Runs a one-time scratch-card tutorial. show adds this fragment under a fixed tag. initView links
 * the scratch layer to analytics and to a reward dialog. initData fills a local demo Card and
 * starts a hint animation. The same Card is passed to the reward dialog once scratching completes.
 * The hint animation runs between onResume and onPause and is stopped once scratching begins. When
 * the dialog helper's close LiveData emits, the guide posts a close message carrying the same tag.
 */
package exp.xyx.base.guide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.main.viewmodel.MainViewModel
import exp.xyx.base.scratch.ScratchDialogHelper
import exp.xyx.base.scratch.ScratchPlateView
import exp.xyx.base.scratch.bean.Card
import exp.xyx.base.scratch.data.CardConfig
import exp.xyx.basic.app.BaseFragment
import exp.xyx.basic.component.CE
import exp.xyx.basic.msg.FragmentCloseMsg
import exp.xyx.basic.msg.XMessage
import exp.xyx.tools.ConfigData
import exp.xyx.view.scratch.IScratch
import exp.xyx.view.scratch.ScratchLayerView

/**
 * 新手引导
 */
class ScratchCardGuideFragment : BaseFragment() {

    private var dialogHelper: ScratchDialogHelper? = null

    /**
     * Created in initData and left null if no context is attached then, so every use goes through
     * a safe call.
     */
    var scratchGuideAnim: ScratchGuideAnim? = null

    private var guideListener: OnGuideListener? = null

    /**
     * This one tag is used to add, look up and close the fragment, so all three places stay in
     * step.
     */
    private val fragmentTag = MainViewModel.SHOW.SCRATCH_GUIDE.tag
    private val card = Card()

    /**
     * Wraps the caller's listener so that closing first removes any fragment with this tag and
     * then forwards to the caller.
     */
    fun show(containerViewId: Int, fragmentManager: FragmentManager, listener: OnGuideListener) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        this.guideListener = object : OnGuideListener {
            override fun onClose() {
                val fragment = fragmentManager.findFragmentByTag(fragmentTag)
                if (fragment != null) {
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(fragment).commit()
                }
                listener.onClose()
            }
        }
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, at the
        // cost of the transaction possibly being lost on restore.
        fragmentTransaction.add(containerViewId, this, fragmentTag)
                .commitAllowingStateLoss()
        Analytics.event("event_new_user_guide_scratch_pageshow").send(context)

    }

    override fun initView() {
        dialogHelper = ScratchDialogHelper(this.context)
        dialogHelper?.setType("guide")

        // Uses the fragment as lifecycle owner; each value emitted triggers dialogDismissObserver,
        // which closes the guide.
        dialogHelper?.scratchDialogCloseLiveData?.observe(this, dialogDismissObserver)
        // addObserver needs a LifecycleObserver, so the helper follows this fragment's lifecycle;
        // the assertion holds because the helper was assigned just above.
        lifecycle.addObserver(dialogHelper!!)
        requireView().findViewById<ScratchLayerView>(R.id.scratch_guide_view)
                .setOnScratchListener(object : IScratch.OnScratchListener {
                    override fun onStart() {
                        // The flag is saved on the first touch, not on completion, so it is set
                        // even if the user stops halfway.
                        ConfigData.save("home_card_guide_shown", true)
                        scratchGuideAnim?.stop()
                        requireView().findViewById<ImageView>(R.id.iv_scratch_guide_anim_point).visibility =
                                View.GONE
                        requireView().findViewById<ImageView>(R.id.iv_scratch_guide_anim_holder).visibility =
                                View.GONE
                        Analytics.event("event_new_user_guide_scratch_operate")
                                .put("status", "not complete")
                                .send(context)
                    }

                    override fun onComplete() {
                        Analytics.event("event_new_user_guide_scratch_operate")
                                .put("status", "complete")
                                .send(context)
                        // The listener is set anew before each dialog; onClose is left empty
                        // because closing the guide comes from the LiveData observed above.
                        dialogHelper?.setOnDialogCloseListener(object :
                                ScratchDialogHelper.OnDialogCloseListener {
                            override fun onShow() {
                                Analytics.event("event_new_user_scratch_rewards_pageshow")
                                        .send(context)
                            }

                            override fun onClose() {

                            }

                            override fun onClickOk() {
                                Analytics.event("event_new_user_scratch_rewards_click")
                                        .send(context)
                            }
                        })
                        dialogHelper?.showScratchRewardDialog(card, 1000L)
                    }
                })
    }

    override fun initData() {
        // createScratchCardData and the animator both call requireView, so this must run after the
        // view is created.
        createScratchCardData()
        // With no context the animation stays null, and onResume and onPause then do nothing.
        scratchGuideAnim = context?.let { ScratchGuideAnim(it) }
        scratchGuideAnim?.createAnimator(
                requireView().findViewById(R.id.tv_scratch_guide_msg),
                requireView().findViewById(R.id.iv_scratch_guide_anim_point),
                requireView().findViewById(R.id.iv_scratch_guide_anim_holder)
        )
    }

    override fun onResume() {
        super.onResume()
        scratchGuideAnim?.start()
    }

    override fun onPause() {
        // Stopped before super.onPause so the hint does not keep animating while the fragment is
        // paused.
        scratchGuideAnim?.stop()
        super.onPause()
    }

    private fun createScratchCardData() {
        // Fixed demo values; a token of 1000 becomes the reward text and is part of the card
        // passed to the reward dialog.
        card.id = 0
        card.name = "game_pad"
        card.isCanScratch = true
        card.isBingo = false
        card.token = 1000L
        val cardCorners = resources.getDimension(R.dimen.dp_20)
        requireView().findViewById<View>(R.id.scratch_bg).background =
                createScratchBgDrawable(CardConfig.getScratchBgColor(card.name), cardCorners)
        requireView().findViewById<ScratchLayerView>(R.id.scratch_guide_view)
                .setMaskBitmap(CardConfig.getScratchMask(card.name))
        requireView().findViewById<ScratchLayerView>(R.id.scratch_guide_view)
                .setCanScratch(card.isCanScratch)
        requireView().findViewById<ScratchLayerView>(R.id.scratch_guide_view).setClearAllPercentage(
                0.5f
        )
        requireView().findViewById<ImageView>(R.id.iv_scratch_content_reward_icon)
                .setImageResource(CardConfig.getTokenIconResId())
        requireView().findViewById<TextView>(R.id.tv_scratch_content_reward_num).text =
                CE.formatToken(card.token.toDouble())
        // card.list is not set in this code, so the plate gets whatever list a new Card holds.
        requireView().findViewById<ScratchPlateView>(R.id.scratch_plate_view).setData(card.list)
        requireView().findViewById<ScratchPlateView>(R.id.scratch_plate_view).start()
    }

    /**
     * Fills a fixed dp_328 by dp_290 RGB_565 bitmap with one colour. The rounded drawable clips
     * it, so the corners come out transparent even though RGB_565 has no alpha.
     */
    private fun createScratchBgDrawable(color: Int, radius: Float): Drawable {
        val bgBitmap = Bitmap.createBitmap(
                resources.getDimensionPixelOffset(R.dimen.dp_328),
                resources.getDimensionPixelOffset(R.dimen.dp_290),
                Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bgBitmap)
        canvas.drawColor(color)
        val bgDrawable = RoundedBitmapDrawableFactory.create(
                resources,
                bgBitmap
        )
        bgDrawable.cornerRadius = radius
        return bgDrawable
    }

    /**
     * The emitted Card is ignored; any emission closes the guide by posting FragmentCloseMsg with
     * the guide tag.
     */
    private val dialogDismissObserver = Observer<Card> {
        XMessage.send(FragmentCloseMsg(MainViewModel.SHOW.SCRATCH_GUIDE.tag))
    }

    override fun analyticsActivityName(): String {
        return "fragment:新手引导Fragment"
    }

    override fun layout(): Int {
        return R.layout.fragment_scratch_guide
    }

    interface OnGuideListener {
        fun onClose()
    }
}
