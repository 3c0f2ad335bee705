/*
 * Clips the children of a FrameLayout to rounded corners. Each corner has its own radius, read
 * from XML, and the shared roundRadius is the fallback for any corner not set on its own.
 * dispatchDraw opens an offscreen layer and lets the children draw into it. It then erases the
 * area outside each rounded corner with a DST_OUT paint, and restore() puts the trimmed layer onto
 * the real canvas.
 */
package exp.xyx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/***
 * 圆角framlayout
 ***/

public class RoundFrameLayout extends FrameLayout {

    /**
     * Radii are in pixels. A value of 0 leaves that corner square, because each drawXxx method
     * skips any radius that is not above 0. This is also the value when the view is built without
     * attributes.
     */
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    private Paint roundPaint;// 画圆角的画笔
    private Paint imagePaint;// 图片画笔

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // getDimension converts to pixels. For example, roundRadius of 8dp at density 2 gives
            // 16px, and that becomes the default for any corner that sets no radius of its own.
            float normalRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_roundRadius, 0);

            this.topLeftRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_topLeftRadius, normalRadius);
            this.topRightRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_topRightRadius, normalRadius);
            this.bottomLeftRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_bottomLeftRadius, normalRadius);
            this.bottomRightRadius = typedArray.getDimension(R.styleable.RoundFrameLayout_bottomRightRadius, normalRadius);
            typedArray.recycle();
        }

        // 画圆角的画笔
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT the destination alpha is reduced by the source alpha, so the opaque white
        // fill erases the children's pixels wherever the path covers them. The white itself never
        // shows.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        /***
         * 先画图,然后在画出4个圆角
         */
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        // The children draw into the layer opened just above. The corner erasing must also happen
        // in that layer, before restore(), or DST_OUT would also remove whatever lies beneath this
        // view.
        super.dispatchDraw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
        // Composites the layer, with its corners now transparent, onto the parent's canvas.
        canvas.restore();
    }

    private void drawTopLeft(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // 左上角
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // Worked trace for r=10: the path runs (0,10) to (0,0) to (10,0). The arc in the oval
            // (0,0,20,20) starts at -90° at (10,0) and sweeps -90° back to 180° at (0,10). close()
            // then yields the sliver between the square corner and the curve.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            // 右上角
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // The arc starts at 0°, the point (width, r), and sweeps -90° to the top point
            // (width-r, 0). That is where the path began.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomLeft(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            // 左下角
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // The arc starts at 90°, the bottom point (r, height), and sweeps +90° to (0,
            // height-r). That is the path's start point.
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            // 右下角
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // The arc starts at 0°, the point (width, height-r), and sweeps +90° to (width-r,
            // height). That closes the bottom-right sliver.
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }
}
