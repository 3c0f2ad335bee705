/*
 * Shows gift cards as rows with image, cash value, token price and stock, and reports a tap on a
 * row's redeem button through OnGiftCardItemClick. The list is held by reference and replaced
 * whole by setData. getItemCount returns 0 while the list is null, so no row is bound before data
 * arrives.
 */
package exp.xyx.base.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.base.R;
import exp.xyx.base.gift.bean.GiftCard;
import exp.xyx.basic.component.CE;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;

import java.util.List;
import java.util.Locale;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder> {

    private Context mContext;

    public GiftCardAdapter(Context context) {
        this.mContext = context;
    }

    private List<GiftCard> data;

    public void setData(List<GiftCard> data) {
        this.data = data;
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    private OnGiftCardItemClick mOnGiftCardItemClick;

    public void setOnGiftCardItemClick(OnGiftCardItemClick onGiftCardItemClick) {
        this.mOnGiftCardItemClick = onGiftCardItemClick;
    }

    @Override
    public GiftCardAdapter.GiftCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftCardViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_gift_card, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftCardAdapter.GiftCardViewHolder holder, int position) {
        // Only called for positions below getItemCount, so data is non-null here.
        GiftCard giftCard = data.get(position);
        ImageLoader.create(holder.iv_gift_card_img)
                .cornerRadius(16)
                .holder(R.drawable.image_placeholder)
                .load(giftCard.getCardImg());
        // Cash and stock are formatted with %d, so both getters must return whole-number types or
        // String.format throws.
        holder.tv_gift_card_cash_value.setText(String.format(Locale.getDefault(), "$%d Amazon.com Gift Card", giftCard.getCashValue()));
        holder.tv_gift_card_token_value.setText(String.format(Locale.getDefault(), "Price: %s Tokens", CE.formatToken(giftCard.getTokenValue())));
        holder.tv_gift_card_left_value.setText(String.format(Locale.getDefault(), "%d left", giftCard.getLeftValue()));
        // The lambda keeps the position from bind time, and a new listener replaces the old one on
        // each bind.
        holder.tv_gift_card_redeem.setOnClickListener(view -> redeemGiftCard(position));
        ViewClick.alphaClickSelector(holder.tv_gift_card_redeem);
    }

    private void redeemGiftCard(int position) {
        if (mOnGiftCardItemClick != null) {
            // A position beyond the current list sends null instead of throwing. Example: a
            // listener bound at position 2, followed by setData with two cards, gives null on
            // click, so the callback must accept null.
            mOnGiftCardItemClick.onItemClick(position < data.size() ? data.get(position) : null);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up its five views once when the row is inflated, so binding only sets values.
     */
    class GiftCardViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gift_card_img;
        TextView tv_gift_card_cash_value;
        TextView tv_gift_card_token_value;
        TextView tv_gift_card_left_value;
        TextView tv_gift_card_redeem;

        public GiftCardViewHolder(View view) {
            super(view);
            iv_gift_card_img = view.findViewById(R.id.iv_gift_card_img);
            tv_gift_card_cash_value = view.findViewById(R.id.tv_gift_card_cash_value);
            tv_gift_card_token_value = view.findViewById(R.id.tv_gift_card_token_value);
            tv_gift_card_left_value = view.findViewById(R.id.tv_gift_card_left_value);
            tv_gift_card_redeem = view.findViewById(R.id.tv_gift_card_redeem);
        }
    }

    public interface OnGiftCardItemClick {

        void onItemClick(GiftCard giftCard);

    }

}
