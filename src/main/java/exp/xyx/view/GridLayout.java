/*
 * Lays out a fixed grid of ImageViews. setLayout creates row times column children, setViewConfig
 * gives the cell size and gap, and onMeasure and onLayout place cells from those values alone.
 * Children fill left to right, then down. On every layout pass, each placed child is handed with
 * its index to the OnSetItemData callback so the caller can bind its content.
 */
package exp.xyx.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

public class GridLayout extends ViewGroup {

    private int row;
    private int column;
    private int viewWidth;
    private int viewHeight;
    private int padding;

    private OnSetItemData mOnSetItemData;

    private AtomicBoolean measure = new AtomicBoolean(false);
    private AtomicBoolean layout = new AtomicBoolean(false);


    private Path mPath = new Path();

    private RectF mRect = new RectF();

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Each call appends row*column new ImageViews; children from an earlier call are kept.
     */
    public void setLayout(int row, int column) {
        this.row = row;
        this.column = column;
        createView();
    }

    /**
     * Call this before measuring, because size and positions come only from these values; it does
     * not request a new layout itself.
     */
    public void setViewConfig(int w, int h, int p) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.padding = p;
    }

    public void setOnSetItemData(OnSetItemData onSetItemData) {
        mOnSetItemData = onSetItemData;
        requestLayout();
    }

    private void createView() {
        for (int i = 0, len = row * column; i < len; i++) {
            ImageView iv = new ImageView(getContext());
            addView(iv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measure.get()) measure.set(true);

        System.out.println("H-A-S:-onMeasure");
        if (getChildCount() <= 0) {
           super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Parent constraints are ignored once there are children. With 3 columns of width 100
            // and padding 10, the width is 3*100+10*4=340, with a gap before each cell and after
            // the last.
            setMeasuredDimension(
                    column * viewWidth + padding * (column + 1),
                    row * viewHeight + padding * (row + 1)
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!layout.get()) layout.set(true);

        System.out.println("H-A-S:-onLayout");
        int count = getChildCount();
        if (count == 0) return;
        int rowIndex = 0;
        int colunmIndex = 0;
        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            // When a row is full, the walk moves to the next one. A child at rowIndex equal to row
            // gets an empty Rect from getViewPosition and so zero size; the loop stops once
            // rowIndex passes row.
            if (colunmIndex >= column) {
                rowIndex ++;
                colunmIndex = 0;
            }

            if (rowIndex > row) {
                return;
            }

            Rect position = getViewPosition(
                    rowIndex,
                    colunmIndex,
                    viewWidth,
                    viewHeight
            );
            child.layout(position.left, position.top, position.right, position.bottom);
            if (mOnSetItemData != null) {
                // The cast needs every child to be an ImageView, and the callback runs again on
                // each layout pass.
                mOnSetItemData.setData((ImageView) child, i);
            }
            colunmIndex ++;
        }
    }

    private Rect getViewPosition(int row, int column, int width, int height) {
        Rect rect = new Rect();
        if (column >= this.column || row >= this.row) return rect;
        // Example: row 1, column 2, width 100, height 80, padding 10 gives left 2*100+10*3=230,
        // top 1*80+10*2=100, right 330 and bottom 180.
        rect.left   = column * width + padding * (column + 1);
        rect.top    = row * height + padding * (row + 1);
        rect.right  = rect.left + width;
        rect.bottom = rect.top + height;
        return rect;
    }


    public interface OnSetItemData {
        void setData(ImageView itemWidget, int position);
    }
}
