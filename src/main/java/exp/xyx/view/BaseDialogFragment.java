/*
 * Base for full-screen dialog fragments. Subclasses supply a layout resource, which onCreateView
 * inflates and keeps as the root view. Once the view exists, initData runs before initView, so
 * views can be bound to data loaded first. Each onStart restyles the dialog window: the navigation
 * bar is hidden, decor padding is removed, and the window is made match-parent, anchored to the
 * bottom, with a transparent background and the subclass's animation style.
 */
package exp.xyx.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import exp.xyx.view.util.NavigationBarUtil;

/**
 * Dialog Fragment 基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int layout();

    protected abstract void initData();

    protected abstract void initView();

    public String analyticsFragmentName() {
        return "";
    }

    /**
     * Zero means no custom window animation style is applied.
     */
    public int windowAnimations() {
        return 0;
    }

    private Window mWindow;

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogFullScreenStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Kept in a field so show() can pass it to the navigation-bar focus helpers; before
            // the first onStart it is still null.
            mWindow = dialog.getWindow();
            if (mWindow != null) {
                NavigationBarUtil.hideNavigationBar(mWindow);
                mWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                attributes.windowAnimations = windowAnimations();
                mWindow.setAttributes(attributes);
                mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A plain dismiss throws once the host has saved its state; falling back to the state-loss
     * variant still removes the dialog.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            NavigationBarUtil.focusNotAle(mWindow);
            super.show(manager, tag);
            NavigationBarUtil.clearFocusNotAle(mWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the root inflated in onCreateView.
     */
    @Override
    public View getView() {
        return rootView;
    }
}
