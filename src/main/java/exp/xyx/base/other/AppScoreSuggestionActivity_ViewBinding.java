/*
 * Binds the three view fields of AppScoreSuggestionActivity to views found by id and sends clicks
 * on the back and done views to the activity's onClick. The two clickable views are kept so that
 * unbind can detach their listeners. Unbind also clears the activity's fields and may be called
 * only once.
 */
package exp.xyx.base.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class AppScoreSuggestionActivity_ViewBinding implements Unbinder {
    private AppScoreSuggestionActivity target;

    private View backClickView;
    private View doneClickView;

    public AppScoreSuggestionActivity_ViewBinding(AppScoreSuggestionActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AppScoreSuggestionActivity_ViewBinding(final AppScoreSuggestionActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method when the id is not found, so a
        // missing view fails at bind time instead of on first use.
        view = Utils.findRequiredView(source, R.id.iv_score_suggestion_back, "field 'iv_score_suggestion_back' and method 'onClick'");
        // Fails the same way when the view found is not an ImageView.
        target.iv_score_suggestion_back = Utils.castView(view, R.id.iv_score_suggestion_back, "field 'iv_score_suggestion_back'", ImageView.class);
        backClickView = view;
        // The debouncing listener ignores further clicks until the main thread has run its posted
        // reset, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The message field needs only a typed lookup, because it has no click listener to keep.
        target.et_score_suggestion_msg = Utils.findRequiredViewAsType(source, R.id.et_score_suggestion_msg, "field 'et_score_suggestion_msg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_score_suggestion_done, "field 'tv_score_suggestion_done' and method 'onClick'");
        target.tv_score_suggestion_done = Utils.castView(view, R.id.tv_score_suggestion_done, "field 'tv_score_suggestion_done'", TextView.class);
        doneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AppScoreSuggestionActivity target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_score_suggestion_back = null;
        target.et_score_suggestion_msg = null;
        target.tv_score_suggestion_done = null;

        // Clearing the listeners drops the views' references back to the activity through target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        doneClickView.setOnClickListener(null);
        doneClickView = null;
    }
}
