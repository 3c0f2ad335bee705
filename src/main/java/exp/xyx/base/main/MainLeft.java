/*
 * Drives the user panel on the main screen. It looks up the panel's views in the host activity and
 * shows or hides the login prompt according to the login state. It fills in the name and avatar
 * each time the shared user-info LiveData emits. A click on the login button starts a login
 * through LoginPresenter. The rewards and redeem-cards entries open their screens only when fine
 * location permission is granted, and show a location dialog otherwise.
 */
package exp.xyx.base.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.gift.GiftCardActivity;
import exp.xyx.base.user.LoginPresenter;
import exp.xyx.base.user.RewardActivity;
import exp.xyx.base.user.UserCheck;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.User;
import exp.xyx.user.UserInfo;

public class MainLeft implements LifecycleObserver {

    private Activity mActivity;
    private LoginPresenter loginPresenter;
    private UserCheck mUserCheck;
    /**
     * Either passed in through setMainDialogHelper or created on first use by getMainDialogHelper;
     * it stays null until one of them runs.
     */
    private MainDialogHelper mMainDialogHelper;

    FrameLayout frame_root;
    TextView tv_user_name;
    ImageView iv_user_avatar;
    FrameLayout lin_login_facebook;
    TextView tv_login_desc;
    RelativeLayout relative_user_menu_rewards;
    RelativeLayout relative_user_menu_redeem_cards;

    public MainLeft(Activity activity) {
        mActivity = activity;
        // initView has to run before initData, because initData calls setLoginStatus, which uses
        // the view fields that initView fills.
        initView();
        ButterKnifeHelper.bind(activity);
        ViewClick.alphaClickSelector(
                relative_user_menu_rewards
                , relative_user_menu_redeem_cards
                , lin_login_facebook
        );
        initData();
        // Created after initData has finished, so onClick checks it for null before using it.
        mUserCheck = new UserCheck();
    }

    private void initView() {
        frame_root = mActivity.findViewById(R.id.frame_root);
        tv_user_name = mActivity.findViewById(R.id.tv_user_name);
        iv_user_avatar = mActivity.findViewById(R.id.iv_user_avatar);
        lin_login_facebook = mActivity.findViewById(R.id.lin_login_facebook);
        tv_login_desc = mActivity.findViewById(R.id.tv_login_desc);
        relative_user_menu_rewards = mActivity.findViewById(R.id.relative_user_menu_rewards);
        relative_user_menu_redeem_cards = mActivity.findViewById(R.id.relative_user_menu_redeem_cards);

        // All four views share the one onClick method, which dispatches on the view id; a click on
        // frame_root reaches the default branch and does nothing.
        frame_root.setOnClickListener(this::onClick);
        lin_login_facebook.setOnClickListener(this::onClick);
        relative_user_menu_rewards.setOnClickListener(this::onClick);
        relative_user_menu_redeem_cards.setOnClickListener(this::onClick);
    }

    private void initData() {
        loginPresenter = new LoginPresenter(mActivity);
        // Lifecycle wiring happens only when the activity is a LifecycleOwner; with a plain
        // Activity the presenter is not observed and no user-info observer is registered, so the
        // name and avatar are never set from the LiveData.
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(loginPresenter);
            User.get().getUserInfoLiveData().observe((LifecycleOwner) mActivity
                    , userInfo -> setUserInfo(userInfo)
            );
        }

        if (loginPresenter.isLogin()) {
            User.get().getUserInfo();
        }
        // Sets the first visibility of the login prompt before any user info has arrived.
        setLoginStatus(loginPresenter.isLogin());
    }

    public void setMainDialogHelper(MainDialogHelper mainDialogHelper) {
        mMainDialogHelper = mainDialogHelper;
    }

    private void setUserInfo(UserInfo userInfo) {
        // Unavailable info leaves the panel unchanged and only asks the presenter for the
        // logged-in user's info again.
        if (userInfo.isAvailable()) {
            setLoginStatus(true);
            tv_user_name.setText(userInfo.getName());
            ImageLoader.create(iv_user_avatar)
                    .holder(R.drawable.user_empty)
                    .circleCrop(true)
                    .load(userInfo.getAvatar());
        } else {
            loginPresenter.getAlreadyLoginUserInfo();
        }
    }

    private void setLoginStatus(boolean isLogin) {
        // When logged in, both the login button and its description are hidden; when logged out,
        // both are shown.
        lin_login_facebook.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tv_login_desc.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_login_facebook:
                login("user_profile");
                Analytics.event("event_user_login_click").send(mActivity);
                break;

            case R.id.relative_user_menu_rewards:
                // Rewards is gated twice: the click stops when the cash check returns false, and
                // it then still needs location permission.
                if (mUserCheck != null && !mUserCheck.checkUserCash(mActivity)) {
                    break;
                }
                if (hasLocationPermission()) {
                    Analytics.event("event_click_with_draw ").send(mActivity);
                    ActivityRouter.start(mActivity, RewardActivity.class);
                } else {
                    // Without permission the dialog appears instead of the screen; the helper is
                    // created here on the first such click.
                    getMainDialogHelper().showLocationDialog(mActivity);
                }
                break;

            case R.id.relative_user_menu_redeem_cards:
                if (hasLocationPermission()) {
                    Analytics.event("event_user_redeem_click").send(mActivity);
                    ActivityRouter.start(mActivity, GiftCardActivity.class);
                } else {
                    getMainDialogHelper().showLocationDialog(mActivity);
                }
                break;

            default:
                break;
        }
    }

    public MainDialogHelper getMainDialogHelper() {
        // A helper created here is added as an observer of the activity's lifecycle, while one
        // handed in through setMainDialogHelper is used as given without being registered.
        if (mMainDialogHelper == null) {
            mMainDialogHelper = new MainDialogHelper();
            if (mActivity instanceof LifecycleOwner) {
                ((LifecycleOwner) mActivity).getLifecycle().addObserver(mMainDialogHelper);
            }
        }
        return mMainDialogHelper;
    }

    private boolean hasLocationPermission() {
        // Only fine location counts, so a grant of coarse location alone gives false.
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void login(String from) {
        // Records where the login started, for example "user_profile" from the login button,
        // before the presenter runs the login.
        if (loginPresenter != null) {
            loginPresenter.setFrom(from);
            loginPresenter.login(mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the presenter unchanged, whatever its request code.
        if (loginPresenter != null) {
            loginPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
