/*
 * Shows recently played games (GamePlayed rows) as items. Each item is a DownloadProgressView
 * given the game's package name and its download progress and maximum, which are read from the
 * DownloadStatus singleton. The game icon loads asynchronously, and a dot view is shown or hidden
 * according to DownloadGameTips. setNewData accepts null, which gives zero items. A tap first
 * sends a recent-game analytics event and then passes the game to the click listener.
 */
package exp.xyx.base.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.R;
import exp.xyx.base.game.download.DownloadStatus;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.base.widget.DownloadProgressView;
import exp.xyx.tools.ImageLoader;

import java.util.List;

public class PlayedGameAdapter extends RecyclerView.Adapter<PlayedGameAdapter.AppBoxViewHolder> {
    private Context mContext;
    private List<GamePlayed> data;
    private OnAppClickListener mAppClickListener;

    public PlayedGameAdapter(Context context) {
        this.mContext = context;
    }

    public void setNewData(List<GamePlayed> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setAppClickListener(OnAppClickListener mAppClickListener) {
        this.mAppClickListener = mAppClickListener;
    }

    @Override
    public AppBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppBoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_played_game, parent, false));
    }

    @Override
    public void onBindViewHolder(AppBoxViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mGameProgressView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // Only the last item gets a right margin of dp_16, giving the row a trailing gap.
            // Every other item is reset to 0 because a recycled holder may have been last before.
            // For example, with 5 items only position 4 gets the margin.
            if (position == getItemCount() - 1) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_16);
            } else {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = 0;
            }
            holder.mGameProgressView.setLayoutParams(layoutParams);
        }

        // data is non-null here because binding only happens when getItemCount is above zero.
        GamePlayed played = data.get(position);
        L.s("PLAYED-GAME:" + played.getGameName()+"---"+played.getGameLastPlayTime());
        holder.mGameProgressView.setGamePackageName(played.getGamePackageName());
        long progress = getGameDownloadProgress(played.getGamePackageName());
        long total = getGameDownloadMax(played.getGamePackageName());

        holder.mGameProgressView.setMax(total);
        holder.mGameProgressView.setProgress(progress);

        // Records which game this holder is showing so that the asynchronous icon callback can
        // tell whether the holder is still showing it.
        holder.mBoundGame = played;
        ImageLoader.create(mContext).load(played.getGameIcon(), bitmap -> {
            // The comparison is by object identity. If the holder was rebound to another game
            // before the bitmap arrived, the bitmap is dropped instead of showing the wrong icon.
            if (holder.mBoundGame == played) {
                holder.mGameProgressView.setIcon(bitmap);
            }
        });//加载图片
        holder.itemView.setOnClickListener(view -> openGame(played));

        // The dot is hidden when getGamePlayStatus returns true for the package and shown
        // otherwise. INVISIBLE keeps the dot's space, so the layout does not shift.
        if(DownloadGameTips.INSTANCE.getGamePlayStatus(played.getGamePackageName())){
            holder.dotView.setVisibility(View.INVISIBLE);
        }else{
            holder.dotView.setVisibility(View.VISIBLE);
        }
    }

    private void openGame(GamePlayed played) {
        // The analytics event is sent even when no listener is registered.
        Analytics.event("event_recent_game_click")
                .put("PackageName", played.getGamePackageName())
                .put("AppName", played.getGameName())
                .send(mContext);
        if (mAppClickListener != null) {
            mAppClickListener.onAppClick(played);
        }
    }

    /**
     * Progress and maximum are looked up per package name from the shared DownloadStatus instance,
     * so each bind reflects the latest download state.
     */
    private long getGameDownloadProgress(String packageName) {
        return DownloadStatus.getInstance().getGameDownloadProgress(packageName);
    }

    private long getGameDownloadMax(String packageName) {
        return DownloadStatus.getInstance().getGameDownloadMax(packageName);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class AppBoxViewHolder extends RecyclerView.ViewHolder {
        private DownloadProgressView mGameProgressView;
        private View dotView;
        /**
         * Set on every bind and read by the icon-load callback to detect a stale load.
         */
        private GamePlayed mBoundGame;
        AppBoxViewHolder(View itemView) {
            super(itemView);
            mGameProgressView = itemView.findViewById(R.id.game_circle_progress_view);
            dotView = itemView.findViewById(R.id.dotView);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(GamePlayed game);
    }
}
