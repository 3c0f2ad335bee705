/*
 * Lets the user type a suggestion about the app and send it as an analytics event. The keyboard
 * opens on entry. The back button leaves without sending. The done button sends only non-empty
 * text, then closes the screen.
 */
package exp.xyx.base.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.tools.SoftInputUtil;
import exp.xyx.tools.ViewClick;

public class AppScoreSuggestionActivity extends BaseActivity {

    @BindView(R.id.iv_score_suggestion_back)
    ImageView iv_score_suggestion_back;
    @BindView(R.id.et_score_suggestion_msg)
    EditText et_score_suggestion_msg;
    @BindView(R.id.tv_score_suggestion_done)
    TextView tv_score_suggestion_done;

    @Override
    protected int layout() {
        return R.layout.layout_app_score_suggestion;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because the following lines use the bound view fields.
        ButterKnifeHelper.bind(this);
        ViewClick.alphaClickSelector(iv_score_suggestion_back, tv_score_suggestion_done);
        SoftInputUtil.openKeyboard(et_score_suggestion_msg);
        Analytics.event("event_score_suggestion_show_activity").send(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_score_suggestion_back, R.id.tv_score_suggestion_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_score_suggestion_back:
                Analytics.event("event_score_suggestion_back").send(this);
                // The keyboard is closed before going back, the same as on the done path.
                SoftInputUtil.hideKeyboard(et_score_suggestion_msg);
                onBackPressed();
                break;

            case R.id.tv_score_suggestion_done:
                suggestionOk();
                break;
        }
    }

    private void suggestionOk() {
        String s = et_score_suggestion_msg.getText().toString();
        // Empty text shows a hint and keeps the screen open; text of only spaces is not empty and
        // gets sent.
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "Please write your suggestions.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "Thank you for the suggestions.", Toast.LENGTH_LONG).show();
        SoftInputUtil.hideKeyboard(et_score_suggestion_msg);
        // The full message text is sent in the event under the key "msg".
        Analytics.event("event_score_suggestion_msg").put("msg", s).send(this);
        onBackPressed();
    }

    @Override
    public String analyticsActivityName() {
        return null;
    }
}
