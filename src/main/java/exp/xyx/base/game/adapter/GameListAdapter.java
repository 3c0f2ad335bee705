/*
 * Shows a list of GamesBean entries as RecyclerView items, each with a square game icon and the
 * game's name. The constructor works out the icon size once from the screen width. setNewData
 * swaps in a new list and rebinds everything. onBindViewHolder hands each holder to setItemData,
 * which first clears the recycled holder back to a placeholder, an empty name and no click
 * handler, and then fills it from the entry's CDN block. A tap reports the bound position to the
 * registered listener.
 */
package exp.xyx.base.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.base.R;
import exp.xyx.base.bean.game.CdnBean;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.tools.ImageLoader;
import exp.xyx.view.RoundFrameLayout;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GamesBean> feedList;
    private Context mContext;
    private OnAdapterItemClickListener mOnAdapterItemClickListener;
    private int itemSize;
    private int itemMarginSmall;
    private int itemMarginBig;

    public GameListAdapter(@NonNull Context context) {
        super();
        mContext = context;
        // The icon side is a quarter of the screen width minus the dp_15 dimension. For example, a
        // 1080-pixel-wide screen gives 270 pixels minus dp_15 in pixels.
        itemSize = (mContext.getResources().getDisplayMetrics().widthPixels / 4) - context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        itemMarginSmall = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        itemMarginBig = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener mOnAdapterItemClickListener) {
        this.mOnAdapterItemClickListener = mOnAdapterItemClickListener;
    }

    /**
     * A null list is ignored and the previous data stays on screen. The list is stored by
     * reference and is not copied.
     */
    public void setNewData(List<GamesBean> list) {
        if (list == null) return;
        this.feedList = list;
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_main_feed_game, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        setItemData((FeedItemViewHolder) holder, position);
    }

    private void setItemData(FeedItemViewHolder holder, int position) {
        // Binding only happens while getItemCount is above zero, so feedList is non-null here.
        // This check only rejects positions outside the list.
        if (position < 0 || position >= feedList.size()) return;
        holder.setLayoutParams();
        GamesBean gamesBean = feedList.get(position);
        // Holders are recycled, so the icon, name and click handler are reset first. Without this,
        // a blank entry would still show the previous game and respond to its click.
        holder.imageView.setImageResource(R.drawable.image_placeholder);
        holder.tvName.setText("");
        holder.itemView.setOnClickListener(null);
        // Entries without a bean or CDN block are left blank.
        if (gamesBean == null || gamesBean.getCdn() == null) return;
        CdnBean cdnBean = gamesBean.getCdn();
        // A null or empty icon URL becomes "" before it is handed to ImageLoader, with the
        // placeholder set as the holder image.
        String imgUrl = TextUtils.isEmpty(cdnBean.getIcon()) ? "" : cdnBean.getIcon();
        ImageLoader.create(holder.imageView).holder(R.drawable.image_placeholder).load(imgUrl);
        holder.tvName.setText(gamesBean.getGame().getGameName());
        if (mOnAdapterItemClickListener == null) return;
        // The lambda captures the position at bind time. It checks the listener again when clicked
        // because the setter can replace it with null later.
        holder.itemView.setOnClickListener(view -> {
            if (mOnAdapterItemClickListener != null)
                mOnAdapterItemClickListener.onAdapterItemClick(position);
        });
    }


    @Override
    public int getItemCount() {
        // The count stays zero until setNewData receives a non-null list.
        return feedList == null ? 0 : feedList.size();
    }


    class FeedItemViewHolder extends RecyclerView.ViewHolder {
        private RoundFrameLayout game_list_item_round;
        private ImageView imageView;
        private TextView tvName;

        public FeedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            game_list_item_round = itemView.findViewById(R.id.game_list_item_round);
            imageView = itemView.findViewById(R.id.game_list_item_iv_image);
            tvName = itemView.findViewById(R.id.game_list_item_tv_name);
        }

        /**
         * Width and height are both set to itemSize, which keeps the icon square at a quarter of
         * the screen width. Nothing changes if the image view was not found in the layout.
         */
        public void setLayoutParams() {
            if (imageView == null) return;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            imageView.setLayoutParams(layoutParams);
        }

        void setRootLayoutParams(int position) {
            ViewGroup.LayoutParams params = game_list_item_round.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                if (position % 2 == 0) {
                    layoutParams.leftMargin = itemMarginSmall;
                    layoutParams.rightMargin = itemMarginSmall;
                } else {
                    layoutParams.leftMargin = itemMarginSmall;
                    layoutParams.rightMargin = itemMarginSmall;
                }
            }
            params = tvName.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                if (position % 2 == 0) {
                    layoutParams.leftMargin = itemMarginSmall;
                    layoutParams.rightMargin = itemMarginSmall;
                } else {
                    layoutParams.leftMargin = itemMarginSmall;
                    layoutParams.rightMargin = itemMarginSmall;
                }
            }
        }
    }

    /**
     * Receives the adapter position that was captured when the tapped item was bound.
     */
    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(int position);
    }
}
