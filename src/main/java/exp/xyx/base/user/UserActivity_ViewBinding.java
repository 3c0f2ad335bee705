/*
 * Looks up each of UserActivity's nine annotated views in a given root, assigns them to its fields
 * and points the four clickable ones at onClick, and unbind reverses this. The one-argument
 * constructor binds against the activity window's decor view. A missing or wrongly typed view
 * makes the lookup throw, and the quoted text names the field or method that required it. Four
 * View fields hold the clickable views so unbind can remove their listeners after the activity's
 * fields are cleared.
 */
package exp.xyx.base.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees null and throws.
   */
  private UserActivity target;

  private View viewUserBack;

  private View viewLoginFacebook;

  private View viewMenuRewards;

  private View viewMenuTransactions;

  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_back, "field 'iv_user_back' and method 'onClick'");
    target.iv_user_back = Utils.castView(view, R.id.iv_user_back, "field 'iv_user_back'", ImageView.class);
    viewUserBack = view;
    // The debouncing listener drops clicks until a posted re-enable runs on the main thread, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display data are fetched and cast in a single call, because no listener
    // needs to be attached to them.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.tv_token_num = Utils.findRequiredViewAsType(source, R.id.tv_token_num, "field 'tv_token_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_login_facebook, "field 'lin_login_facebook' and method 'onClick'");
    target.lin_login_facebook = Utils.castView(view, R.id.lin_login_facebook, "field 'lin_login_facebook'", LinearLayout.class);
    viewLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_login_desc = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'tv_login_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_user_menu_rewards, "field 'relative_user_menu_rewards' and method 'onClick'");
    target.relative_user_menu_rewards = Utils.castView(view, R.id.relative_user_menu_rewards, "field 'relative_user_menu_rewards'", RelativeLayout.class);
    viewMenuRewards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_user_menu_transactions, "field 'relative_user_menu_transactions' and method 'onClick'");
    target.relative_user_menu_transactions = Utils.castView(view, R.id.relative_user_menu_transactions, "field 'relative_user_menu_transactions'", RelativeLayout.class);
    viewMenuTransactions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first so it no longer holds the views.
    target.iv_user_back = null;
    target.tv_user_name = null;
    target.iv_user_avatar = null;
    target.tv_money_num = null;
    target.tv_token_num = null;
    target.lin_login_facebook = null;
    target.tv_login_desc = null;
    target.relative_user_menu_rewards = null;
    target.relative_user_menu_transactions = null;

    // Listeners are then removed because each one captures the activity and would keep it
    // reachable from the views.
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
    viewMenuRewards.setOnClickListener(null);
    viewMenuRewards = null;
    viewMenuTransactions.setOnClickListener(null);
    viewMenuTransactions = null;
  }
}
