/*
 * Lays out the first few adapter items as a stack of cards. All cards share one centered frame,
 * and each card behind the front one is raised and narrowed. RecyclerView's auto-measure reports
 * its size through setMeasuredDimension, which adds extra height so the raised back cards fit
 * inside the view. layoutItem then places every card's top at that extra height.
 */
package exp.xyx.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 卡片布局
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private int maxShowCount = 3;
    private float viewScale = 0.9f;
    private int viewTranslation = 200;
    private float viewTranslationScale = 0.7f;

    private ViewSize viewSize = new ViewSize();

    private Rect itemPosition = new Rect();

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public void setViewScale(float viewScale) {
        this.viewScale = viewScale;
    }

    /**
     * Stores the absolute value, so -150 becomes 150 and back cards always shift upward.
     */
    public void setViewTranslation(int viewTranslation) {
        this.viewTranslation = Math.abs(viewTranslation);
    }

    public void setViewTranslationScale(float viewTranslationScale) {
        this.viewTranslationScale = viewTranslationScale;
    }

    /**
     * The returned Rect is reused and overwritten on each call, so a caller that keeps it needs
     * its own copy.
     */
    public Rect getViewSize() {
        return viewSize.getRect();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler,
                          @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        View.MeasureSpec.getSize(widthSpec);
        View.MeasureSpec.getSize(heightSpec);
    }

    /**
     * The height is enlarged by the stack offset. Width passes through unchanged because
     * widthOffset stays zero.
     */
    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        calculateHeightOffset(widthSize, heightSize);
        super.setMeasuredDimension(viewSize.getWidth(), viewSize.getHeight());
    }

    /**
     * A new ViewSize starts with zero offset, so the offset is recomputed on every measure rather
     * than accumulating. With the defaults, (3 - 1) * 200 * 0.7 = 280 pixels are added.
     */
    private void calculateHeightOffset(int width, int height) {
        viewSize = new ViewSize(width, height);
        if (viewSize.heightOffset <= 0) {
            // 计算偏移量
            float offset = (maxShowCount - 1) * viewTranslation * viewTranslationScale;
            viewSize.appHeightOffset((int) offset);
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) { // 没有Item，界面空着吧
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Nothing is placed in the pre-layout pass; cards are laid out only in the real pass,
        // after attached views are scrapped for reuse.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        layoutItem(recycler);
    }

    /**
     * Iterates from the deepest card to the front, so index 0 is added last and drawn on top. With
     * 5 items and maxShowCount 3, lastIndex is 2; with 2 items it is 1.
     */
    private void layoutItem(RecyclerView.Recycler recycler) {
        // 布局Item
        int lastIndex = (
                getItemCount() <= maxShowCount) ? getItemCount() - 1 : maxShowCount - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View view = recycler.getViewForPosition(i);
            // 将View加入到RecyclerView中
            measureChildWithMargins(view, 0, 0);
            addView(view);
            // 计算Item的布局位置
            int leftData = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int topData = viewSize.getHeightOffset();
            int rightData = getDecoratedMeasuredWidth(view) + leftData;
            int bottomData = getDecoratedMeasuredHeight(view) + topData;
            itemPosition.set(leftData, topData, rightData, bottomData);

            // 将View布局到RecyclerView中
            layoutDecorated(view,
                    itemPosition.left, itemPosition.top, itemPosition.right, itemPosition.bottom);

            // 按层级设置View的位移和缩放
            view.setTranslationY(-(viewTranslation * i * viewTranslationScale));
            // With the defaults, card 1 is lifted 140 pixels and card 2 is lifted 280, which
            // matches the added height, with X scales of 0.9 and 0.81. The front card is reset to
            // 1 because a recycled view keeps its earlier scale.
            if (i > 0) {
                view.setScaleX((float) Math.pow(viewScale, i));
            } else {
                view.setScaleX(1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Holds the measured size plus the extra room the stack needs; getWidth and getHeight include
     * the offsets.
     */
    class ViewSize {
        private int width;
        private int height;
        private int heightOffset;
        private int widthOffset;
        private Rect mRect;

        ViewSize() {
        }

        ViewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void appHeightOffset(int offset) {
            heightOffset += offset;
        }

        void appWidthOffset(int offset) {
            widthOffset += offset;
        }

        int getHeightOffset() {
            return heightOffset;
        }

        public int getWidthOffset() {
            return widthOffset;
        }

        public int getWidth() {
            return width + widthOffset;
        }

        public int getHeight() {
            return height + heightOffset;
        }

        @Override
        public String toString() {
            return "ViewSize{" +
                    "width=" + width +
                    ", height=" + height +
                    ", getWidth()=" + getWidth() +
                    ", getHeight()=" + getHeight() +
                    ", heightOffset=" + heightOffset +
                    ", widthOffset=" + widthOffset +
                    '}';
        }

        public Rect getRect() {
            if (mRect == null) {
                mRect = new Rect();
            }
            mRect.set(0, 0, getWidth(), getHeight());
            return mRect;
        }
    }
}
