/*
 * Connects the guide activity to HomeGuideViewModel through LiveData. updateCard triggers reqCard,
 * and the card that arrives is drawn with updateScratch. startShowGuide then reads a stored flag
 * and posts GUIDE_CARD or GUIDE_CANCEL, which guideCard turns into showing or cancelling the
 * pointer. Starting to scratch clears the guide; finishing posts the reward dialog, and closing
 * that dialog saves the flag and moves to MainActivity. The activity and view references are
 * dropped on ON_DESTROY, so later callbacks do nothing.
 */
package exp.xyx.base.guide

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders

import exp.xyx.analytics.Analytics
import exp.xyx.base.R
import exp.xyx.base.guide.contract.IHomeGuideContract
import exp.xyx.base.guide.vm.HomeGuideViewModel
import exp.xyx.base.main.MainActivity
import exp.xyx.base.scratch.ScratchDialogHelper
import exp.xyx.base.scratch.bean.Card
import exp.xyx.basic.app.BaseActivity
import exp.xyx.tools.ConfigData
import exp.xyx.view.scratch.IScratch

class HomeGuidePresenter(
    activity: BaseActivity, viewContract: IHomeGuideContract.View
) : IHomeGuideContract.Presenter, LifecycleObserver {

    /**
     * guideCard acts only on GUIDE_CARD and GUIDE_CANCEL; any other value posted is ignored.
     */
    companion object {
        const val GUIDE_GAME = 0
        const val GUIDE_CARD_TITLE = 1
        const val GUIDE_CARD = 2
        const val GUIDE_CANCEL = 3
    }

    private var mActivity: BaseActivity? = null
    private var mViewContract: IHomeGuideContract.View? = null
    private lateinit var guideViewModel: HomeGuideViewModel

    /**
     * Sent as "type" with every event here and passed to the dialog helper.
     */
    val analysisType = "guide"

    init {
        // Registering as an observer is what lets onDestroy run on ON_DESTROY.
        activity.lifecycle.addObserver(this)
        this.mActivity = activity
        this.mViewContract = viewContract
        // Runs inside the constructor, so the activity can call updateCard right after
        // constructing this object.
        viewContract.setPresenter(this)

        // Scoped to the activity, and every observer below stops with the activity's lifecycle.
        val viewModel = ViewModelProviders.of(activity).get(HomeGuideViewModel::class.java)
        viewModel.guideLiveData.observe(activity, Observer { type: Int -> guideCard(type) })
        viewModel.cardLiveData.observe(activity, Observer { card ->
            card?.let {
                viewContract.updateScratch(it, object : IScratch.OnScratchListener {

                    override fun onStart() {
                        viewModel.clearScratchCardGuide.postValue(true)

                        Analytics.event("scratch_card_start")
                            .put("type", analysisType)
                            .put("cardId", it.id)
                            .send(activity)
                    }

                    override fun onComplete() {
                        showScratchReward(it)
                        Analytics.event("event_new_user_scratch_guide_scratch")
                            .put("type", analysisType)
                            .put("cardValue", it.token)
                            .put("isBingo", it.isBingo)
                            .put("cardId", it.id)
                            .send(activity)
                    }
                })
                // The guide is decided only after the card is drawn, so the pointer appears over a
                // filled card; each new card reruns the check.
                startShowGuide()
            }
        })
        // This lateinit field must be set before updateCard or startShowGuide runs.
        guideViewModel = viewModel

        val helper = ScratchDialogHelper(activity)
        activity.lifecycle.addObserver(helper)
        helper.setType(analysisType)
        helper.scratchDialogCloseLiveData.observe(activity, Observer<Card> { card ->
            card?.let {
                processDialog(it)
            }
        })

        viewModel.showScratchRewardDialog.observe(activity, Observer<Card> {
            helper.showScratchRewardDialog(it)
            mActivity?.let { ac ->
                Analytics.event("event_new_user_guide_rewards_page_show")
                    .put("type", analysisType)
                    .send(ac)
            }
        })
        viewModel.clearScratchCardGuide.observe(activity, Observer {
            clearCardGuide(true)
        })
    }

    fun startShowGuide() {
        // Same key saveGuideState writes; the default of false shows the guide until a reward
        // dialog has been closed.
        val isGuided = ConfigData.getBoolean("home_card_guide_shown", false)
        if (!isGuided) {
            guideViewModel.guideLiveData.postValue(GUIDE_CARD)
        } else {
            guideViewModel.guideLiveData.postValue(GUIDE_CANCEL)
        }
    }

    private fun guideCard(type: Int) {
        when (type) {
            GUIDE_CARD -> {
                // These are null only after onDestroy has cleared mActivity, in which case nothing
                // is shown.
                val top = mActivity?.resources?.getDimensionPixelSize(R.dimen.dp_36)
                val left = mActivity?.resources?.getDimensionPixelSize(R.dimen.dp_96)
                val height = mActivity?.resources?.getDimensionPixelSize(R.dimen.dp_290)
                val width = mActivity?.resources?.getDimensionPixelSize(R.dimen.dp_328)
                if (top != null && left != null && width != null && height != null) {
                    mViewContract?.showCardGuide(top, left, width, height)
                    mActivity?.let { a ->
                        Analytics.event("event_new_user_scratch_guide_show")
                            .put("type", analysisType)
                            .send(a)
                    }
                }
            }
            GUIDE_CANCEL -> {
                clearCardGuide(true)
            }
        }
    }

    private fun saveGuideState(guided: Boolean) {
        ConfigData.save("home_card_guide_shown", guided)
    }

    private fun clearCardGuide(saveState: Boolean) {
        mViewContract?.cancelCardGuide()
    }

    /**
     * Drops references so LiveData or dialog callbacks arriving late become no-ops through the ?.
     * calls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mActivity = null
        mViewContract = null
    }

    override fun updateCard() {
        guideViewModel.reqCard()
    }

    internal fun showScratchReward(bean: Card) {
        guideViewModel.showScratchRewardDialog.postValue(bean)
    }

    fun processDialog(card: Card) {
        mActivity?.let {
            Analytics.event("event_new_user_guide_rewards_page_click")
                .put("type", analysisType)
                .send(it)
        }
        // Saved before navigating, so the next startShowGuide posts GUIDE_CANCEL.
        saveGuideState(true)
        startGuideRewardCard()
    }

    private fun startGuideRewardCard() {
        mActivity?.let {
            it.startActivity(Intent(it, MainActivity::class.java))
            it.finish()
            // Called after startActivity and finish with zero resources so the switch to
            // MainActivity has no transition animation.
            it.overridePendingTransition(0, 0)
        }
    }
}
