/*
 * Connects HomeFragment's annotated fields to views found in the given root by id, and clears them
 * again on unbind. The constructor fills each field and, for the two clickable views, attaches
 * debouncing click listeners that forward to target.onClick. unbind nulls the fields and detaches
 * those listeners, and it may run only once per binding.
 */
package exp.xyx.base.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;
import exp.xyx.base.widget.ScratchCardLayoutView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept separately so unbind can detach the click listeners after the target's own fields have
   * been nulled.
   */
  private View relativeCardLeftView;
  private View relativeDailyRewardsView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the layout or the view is not of the requested type, so a layout change that drops an
    // id fails here rather than later.
    target.tv_card_title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.recycler_scratch_view = Utils.findRequiredViewAsType(source, R.id.recycler_scratch_view, "field 'recycler_scratch_view'", RecyclerView.class);
    target.relative_main_card_count_down = Utils.findRequiredViewAsType(source, R.id.relative_main_card_count_down, "field 'relative_main_card_count_down'", RelativeLayout.class);
    target.tv_main_card_refresh_hour = Utils.findRequiredViewAsType(source, R.id.tv_main_card_refresh_hour, "field 'tv_main_card_refresh_hour'", TextView.class);
    target.tv_main_card_refresh_min = Utils.findRequiredViewAsType(source, R.id.tv_main_card_refresh_min, "field 'tv_main_card_refresh_min'", TextView.class);
    target.tv_main_card_refresh_second = Utils.findRequiredViewAsType(source, R.id.tv_main_card_refresh_second, "field 'tv_main_card_refresh_second'", TextView.class);
    // The field is a plain View, so no cast is needed; the same view gets a listener that
    // suppresses rapid repeat clicks and forwards to onClick.
    view = Utils.findRequiredView(source, R.id.relative_card_left, "field 'relative_card_left' and method 'onClick'");
    target.relative_card_left = view;
    relativeCardLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCardsLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_cards_left_title, "field 'tvCardsLeftTitle'", TextView.class);
    target.tvCardLeftFlag = Utils.findRequiredViewAsType(source, R.id.tv_card_left_flag, "field 'tvCardLeftFlag'", TextView.class);
    target.tv_card_left = Utils.findRequiredViewAsType(source, R.id.tv_card_left, "field 'tv_card_left'", TextView.class);
    // The view is fetched untyped first so the raw view can be kept for its listener, then cast
    // into the RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.relative_daily_rewards, "field 'relative_daily_rewards' and method 'onClick'");
    target.relative_daily_rewards = Utils.castView(view, R.id.relative_daily_rewards, "field 'relative_daily_rewards'", RelativeLayout.class);
    relativeDailyRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scratch_layout_view = Utils.findRequiredViewAsType(source, R.id.scratch_layout_view, "field 'scratch_layout_view'", ScratchCardLayoutView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_card_title = null;
    target.recycler_scratch_view = null;
    target.relative_main_card_count_down = null;
    target.tv_main_card_refresh_hour = null;
    target.tv_main_card_refresh_min = null;
    target.tv_main_card_refresh_second = null;
    target.relative_card_left = null;
    target.tvCardsLeftTitle = null;
    target.tvCardLeftFlag = null;
    target.tv_card_left = null;
    target.relative_daily_rewards = null;
    target.scratch_layout_view = null;

    // Detaching the listeners stops clicks from reaching the fragment after its view fields have
    // been cleared.
    relativeCardLeftView.setOnClickListener(null);
    relativeCardLeftView = null;
    relativeDailyRewardsView.setOnClickListener(null);
    relativeDailyRewardsView = null;
  }
}
