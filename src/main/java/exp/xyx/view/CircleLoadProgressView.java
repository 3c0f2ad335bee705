/*
 * Circular progress indicator that draws a background ring, a progress arc starting at the top,
 * and a centered percentage. setProgress does not draw directly; it posts the target to an inner
 * Handler. The Handler raises the displayed value by one every 20 ms until it reaches the highest
 * target received. Once the count reaches 100, it calls the OnLoadComplete listener and drops
 * queued messages. The view accepts only increasing values, so the arc does not move back.
 */
package exp.xyx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 环形自定义View
 */
public class CircleLoadProgressView extends View {

    private RectF outerSize;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Set only through setStrokeWidth, which also switches both ring paints to stroke style. Until
     * it is called the paints fill, so the background draws as a solid disc.
     */
    private int strokeWidth;
    // 最大进度
    private int max = 100;
    private int progress;
    private int textSize;
    private ProgressHandler progressHandler;

    private OnLoadComplete mOnLoadComplete;

    public CircleLoadProgressView(Context context) {
        this(context, null);
    }

    public CircleLoadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnLoadComplete(OnLoadComplete onLoadComplete) {
        mOnLoadComplete = onLoadComplete;
    }

    private void notifyComplete() {
        if (mOnLoadComplete != null) {
            mOnLoadComplete.onComplete();
        }
    }

    private void init() {
        outerSize = new RectF();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#F3CC02"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#141414"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#141414"));

        progressHandler = new ProgressHandler(this);
    }

    public interface OnLoadComplete {
        void onComplete();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        bgPaint.setStrokeJoin(Paint.Join.ROUND);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Each call only raises the handler's target: 30 and then 60 climb to 60 in about 1.2 seconds.
     */
    public void setProgress(int progress) {
        if (progressHandler != null) {
            progressHandler.sendProgress(progress);
        }
    }

    private void setProgressInner(int progress) {
        if (progress < this.progress) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        outerSize.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Inset by half the stroke so the stroke stays inside the view: a 200-pixel view with a
        // 20-pixel stroke gets a rect from 10 to 190, radius 90. Integer division makes a 5-pixel
        // stroke inset by 2.
        outerSize.inset(strokeWidth / 2, strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawOuterCircle(canvas);
        drawInnerCircle(canvas);
        drawText(canvas);
    }

    private void drawOuterCircle(Canvas canvas) {
        float radius = outerSize.width() / 2;
        float cx = outerSize.centerX();
        float cy = outerSize.centerY();
        canvas.drawCircle(cx, cy, radius, bgPaint);
    }

    private void drawInnerCircle(Canvas canvas) {
        // Sweeps clockwise from -90 degrees, the top: progress 25 of 100 gives 90 degrees.
        float sweep = progress * 360.0f / max;
        canvas.drawArc(outerSize, -90, sweep, false, progressPaint);
    }

    private void drawText(Canvas canvas) {
        // Truncated integer percentage, such as 33 of 100 giving 33%. The text is centered by
        // subtracting half its width, and the baseline drops a third of the text size to
        // approximate vertical centering.
        String text = (progress * 100 / max) + "%";
        float x = outerSize.centerX();
        float y = outerSize.centerY();
        float margin = textPaint.measureText(text);
        canvas.drawText(text, x - margin / 2, y + textSize / 3.0f, textPaint);
    }

    /**
     * Static, with a weak reference, so delayed messages do not keep the view alive. It uses the
     * looper of the thread that constructed the view.
     */
    static class ProgressHandler extends Handler {

        private static final int MSG_WHAT_REFRESH = 1;
        private int currentProgress = 0;
        private int limitMaxProgress = 0;

        private boolean startProgress;

        private WeakReference<CircleLoadProgressView> mWeakReference;

        ProgressHandler(CircleLoadProgressView weakReference) {
            mWeakReference = new WeakReference<>(weakReference);
        }

        void sendProgress(int progress) {
            Message message = obtainMessage();
            message.what = 0;
            message.arg1 = progress;
            message.sendToTarget();
        }

        /**
         * what 0 comes from setProgress and what 1 is a self-scheduled step. A new target arriving
         * mid-climb raises limitMaxProgress and clears startProgress, and the pending step still
         * passes because its what is 1. If no target reaches 100, the listener is not called.
         */
        @Override
        public void handleMessage(Message msg) {
            if (limitMaxProgress < msg.arg1) {
                limitMaxProgress = msg.arg1;
            }
            if (!startProgress || msg.what == MSG_WHAT_REFRESH) {
                if (currentProgress < limitMaxProgress && currentProgress <= 100) {
                    currentProgress++;
                    if (mWeakReference != null && mWeakReference.get() != null) {
                        mWeakReference.get().setProgressInner(currentProgress);
                    }
                    sendMessageDelayed(
                            obtainMessage(MSG_WHAT_REFRESH, limitMaxProgress, msg.arg2), 20);
                    startProgress = true;
                } else {
                    startProgress = false;
                }
            } else {
                startProgress = false;
            }
            // Completion is reported only while the view is still referenced; clearing queued
            // messages then ends the stepping.
            if (currentProgress >= 100) {
                if (mWeakReference != null && mWeakReference.get() != null) {
                    mWeakReference.get().notifyComplete();
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
