/*
 * Declares the home guide's view and presenter roles: the view gets a presenter, shows or cancels
 * a card guide at pixel bounds, and refreshes scratch content.
 */
package exp.xyx.base.guide.contract

import exp.xyx.base.scratch.bean.Card
import exp.xyx.view.scratch.IScratch

interface IHomeGuideContract {
    interface View {
        fun setPresenter(presenter: Presenter)

        fun showCardGuide(top: Int, left: Int, cardWidth: Int, cardHeight: Int)

        fun cancelCardGuide()

        fun updateScratch(card: Card?, onScratchListener: IScratch.OnScratchListener?)
    }

    interface Presenter {
        fun updateCard(): Unit
    }
}
