/*
 * Finds RewardActivity's annotated views in a given root, assigns them to its fields and wires its
 * click and long-click handlers, and unbind undoes all of this. The one-argument constructor uses
 * the activity window's decor view as the root. Each required lookup throws if the id is missing
 * or the view has the wrong type, and the quoted text names the field or method that needed it.
 * The three View fields keep the clickable views so unbind can detach their listeners after the
 * activity's fields are nulled.
 */
package exp.xyx.base.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class RewardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private RewardActivity target;

  private View viewRewardBack;

  private View viewRewardWithdraw;

  private View viewDebug;

  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_reward_back, "field 'iv_reward_back' and method 'onClick'");
    target.iv_reward_back = Utils.castView(view, R.id.iv_reward_back, "field 'iv_reward_back'", ImageView.class);
    viewRewardBack = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    target.tv_token_num = Utils.findRequiredViewAsType(source, R.id.tv_token_num, "field 'tv_token_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward_withdraw, "field 'tv_reward_withdraw' and method 'onClick'");
    target.tv_reward_withdraw = Utils.castView(view, R.id.tv_reward_withdraw, "field 'tv_reward_withdraw'", TextView.class);
    viewRewardWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_redeem_value = Utils.findRequiredViewAsType(source, R.id.tv_redeem_value, "field 'tv_redeem_value'", TextView.class);
    // view_debug has no field on the activity. It is kept only in viewDebug so both of its
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.view_debug, "method 'onClick' and method 'onLongClick'");
    viewDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClick(v);
        // Returning true consumes the long press, so no click follows it.
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_reward_back = null;
    target.tv_money_num = null;
    target.tv_token_num = null;
    target.tv_reward_withdraw = null;
    target.tv_redeem_value = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable through this binding.
    viewRewardBack.setOnClickListener(null);
    viewRewardBack = null;
    viewRewardWithdraw.setOnClickListener(null);
    viewRewardWithdraw = null;
    viewDebug.setOnClickListener(null);
    viewDebug.setOnLongClickListener(null);
    viewDebug = null;
  }
}
