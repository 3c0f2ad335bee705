/*
 * Screen whose only content is a GameFragment placed in fl_content, with its layout and analytics
 * name supplied through BaseActivity overrides.
 */
package exp.xyx.base.main.activity

import exp.xyx.base.R
import exp.xyx.base.game.GameFragment
import exp.xyx.basic.app.BaseActivity

class MainActivity : BaseActivity() {
    override fun layout() = R.layout.activity_main_container

    override fun analyticsActivityName(): String = "activity:主页"

    override fun initView() {
        // replace swaps out any fragment already in fl_content, and the commit still goes through
        // after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, GameFragment())
            .commitAllowingStateLoss()
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
