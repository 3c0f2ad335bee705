/*
 * Wraps an Android Dialog around a layout inflated from a resource id, with a transparent,
 * full-screen, dimmed window set up once in create. Each constructor stores the context, and
 * optionally an animation id, before calling create, because create needs both. Callers look up
 * views with findViewById, attach click handling with initViewClickListener, then call showDialog
 * and dismissDialog. The helper keeps the dialog, its window and the inflated root view for its
 * whole life.
 */
package exp.xyx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import exp.xyx.view.util.NavigationBarUtil;

public class DialogHelper {
    private Window mWindow;
    private Dialog mDialog;
    private int mGravity = Gravity.CENTER;
    private OnDialogHelperClickListener mOnDialogHelperClickListener;
    private Context mContext;
    private View rootView;
    private int dialogAnimResID;

    public DialogHelper(Context ctx, int layout) {
        this.mContext = ctx;
        create(layout, false);
    }
    /**
     * The animation id has to be stored before create runs, because create passes dialogAnimResID
     * to the window; the other constructors leave it at 0.
     */
    public DialogHelper(Context ctx, int layout, int animResID) {
        this.mContext = ctx;
        this.dialogAnimResID = animResID;
        create(layout, false);
    }

    public DialogHelper(Context ctx, int layout, boolean cancelable) {
        this.mContext = ctx;
        create(layout, cancelable);
    }

    public Context getContext() {
        return mContext;
    }

    private void create(int layoutResId, boolean cancelable) {
        rootView = LayoutInflater.from(mContext).inflate(layoutResId, null);
        mDialog = new Dialog(mContext, R.style.dialogFullScreenStyle);
        // Looks up the platform title divider by name and makes it transparent. If no such view
        // exists, the lookup gives null and the call throws; the exception is printed and creation
        // carries on.
        try{
            int dividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = mDialog.findViewById(dividerId);
            //分割线颜色
            divider.setBackgroundColor(Color.TRANSPARENT);
        }catch(Exception e){
            e.printStackTrace();
        }

        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(rootView, lp);
        mDialog.setCancelable(cancelable);

        mWindow = mDialog.getWindow();
        // Without a window, the dialog still exists but none of the window settings below are
        // applied.
        if (mWindow == null) return;
        
        NavigationBarUtil.hideNavigationBar(mWindow);

        mWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // The window fills the screen in both directions.
        wl.width          = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height         = WindowManager.LayoutParams.MATCH_PARENT;
        // This is the gravity held while create runs, which is the default CENTER; a later
        // setGravity only reaches the window through showDialog.
        wl.gravity        = mGravity;
        wl.dimAmount      = 0.75f;
        mWindow.setAttributes(wl);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setWindowAnimations(dialogAnimResID);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setBgColor(int color) {
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(color));
            }
        }
    }

    /**
     * 设置动画
     * @param resId 动画资源id
     * @param delayed 延时时长
     */
    public void setWindowAnimations(int resId, long delayed) {
        // The posted runnable reads dialogAnimResID when it runs, so a later call that changes the
        // id before the delay ends decides which animation is applied. A delay of 0 or less, or no
        // root view, applies it at once.
        if (mDialog == null) return;
        this.dialogAnimResID = resId;
        if (delayed > 0 && rootView != null) {
            rootView.postDelayed(() -> setWindowAnimations(dialogAnimResID), delayed);
        }else {
            setWindowAnimations(dialogAnimResID);
        }
    }

    public void setWindowAnimations(int resId) {
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(resId);
            }
        }
    }
    
    /**
     * Each listed id must exist in the inflated layout, or findViewById returns null and this
     * throws. The listener is wrapped as it is at call time, so setOnDialogHelperClickListener has
     * to be called first for these views to report clicks.
     */
    public void initViewClickListener(int ... viewIds) {
        for (int id : viewIds) {
            rootView.findViewById(id)
                .setOnClickListener(new OnDialogClickListener(mOnDialogHelperClickListener));
        }
    }

    public <V extends View> V findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public void initViewClickListener(OnDialogHelperClickListener l, int... viewIds) {
        for (int id : viewIds) {
            rootView.findViewById(id).setOnClickListener(new OnDialogClickListener(l));
        }
    }

    public void setOnDialogHelperClickListener(OnDialogHelperClickListener l) {
        mOnDialogHelperClickListener = l;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener l) {
        if (mDialog != null) {
            mDialog.setOnCancelListener(l);
        }
    }
    
    /**
     * Does nothing if the dialog is already showing. The gravity from setGravity is written into
     * the window attributes here, and show is bracketed by focusNotAle and clearFocusNotAle on the
     * same window; any exception from these steps is dropped without logging.
     */
    public void showDialog() {
        if (mDialog == null) return;
        try {
            if (mDialog.isShowing()) return;
            if (mWindow != null) {
                mWindow.getAttributes().gravity = mGravity;
            }
            NavigationBarUtil.focusNotAle(mWindow);
            mDialog.show();
            NavigationBarUtil.clearFocusNotAle(mWindow);
        } catch (Exception e) {
        }
    }
    
    public void dismissDialog() {
        if (mDialog == null) return;
        if (mDialog.isShowing()) {
            // Uses cancel rather than dismiss, so a listener given to setOnCancelListener also
            // runs when the dialog is closed from code.
            mDialog.cancel();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
    
    public interface OnDialogHelperClickListener {
        void onDialogHelperClick(View v);
    }

    /**
     * Forwards view clicks to the helper listener it was built with, and ignores them if that
     * listener is null.
     */
    class OnDialogClickListener implements View.OnClickListener {
        private OnDialogHelperClickListener mListener;

        OnDialogClickListener(OnDialogHelperClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onDialogHelperClick(v);
            }
        }
    }
}
