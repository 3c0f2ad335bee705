/*
 * Draws one view that starts as a rounded button, turns into a horizontal progress bar, and ends
 * either as a button again or as a flashing failed bar. All state sits in CURRENT_STATUS. Public
 * setters and touch handling move it through changeStatus, which adjusts colours or the bar's
 * width and requests a redraw; onDraw then picks what to paint from the status. Geometry is
 * recomputed in onMeasure from the view's size, and touches are handled only in the button states.
 */
package exp.xyx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * <pre>
 *     desc   : a Button class with loading progress don't control by user operation
 * </pre>
 */
public class LoadProgressView extends View {

    /**
     * Status values are compared by order in onTouchEvent: everything from STATUS_PROGRESS_IDLE
     * upward, except STATUS_DONE, counts as a progress state.
     */
    private static final int STATUS_BUTTON_IDLE = 0;
    private static final int STATUS_BUTTON_PRESSED = 1;
    private static final int STATUS_PROGRESS_IDLE = 2;
    private static final int STATUS_PROGRESS_RUN = 3;
    private static final int STATUS_PROGRESS_PREPARE = 4;
    private static final int STATUS_PROGRESS_FAILED = 5;
    private static final int STATUS_DONE = 6;

    private Paint mPaint;
    private TextPaint mTextPaint;
    private RectF buttonRectF;

    private float buttonRadius;
    private int buttonColor;
    private String buttonText;
    private String buttonPrepareText;
    private int buttonTextColor;
    private float buttonTextSize;

    private int CURRENT_STATUS;
    private float scaledTouchSlop;
    private PointF downPoint;

    private OnClickListener mOnClickListener;
    private OnStatusListener mOnStatusListener;

    private float progressHeight;
    private RectF progressRectF;
    private RectF progressBgRectF;
    private float progressRadius;
    private int progressColor;
    private int progressBgColor;
    private float maxProgress;
    private float currentProgress;

    private int flashNum;
    private boolean flashChange = false;

    public LoadProgressView(Context context) {
        super(context);
        initialize();
    }

    public LoadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LoadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //==========================Button 相关=======================================
        buttonRectF = new RectF();
        // The rect is still empty here, so this is 0; onMeasure replaces it with a tenth of the
        // measured height.
        buttonRadius   = buttonRectF.height() / 2;
        buttonColor    = Color.parseColor("#FFD600");
        buttonText     = "Play";
        buttonPrepareText = "Loading...";
        buttonTextColor= Color.parseColor("#363636");
        buttonTextSize = getResources().getDimension(R.dimen.sp_16);

        //==========================Progress 相关=====================================
        progressRectF  = new RectF();
        progressBgRectF= new RectF();
        progressColor  = Color.parseColor("#FFD600");
        progressBgColor= Color.parseColor("#363636");


        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(buttonTextColor);
        mTextPaint.setTextSize(buttonTextSize);

        changeStatus(STATUS_BUTTON_IDLE);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        mOnStatusListener = onStatusListener;
    }

    /**
     * maxProgress starts at 0, and setProgress ignores any positive value above it, so set this
     * before reporting progress.
     */
    public void setMaxProgress(float progress) {
        maxProgress = progress;
    }

    /**
     * Progress only moves forward, so a value below the current one is dropped. 0 switches to the
     * preparing look. A value up to maxProgress is stored and widens the bar: max 100 and progress
     * 40 on a 500px wide view give a bar 200px wide. A value above maxProgress is ignored.
     */
    public void setProgress(float progress) {
        if (currentProgress > progress) return;
        if (progress == 0f) {
            changeStatus(STATUS_PROGRESS_PREPARE);
        } else if (maxProgress >= progress) {
            currentProgress = progress;
            changeStatus(STATUS_PROGRESS_RUN);
        }
    }

    public void setButtonText(String text) {
        // Ignored while failed; otherwise re-entering the current status redraws with the new
        // text.
        if (CURRENT_STATUS == STATUS_PROGRESS_FAILED) return;
        this.buttonText = text;
        changeStatus(CURRENT_STATUS);
    }

    /**
     * The text is stored even if the view is already done, but changeStatus then returns early and
     * no redraw is requested.
     */
    public void setDone(String text) {
        this.buttonText = text;
        changeStatus(STATUS_DONE);
    }

    public void setFailed() {
        changeStatus(STATUS_PROGRESS_FAILED);
    }

    private void changeStatus(int status) {
        // STATUS_DONE is final: every later status change, including one from touch, is dropped.
        if (CURRENT_STATUS == STATUS_DONE) return;
        switch (status) {
            case STATUS_BUTTON_IDLE:
                buttonColor = Color.parseColor("#FFD600");
                break;
            case STATUS_BUTTON_PRESSED:
                buttonColor = Color.parseColor("#CCAB00");
                break;
            case STATUS_PROGRESS_RUN:
                // Uses the button width, which is 0 before the first measure; onMeasure sets the
                // bar width again from currentProgress.
                progressRectF.right = buttonRectF.width() * currentProgress / maxProgress;
                break;
            case STATUS_PROGRESS_PREPARE:
                buttonColor = Color.parseColor("#CCAB00");
                break;
            case STATUS_DONE:
                buttonColor = Color.parseColor("#FFD600");
                break;
        }
        CURRENT_STATUS = status;
        postInvalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        buttonRectF.set(
                0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight()
        );
        buttonRadius = buttonRectF.height() / 10;

        // The bar is a quarter of the height and centred vertically. With height 80, the bar is 20
        // high, top is (80-20)/2=30, bottom is (160-60)/2=50, and progressRadius 10 rounds its
        // ends.
        progressHeight = buttonRectF.height() / 4;

        progressRectF.set(
                0,
                (buttonRectF.height() - progressHeight) / 2,
                maxProgress > 0 ? buttonRectF.width() * currentProgress / maxProgress : 0,
                (buttonRectF.height() * 2 - progressHeight * 3) / 2
        );
        progressRadius = progressRectF.height() / 2;

        progressBgRectF.set(
                0,
                (buttonRectF.height() - progressHeight) / 2,
                getMeasuredWidth(),
                (buttonRectF.height() * 2 - progressHeight * 3) / 2
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Progress and failed states fall back to the default View handling; only the idle,
        // pressed and done states act as a button.
        if (CURRENT_STATUS >= STATUS_PROGRESS_IDLE && CURRENT_STATUS != STATUS_DONE) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (downPoint == null) downPoint = new PointF();
                downPoint.set(event.getX(), event.getY());
                changeStatus(STATUS_BUTTON_PRESSED);
                break;
            case MotionEvent.ACTION_UP:

                // A tap counts only if the finger moved less than the touch slop on both axes.
                // With slop 8 and a down at (100,40), an up at (105,43) is a click, while an up at
                // (120,40) returns the button to idle. After a click, the status stays pressed.
                if (Math.abs(downPoint.x - event.getX()) < scaledTouchSlop &&
                        Math.abs(downPoint.y - event.getY()) < scaledTouchSlop) {
                    // to run method onClick
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick();
                    }
                } else {
                    changeStatus(STATUS_BUTTON_IDLE);
                }
                break;
        }
        // Every event reaching here is consumed, including moves and cancels that change nothing.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        switch (CURRENT_STATUS) {
            case STATUS_BUTTON_IDLE:
            case STATUS_BUTTON_PRESSED:
            case STATUS_DONE:
                drawButton(canvas);
                drawButtonText(canvas);
                break;
            case STATUS_PROGRESS_IDLE:
            case STATUS_PROGRESS_RUN:
                drawProgressBg(canvas);
                drawProgress(canvas);
                break;
            case STATUS_PROGRESS_PREPARE:
                drawButton(canvas);
                drawButtonPrepareText(canvas);
                break;
            case STATUS_PROGRESS_FAILED:
                drawFailed(canvas);
                break;
        }
    }

    private void drawButton(Canvas canvas) {
        // mPaint is shared by every draw method, so it is reset and anti-aliasing is set again
        // before each use.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(buttonColor);
        canvas.drawRoundRect(buttonRectF, buttonRadius, buttonRadius, mPaint);
    }

    private void drawButtonText(Canvas canvas) {
        float length = mTextPaint.measureText(buttonText);
        // Adding a third of the text size to the centre y lowers the baseline so the text sits
        // near the middle; with height 80 and size 48, the baseline is at 56.
        canvas.drawText(
                buttonText,
                buttonRectF.centerX() - length / 2,
                buttonRectF.centerY() + buttonTextSize / 3,
                mTextPaint
        );
    }

    private void drawButtonPrepareText(Canvas canvas) {
        float length = mTextPaint.measureText(buttonPrepareText);
        canvas.drawText(
                buttonPrepareText,
                buttonRectF.centerX() - length / 2,
                buttonRectF.centerY() + buttonTextSize / 3,
                mTextPaint
        );
    }

    private void drawProgressBg(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(progressBgColor);
        canvas.drawRoundRect(progressBgRectF, progressRadius, progressRadius, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(progressColor);
        canvas.drawRoundRect(progressRectF, progressRadius, progressRadius, mPaint);
    }

    /**
     * Each draw paints the background and, on every other frame, the fill, then schedules the next
     * frame 400ms later. From flashNum 0, six frames are drawn (bar hidden, shown, hidden, shown,
     * hidden, shown), then the counter resets and onStatus(false) is posted 400ms on. Any other
     * redraw while failed also advances this count.
     */
    private void drawFailed(Canvas canvas) {
        drawProgressBg(canvas);
        if (flashChange) {
            drawProgress(canvas);
        }

        flashChange = !flashChange;

        if (flashNum <= 4) {
            flashNum++;
            postInvalidateDelayed(400);
        } else {
            flashNum = 0;
            postDelayed(() -> {
                if (mOnStatusListener != null) {
                    mOnStatusListener.onStatus(false);
                }
            }, 400);
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnStatusListener {
        void onStatus(boolean success);
    }

}
