/*
 * Stacks a header (first child) above a content view (second child) in a vertical LinearLayout,
 * and scrolls the whole layout to slide the header away as the content is scrolled. onMeasure
 * stretches the content to the layout's own height, and onLayout records the header's height plus
 * margins as the scroll range. onNestedPreScroll moves the layout before the content gets the rest
 * of the distance. scrollTo clamps every move to 0 through the header height.
 */
package exp.xyx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc   : em...约定子控件个数...把RecyclerView放到NestedScrollView里
 * </pre>
 */
public class NestedScrollStackRecyclerLayout extends LinearLayout implements NestedScrollingParent2 {

    private View mContentView;
    private View mTopView;

    private int mTopViewHeight;

    private boolean expandBottom;

    private boolean canScroll;
    private OnLayoutListener mOnLayoutListener;
    private NestedScrollingParentHelper nestedScrollingParentHelper;

    public interface OnLayoutListener {
        void onTopViewHeight(int height);
    }

    public NestedScrollStackRecyclerLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollStackRecyclerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollStackRecyclerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    public void setExpandBottom(boolean expand) {
        this.expandBottom = expand;
    }

    /**
     * This goes through the overridden scrollTo, so the jump back to the top only happens when
     * canScroll is true; the expandBottom flag is reset either way.
     */
    public void expandTop() {
        // 重置下
        expandBottom = false;
        scrollTo(0, 0);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.mOnLayoutListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * The roles are fixed by child order in the inflated layout; views added later are not picked
     * up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mTopView = getChildAt(0);
        }

        if (getChildCount() > 1) {
            mContentView = getChildAt(1);
        }
    }

    private void processTopViewHeight() {
        if (mTopView != null) {
            int margin = 0;
            ViewGroup.LayoutParams params = mTopView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                margin += ((MarginLayoutParams) params).topMargin +  ((MarginLayoutParams) params).bottomMargin;
            }
            // Example: a measured height of 180 with top and bottom margins of 10 gives 200. The
            // listener is called even without a header, with the last stored value.
            mTopViewHeight = margin + mTopView.getMeasuredHeight();
        }
        if (mOnLayoutListener != null) {
            mOnLayoutListener.onTopViewHeight(mTopViewHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures twice: the first pass gives the layout's height, the content is then given that
        // height, and the second pass measures the children with it. A 1000px layout with a 200px
        // header ends up with 1200px of children, so the header can be scrolled away while the
        // content still fills the view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            lp.height = getMeasuredHeight();
            mContentView.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mTopView) continue;
            processTopViewHeight();
        }
        System.out.println("H-N-L-Layout");
        // While expandBottom is set, every layout pass scrolls the header out of view again.
        if (expandBottom) {
            scrollTo(0, mTopViewHeight);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Nested scrolls that start from the header are refused. For the content, its own fling is
        // stopped before the new nested scroll is accepted, and only vertical scrolls are
        // accepted.
        if (target == mTopView)  {
            return false;
        }
        if (target == mContentView) {
            if (mContentView instanceof RecyclerView) {
                ((RecyclerView) mContentView).stopScroll();
            }
        }
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (nestedScrollingParentHelper != null) {
            nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
        }
    }


    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (nestedScrollingParentHelper != null) {
            nestedScrollingParentHelper.onStopNestedScroll(target, type);
        }
    }

    /**
     * Distance the content leaves unused is ignored; the header only moves in onNestedPreScroll.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Consumes only the distance actually moved. With scrollY 190, header 200 and dy
        // 30, the layout moves 10 and 10 are consumed.
        boolean hiddenHeader = dy > 0 && getScrollY() < mTopViewHeight;
        // Positive dy hides the header while part of it is still shown. Negative dy brings it back
        // only once the content cannot scroll further up, so the content reaches its top first.
        // mContentView must not be null here.
        boolean showHeader = dy < 0 && getScrollY() > 0 && !mContentView.canScrollVertically(-1) ;
        if (hiddenHeader|| showHeader) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - oldScrollY;
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void scrollTo(int x, int y) {
        // canScroll defaults to false. In that case y stays where it is, and onNestedPreScroll
        // reports nothing as consumed.
        if (!canScroll) {
            y = getScrollY();
        }

        // Clamps to the header range: with a 200px header, -5 becomes 0 and 250 becomes 200.
        if (y < 0) y = 0;
        if (y > mTopViewHeight)  {
            y = mTopViewHeight;
        }
        super.scrollTo(x, y);
    }

    public int getTopViewHeight() {
        return mTopViewHeight;
    }
}
