/*
 * Builds a scratch card guide fragment when constructed and later shows it into a given container.
 * The activity's lifecycle gets this object as an observer, and its support fragment manager is
 * kept for showGuide.
 */
package exp.xyx.base.main

import android.content.Intent
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

import exp.xyx.base.guide.ScratchCardGuideFragment

/**
 * 新手引导的显示
 */
class MainGuide(activity: AppCompatActivity) : LifecycleObserver {

    companion object {
        const val GUIDE_INTENT_KEY = "main_guide_key"
        const val GUIDE_INTENT_TYPE = "main_guide_type"

        /**
         * 判断当前的 intent 是否是用于打开引导页的 intent
         */
        fun isGuideIntent(intent: Intent): Boolean {
            // True only when the extra exists and its string equals GUIDE_INTENT_TYPE.
            // TextUtils.equals also gives false, without throwing, if the extra isn't a string.
            return intent.hasExtra(GUIDE_INTENT_KEY)
                    .and(TextUtils.equals(GUIDE_INTENT_TYPE, intent.getStringExtra(GUIDE_INTENT_KEY)))
        }
    }

    private var scratchCardGuideFragment: ScratchCardGuideFragment? = null
    private var fragmentManager: FragmentManager? = null

    var loginListener: MainDialogHelper.OnLoginListener? = null

    /**
     * All three steps run on construction, so showGuide can use the fragment and fragment manager
     * immediately.
     */
    init {
        activity.lifecycle.addObserver(this)
        createGuideUI()
        fragmentManager = activity.supportFragmentManager
    }

    /**
     * 创建刮刮乐引导
     */
    private fun createGuideUI() {
        scratchCardGuideFragment = ScratchCardGuideFragment()
    }

    private fun getOnGuideListener(): ScratchCardGuideFragment.OnGuideListener {
        return object : ScratchCardGuideFragment.OnGuideListener {
            /**
             * The close callback is empty, so closing the guide starts no follow-up action here.
             */
            override fun onClose() {
            }
        }
    }

    /**
     * 显示刮刮乐的引导
     */
    fun showGuide(containerViewId: Int) {
        fragmentManager?.let {
            // Each call passes a new listener object along with the stored fragment manager.
            scratchCardGuideFragment?.show(containerViewId, it, getOnGuideListener())
        }
    }

}
