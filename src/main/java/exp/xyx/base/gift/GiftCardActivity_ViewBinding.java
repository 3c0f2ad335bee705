/*
 * Connects GiftCardActivity's annotated fields and click handler to its layout. The constructor
 * finds the back image and the list by id, fails if either is missing, and routes debounced clicks
 * on the back image to OnClick; unbind reverses this.
 */
package exp.xyx.base.gift;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  private View ivGiftCardBackView;

  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gift_card_back, "field 'iv_gift_card_back' and method 'OnClick'");
    target.iv_gift_card_back = Utils.castView(view, R.id.iv_gift_card_back, "field 'iv_gift_card_back'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivGiftCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.recycler_gift_card_list = Utils.findRequiredViewAsType(source, R.id.recycler_gift_card_list, "field 'recycler_gift_card_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_gift_card_back = null;
    target.recycler_gift_card_list = null;

    ivGiftCardBackView.setOnClickListener(null);
    ivGiftCardBackView = null;
  }
}
