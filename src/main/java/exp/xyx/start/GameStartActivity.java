/*
 * Shows a splash screen that launches a game package through the MetaCore bridge and reports
 * failures to the starting activity. onCreate reads the AppInfo and source code from the intent.
 * onResume schedules startGame once, after 800 ms, and onStop cancels that pending task and closes
 * the screen. startGame checks installation and fetches a launch intent; each failure stores a
 * GameStart code in the RESULT extra and finishes, while a successful launch finishes without
 * setting one.
 */
package exp.xyx.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import bridge.call.MActivityManager;
import bridge.call.MetaCore;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;

import fake.item.AppInfo;

public class GameStartActivity extends AppCompatActivity {
    public static final String GAME_START_DATA = "game_start_data";
    public static final String GAME_START_FROM = "game_start_from";
    static final String RESULT = "start_game_result";

    private AppInfo appInfo;
    private int fromType;
    private boolean isStartGame;
    private final Handler handler = new Handler();
    /**
     * Kept in a field so that the same Runnable instance can be removed again in onStop.
     */
    private final Runnable startGameTask = this::startGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game_start);

        appInfo = getIntent().getParcelableExtra(GAME_START_DATA);
        // Defaults to -1 when the extra is missing; the value is also passed as the result code in
        // setStartResult and sent as the from field by the analytics helpers.
        fromType = getIntent().getIntExtra(GAME_START_FROM, -1);
    }

    public void startGame() {
        try {
            if (!isAppInstalled(appInfo.getPackageName())) {
                setStartResult(GameStart.FAILED_NOT_INSTALL);
                return;
            }
            Intent intent = MetaCore.getLaunchIntent(appInfo.getPackageName(), 0);
            if (intent == null) {
                setStartResult(GameStart.FAILED_NO_INTENT);
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startGame(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            setStartResult(GameStart.FAILED_ERROR);
        }
    }

    public boolean isAppInstalled(String pkg) {
        try {
            return MetaCore.isAppInstalled(pkg);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    private void startGame(Intent intent) throws Throwable {
        MActivityManager.startActivity(intent, 0);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag makes the delayed start run only on the first resume; later resumes do not
        // schedule it again.
        if (!isStartGame) {
            handler.postDelayed(startGameTask, 800);
            isStartGame = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, the pending start is removed and the screen finishes, so a stopped screen
        // never launches the game afterwards.
        if (isStartGame) {
            handler.removeCallbacks(startGameTask);
            finish();
        }
    }

    private void setStartResult(int code) {
        L.s("H-S-R:" + code);
        Intent data = new Intent();
        data.putExtra(RESULT, code);
        // GameStart.onActivityResult ignores this result code and reads the RESULT extra instead.
        setResult(fromType, data);
        finish();
    }

    private void onStartGameStart(AppInfo info) {
        Analytics.event("event_game_start").put("PackageName", info == null ? "" : info.getPackageName())
                .put("from", fromType).send(this);
    }

    private void onStartGameNotInstall(AppInfo info) {
        Analytics.event("event_game_start_but_not_install")
                .put("PackageName", info == null ? "" : info.getPackageName())
                .put("from", fromType).send(this);
    }

    private void onStartGameSuccess(AppInfo info) {
        Analytics.event("event_game_start_success").put("PackageName", info == null ? "" : info.getPackageName())
                .put("from", fromType).send(this);
    }

    private void onStartGameFailed(AppInfo info, Throwable e) {
        Analytics.event("event_game_start_error").put("PackageName", info == null ? "" : info.getPackageName())
                .put("from", fromType).put("error", e).send(this);
    }
}
