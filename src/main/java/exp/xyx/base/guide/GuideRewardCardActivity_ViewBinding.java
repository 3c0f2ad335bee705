/*
 * Binds the play-now text and the Facebook login layout into the guide activity's fields, and
 * sends clicks on both to its OnClick through debounced listeners. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException.
 */
package exp.xyx.base.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class GuideRewardCardActivity_ViewBinding implements Unbinder {
    private GuideRewardCardActivity target;
    private View playNowView;
    private View loginFacebookView;

    public GuideRewardCardActivity_ViewBinding(GuideRewardCardActivity guideActivity) {
        // Without a root view, lookups search the window's decor view, so the activity's content
        // must already be set.
        this(guideActivity, guideActivity.getWindow().getDecorView());
    }

    public GuideRewardCardActivity_ViewBinding(final GuideRewardCardActivity guideActivity, View view) {
        this.target = guideActivity;
        // Throws if the id is absent from the root, naming this field and method in the message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_guide_play_now, "field 'tv_guide_play_now' and method 'OnClick'");
        guideActivity.tv_guide_play_now = Utils.castView(findRequiredView, R.id.tv_guide_play_now, "field 'tv_guide_play_now'", TextView.class);
        this.playNowView = findRequiredView;
        // Further clicks are dropped until the main thread runs the re-enable message posted by
        // the first, so one tap starts at most one login or navigation.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                guideActivity.OnClick(view);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.lin_login_facebook, "field 'lin_login_facebook' and method 'OnClick'");
        guideActivity.lin_login_facebook = Utils.castView(findRequiredView2, R.id.lin_login_facebook, "field 'lin_login_facebook'", LinearLayout.class);
        this.loginFacebookView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                guideActivity.OnClick(view);
            }
        });
    }

    public void unbind() {
        GuideRewardCardActivity guideActivity = this.target;
        if (guideActivity != null) {
            // Nulling target first makes any later unbind call throw.
            this.target = null;
            guideActivity.tv_guide_play_now = null;
            guideActivity.lin_login_facebook = null;
            // Detaching the listeners drops their reference to the activity.
            this.playNowView.setOnClickListener(null);
            this.playNowView = null;
            this.loginFacebookView.setOnClickListener(null);
            this.loginFacebookView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
