/*
 * Shows one gift card's details and handles the back and redeem buttons. The card arrives as a
 * parcelable extra under CARD_DATA; initData reads it, logs a view event and fills the image, cash
 * value, price, stock and cost views. Each button press is logged with the card's cash value. A
 * redeem press when the wallet holds fewer tokens than the card's price also logs an event and
 * shows a short toast.
 */
package exp.xyx.base.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.gift.bean.GiftCard;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.component.CE;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;

import java.util.Locale;

public class GiftCardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_gift_card_detail_back)
    ImageView iv_gift_card_detail_back;

    @BindView(R.id.iv_gift_card_detail_img)
    ImageView iv_gift_card_detail_img;

    @BindView(R.id.tv_gift_card_detail_cash_value)
    TextView tv_gift_card_detail_cash_value;

    @BindView(R.id.tv_gift_card_detail_token_value)
    TextView tv_gift_card_detail_token_value;

    @BindView(R.id.tv_gift_card_detail_left_value)
    TextView tv_gift_card_detail_left_value;

    @BindView(R.id.tv_gift_card_detail_cost_token_value)
    TextView tv_gift_card_detail_cost_token_value;

    @BindView(R.id.tv_gift_card_detail_redeem)
    TextView tv_gift_card_detail_redeem;

    /**
     * Extra key shared with GiftCardActivity, which puts the card under it.
     */
    public static final String CARD_DATA = "card_data";

    @Override
    protected int layout() {
        return R.layout.activity_gift_card_detail;
    }

    @Override
    protected void initView() {
        // Binding comes first so the fields passed to the click selector are already set.
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(iv_gift_card_detail_back, tv_gift_card_detail_redeem);
    }

    private GiftCard card;

    @Override
    protected void initData() {
        // Stored in a field so the click handler can read it after initData returns.
        card = getIntent().getParcelableExtra(CARD_DATA);
        // Without a card, the views keep their layout defaults and no view event is sent.
        if (card != null) {
            Analytics.event("event_user_redeem_show_detail").put("cash", card.getCashValue()).send(this);
            setCardDetail(card);
        }
    }

    private void setCardDetail(GiftCard giftCard) {
        ImageLoader.create(iv_gift_card_detail_img)
                .cornerRadius(16)
                .holder(R.drawable.image_placeholder)
                .load(giftCard.getCardImg());
        tv_gift_card_detail_cash_value.setText(String.format(Locale.getDefault(), "$%d Amazon.com Gift Card", giftCard.getCashValue()));
        tv_gift_card_detail_token_value.setText(String.format(Locale.getDefault(), "Price: %s Tokens", CE.formatToken(giftCard.getTokenValue())));
        tv_gift_card_detail_left_value.setText(String.format(Locale.getDefault(), "%d left", giftCard.getLeftValue()));
        // Shows only the formatted token count, without the surrounding text the price line
        // carries.
        tv_gift_card_detail_cost_token_value.setText(String.format(Locale.getDefault(), "%s", CE.formatToken(giftCard.getTokenValue())));
    }

    @OnClick({R.id.iv_gift_card_detail_back, R.id.tv_gift_card_detail_redeem})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_gift_card_detail_back) {
            // Reports 0 as the cash value when no card was passed.
            Analytics.event("event_user_redeem_show_detail_click_back").put("cash", this.card == null ? 0 : this.card.getCashValue()).send(this);
            ActivityRouter.finish(this);
        } else if (view.getId() == R.id.tv_gift_card_detail_redeem) {
            // Redeem does nothing at all when no card was passed.
            if (this.card != null) {
                Analytics.event("event_user_redeem_show_detail_click_redeem").put("cash", this.card == null ? 0 : this.card.getCashValue()).send(this);
                // Not enough tokens in the wallet for this card
                if (Wallet.get().getTokenValue() < this.card.getTokenValue()) {
                    Analytics.event("event_user_redeem_show_detail_show_redeem_toast").put("cash", this.card == null ? 0 : this.card.getCashValue()).send(this);
                    // Shown only when the balance is below the price; an equal balance counts as
                    // enough.
                    Toast.makeText(this, "You're almost there! Keep playing.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public String analyticsActivityName() {
        return "礼品卡详情页面";
    }
}
