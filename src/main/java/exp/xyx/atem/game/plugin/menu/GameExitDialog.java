/*
 * Builds the exit confirmation overlay that the menu delegates show through a WindowManager.
 * initialization inflates the layout and wires its cancel and done buttons. The setters then fill
 * in the game name and icon, and show attaches the inflated content as a child. Each button first
 * calls the registered OnClickDialogListener (onClose for cancel, onHome for done) and then sends
 * a click event with the analytics parameters held by the base class. The name and icon setters
 * only take effect after initialization has looked up their views; before that they do nothing.
 */
package exp.xyx.atem.game.plugin.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.call.MetaCore;

import exp.xyx.atem.game.plugin.R;
import exp.xyx.atem.game.plugin.analytics.AnalyticsDelegate;
import exp.xyx.atem.game.plugin.base.BaseGameDelegateViewGroup;

import java.util.HashMap;
import java.util.Map;

public class GameExitDialog extends BaseGameDelegateViewGroup {
    private View rootView;
    private TextView tv_game_name;
    private ImageView iv_game_icon;
    private OnClickDialogListener mOnClickDialogListener;
    private FrameLayout.LayoutParams mLayoutParams;
    /**
     * Records that rootView has been added, so a later show on the same instance does not add it
     * again.
     */
    private boolean isAdd = false;

    public GameExitDialog(Context context) {
        super(context);
    }

    public void setOnClickDialogListener(OnClickDialogListener onClickDialogListener) {
        this.mOnClickDialogListener = onClickDialogListener;
    }

    @Override
    public void initialization() {
        if (mLayoutParams == null) {
            // The content fills the dialog's window.
            mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // The root is inflated once with the MetaCore context and reused on later initialization
        // calls. attachToRoot is false, so show does the adding.
        if (rootView == null) {
            rootView = LayoutInflater.from(MetaCore.getContext()).inflate(R.layout.game_exit_dialog, this, false);
        }
        // The lookups and click wiring run on every initialization, so the fields always point
        // into the current root view.
        tv_game_name = rootView.findViewById(R.id.tv_dialog_game_name);
        iv_game_icon = rootView.findViewById(R.id.iv_dialog_game_icon);
        rootView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onClose();
                }
                // A null or empty map from the base class is replaced by a fresh empty map, so
                // sendAnalytics never receives null.
                Map<String, Object> analyticsMap = getAnalyticsMap();
                if (analyticsMap == null || analyticsMap.isEmpty()) {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_click_cancel", new HashMap<String, Object>());
                } else {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_click_cancel", analyticsMap);
                }
            }
        });
        // Done maps to onHome, which both delegates in this package wire to exiting the game.
        rootView.findViewById(R.id.tv_dialog_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickDialogListener != null) {
                    mOnClickDialogListener.onHome();
                }
                Map<String, Object> analyticsMap = getAnalyticsMap();
                if (analyticsMap == null || analyticsMap.isEmpty()) {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_click_done", new HashMap<String, Object>());
                } else {
                    AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_click_done", analyticsMap);
                }
            }
        });
    }

    public void setGameName(String gameName) {
        if (tv_game_name != null) {
            tv_game_name.setText(gameName);
        }
    }

    /**
     * A null drawable hides the icon with GONE, so it takes no space. A non-null drawable makes it
     * visible again, which matters because the delegates reuse one dialog across taps.
     */
    public void setGameIcon(Drawable iconDrawable) {
        if (iv_game_icon != null) {
            if (iconDrawable != null) {
                iv_game_icon.setVisibility(VISIBLE);
                iv_game_icon.setImageDrawable(iconDrawable);
            } else {
                iv_game_icon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void show(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        super.show(windowManager, layoutParams);
        // The base show runs first. The root is then added only if it exists, has layout params,
        // has no parent and was not added before, so repeated shows never try to add a view that
        // already has a parent.
        if (rootView == null || mLayoutParams == null || rootView.getParent() != null || isAdd) {
            return;
        }
        addView(rootView, mLayoutParams);
        isAdd = true;
    }

    @Override
    protected void analyticsShow(Map<String, Object> analyticsParam) {
        // Copies any given parameters into a new map, so the show event always gets a non-null
        // map, even when nothing was passed in.
        Map<String, Object> analyticsMap = new HashMap<>();
        if (analyticsParam != null && !analyticsParam.isEmpty()) {
            analyticsMap.putAll(analyticsParam);
        }
        AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_show", analyticsMap);
    }

    @Override
    protected void analyticsClose(Map<String, Object> analyticsParam) {
        Map<String, Object> analyticsMap = new HashMap<>();
        if (analyticsParam != null && !analyticsParam.isEmpty()) {
            analyticsMap.putAll(analyticsParam);
        }
        AnalyticsDelegate.get().sendAnalytics("event_game_float_dialog_close", analyticsMap);
    }

    /**
     * Callback for the two dialog buttons: onHome for done and onClose for cancel.
     */
    public interface OnClickDialogListener {
        void onHome();

        void onClose();
    }
}
