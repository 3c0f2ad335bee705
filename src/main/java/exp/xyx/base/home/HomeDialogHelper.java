/*
 * Owns three lazily built dialogs on the home screen: a cards-left notice with a live countdown to
 * local midnight, a one-time app rating prompt, and a bottom sheet confirming a discard. Each
 * dialog is created on first show and reused afterwards. The rating prompt is gated by a persisted
 * flag read in the constructor and written before the first show. The countdown object is replaced
 * on every cards-left show and cancelled when that dialog closes. Discard choices go to the most
 * recently passed listener.
 */
package exp.xyx.base.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.other.AppScoreSuggestionActivity;
import exp.xyx.base.scratch.LockCardCountDown;
import exp.xyx.basic.app.BaseDialogHelper;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;
import exp.xyx.tools.MarketUtils;
import exp.xyx.tools.ViewClick;
import exp.xyx.view.DialogHelper;

import java.util.Calendar;
import java.util.Locale;

public class HomeDialogHelper extends BaseDialogHelper {

    private boolean showAppScoreDialog;
    private DialogHelper mainCardsDialog;
    private DialogHelper appScoreDialog;
    private DialogHelper discardDialog;
    private OnDiscardListener mDiscardListener;
    private TextView tv_dialog_expire_time;

    private LockCardCountDown mLockCardCountDown;
    private Context mContext;
    private Calendar mCalendar;
    private AppCompatRatingBar appScoreRatingBar;

    public HomeDialogHelper(Context context) {
        mContext = context;
        // Cached copy of the persisted flag; showAppScoreDialog updates both copies, so the prompt
        // appears at most once per install state.
        showAppScoreDialog = ConfigData.getBoolean(ConfigKey.SHOW_APP_SCORE_DIALOG);
    }


    // >-- 主列表剩余次数弹窗
    public void showMainCardsLeft() {
        if (mainCardsDialog == null) {
            mainCardsDialog = new DialogHelper(mContext, R.layout.card_left_dialog);
            tv_dialog_expire_time = mainCardsDialog.findViewById(R.id.tv_dialog_expire_time);
            mainCardsDialog.initViewClickListener(view -> closeCardsLeftDialog(), new int[]{R.id.tv_dialog_done});
        }
        // The countdown below is restarted even when the dialog is not shown or already visible.
        if (isCanShowDialog() && !mainCardsDialog.isShowing()) {
            mainCardsDialog.showDialog();
        }
        // Cancelling the old countdown first keeps only one timer writing to the expire-time text.
        if (mLockCardCountDown != null) {
            mLockCardCountDown.cancel();
            mLockCardCountDown = null;
        }
        long l = processCardLockTime(System.currentTimeMillis());
        mLockCardCountDown = new LockCardCountDown(l);
        mLockCardCountDown.setOnCountDown(new LockCardCountDown.OnCountDown() {
            @Override
            public void onTime(int hour, int minute, int second) {
                // Each part is padded and joined with colons, e.g. 1, 5, 9 becomes "01:05:09".
                tv_dialog_expire_time.setText(String.format(Locale.getDefault(), "%s:%s:%s", formatTime(hour), formatTime(minute), formatTime(second)));
            }
        });
        mLockCardCountDown.start();
    }

    private long processCardLockTime(long currentTime) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(currentTime);
        int day = mCalendar.get(Calendar.DATE);
        // Hour 24 rolls over to 00:00:00 of the next day because Calendar is lenient by default.
        // The millisecond field is not reset, so the difference below is a whole number of
        // seconds.
        mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), day, 24, 0, 0);

        // Milliseconds left until local midnight, e.g. 22:30:00 gives 5,400,000 ms.
        return mCalendar.getTime().getTime() - currentTime;
    }

    private String formatTime(int time) {
        // Pads single digits with a leading zero: 7 gives "07", 12 stays "12".
        return (time > 9 ? "" : "0") + time;
    }

    private void closeCardsLeftDialog() {
        // The countdown is stopped before dismissing, so no further ticks update the text after
        // close.
        if (mLockCardCountDown != null) {
            mLockCardCountDown.cancel();
            mLockCardCountDown = null;
        }
        if (mainCardsDialog != null && mainCardsDialog.isShowing()) {
            mainCardsDialog.dismissDialog();
        }
    }
    // 主列表剩余次数弹窗 --<

    // >-- 评分弹窗
    public void showAppScoreDialog() {
        if (!isCanShowDialog()) {
            return;
        }
        if (showAppScoreDialog) {
            return;
        }
        // The flag is stored before the dialog is built or shown, so the prompt counts as used
        // even if it is closed without rating.
        ConfigData.save(ConfigKey.SHOW_APP_SCORE_DIALOG, true);
        showAppScoreDialog = true;
        if (appScoreDialog == null) {
            appScoreDialog = new DialogHelper(mContext, R.layout.dialog_app_score);
            appScoreDialog.initViewClickListener(this::onDialogClick, new int[]{R.id.iv_app_score_close});
            appScoreRatingBar = appScoreDialog.findViewById(R.id.rb_app_score);
            TextView tv_app_score_title = appScoreDialog.findViewById(R.id.tv_app_score_title);
            tv_app_score_title.setText(mContext.getString(R.string.app_score_dialog_title, mContext.getString(R.string.app_name)));
            appScoreRatingBar.setOnRatingBarChangeListener(this::onAppRatingChanged);
        }
        if (appScoreRatingBar != null) {
            // Reset on every show; this programmatic change reaches the listener with fromUser
            // false and is ignored there.
            appScoreRatingBar.setRating(0F);
        }
        if (appScoreDialog != null) {
            Analytics.event("event_score_suggestion_show_dialog").send(mContext);
            appScoreDialog.showDialog();
        }
    }

    private void onDialogClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_app_score_close) {
            closeAppScoreDialog();
        }
    }

    private void closeAppScoreDialog() {
        if (appScoreDialog != null) {
            appScoreDialog.dismissDialog();
            // The close event is sent whenever the dialog has been created, whether or not it was
            // showing, as closeAll also calls this.
            Analytics.event("event_score_suggestion_close_dialog").send(mContext);
        }
    }

    private void onAppRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            Analytics.event("event_score_suggestion_click_rating").put("rating", rating).send(mContext);
            // Ratings above 4, such as 4.5 or 5, open the app market; 4 or lower open the in-app
            // suggestion screen. The dialog is dismissed in both cases.
            if (rating > 4F) {
                MarketUtils.callMarket(mContext);
            } else {
                ActivityRouter.start(mContext, AppScoreSuggestionActivity.class);
            }
            if (appScoreDialog != null) {
                appScoreDialog.dismissDialog();
            }
        }
    }
    // 评分弹窗 --<

    // -- 退出 二次弹窗
    public void showDiscardDialog(OnDiscardListener discardListener) {
        // The click handlers are built once but read this field, so each call's listener receives
        // the result.
        mDiscardListener = discardListener;
        if (discardDialog == null) {
            discardDialog = new DialogHelper(mContext, R.layout.dialog_discard);
            // Shown as a bottom sheet; both buttons get the alpha pressed-state effect.
            discardDialog.setGravity(Gravity.BOTTOM);
            LinearLayout lin_discard_watch_the_video = discardDialog.findViewById(R.id.lin_discard_watch_the_video);
            TextView tv_discard_anyway = discardDialog.findViewById(R.id.tv_discard_anyway);
            ViewClick.alphaClickSelector(lin_discard_watch_the_video, tv_discard_anyway);
            lin_discard_watch_the_video.setOnClickListener(view -> {
                Analytics.event("event_discard_second_page_ad_click").send(mContext);
                if (mDiscardListener != null) {
                    mDiscardListener.onDiscardWatchAd();
                }
                if (discardDialog.isShowing()) {
                    discardDialog.dismissDialog();
                }
            });
            tv_discard_anyway.setOnClickListener(view -> {
                Analytics.event("event_discard_second_page_discard_click").send(mContext);
                if (mDiscardListener != null) {
                    mDiscardListener.onDiscardAnyway();
                }
                if (discardDialog.isShowing()) {
                    discardDialog.dismissDialog();
                }
            });
        }
        // The show event is sent only when the dialog actually becomes visible, not for repeat
        // calls while it is open.
        if (!discardDialog.isShowing()) {
            discardDialog.showDialog();
            Analytics.event("event_discard_second_page_show").send(mContext);
        }
    }
    // 退出 二次弹窗 --<

    @Override
    public void closeAll() {
        // The discard dialog is not touched here and stays open if it is showing.
        closeCardsLeftDialog();
        closeAppScoreDialog();
    }


    /**
     * Receives the user's choice from the discard dialog. Exactly one method runs per button
     * press, before the dialog is dismissed.
     */
    public interface OnDiscardListener {
        void onDiscardWatchAd();
        void onDiscardAnyway();
    }
}
