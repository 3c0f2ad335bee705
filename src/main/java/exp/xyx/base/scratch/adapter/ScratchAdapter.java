/*
 * Binds each Card to a RecyclerView item: the scratch layer and its mask, the reward icon and
 * amount, a rounded background and the plate view. In main mode it also binds an ad overlay that
 * offers a rewarded video or a discard. Whether a card's mask was already cleared is kept per card
 * id in clearMaskMap, so a rebound or recycled item shows the right state until reset clears it.
 * Scratch events report the bound position, and overlay clicks report the card or ad type. Both
 * reach the OnScratchComplete listener and also send analytics events. setType must run before
 * binding, because the overlay check and the analytics read it.
 */
package exp.xyx.base.scratch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.meta.log.L;

import exp.xyx.ad.ScratchAd;
import exp.xyx.ad.ScratchAdList;
import exp.xyx.analytics.Analytics;
import exp.xyx.atemad.AtemAd;
import exp.xyx.base.R;
import exp.xyx.base.scratch.ScratchPlateView;
import exp.xyx.base.scratch.ScratchPresenterV2;
import exp.xyx.base.scratch.bean.Card;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.component.CE;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.view.scratch.IScratch;
import exp.xyx.view.scratch.ScratchLayerView;

import java.util.List;

/**
 * 刮刮卡适配器
 */

public class ScratchAdapter extends RecyclerView.Adapter<ScratchAdapter.ScratchViewHolder> {

    private Context mContext;
    /**
     * Pixel size of dp_20, used as the corner radius of every card background.
     */
    private float radius;
    /**
     * Card id to whether that card has been scratched to completion, so the mask stays cleared
     * when an item is bound again.
     */
    private SparseBooleanArray clearMaskMap;

    private List<Card> mList;

    private String type;

    /**
     * Only forgets the cleared state; items already on screen keep it until they are bound again.
     */
    public void reset() {
        clearMaskMap.clear();
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface OnScratchComplete {
        default void onComplete(int position) {

        }

        default void onStart(int position) {

        }

        default void onStartAd(int adType) {

        }

        default void discard(Card data) {

        }
    }

    private OnScratchComplete mOnScratchComplete;

    public ScratchAdapter(Context context) {
        mContext = context;
        radius = context.getResources().getDimension(R.dimen.dp_20);
        clearMaskMap = new SparseBooleanArray();
    }

    /**
     * Keeps the given list itself and rebinds every item.
     */
    public void setData(List<Card> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Card> getList() {
        return mList;
    }

    public void setOnScratchComplete(OnScratchComplete onScratchComplete) {
        this.mOnScratchComplete = onScratchComplete;
    }

    @Override
    public ScratchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScratchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scratch, parent, false));
    }

    @Override
    public void onBindViewHolder(final ScratchViewHolder holder, final int position) {
        // Guards against binding a position past the end of the list.
        if (position >= mList.size()) {
            return;
        }
        L.s("H-C-ADAPTER" + position);
        Card bean = mList.get(position);
        // 是否需要广告
        processScratchAd(bean, holder);

        // SparseBooleanArray returns false for an id it has never stored, so a new card starts
        // fully masked.
        final boolean maskCleared = clearMaskMap.get(bean.getId());
        holder.item_scratch_view.setMaskBitmap(CardConfig.getScratchMask(bean.getName()));
        holder.item_scratch_view.setCanScratch(bean.isCanScratch());
        holder.item_scratch_view.setClearAllPercentage(0.5f);
        holder.item_scratch_view.setClearAll(maskCleared);
        // The listener captures this bind's position and card, so events refer to the item as it
        // was when it was last bound.
        holder.item_scratch_view.setOnScratchListener(new IScratch.OnScratchListener() {
            @Override
            public void onStart() {
                if (mOnScratchComplete != null) {
                    mOnScratchComplete.onStart(position);
                }
                Analytics.event("scratch_card_start")
                        .put("type", type)
                        .put("cardId", bean.getId())
                        .send(mContext);
            }

            @Override
            public void onComplete() {
                // Stored before the listener is told, so a rebind caused by the listener already
                // sees the mask as cleared.
                clearMaskMap.put(bean.getId(), true);
                Analytics.event("scratch_card_complete")
                        .put("type", type)
                        .put("cardValue", bean.getToken())
                        .put("isBingo", bean.isBingo())
                        .put("cardId", bean.getId())
                        .send(mContext);
                if (mOnScratchComplete != null) {
                    mOnScratchComplete.onComplete(position);
                }
            }
        });
        // Bingo cards show the money icon and a money amount; other cards show the token icon and
        // a token amount.
        ImageLoader.create(holder.iv_scratch_content_reward_icon).load(bean.isBingo() ? CardConfig.getMoneyIconResId() : CardConfig.getTokenIconResId());
        if (bean.isBingo()) {
            L.s("BINGO-MONEY:" + bean.getMoney() + "===" + bean.getId());
            holder.tv_scratch_content_reward_num.setText(CE.format(bean.getMoney()));
        } else {
            L.s("BINGO-TOKEN:" + bean.getToken() + "===" + bean.getId());
            holder.tv_scratch_content_reward_num.setText(CE.formatToken(bean.getToken()));
        }
        // A new background bitmap is built on every bind.
        holder.lin_scratch_bg.setBackground(createScratchBgDrawable(mContext, CardConfig.getScratchBgColor(bean.getName()), radius));

        // The plate view is given the card's list and restarted on every bind.
        holder.scratch_plate_view.setData(bean.getList());
        holder.scratch_plate_view.start();

    }

    /**
     * Holders are recycled, so any delayed show task from an earlier bind is cancelled first.
     * Without this it could reveal the overlay over a different card. Outside main mode the
     * overlay's visibility is left unchanged.
     */
    private void processScratchAd(Card bean, ScratchViewHolder holder) {
        holder.item_scratch_view_ad_control.removeCallbacks(holder.showAdControlTask);
        holder.showAdControlTask = null;
        if (bean != null && TextUtils.equals(ScratchPresenterV2.TYPE_MAIN, type)) {
            int cardId = bean.getId();
            ScratchAdList.ScratchAdData unlockData = ScratchAd.get().getShowAdLockData(cardId);

            if (unlockData != null) {
                L.s("SCRATCH-AD-REWARD_VIDEO:" + unlockData.toString());
            }
            boolean hasAdRewardVideo = AtemAd.hasAvailableAdWithType(1);
            // The overlay is shown only if all four hold: no ad has been played for this card yet,
            // a type-1 ad is available, lock data exists, and its ad type is 1. Otherwise the
            // overlay is hidden and made non-clickable.
            if (!bean.isAdAlreadyPlayed() && hasAdRewardVideo && unlockData != null && unlockData.getAdType() == 1) {
                //如果没有打开过广告蒙层

                Analytics.event("event_scratch_choose_show")
                        .put("type", type)
                        .put("cardId", cardId)
                        .send(mContext);
                // The task is kept on the holder so that the next bind of this holder can cancel
                // it before it runs.
                if (unlockData.getDataType() == 1) { // 先隐藏广告蒙层，300ms 后再显示
                    holder.item_scratch_view_ad_control.setVisibility(View.INVISIBLE);
                    holder.showAdControlTask = () -> {
                        if (holder.item_scratch_view_ad_control != null) {
                            holder.item_scratch_view_ad_control.setVisibility(View.VISIBLE);
                        }
                    };
                    holder.item_scratch_view_ad_control.postDelayed(holder.showAdControlTask, 300);
                } else {
                    holder.item_scratch_view_ad_control.setVisibility(View.VISIBLE);
                }
                holder.item_scratch_view_ad_control.setClickable(true);
                // Both buttons share one listener type, which picks the action by the clicked
                // view's id.
                holder.item_scratch_view_ad_control_continue.setOnClickListener(new ViewClickListener(bean, unlockData));
                holder.item_scratch_view_ad_control_play_game.setOnClickListener(new ViewClickListener(bean, unlockData));
            } else {
                holder.item_scratch_view_ad_control.setVisibility(View.INVISIBLE);
                holder.item_scratch_view_ad_control.setClickable(false);
            }
        }
    }

    /**
     * Fills a dp_328 by dp_290 RGB_565 bitmap with the color, and the corners come from
     * RoundedBitmapDrawable clipping. RGB_565 stores no alpha, so the card background is opaque.
     */
    private Drawable createScratchBgDrawable(Context context, int backgroundColor, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(
                context.getResources().getDimensionPixelOffset(R.dimen.dp_328),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_290),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundDrawable.setCornerRadius(radius);//卡片的圆角大小
        return roundDrawable;
    }

    @Override
    public int getItemCount() {
        // Reports zero items until setData has supplied a list.
        return mList != null ? mList.size() : 0;
    }

    class ScratchViewHolder extends RecyclerView.ViewHolder {
        ScratchLayerView item_scratch_view;
        LinearLayout item_scratch_view_ad_control;
        RelativeLayout item_scratch_view_ad_control_continue;
        RelativeLayout item_scratch_view_ad_control_play_game;
        ImageView iv_scratch_content_reward_icon;
        TextView tv_scratch_content_reward_num;
        ScratchPlateView scratch_plate_view;
        LinearLayout lin_scratch_bg;
        /**
         * Pending delayed task that makes the overlay visible; null when nothing is pending.
         */
        Runnable showAdControlTask;

        ScratchViewHolder(View itemView) {
            super(itemView);
            item_scratch_view = itemView.findViewById(exp.xyx.plus.R.id.scratch_guide_view);
            scratch_plate_view = itemView.findViewById(exp.xyx.plus.R.id.scratch_plate_view);
            iv_scratch_content_reward_icon = itemView.findViewById(exp.xyx.plus.R.id.iv_scratch_content_reward_icon);
            tv_scratch_content_reward_num = itemView.findViewById(exp.xyx.plus.R.id.tv_scratch_content_reward_num);
            lin_scratch_bg = itemView.findViewById(R.id.lin_scratch_bg);
            item_scratch_view_ad_control = itemView.findViewById(R.id.item_scratch_view_ad_control);
            item_scratch_view_ad_control_continue = itemView.findViewById(R.id.scratch_ad_continue);
            item_scratch_view_ad_control_play_game = itemView.findViewById(R.id.scratch_ad_discard);
            // Gives both overlay buttons the alpha press feedback.
            ViewClick.alphaClickSelector(item_scratch_view_ad_control_continue, item_scratch_view_ad_control_play_game);
        }
    }

    /**
     * Carries the card and ad-lock data of the bind that created it, so each click acts on that
     * card.
     */
    class ViewClickListener implements View.OnClickListener {
        private Card mCard;
        private ScratchAdList.ScratchAdData mScratchAdData;

        ViewClickListener(Card card, ScratchAdList.ScratchAdData scratchAdData) {
            this.mCard = card;
            this.mScratchAdData = scratchAdData;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.scratch_ad_continue:
                    Analytics.event("event_scratch_card_click_show_ad")
                            .put("cardId", mCard.getId())
                            .put("adType", mScratchAdData.getAdType())
                            .send(mContext);
                    // Marks the card before the ad starts, so the overlay is not offered again
                    // when the item is bound again.
                    mCard.setAdAlreadyPlayed(true);
                    if (mOnScratchComplete != null && mScratchAdData != null) {
                        mOnScratchComplete.onStartAd(mScratchAdData.getAdType());
                    }
                    break;
                case R.id.scratch_ad_discard:
                    Analytics.event("event_scratch_card_click_play_game")
                            .put("cardId", mCard.getId())
                            .put("adType", mScratchAdData.getAdType())
                            .send(mContext);
                    if (mOnScratchComplete != null) {
                        // Passes the card on so the listener can discard it.
                        mOnScratchComplete.discard(mCard);
                    }
                    break;
            }
        }
    }
}
