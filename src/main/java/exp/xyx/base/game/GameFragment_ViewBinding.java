/*
 * Connects GameFragment to its inflated layout. The constructor looks up each of the four views by
 * id, checks its type and stores it in the fragment's field, and attaches a long-click listener to
 * tv_game_title that forwards to the fragment. unbind undoes all of this, and it can run only once
 * per binding.
 */
package exp.xyx.base.game;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import exp.xyx.base.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View viewGameTitle;

  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_game_list = Utils.findRequiredViewAsType(source, R.id.recycler_game_list, "field 'recycler_game_list'", RecyclerView.class);
    target.recycler_main_played = Utils.findRequiredViewAsType(source, R.id.recycler_main_played, "field 'recycler_main_played'", RecyclerView.class);
    target.app_bar_layout_main = Utils.findRequiredViewAsType(source, R.id.app_bar_layout_main, "field 'app_bar_layout_main'", AppBarLayout.class);
    target.main_swipe = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'main_swipe'", SwipeRefreshLayout.class);
    // A required lookup fails if the id is absent; the text names the member so the error message
    // points at it.
    view = Utils.findRequiredView(source, R.id.tv_game_title, "method 'onLongClick'");
    viewGameTitle = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_game_list = null;
    target.recycler_main_played = null;
    target.app_bar_layout_main = null;
    target.main_swipe = null;

    viewGameTitle.setOnLongClickListener(null);
    viewGameTitle = null;
  }
}
