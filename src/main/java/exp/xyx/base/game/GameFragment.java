/*
 * Shows the game screen: a grid of games fed by GameData through GamePresenter, and above it an
 * app bar holding a horizontal strip of recently played games from GamePlayedViewModel. A
 * pull-to-refresh asks GameData for the list again, and every list it emits both updates the grid
 * and stops the refresh spinner. Tapping a played game stores its package name in ConfigData and
 * opens GameDetailActivity. DownloadGameTips callbacks refresh the played strip after an install
 * and run a stored "last left game" check, which the first time it fires shows a RecentGuide over
 * the app bar.
 */
package exp.xyx.base.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.google.android.material.appbar.AppBarLayout;
import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.R;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.detail.GameDetailActivity;
import exp.xyx.base.game.adapter.PlayedGameAdapter;
import exp.xyx.base.game.download.DownloadEvent;
import exp.xyx.base.guide.RecentGuide;
import exp.xyx.base.other.DownloadGameTips;
import exp.xyx.basic.analytics.AnalyticsProxy;
import exp.xyx.basic.app.BaseButterFragment;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.game.download.DownloadEventManager;
import exp.xyx.tools.ConfigData;

import java.util.List;

public class GameFragment extends BaseButterFragment {


    /**
     * The bound views are filled in by GameFragment_ViewBinding, which assigns these fields
     * directly from the same package, so they cannot be private.
     */
    @BindView(R.id.recycler_game_list)
    RecyclerView recycler_game_list;
    @BindView(R.id.recycler_main_played)
    RecyclerView recycler_main_played;
    @BindView(R.id.app_bar_layout_main)
    AppBarLayout app_bar_layout_main;
    @BindView(R.id.main_swipe)
    SwipeRefreshLayout main_swipe;


    /**
     * Adapter for the played-games strip; it is null until initData runs, which is why the install
     * listener checks it.
     */
    private PlayedGameAdapter adapter;

    private OnGameFragmentInteractionListener mListener;
    private GamePresenter gamePresenter;

    /**
     * Created on the first showRecentGuide call and reused after that.
     */
    private RecentGuide mRecentGuide;

    public GameFragment() {
        // Required empty public constructor
    }

    public static GameFragment newInstance(Bundle bundle) {
        GameFragment fragment = new GameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        recycler_main_played.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The pull gesture passes true, while the first load in initData passes false; the spinner
        // is cleared by the LiveData observer, not here.
        main_swipe.setOnRefreshListener(() -> GameData.get().getGameList(true));
    }


    @Override
    protected void initData() {

        // The presenter is added as a lifecycle observer so its ON_DESTROY handler runs with this
        // fragment's lifecycle.
        gamePresenter = new GamePresenter(mActivity, recycler_game_list);
        getLifecycle().addObserver(gamePresenter);
        GameData.get().getGameListLiveData().observe(this, gamePresenter::setGameList);
        // A second observer on the same LiveData turns the spinner off on any emission, the first
        // load included.
        GameData.get().getGameListLiveData().observe(this, gamesBeans -> main_swipe.setRefreshing(false));
        GameData.get().getGameList(false);


        DownloadEventManager.resister(DownloadEvent.get());

        AnalyticsProxy.onRecyclerViewScrollerEvent(recycler_game_list, "GameList");
        // The presenter's click flag starts false, so taps on the grid are ignored until this
        // call.
        gamePresenter.setItemClickEnable(true);


        adapter = new PlayedGameAdapter(getActivity());
        adapter.setAppClickListener(this::onPlayedGameClick);
        recycler_main_played.setAdapter(adapter);
        // Scoped to this fragment, so the played list comes from one ViewModel for the fragment's
        // life and drives setPlayedGameData.
        ViewModelProviders.of(this).get(GamePlayedViewModel.class)
                .getPlayedLiveData().observe(this, this::setPlayedGameData);

        Analytics.event("event_gamepage_show").send(getContext());

        // After a game installs, the played strip is redrawn so its items can reflect the new
        // install state.
        DownloadGameTips.INSTANCE.setGameInstallSuccessListener(() -> {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        });
        DownloadGameTips.INSTANCE.setGameGuideListener(this::checkLastLeaveGame);
    }

    private void onPlayedGameClick(GamePlayed playedGame) {
        // The same key is written by GamePresenter before it opens the detail screen, so both
        // entry points leave the current package recorded.
        ConfigData.save("key_current_pkg_name", playedGame.getGamePackageName());
        ActivityRouter.start(mActivity, GameDetailActivity.class, "game_info", GameParcelable.create(playedGame));
    }

    /**
     * A null or empty list hides the whole app bar and leaves the adapter holding its previous
     * data, because setNewData is only called for a non-empty list.
     */
    private void setPlayedGameData(List<GamePlayed> games) {
        if (games != null && games.size() > 0) {
            app_bar_layout_main.setVisibility(View.VISIBLE);
            adapter.setNewData(games);
        } else {
            app_bar_layout_main.setVisibility(View.GONE);
        }
    }

    /**
     * One-shot check: the flag is set back to false before the hint runs, so later calls do
     * nothing until the flag is set to true again. A pass that runs also records that a game was
     * played at least once.
     */
    private void checkLastLeaveGame() {
        boolean isStart =
                ConfigData.getBoolean("event_check_last_leave_pkg", false);
        L.s("HXX-CHECK_LEAVE-NEED", isStart);
        if (isStart) {
            ConfigData.save("event_check_last_leave_pkg", false);
            String pkg =
                    ConfigData.getString("event_last_leave_pkg", "");
            L.s("HXX-CHECK_LEAVE-PKG", pkg);
            onHintLeaveGame(pkg);

            ConfigData.save(ConfigKey.PLAY_AT_LEAST_ONCE, true);
        }
    }


    private void onHintLeaveGame(String pkg) {
        L.s("HXX-CHECK_LEAVE-HINT", pkg);
        // The persisted create_guide_recent flag limits the guide to one showing across launches;
        // pkg is only logged here.
        boolean create = ConfigData.getBoolean("create_guide_recent", false);
        if (!create) {
            ConfigData.save("create_guide_recent", true);
            L.s("HXX-CHECK_LEAVE-SHOW-RECENT-GUIDE");
            showRecentGuide();
        }
    }

    /**
     * post defers the work until after layout, so getMeasuredHeight returns a real size; the
     * repeated null checks matter because the bound views can be cleared by the time the runnable
     * runs.
     */
    private void showRecentGuide() {
        if (app_bar_layout_main != null)
            app_bar_layout_main.post(() -> {
                if (mRecentGuide == null) {
                    L.s("HXX-CHECK_LEAVE-NEW-RECENT-GUIDE");

                    if (app_bar_layout_main != null) {
                        // Expanded without animation so the bar is fully on screen when the guide
                        // marks it.
                        app_bar_layout_main.setExpanded(true, false);
                    }

                    AppBarLayout guideView = app_bar_layout_main;
                    if (guideView != null) {
                        int height = guideView.getMeasuredHeight();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // The highlighted area spans the full screen width and the bar's height
                        // from the top-left corner; for example, a 1080-pixel-wide screen and a
                        // 600-pixel bar give Rect(0, 0, 1080, 600).
                        Rect guideRange = new Rect(0, 0, width, height);
                        mRecentGuide = (RecentGuide) new RecentGuide().setGuideRange(guideRange).create(getActivity());
                        mRecentGuide.setOnCloseListener(DownloadGameTips.INSTANCE);
                    }
                }
                L.s("HXX-CHECK_LEAVE-RECENT-GUIDE-SHOW");
                // mRecentGuide is still null here if the bar had already been cleared, and then
                // nothing is shown.
                if (mRecentGuide != null)
                    mRecentGuide.show();
            });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Wired up by the binding class, whose listener returns true and so consumes the long press.
     */
    @OnLongClick(R.id.tv_game_title)
    public void onLongClick(View view) {
        view.getId();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_game;
    }

    @Override
    public String analyticsActivityName() {
        return "Fragment:游戏页面";
    }

    public interface OnGameFragmentInteractionListener {
    }
}
