/*
 * Shows a game's detail screen with its icon, name, cover images and description, plus a progress
 * button that downloads or launches the game. initData gets a GameDetailModel, observes its game
 * LiveData (which feeds setGameData) and hands it the launch intent. It then creates a
 * GameDownload, observes its start-game events and registers it as a lifecycle observer. A button
 * click goes through downloadGame to GameDownload.downloadOrStartGame, and GameDownload posts a
 * DownloadAppInfo, or null on failure, back to startGame. initData uses load_progress_view, so the
 * views must already be bound by initView.
 */
package exp.xyx.base.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.game.GameAnalyticsManager;
import exp.xyx.base.game.PlayGameDialogHelper;
import exp.xyx.base.widget.MetaImageView;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.core.CoreHelper;
import exp.xyx.game.download.DownloadAppInfo;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.view.LoadProgressView;

import io.fabric.sdk.android.services.common.SafeToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示游戏详情
 */
public class GameDetailActivity extends BaseActivity {
    private static final String TAG = "ScratchCardRepository";
    @BindView(R.id.iv_detail_back)
    ImageView iv_detail_back;

    @BindView(R.id.iv_game_detail_icon)
    ImageView iv_game_detail_icon;

    @BindView(R.id.tv_game_detail_name)
    TextView tv_game_detail_name;

    @BindView(R.id.load_progress_view)
    LoadProgressView load_progress_view;
    @BindView(R.id.lin_load_failed)
    LinearLayout lin_load_failed;
    @BindView(R.id.tv_failed_reload)
    TextView tv_failed_reload;
    @BindView(R.id.ll_covers)
    LinearLayout ll_covers;

    @BindView(R.id.tv_game_desc)
    TextView tv_game_desc;

    /**
     * Created in initData, so it is null before that runs; most methods below check it first.
     */
    private GameDownload mGameDownload;
    private GameDetailModel gameDetailModel;

    private Context mContext;
    private PlayGameDialogHelper mPlayGameDialogHelper;

    @Override
    protected void initView() {
        // The activity itself, used as the context for analytics events.
        mContext = this;

        // Fills the @BindView fields and click handlers through GameDetailActivity_ViewBinding;
        // every view access below depends on this call.
        ButterKnifeHelper.bind(this);

        ViewClick.alphaClickSelector(iv_detail_back, tv_failed_reload);
        initDownloadListener();
        // On a failure status this hides the progress view and shows the reload panel; the null
        // checks matter because unbind sets these fields to null.
        load_progress_view.setOnStatusListener(progress -> {
            if (load_progress_view != null) {
                load_progress_view.setVisibility(View.GONE);
            }
            if (lin_load_failed != null) {
                lin_load_failed.setVisibility(View.VISIBLE);
            }
        });
        Analytics.event("event_goto_game_detail").send(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses the existing ViewModel, so the new intent's game is posted again and setGameData
        // runs with it; initData must already have run.
        gameDetailModel.processIntent(intent);
    }

    @Override
    protected void initData() {
        gameDetailModel = ViewModelProviders.of(this).get(GameDetailModel.class);
        // postValue delivers on the main thread later, so setGameData runs after this method
        // returns and mGameDownload already exists when it is used there.
        gameDetailModel.getGameParcelableMutableLiveData().observe(this, this::setGameData);
        gameDetailModel.processIntent(getIntent());
        mGameDownload = new GameDownload(this);
        mGameDownload.getStartGameLiveData().observe(this, this::startGame);
        // GameDownload updates this view as the download progresses.
        mGameDownload.setLoadProgressView(load_progress_view);
        // Lets GameDownload receive this activity's lifecycle events.
        getLifecycle().addObserver(mGameDownload);
        gameDetailModel.getGamePlayedDialogLiveData().observe(this, this::showGamePlayedDialog);

    }

    /**
     * The model only posts the result of a boolean expression, so unboxing here does not meet
     * null; this method records the guide as shown and sends analytics, and displays nothing
     * itself.
     */
    private void showGamePlayedDialog(Boolean show) {
        if (show) {
            // Marks the guide as shown, so any later reqShowGamePlayedDialog posts false.
            gameDetailModel.setGamePlayedGuideShowed(true);
            L.d("Analytics", "Send event EVENT_GAME_LOADING_POPUP_SHOW");
            Analytics.event("event_game_loading_popup_show").send(this);
        }
    }

    @OnClick({R.id.iv_detail_back, R.id.tv_failed_reload})
    public void onClick(View v) {
        // Both ids reach this method through the debounced listeners set up in the generated
        // binding.
        switch (v.getId()) {
            case R.id.iv_detail_back:
                onBackPressed();
                break;
            case R.id.tv_failed_reload:
                reloadGame();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ActivityRouter.finish(this);
    }

    /**
     * Reverses the failure state: the progress view comes back and the reload panel is hidden
     * before the download restarts.
     */
    private void reloadGame() {
        load_progress_view.setVisibility(View.VISIBLE);
        lin_load_failed.setVisibility(View.GONE);
        if (mGameDownload != null) {
            mGameDownload.reDownloadGame();
        }
    }

    /**
     * 设置详情数据，更新界面UI
     *
     * @param gameParcel 游戏数据
     */
    private void setGameData(GameParcelable gameParcel) {
        // The model posts null when the intent has no GameParcelable; the screen is then left as
        // it is.
        if (gameParcel == null) {
            return;
        }
        L.d("Analytics", "Send event EVENT_GOTO_GAME_DETAIL_GET_DATA");
        Analytics.event("EVENT_GOTO_GAME_DETAIL_GET_DATA").put("PackageName", gameParcel.getGamePackageName())
                .put("AppName", gameParcel.getGameName())
                .send(this);
        GameAnalyticsManager.saveShowDetailGamePkg(this, gameParcel);
        ImageLoader.create(iv_game_detail_icon).cornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_20))
                .holder(R.drawable.game_icon_placeholder).load(gameParcel.getGameIcon());
        tv_game_detail_name.setText(gameParcel.getGameName());

        String imageList = gameParcel.getImageList();
        if (!TextUtils.isEmpty(imageList)) {
            // split drops trailing empty strings, so an input such as "," gives an empty array and
            // the covers are hidden.
            String[] imageArr = imageList.split(",");
            if (imageArr.length <= 0) {
                ll_covers.setVisibility(View.GONE);
            } else {
                ll_covers.setVisibility(View.VISIBLE);
                // Example: three URLs and two child views give size 2, so the third URL is
                // ignored; children beyond the URL count keep whatever they showed before.
                int size = Math.min(imageArr.length, ll_covers.getChildCount());
                for (int i = 0; i < size; i++) {
                    // Assumes every child of ll_covers is a MetaImageView; any other view type
                    // would throw ClassCastException.
                    MetaImageView metaImageView = (MetaImageView) ll_covers.getChildAt(i);
                    metaImageView.setAutoSize(true);
                    metaImageView.setUrl(imageArr[i]);
                }
            }
        } else {
            ll_covers.setVisibility(View.GONE);
        }

        tv_game_desc.setText(gameParcel.getGameDesc());

        // Keeps the download helper pointed at the game currently shown.
        if (mGameDownload != null) {
            mGameDownload.setGameInfo(gameParcel);
        }
    }

    /**
     * Starts a download with visible progress only when the package is not installed and
     * GameDownload reports no download in progress.
     */
    private void startPreDownload(GameParcelable gameParcel) {
        if (mGameDownload != null) {
            mGameDownload.setGameInfo(gameParcel);
            if (!CoreHelper.isAppInstalled(gameParcel.getGamePackageName()) && !mGameDownload.isDownload()) {
                mGameDownload.setShowDownloadProgress(true);
                mGameDownload.downloadGame();
            }
        }
    }

    private void initDownloadListener() {
        load_progress_view.setButtonText("PLAY");
        // The listener takes no view argument, so the no-argument downloadGame is bound directly.
        load_progress_view.setOnClickListener(this::downloadGame);
    }

    public void updateLoadViewText(String textStr) {
        if (load_progress_view != null) {
            load_progress_view.setButtonText(textStr);
        }
    }

    public void downloadGame() {
        // Starts as an empty map, so the click event is still sent when mGameDownload is null.
        Map gameInfoMap = new HashMap();
        if (mGameDownload != null) {
            gameInfoMap = mGameDownload.getGameInfoMap();
        }
        Analytics.event("event_click_detail_start_button").put(gameInfoMap).send(mContext);
        if (mGameDownload != null) {
            // Picks the analytics event by install state; both paths then call
            // downloadOrStartGame, which decides whether to download or launch.
            if (mGameDownload.isInstalled()) {
                Analytics.event("event_click_detail_start_button_play_game").put(gameInfoMap).send(mContext);
            } else {
                Analytics.event("game_detail_download_btn_click").put(gameInfoMap).send(mContext);
            }
            mGameDownload.setShowDownloadProgress(true);
            mGameDownload.downloadOrStartGame();
        }
    }


    private void startGame(DownloadAppInfo mDownloadAppInfo) {
        // A null DownloadAppInfo means installation failed; the failure panel is shown the same
        // way as in the status listener.
        if (mDownloadAppInfo == null) {
            SafeToast.makeText(this, "install failed", Toast.LENGTH_SHORT).show();
            if (load_progress_view != null) {
                load_progress_view.setVisibility(View.GONE);
            }
            if (lin_load_failed != null) {
                lin_load_failed.setVisibility(View.VISIBLE);
            }
        } else {
            Map gameInfoMap = new HashMap();
            if (mGameDownload != null) {
                gameInfoMap = mGameDownload.getGameInfoMap();
            }
            Analytics.event("game_auto_launch").put(gameInfoMap).send(mContext);
            L.s("SET_TEXT:拉起APP");
            load_progress_view.setDone("PLAY");
            // This must come before reqShowGamePlayedDialog, which reads gameDowned; without it
            // the request would post false.
            gameDetailModel.setGameDowned(true);
            if (gameDetailModel != null) {
                gameDetailModel.reqShowGamePlayedDialog();
            }
            mGameDownload.startGame(mDownloadAppInfo);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Warns only when the game is not installed and its download is still running.
        if (!mGameDownload.isInstalled()) {
            if (mGameDownload.isDownloadGame()) {
                Toast.makeText(this, "The game is still downloading, find it in the top!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_game_detail;
    }

    @Override
    public String analyticsActivityName() {
        return "游戏详情页";
    }
}
