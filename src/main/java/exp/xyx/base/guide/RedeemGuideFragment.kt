/*
 * Provides only a layout and an analytics name; initView and initData do nothing.
 */
package exp.xyx.base.guide

import exp.xyx.base.R
import exp.xyx.basic.app.BaseFragment

class RedeemGuideFragment: BaseFragment() {

    override fun analyticsActivityName(): String {
        return "fragment:提现提示引导"
    }

    override fun layout() = R.layout.fragment_redeem_guide

    override fun initView() {
    }

    override fun initData() {
    }


}
