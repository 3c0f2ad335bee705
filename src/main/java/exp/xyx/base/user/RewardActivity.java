/*
 * Shows the wallet's money and token balances along with the configured redeem amount. The
 * withdraw button closes the screen either plainly or with RESULT_OK, depending on whether a FROM
 * extra was passed. initData attaches observers to the Wallet LiveData before calling getToken and
 * getMoney, and the labels update each time the wallet emits. A debug view opens debug tools on
 * tap and on long press.
 */
package exp.xyx.base.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.base.config.TestConfig;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.component.CE;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.debug.DEBUG;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;

public class RewardActivity extends BaseActivity {
    @BindView(R.id.iv_reward_back)
    ImageView iv_reward_back;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.tv_token_num)
    TextView tv_token_num;
    @BindView(R.id.tv_reward_withdraw)
    TextView tv_reward_withdraw;
    @BindView(R.id.tv_redeem_value)
    TextView tv_redeem_value;
    /**
     * Caller tag read from the FROM extra. A null or empty value means the screen was opened
     * without one.
     */
    private String from;

    @Override
    protected int layout() {
        return R.layout.activity_rewards;
    }

    @Override
    protected void initView() {
        // Views must be bound before alphaClickSelector receives them.
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(iv_reward_back, tv_reward_withdraw);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("FROM");
        Wallet.get().getTokenLiveData().observe(this, this::setUserToken);
        Wallet.get().getMoneyLiveData().observe(this, this::setUserMoney);
        Wallet.get().getToken();
        Wallet.get().getMoney();
        // Prefixes a dollar sign to the formatted redeem amount; if CE.format returns 10, the
        // label reads $10.
        tv_redeem_value.setText(String.format("$%s", CE.format(TestConfig.getRedeem(this))));
    }

    private void setUserMoney(Double money) {
        tv_money_num.setText(CE.format(money));
    }

    private void setUserToken(Long token) {
        tv_token_num.setText(CE.formatToken(token));
    }

    @OnClick({R.id.iv_reward_back, R.id.tv_reward_withdraw,R.id.view_debug})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reward_back:
                Analytics.event("event_with_draw_click_back").send(this);
                onBackPressed();
                break;
            case R.id.tv_reward_withdraw:
                Analytics.event("event_click_got_it").send(this);
                // With a FROM extra the caller receives RESULT_OK. UserActivity passes FROM and
                // finishes itself when it gets that result.
                if (TextUtils.isEmpty(from)) {
                    finish();
                } else {
                    // The result must be set before finish so the caller receives it.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.view_debug:
                DEBUG.showDebugView(this);
                break;
        }
    }

    @OnLongClick(R.id.view_debug)
    public void onLongClick(View view){
        // The long press only calls openDebug; showing the debug view is left to the ordinary tap.
        DEBUG.openDebug();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and iv_reward_back close the screen through ActivityRouter
        // instead of the default behaviour.
        ActivityRouter.finish(this);
    }

    @Override
    public String analyticsActivityName() {
        // Screen name reported to analytics.
        return "提现页面";
    }
}
