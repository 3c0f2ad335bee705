/*
 * Links GameDetailActivity's view fields to its layout. For each id, it looks up the required view
 * under the source root and casts it to the field's type. It also routes the back and reload views
 * to target.onClick through debounced listeners. unbind clears every field and detaches both
 * listeners; because it nulls target, a second call throws IllegalStateException.
 */
package exp.xyx.base.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;
import exp.xyx.view.LoadProgressView;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * Kept so unbind can detach this view's listener after the target's fields are cleared.
   */
  private View viewDetailBack;

  private View viewFailedReload;

  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Uses the window's decor view as the root from which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_detail_back, "field 'iv_detail_back' and method 'onClick'");
    target.iv_detail_back = Utils.castView(view, R.id.iv_detail_back, "field 'iv_detail_back'", ImageView.class);
    viewDetailBack = view;
    // A DebouncingOnClickListener ignores rapid repeated clicks before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_game_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_detail_icon, "field 'iv_game_detail_icon'", ImageView.class);
    target.tv_game_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_game_detail_name, "field 'tv_game_detail_name'", TextView.class);
    target.load_progress_view = Utils.findRequiredViewAsType(source, R.id.load_progress_view, "field 'load_progress_view'", LoadProgressView.class);
    target.lin_load_failed = Utils.findRequiredViewAsType(source, R.id.lin_load_failed, "field 'lin_load_failed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_failed_reload, "field 'tv_failed_reload' and method 'onClick'");
    target.tv_failed_reload = Utils.castView(view, R.id.tv_failed_reload, "field 'tv_failed_reload'", TextView.class);
    viewFailedReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_covers = Utils.findRequiredViewAsType(source, R.id.ll_covers, "field 'll_covers'", LinearLayout.class);
    target.tv_game_desc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tv_game_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // target is nulled just below, so this check turns a repeat unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_detail_back = null;
    target.iv_game_detail_icon = null;
    target.tv_game_detail_name = null;
    target.load_progress_view = null;
    target.lin_load_failed = null;
    target.tv_failed_reload = null;
    target.ll_covers = null;
    target.tv_game_desc = null;

    viewDetailBack.setOnClickListener(null);
    viewDetailBack = null;
    viewFailedReload.setOnClickListener(null);
    viewFailedReload = null;
  }
}
