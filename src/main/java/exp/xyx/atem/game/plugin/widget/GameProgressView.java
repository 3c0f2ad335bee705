/*
 * Draws a round progress indicator with a picture in its centre: a soft shadow, a white disc, the
 * picture clipped to a circle, a pale track ring and a gradient arc sized by progress over max.
 * set() must run first, since it derives every radius, centre and rectangle from the given width
 * and height, rebuilds the shaders and makes the circular picture. setProgress() stores the value
 * and posts a redraw, and animChangeIcon() shrinks the picture towards zero, swaps it and grows it
 * back. All drawing steps share one Paint, so each resets it first.
 */
package exp.xyx.atem.game.plugin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 游戏中的进度条，中间是图片，会带点动画
 */
public class GameProgressView extends View {

    /**
     * Disc radius in pixels: the outer radius less the shadow band width shadowRadius.
     */
    private float viewRadius;
    private float viewShadowRadius;
    private float shadowRadius = 10f;
    private float edge;
    private float viewCircleX;
    private float viewCircleY;

    private float paintWidth;
    private float max = 100f;
    private float progress = 100f;

    private Paint mPaint;
    private Shader mShader;
    private Shader mShadowShader;
    private ValueAnimator animator;
    /**
     * Scale of the picture about the centre: 1 at rest, animated from 1 to 0 and back to 1 over
     * one second during a swap.
     */
    private float canvasAnimation = 1f;

    private RectF progressRectF;
    private RectF bitmapRectF;

    private Bitmap drawBitmap;
    private Bitmap nextBitmap;


    public GameProgressView(Context context) {
        this(context, null);
    }

    public GameProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        mPaint = new Paint();
        progressRectF = new RectF();
        bitmapRectF = new RectF();

        paintWidth = getDPSize(5);
        edge = getDPSize(5);
    }

    public void set(int viewWidth, int viewHeight, Bitmap bitmap) {
        setViewSize(viewWidth, viewHeight);
        setDefaultBitmap(bitmap);
    }

    private void setDefaultBitmap(Bitmap bitmap) {
        drawBitmap = createCircleBitmap(bitmap);
    }

    private void setViewSize(int width, int height) {
        // Integer division: for 200 x 300 the outer radius is 100, the disc radius 90 and the
        // centre (100, 150); an odd side such as 201 also gives 100.
        viewShadowRadius = Math.min(width, height) / 2;
        viewRadius = viewShadowRadius - shadowRadius;
        viewCircleX = width / 2;
        viewCircleY = height / 2;
        progressRectF.set(viewCircleX - viewRadius + shadowRadius, viewCircleY - viewRadius + shadowRadius,
                viewCircleX + viewRadius - shadowRadius, viewCircleY + viewRadius - shadowRadius);
        // The box, first shrunk by another shadowRadius to (20, 70)-(180, 230), loses a 5 dp inset
        // (10 px at density 2), leaving (30, 80)-(170, 220), a ring of radius 70.
        progressRectF.inset(edge, edge);
        // Must follow the rectangle setup, since the shaders read its size. The shaders are
        // rebuilt on every set() so they follow the current size.
        mShader = null;
        mShadowShader = null;
        initShader();
    }

    /**
     * Returns a new ARGB_8888 bitmap whose side is the ring box's width, holding the source cut to
     * a circle, and sets bitmapRectF to that square around the centre, where onDraw paints it.
     */
    private Bitmap createCircleBitmap(Bitmap bitmap) {
        float radius = progressRectF.width() / 2;
        bitmapRectF.set(viewCircleX - radius, viewCircleY - radius,
                viewCircleX + radius, viewCircleY + radius);
        float bitmapHeight = bitmap.getHeight();
        float bitmapWidth = bitmap.getWidth();
        Bitmap.Config config = bitmap.getConfig();
        // The source is drawn on a software canvas, so other configs are copied to ARGB_8888.
        if (config != null && config != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The mask needs an alpha channel, so the result is always ARGB_8888.
        config = Bitmap.Config.ARGB_8888;

        Bitmap tempBitmap = Bitmap.createBitmap((int) bitmapRectF.width(), (int) bitmapRectF.height(), config);
        Canvas tempCanvas = new Canvas(tempBitmap);

        mPaint.reset();
        mPaint.setColor(Color.WHITE);
        tempCanvas.drawCircle(radius, radius, radius, mPaint);

        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The white circle drawn first is the mask; SRC_IN keeps picture pixels only where it is
        // opaque.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The picture keeps its own pixel size, centred in the circle: with radius 70 a 100 x 60
        // picture lands at (20, 40)-(120, 100), so larger pictures are cropped.
        RectF bitmapF = new RectF(radius - bitmapWidth / 2, radius - bitmapHeight / 2,
                radius + bitmapWidth / 2, radius + bitmapHeight / 2);
        tempCanvas.drawBitmap(bitmap, null, bitmapF, bitmapPaint);

        return tempBitmap;
    }


    public void setMax(float max) {
        this.max = max;
    }

    /**
     * postInvalidate lets this run off the UI thread; setMax only takes effect on the next redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void animChangeIcon(Bitmap next) {
        nextBitmap = next;
        startChangeBitmapAnim();
    }

    /**
     * The animator is built once and reused; start() on a running animator restarts it from the
     * beginning.
     */
    private void startChangeBitmapAnim() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setFloatValues(1f, 0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    drawAnimBitmap(animation);
                }
            });
        }
        animator.start();
    }

    private void drawAnimBitmap(ValueAnimator animation) {
        canvasAnimation = (float) animation.getAnimatedValue();
        // The swap happens while the picture is nearly invisible; every frame below 0.1 rebuilds
        // it from nextBitmap.
        if (canvasAnimation < 0.1f) {
            createDrawBitmap(nextBitmap);
        }
        postInvalidate();
    }

    private void createDrawBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || progressRectF.isEmpty()) {
            return;
        }
        float radius = progressRectF.width() / 2;
        bitmapRectF.set(viewCircleX - radius, viewCircleY - radius,
                viewCircleX + radius, viewCircleY + radius);
        drawBitmap = createCircleBitmap(bitmap);
    }


    private void initShader() {
        if (progressRectF.width() > 0 && progressRectF.height() > 0 && mShader == null) {
            // The orange gradient runs diagonally from the canvas origin across the ring box's
            // width and height, mirrored beyond.
            mShader = new LinearGradient(0, 0, progressRectF.width(), progressRectF.height(),
                    0xFFFF5A40, 0xFFFF9500, Shader.TileMode.MIRROR);
        }
        if (progressRectF.width() > 0 && progressRectF.height() > 0 && mShadowShader == null) {
            // Fades from translucent black at the centre to clear at the outer radius; the white
            // disc covers the middle, so only the band of width shadowRadius shows.
            mShadowShader = new RadialGradient(viewCircleX, viewCircleY, viewShadowRadius, Color.argb(0x5A, 0, 0, 0), Color.argb(0, 0, 0, 0), Shader.TileMode.MIRROR);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawBgShadow(canvas);
        drawBg(canvas);
        drawBitmap(canvas);
        drawProgressBg(canvas);
        drawProgress(canvas);
    }

    protected void drawBg(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(viewCircleX, viewCircleY, viewRadius, mPaint);
    }


    protected void drawBgShadow(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mShadowShader);
        canvas.drawCircle(viewCircleX, viewCircleY, viewShadowRadius, mPaint);
    }


    protected void drawProgressBg(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#FFF4E5"));
        canvas.drawCircle(progressRectF.centerX(), progressRectF.centerY(), progressRectF.width() / 2, mPaint);
    }


    protected void drawProgress(Canvas canvas) {
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint.setShader(mShader);
        // Progress 25 of max 100 gives 90 degrees, drawn clockwise from -90, the top of the
        // circle.
        float sweepAngle = progress / max * 360;
        canvas.drawArc(progressRectF, -90, sweepAngle, false, mPaint);
    }

    protected void drawBitmap(Canvas canvas) {
        try {
            canvas.save();
            // Scaling about the centre keeps the shrinking picture centred; save and restore
            // confine the scale to this draw.
            canvas.scale(canvasAnimation, canvasAnimation, viewCircleX, viewCircleY);
            canvas.drawBitmap(drawBitmap, null, bitmapRectF, null);
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private float getDPSize(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }
}
