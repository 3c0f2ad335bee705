/*
 * Covers the view with a mask bitmap, either a resource image stretched to the view or a solid
 * color (gray by default), which the user erases by dragging. Each touch path is drawn onto the
 * mask with a transparent stroke, so erased areas stay erased. On finger up, a copy of the mask
 * goes to a background HandlerThread that measures the fraction of fully transparent pixels. If
 * that fraction reaches clearAllPercentage, a main-thread handler sets clearAllMask, reports
 * completion and redraws the view with no mask. The mask is rebuilt lazily in onDraw whenever
 * resetBitmap is set.
 */
package exp.xyx.view.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 实现刮奖层
 */
public class ScratchLayerView extends View implements IScratch {
    // 默认完全刮除的像素点占比
    private float clearAllPercentage = 0.7f;
    /**
     * When true, touches are not used for scratching and onDraw shows no mask.
     */
    private boolean clearAllMask;
    // 遮罩颜色
    private int maskColor;
    private int maskBitmapResId; // 遮罩可以是图片
    private boolean canScratch = true;

    /**
     * Created lazily and never reset, so onStart fires at most once per view.
     */
    private AtomicBoolean onScratchStartFlag; // 表示是否触发过onScratchStart事件
    private Paint scratchPaint;
    private Paint bitmapPaint;
    private Path scratchPath;
    private Bitmap maskBitmap;
    private Rect bitmapSrc = new Rect();
    private RectF bitmapDst = new RectF();
    private Canvas scratchCanvas;
    private OnScratchListener mOnScratchListener;

    /**
     * Starts true so the first onDraw builds the mask; the mask setters set it again.
     */
    private AtomicBoolean resetBitmap;
    private AtomicBoolean isStartHandlerThread;



    // 像素计算线程, 避免ui阻塞
    private Matrix bitmapMatrix;
    private HandlerThread mHandlerThread;
    private CalculateHandler mHandler;
    private UIHandler uiHandler;

    public ScratchLayerView(Context context) {
        super(context);
        init();
    }

    public ScratchLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScratchLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scratchPaint = new Paint();
        scratchPaint.setAntiAlias(true);
        scratchPaint.setAlpha(0);
        scratchPaint.setStyle(Paint.Style.STROKE);
        scratchPaint.setStrokeJoin(Paint.Join.ROUND);
        scratchPaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width in pixels, with round caps and joins for smooth swipes.
        scratchPaint.setStrokeWidth(160);
        // 透明画笔配合SRC_IN, 在遮罩上擦出透明区域
        scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        scratchPath = new Path();
        resetBitmap = new AtomicBoolean(true);
    }

    @Override
    public void setCanScratch(boolean canScratch) {
        this.canScratch = canScratch;
    }

    @Override
    public void setOnScratchListener(OnScratchListener listener) {
        this.mOnScratchListener = listener;
    }

    @Override
    public void setClearAllPercentage(float clearAllPercentage) {
        this.clearAllPercentage = clearAllPercentage;
    }

    @Override
    public void setMaskBitmap(int resId) {
        this.maskBitmapResId = resId;
        this.resetBitmap.set(true);
        postInvalidate();
    }

    @Override
    public void setMaskColor(int color) {
        this.maskColor = color;
        this.resetBitmap.set(true);
        postInvalidate();
    }

    /**
     * Reports onStart on the first ACTION_DOWN only.
     */
    private void onScratchStart() {
        if (onScratchStartFlag == null) {
            onScratchStartFlag = new AtomicBoolean(false);
        }
        if (!onScratchStartFlag.get()) {
            onScratchStartFlag.set(true);
            if (mOnScratchListener != null) {
                mOnScratchListener.onStart();
            }
        }
    }



    private void onScratchComplete() {
        if (mOnScratchListener != null) {
            mOnScratchListener.onComplete();
        }
    }

    /**
     * Lazily creates the main-thread handler, the worker thread and its handler. It passes the
     * current threshold with every request, so a changed setClearAllPercentage applies to the next
     * check.
     */
    private void calculatePixel(Bitmap bitmap) {
        if (uiHandler == null) {
            uiHandler = new UIHandler(Looper.getMainLooper());
        }
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("getBitMapPixel");
        }
        if (isStartHandlerThread == null) {
            isStartHandlerThread = new AtomicBoolean(false);
        }
        // The worker thread is started once while the view is attached. getLooper waits until
        // that thread's looper exists.
        if (!isStartHandlerThread.get()) {
            mHandlerThread.start();
            isStartHandlerThread.set(true);
        }
        // Null after detach, so it is rebuilt on the new thread's looper.
        if (mHandler == null) {
            mHandler = new CalculateHandler(mHandlerThread.getLooper());
        }
        mHandler.setClearPercentage(clearAllPercentage);
        mHandler.calculate(bitmap);
    }

    /**
     * Clearing the flag only resets the path; areas already erased on the mask bitmap stay erased
     * unless a mask setter sets resetBitmap.
     */
    public void setClearAll(boolean clearAll) {
        this.clearAllMask = clearAll;
        // 如果覆盖
        if (!clearAllMask) {
            if (scratchPath != null) {
                scratchPath.reset();
            }
        }
        postInvalidate();
    }

    /**
     * 创建遮罩层
     */
    private void createMaskBitmap() {
        if (resetBitmap.get()) {
            resetBitmap.set(false);
            if (maskBitmapResId != 0) {
                // The image mask spans the full view size, while the color mask excludes padding.
                // A 400×300 view with 10 px padding gets a 380×280 color mask, both drawn from
                // 0,0.
                maskBitmap = createScaleBitmap(getWidth(), getHeight());
                bitmapSrc.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                scratchCanvas = new Canvas(maskBitmap);
            } else {
                // Needs a positive size at first draw, since Bitmap.createBitmap rejects zero
                // dimensions.
                maskBitmap =
                        Bitmap.createBitmap(getWidth() - getPaddingLeft() - getPaddingRight(),
                                getHeight() - getPaddingTop() - getPaddingBottom(),
                                Bitmap.Config.ARGB_8888);
                scratchCanvas = new Canvas(maskBitmap);
                if (maskColor != 0) {
                    scratchCanvas.drawColor(maskColor);
                } else {
                    scratchCanvas.drawColor(Color.GRAY);
                }
            }
        }
    }

    // 创建拉伸后的bitmap
    private Bitmap createScaleBitmap(int dstWidth, int dstHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap src = BitmapFactory.decodeResource(getResources(), maskBitmapResId, options);
        Bitmap dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig());
        Canvas canvas = new Canvas(dstBitmap);
        if (bitmapMatrix == null) {
            bitmapMatrix = new Matrix();
        }
        float scaleWidth = dstWidth * 1f / src.getWidth();
        float scaleHeight = dstHeight * 1f / src.getHeight();
        bitmapMatrix.setScale(scaleWidth, scaleHeight);
        if (bitmapPaint == null) {
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        canvas.drawBitmap(src, bitmapMatrix, bitmapPaint);
        if (!src.isRecycled()) {
            src.recycle();
        }
        return dstBitmap;
    }

    // --------- 重写核心方法 ---------- //
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the mask is cleared or scratching is off, events get the default View handling.
        if (clearAllMask || !canScratch) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onScratchStart();
                // Starting a new path loses nothing, because earlier strokes are already drawn
                // into the mask bitmap.
                scratchPath.reset();
                scratchPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                scratchPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // 子线程计算是否结束
                if (maskBitmap != null) calculatePixel(maskBitmap.copy(maskBitmap.getConfig(), false));
                break;
        }
        postInvalidate();
        // Consuming the event keeps MOVE and UP coming to this view.
        return true;
    }

    // 每次view的invalidate操作,都会走到这里
    @Override
    protected void onDraw(Canvas canvas) {
        createMaskBitmap();
        if (clearAllMask) {
            canvas.drawColor(Color.TRANSPARENT);
        } else {
            // Drawing the path onto scratchCanvas changes maskBitmap itself, and redrawing the
            // same transparent path again changes nothing more.
            scratchCanvas.drawPath(scratchPath, scratchPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    /**
     * Quits the worker and drops it, so the next calculatePixel creates and starts a new thread.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
            mHandler = null;
            isStartHandlerThread.set(false);
        }
    }

    // 计算像素线程
    class CalculateHandler extends Handler {
        private float clearPercentage;

        CalculateHandler(Looper looper) {
            super(looper);
        }

        void setClearPercentage(float clearPercentage) {
            this.clearPercentage = clearPercentage;
        }

        void calculate(Bitmap bitmap) {
            obtainMessage(0, bitmap).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the worker thread and posts to the main thread only when the threshold is
            // reached.
            if (msg.obj instanceof Bitmap) {
                if (getBitmapAlphaPixelProportion((Bitmap) msg.obj) >= clearPercentage) {
                    uiHandler.clearAll();
                }
            }
        }

        /**
         * Counts pixels whose ARGB value is exactly 0, which is what the alpha-0 stroke leaves. A
         * 100×100 snapshot with 7000 such pixels gives 0.7, which meets the default threshold.
         */
        private float getBitmapAlphaPixelProportion(Bitmap bitmap) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w <= 0 && h <= 0) {
                return 0;
            }
            int length = w * h;
            int[] pixels = new int[length];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int alphaPixel = 0;
            for (int i = 0; i < length; i++) {
                if (pixels[i] == 0) {
                    alphaPixel++;
                }
            }
            return alphaPixel * 1.0f / length;
        }
    }

    // 主线程Handler
    class UIHandler extends Handler {
        UIHandler(Looper looper) {
            super(looper);
        }

        private void clearAll() {
            sendEmptyMessage(0);
        }

        @Override
        public void handleMessage(Message msg) {
            clearAllMask = true;
            onScratchComplete();
            postInvalidate();
        }
    }
}
