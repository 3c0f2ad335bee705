/*
 * Pairs a guide view with its presenter: the view is handed a presenter through setPresenter, the
 * presenter decides whether to show the tab or page guide, and the view's tryGameTab is called
 * back.
 */
package exp.xyx.base.main.contract

import android.graphics.Rect
import exp.xyx.base.main.entity.GamePageGuideEntity

/**
 * des: 主页用户指导契约
 *
 */
interface IMainGuideContract {
    interface View {
        //尝试一下tab
        fun tryGameTab()
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun tryShowGameTabGuide(guided: Boolean, anchorView: android.view.View)
        fun tryShowGamePageGuide(gamePageGuideEntity: GamePageGuideEntity, rect: Rect)
    }
}
