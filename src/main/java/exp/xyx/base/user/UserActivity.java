/*
 * Profile screen that shows the wallet balances and, once signed in, the user's name and avatar.
 * It also offers a Facebook login entry and a link to RewardActivity. initData observes the wallet
 * and User LiveData, creates a LoginPresenter, and shows or hides the login controls based on the
 * current token. LoginPresenter stores fetched profiles in User, and setUserInfo observes User's
 * LiveData. Activity results must reach the presenter for login to finish, and a RESULT_OK from
 * RewardActivity on request 0 closes this screen too.
 */
package exp.xyx.base.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.component.CE;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.ImageLoader;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.User;
import exp.xyx.user.UserInfo;
import exp.xyx.user.Wallet;

import java.util.Locale;

public class UserActivity extends BaseActivity {

    @BindView(R.id.iv_user_back)
    ImageView iv_user_back;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.tv_token_num)
    TextView tv_token_num;
    @BindView(R.id.lin_login_facebook)
    LinearLayout lin_login_facebook;
    @BindView(R.id.tv_login_desc)
    TextView tv_login_desc;
    @BindView(R.id.relative_user_menu_rewards)
    RelativeLayout relative_user_menu_rewards;
    @BindView(R.id.relative_user_menu_transactions)
    RelativeLayout relative_user_menu_transactions;

    /**
     * Null until initData runs, hence the null checks in onClick and onActivityResult.
     */
    private LoginPresenter loginPresenter;

    @Override
    protected int layout() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView() {
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(iv_user_back, relative_user_menu_rewards, relative_user_menu_transactions
                , lin_login_facebook);
    }

    @Override
    protected void initData() {
        Wallet.get().getTokenLiveData().observe(this, this::setUserToken);
        Wallet.get().getMoneyLiveData().observe(this, this::setUserMoney);
        Wallet.get().getToken();
        Wallet.get().getMoney();

        loginPresenter = new LoginPresenter(this);
        getLifecycle().addObserver(loginPresenter);
        User.get().getUserInfoLiveData().observe(this, this::setUserInfo);
        // Asks User to load stored info only when a valid token exists. Otherwise the login
        // controls simply stay visible.
        if (loginPresenter.isLogin()) {
            User.get().getUserInfo();
        }
        // Sets the controls from the token alone. setUserInfo hides them once available info
        // arrives.
        setLoginStatus(loginPresenter.isLogin());
    }

    private void setUserInfo(UserInfo userInfo) {
        // Available info hides the login controls and fills in the name and avatar. Unavailable
        // info triggers a fresh Graph request through the presenter, whose result comes back to
        // this observer through User.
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
        lin_login_facebook.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tv_login_desc.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    private void setUserMoney(Double money) {
        tv_money_num.setText(CE.format(money));
    }

    private void setUserToken(Long token) {
        // Shows the raw token count as a plain integer in the default locale, whereas
        // RewardActivity formats it with CE.formatToken.
        tv_token_num.setText(String.format(Locale.getDefault(), "%d", token));
    }

    @OnClick({R.id.iv_user_back, R.id.relative_user_menu_rewards, R.id.relative_user_menu_transactions, R.id.lin_login_facebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_back: {
                onBackPressed();
                break;
            }
            case R.id.lin_login_facebook: {
                // The analytics event is sent whether or not the presenter exists.
                if (loginPresenter != null) loginPresenter.login(this);
                Analytics.event("event_user_login_click").send(this);
                break;
            }
            case R.id.relative_user_menu_rewards: {
                Analytics.event("event_click_with_draw ").send(this);
                Intent intent = new Intent(this, RewardActivity.class);
                // The FROM extra makes RewardActivity's withdraw button return RESULT_OK, which
                // onActivityResult turns into closing this screen.
                intent.putExtra("FROM", "USER");
                ActivityRouter.startForResult(this, intent, 0);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code so that the Facebook login result reaches the
        // presenter's callback.
        if (loginPresenter != null) loginPresenter.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the RewardActivity launch, and RESULT_OK on it closes this screen as
        // well.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The analytics event fires for both the system back key and iv_user_back, since both land
        // here.
        Analytics.event("event_uer_click_back").send(this);
        ActivityRouter.finish(this);
    }

    @Override
    public String analyticsActivityName() {
        return "个人页面";
    }
}
