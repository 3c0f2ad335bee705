/*
 * Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_home_guide
 * (a compiler plug-in no Maven build has): each view by its id, through findViewById.
 */
package kotlinx.android.synthetic.main.activity_home_guide

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import exp.xyx.base.R
import exp.xyx.base.scratch.ScratchPlateView
import exp.xyx.view.scratch.ScratchLayerView

val Activity.slvAppScratch: ScratchLayerView get() = findViewById<ScratchLayerView>(R.id.slvAppScratch)!!
val Activity.ivScratchContentRewardIcon: ImageView get() = findViewById<ImageView>(R.id.ivScratchContentRewardIcon)!!
val Activity.tvScratchContentRewardNum: TextView get() = findViewById<TextView>(R.id.tvScratchContentRewardNum)!!
val Activity.llAppBg: View get() = findViewById<View>(R.id.llAppBg)!!
val Activity.spvAppReward: ScratchPlateView get() = findViewById<ScratchPlateView>(R.id.spvAppReward)!!
val Activity.ivGuideHolder: View get() = findViewById<View>(R.id.ivGuideHolder)!!
val Activity.ivScratchGuide: View get() = findViewById<View>(R.id.ivScratchGuide)!!
