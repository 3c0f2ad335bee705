/*
 * Shows a stack of scratch cards, where each card gets a scratch mask, a reward icon and amount, a
 * rounded colored background, a plate animation and an optional reward-video overlay. For each
 * card, the stacking base class first calls preSetItemData to reset the holder and then calls
 * setItemData to fill it. preDiscardAfterCard only refreshes the ad overlay. Scratch progress goes
 * out through ScratchListenerWrap, and taps on the overlay buttons go out through
 * ViewClickListener, both to one OnScratchCardViewListener. The ad overlay is shown and hidden on
 * the holder by one posted Runnable, so a pending hide can be cancelled by a later show.
 */
package exp.xyx.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.meta.log.L;

import exp.xyx.ad.ScratchAd;
import exp.xyx.ad.ScratchAdList;
import exp.xyx.analytics.Analytics;
import exp.xyx.atemad.AtemAd;
import exp.xyx.base.R;
import exp.xyx.base.config.TestConfig;
import exp.xyx.base.scratch.ScratchPlateView;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.component.CE;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;
import exp.xyx.view.scratch.CardLayoutView;
import exp.xyx.view.scratch.IScratch;
import exp.xyx.view.scratch.ScratchLayerView;

public class ScratchCardLayoutView extends CardLayoutView<ScratchCardLayoutView.CardViewHolder, Card> {
    private OnScratchCardViewListener mOnScratchCardViewListener;
    private String type;
    private float radius;

    public ScratchCardLayoutView(Context context) {
        this(context, null);
    }

    public ScratchCardLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Corner radius in pixels for the card background drawable that createScratchBgDrawable
        // builds.
        radius = context.getResources().getDimension(R.dimen.dp_16);
        // The dp_20 dimension is negated before it is passed, so the base class gets a negative
        // pixel offset.
        setCardOffset(-1 * context.getResources().getDimensionPixelOffset(R.dimen.dp_20));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnScratchCardViewListener(OnScratchCardViewListener onScratchCardViewListener) {
        this.mOnScratchCardViewListener = onScratchCardViewListener;
    }

    @Override
    public CardViewHolder createItemView(Context context, ViewGroup parent) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scratch_card, parent, false));
    }

    @Override
    public void preSetItemData(CardViewHolder holder, Card data) {
        L.s("NEW-SCRATCH-CARD-preSetItemData:" + data.getId());
        // Resets the scratch layer for the new card and locks it against scratching.
        // setScratchCardData unlocks it again, so the card cannot be scratched in the gap between
        // the two calls.
        holder.item_scratch_view.setMaskBitmap(CardConfig.getScratchMask(data.getName()));
        holder.item_scratch_view.setCanScratch(false);
        // The layer is set to clear itself once half of it has been scratched away.
        holder.item_scratch_view.setClearAllPercentage(0.5f);
        holder.item_scratch_view.setClearAll(false);
        holder.scratch_plate_view.reset();
        // Hidden at once: a posted hide would run after setItemData and hide the first card's
        // overlay again.
        holder.hideAdViews();
    }

    @Override
    public void setItemData(CardViewHolder holder, Card data) {
        L.s("NEW-SCRATCH-CARD-setItemData:" + data.getId());
        // This must run before setScratchCardData, because that method picks the icon and the
        // amount text from the bingo flag that this call may clear.
        filterCardData(data);
        setScratchCardData(holder, data);
        setCardAdData(holder, data);
    }

    @Override
    public void preDiscardAfterCard(CardViewHolder holder, Card data) {
        setCardAdData(holder, data);
    }

    /**
     * Clears the bingo flag on the card when the wallet's money value plus this card's money would
     * reach or pass the value from TestConfig.getRedeem. For example, with 9.5 in the wallet, a
     * card of 0.6 and a value of 10, the sum is 10.1, so the card stops being a bingo and shows
     * its token amount instead. A card that is not bingo is never changed.
     */
    private void filterCardData(Card data) {
        if (data.isBingo()) {
            if (Wallet.get().getMoneyValue() + data.getMoney() >= TestConfig.getRedeem(getContext())) {
                data.setBingo(false);
            }
        }
    }

    private void setScratchCardData(CardViewHolder holder, Card data) {
        //显示可刮卡
        holder.item_scratch_view.setCanScratch(true);

        //设置卡面奖励图标和数额
        ImageLoader.create(holder.iv_scratch_content_reward_icon).load(data.isBingo() ?
            CardConfig.getMoneyIconResId() : CardConfig.getTokenIconResId());
        // A bingo card shows its money through CE.format, and any other card shows its token count
        // through CE.formatToken.
        holder.tv_scratch_content_reward_num.setText(data.isBingo() ?
            CE.format(data.getMoney()) : CE.formatToken(data.getToken()));

        //设置卡面背景
        holder.scratch_bg.setBackground(createScratchBgDrawable(getContext(),
            CardConfig.getScratchBgColor(data.getName()), radius));

        //设置scratch动画
        holder.scratch_plate_view.setData(data.getList());
        holder.scratch_plate_view.start();

        //设置刮卡监听
        holder.item_scratch_view.setOnScratchListener(new ScratchListenerWrap(getContext(), data, mOnScratchCardViewListener));
    }

    /**
     * Creates an RGB_565 bitmap sized dp_328 × dp_290 and fills it with the single color. It then
     * wraps the bitmap in a RoundedBitmapDrawable whose corners are clipped to the given radius. A
     * new bitmap is allocated on every call.
     */
    private Drawable createScratchBgDrawable(Context context, int color, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(
            context.getResources().getDimensionPixelOffset(R.dimen.dp_328),
            context.getResources().getDimensionPixelOffset(R.dimen.dp_290),
            Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        RoundedBitmapDrawable roundedBitmapDrawable =
            RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(radius);
        return roundedBitmapDrawable;
    }

    public void onAdShowed() {
        // Uses a default delay of 1000 ms before the overlay on the front card is hidden.
        onAdShowed(1000);
    }

    public void onAdShowed(long delay) {
        CardLayoutView<CardViewHolder, Card>.Cell cell = getFirstCell();
        if (cell != null && cell.getViewHolder() != null) {
            CardViewHolder holder = cell.getViewHolder();
            if (holder != null) {
                holder.hideAd(delay);
            }
        }
    }

    public Card getFirstData() {
        CardLayoutView<CardViewHolder, Card>.Cell cell = getFirstCell();
        if (cell != null) {
            return cell.getData();
        }
        return null;
    }

    /**
     * The overlay is shown only when three things hold: the card has not had its ad played,
     * ScratchAd returns lock data whose ad type is 1, and AtemAd reports an available ad of type
     * 1. The two analytics events are fired in the order of these checks, so the first event
     * counts chances and the second counts successful shows. In every other case a hide with zero
     * delay is posted.
     */
    private void setCardAdData(CardViewHolder holder, Card data) {
        ScratchAdList.ScratchAdData adData = ScratchAd.get().getShowAdLockData(data.getId());
        if (!data.isAdAlreadyPlayed() && adData != null && adData.getAdType() == 1) {
            //视频广告且尚未播放
            Analytics.event("event_reward_video_ad_chance").send(getContext());
            if (AtemAd.hasAvailableAdWithType(1)) {
                //广告池有视频广告,展示
                Analytics.event("event_reward_video_should_show").send(getContext());
                holder.showAd();
                Analytics.event("event_scratch_reward_video_card_page")
                    .put("type", type)
                    .put("cardId", data.getId())
                    .send(getContext());
                // Both buttons share one listener class, and onClick tells the buttons apart by
                // view id.
                holder.scratch_ad_continue.setOnClickListener(new ViewClickListener(data, adData));
                holder.scratch_ad_discard.setOnClickListener(new ViewClickListener(data, adData));
                return;
            }
        }
        //其他情况或广告池无视频广告则隐藏广告控件
        holder.hideAd();
    }

    /**
     * Reports scratch progress to analytics and to the listener it captured. Later calls to
     * setOnScratchCardViewListener do not reach wrappers that already exist, because this field
     * shadows the outer one.
     */
    class ScratchListenerWrap implements IScratch.OnScratchListener {
        private Context mContext;
        private Card mCard;
        private OnScratchCardViewListener mOnScratchCardViewListener;

        ScratchListenerWrap(Context context, Card card, OnScratchCardViewListener onScratchCardViewListener) {
            mContext = context;
            mCard = card;
            mOnScratchCardViewListener = onScratchCardViewListener;
        }

        @Override
        public void onStart() {
            Analytics.event("scratch_card_start")
                .put("type", type)
                .put("cardId", mCard.getId())
                .send(mContext);
        }

        @Override
        public void onComplete() {
            if (mOnScratchCardViewListener != null)
                mOnScratchCardViewListener.onComplete(mCard);
            Analytics.event("scratch_card_complete")
                .put("type", type)
                .put("cardValue", mCard.getToken())
                .put("isBingo", mCard.isBingo())
                .put("cardId", mCard.getId())
                .send(mContext);
        }
    }

    /**
     * Unlike ScratchListenerWrap, this class reads the outer mOnScratchCardViewListener at click
     * time, so it always uses the listener that is current when the button is tapped.
     */
    class ViewClickListener implements View.OnClickListener {

        private Card mCard;
        private ScratchAdList.ScratchAdData mScratchAdData;

        ViewClickListener(Card card, ScratchAdList.ScratchAdData scratchAdData) {
            mCard = card;
            mScratchAdData = scratchAdData;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.scratch_ad_continue:
                    Analytics.event("event_scratch_card_adwatch_click")
                        .put("cardId", mCard.getId())
                        .put("adType", mScratchAdData.getAdType())
                        .send(v.getContext());
                    // The card is marked before the ad is started. Because of this, a later
                    // setCardAdData for the same card skips the overlay.
                    mCard.setAdAlreadyPlayed(true);
                    if (mOnScratchCardViewListener != null && mScratchAdData != null) {
                        mOnScratchCardViewListener.onStartAd(mScratchAdData.getAdType());
                    }
                    break;
                case R.id.scratch_ad_discard:
                    Analytics.event("event_scratch_card_discard_click")
                        .put("cardId", mCard.getId())
                        .put("adType", mScratchAdData.getAdType())
                        .send(v.getContext());
                    if (mOnScratchCardViewListener != null) {
                        mOnScratchCardViewListener.discard(mCard);
                    }
                    break;
            }
        }
    }

    static class CardViewHolder extends ViewHolder {
        View scratch_bg;
        ScratchPlateView scratch_plate_view;
        ImageView iv_scratch_content_reward_icon;
        TextView tv_scratch_content_reward_num;
        ScratchLayerView item_scratch_view;

        Group scratch_ad_group;
        View scratch_ad_bg;
        TextView tv_scratch_ad_desc;
        View scratch_ad_continue;
        ImageView iv_ad_continue;
        TextView tv_ad_continue;
        View scratch_ad_discard;
        ImageView iv_ad_play_game;
        TextView tv_ad_play_game;
        /**
         * Only one Runnable instance exists per holder, so removeCallbacks in showAd can cancel a
         * hide that hideAd posted earlier.
         */
        private final Runnable mHideAdRunnable = this::hideAdViews;

        CardViewHolder(View itemView) {
            super(itemView);
            scratch_bg = itemView.findViewById(exp.xyx.plus.R.id.scratch_bg);
            scratch_plate_view = itemView.findViewById(exp.xyx.plus.R.id.scratch_plate_view);
            iv_scratch_content_reward_icon = itemView.findViewById(exp.xyx.plus.R.id.iv_scratch_content_reward_icon);
            tv_scratch_content_reward_num = itemView.findViewById(exp.xyx.plus.R.id.tv_scratch_content_reward_num);
            item_scratch_view = itemView.findViewById(R.id.item_scratch_view);

            scratch_ad_group = itemView.findViewById(R.id.scratch_ad_group);
            scratch_ad_bg = itemView.findViewById(R.id.scratch_ad_bg);
            tv_scratch_ad_desc = itemView.findViewById(R.id.tv_scratch_ad_desc);
            scratch_ad_continue = itemView.findViewById(R.id.scratch_ad_continue);
            iv_ad_continue = itemView.findViewById(R.id.iv_ad_continue);
            tv_ad_continue = itemView.findViewById(R.id.tv_ad_continue);
            scratch_ad_discard = itemView.findViewById(R.id.scratch_ad_discard);
            iv_ad_play_game = itemView.findViewById(R.id.iv_ad_play_game);
            tv_ad_play_game = itemView.findViewById(R.id.tv_ad_play_game);
            ViewClick.alphaClickSelector(scratch_ad_continue, scratch_ad_discard);
        }

        void showAd() {
            // Cancels any pending hide first. Without this, a delayed hide from onAdShowed or a
            // posted zero-delay hide could run after this call and hide the overlay that was just
            // shown.
            scratch_ad_bg.removeCallbacks(mHideAdRunnable);
            scratch_ad_group.setVisibility(View.VISIBLE);
            scratch_ad_bg.setClickable(true);
            scratch_ad_bg.setVisibility(View.VISIBLE);
            tv_scratch_ad_desc.setVisibility(View.VISIBLE);
            scratch_ad_continue.setVisibility(View.VISIBLE);
            iv_ad_continue.setVisibility(View.VISIBLE);
            tv_ad_continue.setVisibility(View.VISIBLE);
            scratch_ad_discard.setVisibility(View.VISIBLE);
            iv_ad_play_game.setVisibility(View.VISIBLE);
            tv_ad_play_game.setVisibility(View.VISIBLE);
        }

        void hideAd() {
            hideAd(0);
        }

        /**
         * The hide is posted to scratch_ad_bg rather than run at once, even when the delay is 0,
         * so it runs on a later pass of the message loop.
         */
        void hideAd(long delay) {
            if (scratch_ad_bg != null)
                scratch_ad_bg.postDelayed(mHideAdRunnable, delay);
        }

        private void hideAdViews() {
            scratch_ad_group.setVisibility(View.INVISIBLE);
            scratch_ad_bg.setClickable(false);
            scratch_ad_bg.setVisibility(View.INVISIBLE);
            tv_scratch_ad_desc.setVisibility(View.INVISIBLE);
            scratch_ad_continue.setVisibility(View.INVISIBLE);
            iv_ad_continue.setVisibility(View.INVISIBLE);
            tv_ad_continue.setVisibility(View.INVISIBLE);
            scratch_ad_discard.setVisibility(View.INVISIBLE);
            iv_ad_play_game.setVisibility(View.INVISIBLE);
            tv_ad_play_game.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnScratchCardViewListener {
        default void onStartAd(int adType) {

        }

        default void onComplete(Card card) {

        }

        default void discard(Card card) {

        }
    }
}
