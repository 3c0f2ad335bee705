/*
 * Binds the gift card detail screen's views by id into the activity's fields. It also sends clicks
 * on the back image and the redeem text to the activity's OnClick through debounced listeners. The
 * constructor has to run after the activity's layout is set, because each lookup fails if its id
 * is missing from the root view. unbind undoes this once: it clears the fields and both click
 * listeners, and a second call throws.
 */
package exp.xyx.base.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class GiftCardDetailActivity_ViewBinding implements Unbinder {
    private GiftCardDetailActivity target;
    /**
     * Kept only so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View backView;
    private View redeemView;

    public GiftCardDetailActivity_ViewBinding(GiftCardDetailActivity giftCardDetailActivity) {
        // With no root given, the lookups search the window's decor view, which holds the whole
        // activity content.
        this(giftCardDetailActivity, giftCardDetailActivity.getWindow().getDecorView());
    }

    public GiftCardDetailActivity_ViewBinding(final GiftCardDetailActivity giftCardDetailActivity, View view) {
        this.target = giftCardDetailActivity;
        // Throws IllegalStateException naming this description if the id is absent from the root.
        // A layout change that drops the view therefore fails here instead of leaving a null
        // field.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_gift_card_detail_back, "field 'iv_gift_card_detail_back' and method 'OnClick'");
        giftCardDetailActivity.iv_gift_card_detail_back = Utils.castView(findRequiredView, R.id.iv_gift_card_detail_back, "field 'iv_gift_card_detail_back'", ImageView.class);
        this.backView = findRequiredView;
        // DebouncingOnClickListener drops further clicks until the main thread has run the
        // re-enable message it posted, so a fast double tap calls OnClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                giftCardDetailActivity.OnClick(view);
            }
        });
        // Views without a click handler are found and type-checked in one step; a view of the
        // wrong class throws IllegalStateException here rather than failing later.
        giftCardDetailActivity.iv_gift_card_detail_img = Utils.findRequiredViewAsType(view, R.id.iv_gift_card_detail_img, "field 'iv_gift_card_detail_img'", ImageView.class);
        giftCardDetailActivity.tv_gift_card_detail_cash_value = Utils.findRequiredViewAsType(view, R.id.tv_gift_card_detail_cash_value, "field 'tv_gift_card_detail_cash_value'", TextView.class);
        giftCardDetailActivity.tv_gift_card_detail_token_value = Utils.findRequiredViewAsType(view, R.id.tv_gift_card_detail_token_value, "field 'tv_gift_card_detail_token_value'", TextView.class);
        giftCardDetailActivity.tv_gift_card_detail_left_value = Utils.findRequiredViewAsType(view, R.id.tv_gift_card_detail_left_value, "field 'tv_gift_card_detail_left_value'", TextView.class);
        giftCardDetailActivity.tv_gift_card_detail_cost_token_value = Utils.findRequiredViewAsType(view, R.id.tv_gift_card_detail_cost_token_value, "field 'tv_gift_card_detail_cost_token_value'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_gift_card_detail_redeem, "field 'tv_gift_card_detail_redeem' and method 'OnClick'");
        giftCardDetailActivity.tv_gift_card_detail_redeem = Utils.castView(findRequiredView2, R.id.tv_gift_card_detail_redeem, "field 'tv_gift_card_detail_redeem'", TextView.class);
        this.redeemView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                giftCardDetailActivity.OnClick(view);
            }
        });
    }

    public void unbind() {
        GiftCardDetailActivity giftCardDetailActivity = this.target;
        if (giftCardDetailActivity != null) {
            // Clearing target first is what makes a second unbind call reach the throw below.
            this.target = null;
            giftCardDetailActivity.iv_gift_card_detail_back = null;
            giftCardDetailActivity.iv_gift_card_detail_img = null;
            giftCardDetailActivity.tv_gift_card_detail_cash_value = null;
            giftCardDetailActivity.tv_gift_card_detail_token_value = null;
            giftCardDetailActivity.tv_gift_card_detail_left_value = null;
            giftCardDetailActivity.tv_gift_card_detail_cost_token_value = null;
            giftCardDetailActivity.tv_gift_card_detail_redeem = null;
            // Removing the listeners drops their hold on the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.redeemView.setOnClickListener(null);
            this.redeemView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
