/*
 * Plays a burst of 30 small reward icons that fly from the screen center, through a random spot
 * each, to the center of a target view. Positions, sizes, alpha and durations are randomized once
 * in initView. setTargetView must be called before start, because only setTargetView builds each
 * cell's path animator. start plays all cells together, and if a burst is already running it
 * queues the request instead. The queue holds at most MAX_CACHE_ANIM entries, and when the burst
 * ends the next queued type is played.
 */
package exp.xyx.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import exp.xyx.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 奖励图标飞向目标控件的动画
 */
public class ScratchRewardAnimation extends FrameLayout {

    public static final int TYPE_TOKEN = 0;
    public static final int TYPE_MONEY = 1;

    private List<AnimCellView> mAnimCellViews;
    private int widthPixels;
    private int heightPixels;
    private Point originPoint;
    private Point targetPoint;
    private final int COLOR_TOKEN = Color.parseColor("#03A0F4");
    private final int COLOR_MONEY = Color.parseColor("#FFC300");
    /**
     * Set to false right before a burst starts and back to true in the end listener of that burst.
     * start checks it to decide whether to queue the request.
     */
    private AtomicBoolean currentAnimIsEnd = new AtomicBoolean(true);
    //缓存的动画队列
    private List<Integer> cacheAnimList;
    //缓存的动画最大个数
    private int MAX_CACHE_ANIM = 1;
    private Bitmap BITMAP_TOKEN;
    private Bitmap BITMAP_MONEY;

    public ScratchRewardAnimation(Context context) {
        this(context, null);
    }

    public ScratchRewardAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchRewardAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        BITMAP_TOKEN = BitmapFactory.decodeResource(getResources(), R.drawable.token_icon);
        BITMAP_MONEY = BitmapFactory.decodeResource(getResources(), R.drawable.money_icon);
        cacheAnimList = new ArrayList<>();
    }

    private void initView() {
        int cellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        mAnimCellViews = new ArrayList<>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        originPoint = new Point();
        originPoint.set(widthPixels / 2, heightPixels / 2);
        // Cells are scattered inside a box that spans 10%–90% of the screen width and 30%–80% of
        // the screen height.
        Rect rect = new Rect(widthPixels / 10, heightPixels * 3 / 10, widthPixels * 9 / 10, heightPixels * 8 / 10);
        for (int i = 0; i < 30; i++) {
            AnimCellView view = new AnimCellView(getContext());
            // Each cell's paint alpha is a random value from 0.6 to 1.0.
            view.setViewAlpha(0.6f + Math.random() * 0.4);
            // Despite its name, this value is the full side length of the cell, a random value
            // from cellSize/2 up to just under cellSize. At density 2, cellSize is 60 px, so the
            // side falls in 30–59 px.
            int halfCellSize = (int) (cellSize / 2 + Math.random() * cellSize / 2.0);
            int randomX = (int) (Math.random() * rect.width()) + rect.left;
            int randomY = (int) (Math.random() * rect.height()) + rect.top;
            view.setPoint(randomX, randomY);
            view.setSize(halfCellSize, halfCellSize);
            mAnimCellViews.add(view);
            addView(view, halfCellSize, halfCellSize, randomX, randomY);
        }
        setVisibility(INVISIBLE);
    }

    private void addView(View view, int width, int height, int leftMargin, int topMargin) {
        LayoutParams lp = new LayoutParams(width, height);
        lp.topMargin = topMargin;
        lp.leftMargin = leftMargin;
        addView(view, lp);
    }

    /**
     * Values below 1 make the queue clear on every new request but still leave that request
     * queued.
     */
    public void setMaxCacheAnim(int max) {
        MAX_CACHE_ANIM = max;
    }

    public void setTargetView(View targetView) {
        int[] origin = new int[2];
        targetView.getLocationInWindow(origin);
        int width = targetView.getMeasuredWidth();
        int height = targetView.getMeasuredHeight();
        targetPoint = new Point();
        // The target point is the target view's center in window coordinates, so the target must
        // already be measured and laid out.
        targetPoint.set(origin[0] + width / 2, origin[1] + height / 2);
        processViewAnim();
    }

    private void processViewAnim() {
        //从屏幕中心出发，经过各自的初始位置，再飞向目标控件中心
        for (AnimCellView view : mAnimCellViews) {
            Size size = view.getSize();
            Point point = view.getPoint();
            Point origin = new Point();
            // Translations are relative to each cell's margin position, so the offset (originPoint
            // − point) places the cell at the screen center, and (0,0) places it at its own random
            // spot. For example, with center (540,960) and a cell at (200,700), the path starts at
            // (340,260).
            origin.set(originPoint.x - point.x, originPoint.y - point.y);
            Point mid = new Point(0, 0);
            Point target = new Point();
            // Half the cell size is subtracted so that the cell's center, not its top-left corner,
            // lands on the target point.
            target.set(targetPoint.x - point.x - size.getWidth() / 2, targetPoint.y - point.y - size.getHeight() / 2);
            // Each cell gets its own duration, from 1200 ms up to just under 2200 ms.
            ObjectAnimator objectAnimator = getObjectAnimator(view, 1200 + (long) (Math.random() * 1000), origin, Arrays.asList(mid, target));
            view.setAnimator(objectAnimator);
        }
    }

    public void start(int type) {
        //如果有动画在执行，待执行完之后再执行；缓存数达到MAX_CACHE_ANIM时先清空缓存
        if (!currentAnimIsEnd.get()) {
            // When the queue is full, it is emptied before the new type is added, so the newest
            // request wins. With the default maximum of 1, if B is waiting and C arrives, B is
            // dropped and C is queued.
            if (cacheAnimList.size() >= MAX_CACHE_ANIM) {
                cacheAnimList.clear();
            }
            cacheAnimList.add(type);
            return;
        }
        setVisibility(VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        for (AnimCellView view : mAnimCellViews) {
            // This undoes the setAlpha(0) that each cell's end listener applied at the end of the
            // previous burst.
            view.setAlpha(1);
            view.setColor(type == TYPE_TOKEN ? COLOR_TOKEN : COLOR_MONEY);
            view.setBitmap(type == TYPE_TOKEN ? BITMAP_TOKEN : BITMAP_MONEY);
            // Each call adds that one animator to the set, so after the loop all 30 cell animators
            // play together.
            animatorSet.playTogether(view.getAnimator());
        }
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                currentAnimIsEnd.set(true);
                //检查是否有缓存动画待执行，有的话拿出来执行一个
                if (cacheAnimList != null && cacheAnimList.size() > 0) {
                    // Only one queued type is taken here. The nested start clears the busy flag
                    // again, so any later entries wait for this burst to end.
                    int remove = cacheAnimList.remove(0);
                    start(remove);
                }
            }
        });
        currentAnimIsEnd.set(false);
        animatorSet.start();
    }

    private ObjectAnimator getObjectAnimator(View view, long duration, Point origin, List<Point> list) {
        Path path = new Path();
        path.moveTo(origin.x, origin.y);
        for (Point point : list) {
            path.lineTo(point.x, point.y);
        }
        return ObjectAnimator.ofFloat(view, "translationX", "translationY", path).setDuration(duration);
    }

    static class AnimCellView extends View {
        private Point point;
        private ObjectAnimator mAnimator;
        private Paint mPaint;
        private Rect mRect, mSrc;
        private Bitmap mBitmap;
        private Size mSize;

        /**
         * Replaces the RGB part of the paint color while keeping the alpha that setViewAlpha set
         * earlier. For example, an alpha of 0.8 gives 204 (0xCC), so a token color becomes
         * 0xCC03A0F4.
         */
        public void setColor(int color) {
            if (mPaint != null)
                mPaint.setColor((color & 0x00FFFFFF) | (mPaint.getAlpha() << 24));
            postInvalidate();
        }

        public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            // The source rectangle covers the whole bitmap, and onDraw scales it into mRect.
            mSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            postInvalidate();
        }

        public Size getSize() {
            return mSize;
        }

        public void setSize(int width, int height) {
            mSize = new Size(width, height);
            //用来绘制bitmap的rect
            mRect = new Rect(0, 0, width, height);
        }

        public AnimCellView(Context context) {
            super(context);
            point = new Point();
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.TRANSPARENT);
        }

        public void setPoint(int x, int y) {
            point.set(x, y);
        }

        public Point getPoint() {
            return point;
        }

        public void setAnimator(ObjectAnimator animator) {
            mAnimator = animator;
            // Each cell hides itself when its own path ends, which can happen before the longest
            // cell finishes and the whole set ends.
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setAlpha(0);
                }
            });
        }

        public void setViewAlpha(double alpha){
            mPaint.setAlpha((int) (255*alpha));
        }

        public ObjectAnimator getAnimator() {
            return mAnimator;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            /*
            绘制bitmap
            将bitmap上的src区域缩放绘制到目标矩形mRect中；没有bitmap时绘制圆形。
             */
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, mSrc, mRect, mPaint);
            } else {
                // This circle is drawn only until setBitmap has been called. Because start always
                // sets a bitmap, the circle is seen only before the first burst.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, mPaint);
            }
        }
    }
}
