/*
 * Drives the four-column game grid. The constructor installs the layout manager and
 * GameListAdapter, then fills the grid with 24 blank GamesBean entries until setGameList delivers
 * a real list. A tap looks up the bean at that position in the current list, wraps it in a
 * GameParcelable, skips unavailable games, records the package name and an analytics event, and
 * opens GameDetailActivity. Taps are ignored until setItemClickEnable(true) is called.
 */
package exp.xyx.base.game;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.bean.game.GamesBean;
import exp.xyx.base.detail.GameDetailActivity;
import exp.xyx.base.game.adapter.GameListAdapter;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.tools.ConfigData;

import java.util.ArrayList;
import java.util.List;

public class GamePresenter implements LifecycleObserver {

    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private GameListAdapter mGameListAdapter;

    /**
     * Holds the same list given to the adapter, so click positions index into what is shown.
     */
    private List<GamesBean> gameList;

    /**
     * Defaults to false, which blocks taps until the owner enables them.
     */
    private boolean itemClickEnable;

    public GamePresenter(Activity activity, RecyclerView recyclerView) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        // init must run first, because preViewData calls setGameList, which needs the adapter.
        init();
        preViewData();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mActivity != null) {
            mActivity = null;
        }
    }

    private void preViewData() {
        List<GamesBean> datas = new ArrayList<>();
        // Twenty-four placeholders make six full rows in the four-column grid.
        for (int i = 0; i < 24; i++) {
            datas.add(new GamesBean());
        }
        setGameList(datas);
    }


    private void init() {

        gameList = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(manager);
        mGameListAdapter = new GameListAdapter(mActivity);
        mGameListAdapter.setOnAdapterItemClickListener((int position) -> onFeedAdapterItemClick(position));
        mRecyclerView.setAdapter(mGameListAdapter);
    }

    private void onFeedAdapterItemClick(int position) {
        if (!itemClickEnable) return;
        // The position indexes the list most recently passed to setGameList, which may still be
        // the placeholder list.
        GamesBean bean = gameList.get(position);
        if (bean == null) return;
        final GameParcelable parcelable = GameParcelable.create(bean);
        // Games that GameParcelable reports as unavailable do nothing when tapped.
        if (!parcelable.isAvailable()) {
            return;
        }
        ConfigData.save("key_current_pkg_name", parcelable.getGamePackageName());

        Analytics.event("event_click_feed_game_item")
                .put("PackageName", parcelable.getGamePackageName())
                .put("AppName", parcelable.getGameName())
                .send(mActivity);


        ActivityRouter.start(mActivity, GameDetailActivity.class, "game_info", parcelable);
    }

    public void setGameList(List<GamesBean> gameList) {
        // Stores the caller's list reference rather than a copy, then hands that same list to the
        // adapter.
        this.gameList = gameList;
        mGameListAdapter.setNewData(gameList);
    }

    public void setItemClickEnable(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
    }

}
