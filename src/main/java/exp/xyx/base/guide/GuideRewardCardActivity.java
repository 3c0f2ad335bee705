/*
 * Guide screen that gives a new user two ways forward. Play now goes straight to MainActivity,
 * while Facebook login goes there only after a successful login result. Login runs through a
 * LoginPresenter that observes this activity's lifecycle, reports results through LiveData and
 * receives this activity's results.
 */
package exp.xyx.base.guide;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.main.MainActivity;
import exp.xyx.base.user.LoginPresenter;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.FacebookLoginResult;

@Deprecated
public class GuideRewardCardActivity extends BaseActivity {

    @BindView(R.id.tv_guide_play_now)
    TextView tv_guide_play_now;
    @BindView(R.id.lin_login_facebook)
    LinearLayout lin_login_facebook;

    private LoginPresenter mLoginPresenter;

    @Override
    protected int layout() {
        return R.layout.guide_reward_card;
    }

    @Override
    protected void initView() {
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(tv_guide_play_now, lin_login_facebook);
    }

    @OnClick(value = {R.id.tv_guide_play_now, R.id.lin_login_facebook})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_play_now:
                Analytics.event("event_new_user_guide_redeem_page_click").send(this);
                startMain();
                break;
            case R.id.lin_login_facebook:
                // A tap does nothing while the presenter is not yet created or the user is already
                // logged in. The login event is sent only when a login actually starts.
                if (mLoginPresenter != null && !mLoginPresenter.isLogin()) {
                    mLoginPresenter.login(this);
                    Analytics.event("guide_facebook_login").send(this);
                }
                break;
        }
    }

    private void startMain() {
        startActivity(new Intent(GuideRewardCardActivity.this, MainActivity.class));
        // finish removes this guide from the back stack, so Back from MainActivity does not return
        // here; the zero transition replaces the default animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initData() {
        Analytics.event("event_new_user_guide_redeem_page_show").send(this);
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.setFrom("guide");
        // With this activity as owner, results arrive only while it is at least started, and the
        // observer is removed on destroy.
        mLoginPresenter.getLoginResultMutableLiveData().observe(this, this::onFacebookLoginResult);
        getLifecycle().addObserver(mLoginPresenter);
    }

    @Override
    public String analyticsActivityName() {
        return "引导奖励卡页面";
    }

    public void onFacebookLoginResult(FacebookLoginResult result) {
        // Only success leaves the page; on cancel or failure the user stays here and can retry or
        // tap play now.
        if (result.isSuccess()) {
            Analytics.event("guide_facebook_login_success").send(this);
            startMain();
        } else if (result.isCancel()) {
            Analytics.event("guide_facebook_login_cancel").send(this);
        } else {
            Analytics.event("guide_facebook_login_failed").send(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLoginPresenter != null) {
            // Every result is forwarded to the presenter without filtering by request code.
            mLoginPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
