/*
 * Shows the list of gift cards and opens a detail screen for the one tapped. initView binds the
 * views; initData wires the adapter to the RecyclerView, observes the view model's LiveData and
 * then asks it to load. Each non-empty list received goes to the adapter.
 */
package exp.xyx.base.gift;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.gift.bean.GiftCard;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.ViewClick;

import java.util.List;

public class GiftCardActivity extends BaseActivity {

    @BindView(R.id.iv_gift_card_back)
    ImageView iv_gift_card_back;

    @BindView(R.id.recycler_gift_card_list)
    RecyclerView recycler_gift_card_list;

    private GiftCardAdapter mGiftCardAdapter;

    @Override
    protected int layout() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected void initView() {
        // Must run first, because the bound fields are null until this call.
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(iv_gift_card_back);
    }

    @OnClick({R.id.iv_gift_card_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_gift_card_back) {
            Analytics.event("event_user_redeem_click_back").send(this);
            ActivityRouter.finish(this);
        }
    }

    @Override
    protected void initData() {
        mGiftCardAdapter = new GiftCardAdapter(this);
        // The adapter's redeem button leads here, which logs the card's cash value and opens the
        // detail screen.
        mGiftCardAdapter.setOnGiftCardItemClick(this::startActivityGiftCardDetail);
        recycler_gift_card_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_gift_card_list.setAdapter(mGiftCardAdapter);
        GiftCardViewModel viewModel = ViewModelProviders.of(this).get(GiftCardViewModel.class);
        viewModel.getGiftCardLiveData().observe(this, this::setGiftCardList);
        viewModel.getGiftCardList();
    }

    private void startActivityGiftCardDetail(GiftCard giftCard) {
        Analytics.event("event_user_redeem_click_item").put("cash", giftCard.getCashValue()).send(this);
        // The card goes in as an extra under CARD_DATA, which GiftCardDetailActivity reads back in
        // its initData.
        ActivityRouter.start(this, GiftCardDetailActivity.class, GiftCardDetailActivity.CARD_DATA, giftCard);
    }

    private void setGiftCardList(List<GiftCard> giftCards) {
        // A null or empty result leaves the list already shown in place.
        if (giftCards != null && giftCards.size() > 0) {
            mGiftCardAdapter.setData(giftCards);
        }
    }

    @Override
    public String analyticsActivityName() {
        // Page name reported to analytics.
        return "礼品卡页面";
    }
}
