/*
 * Draws a translucent black mask over the view, leaving a rectangular hole at the guide rect. It
 * can also draw an icon and a line of text beneath the hole, and it reports taps inside or outside
 * the hole. The mask is four strips around the hole, built in onDraw when the cached list is
 * empty; setGuideRect clears that list to force a rebuild. While a guide rect is set, every touch
 * is consumed. A tap counts only if the finger moved less than the touch slop on both axes between
 * down and up. setOnClickListener is overridden to store the listener here, so it fires only for
 * taps inside the hole.
 */
package exp.xyx.view.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/***
 * 新手引导蒙层
 ***/

public class MaskView extends View {
    /**
     * An empty list is the signal for processDrawRectList to rebuild the strips from guideRect and
     * the current size.
     */
    private List<Rect> mRectList = new ArrayList<>();
    private OnClickListener mOnClickListener;
    private OnMaskGuideClick mOnMaskGuideClick;

    private Rect guideRect;
    private Paint mGuidePaint;
    private Paint mPaint;
    private Bitmap guideIcon;
    /**
     * The icon height also pushes the text baseline down below the icon.
     */
    private int guideIconWidth, guideIconHeight;
    private String guideText;
    private PointF mPoint;
    private int scaledTouchSlop;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGuidePaint = new Paint();
        mGuidePaint.setColor(Color.WHITE);
        // Text size is in raw pixels and is not scaled by density.
        mGuidePaint.setTextSize(50f);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Alpha 190 out of 255 makes the mask about 75% opaque black.
        mPaint.setColor(Color.argb(190, 0, 0, 0));

        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mPoint = new PointF();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is not passed to super, so View's own click handling never calls it. It
        // runs only from onTouchEvent for taps inside the hole.
        this.mOnClickListener = l;
    }

    public void setOnMaskGuideClick(OnMaskGuideClick onGuideClick) {
        this.mOnMaskGuideClick = onGuideClick;
    }

    public void setGuideRect(Rect guideRect) {
        // A null rect is ignored and the previous hole stays.
        if (guideRect == null) {
            return;
        }
        this.guideRect = guideRect;
        // Forces the next onDraw to rebuild the four strips around the new hole.
        mRectList.clear();
        postInvalidate();
    }

    public void setGuideText(String text) {
        this.guideText = text;
        postInvalidate();
    }

    public void setGuideDrawable(int drawableRes) {
        // The icon's size is cached, so onDraw can centre the icon and place the text below it.
        this.guideIcon = BitmapFactory.decodeResource(getResources(), drawableRes);
        this.guideIconWidth = guideIcon.getWidth();
        this.guideIconHeight = guideIcon.getHeight();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (guideRect == null) {
            // Without a guide rect, touches get the default View handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPoint.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // Worked example with slop 24 and down at (100,100): an up at (110,120) gives dx
                // 10 and dy 20, both under 24, so it counts as a tap. An up at (100,130) gives dy
                // 30, so it is ignored but still consumed.
                if (Math.abs(mPoint.x - event.getX()) < scaledTouchSlop && Math.abs(mPoint.y - event.getY()) < scaledTouchSlop) {
                    // Rect.contains excludes the right and bottom edges.
                    if (guideRect.contains((int) event.getX(), (int) event.getY())) {
                        if (mOnMaskGuideClick != null) {
                            mOnMaskGuideClick.onClickGuideInner();
                        }
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(MaskView.this);
                        }
                    } else {
                        if (mOnMaskGuideClick != null) {
                            mOnMaskGuideClick.onClickGuideOutSide();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            default:
                // Every event is consumed, so touches never pass through the mask to views behind
                // it.
                return true;
        }
    }

    private void processDrawRectList() {
        // The strips are the full width above the hole, the space to its left and right, and the
        // full width below it. For a 1080x1920 view with a hole at (100,200,300,400), they are
        // (0,0,1080,200), (0,200,100,400), (300,200,1080,400) and (0,400,1080,1920).
        if (mRectList.size() <= 0 && guideRect != null) {
            mRectList.add(new Rect(0, 0, getWidth(), guideRect.top));
            mRectList.add(new Rect(0, guideRect.top, guideRect.left, guideRect.bottom));
            mRectList.add(new Rect(guideRect.right, guideRect.top, getWidth(), guideRect.bottom));
            mRectList.add(new Rect(0, guideRect.bottom, getWidth(), getHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        processDrawRectList();
        if (mRectList != null && mRectList.size() > 0) {
            for (Rect rect : mRectList) {
                // A hole touching an edge leaves a zero-size strip; for example, left 0 gives an
                // empty left strip.
                if (rect.isEmpty()) {
                    continue;
                }
                canvas.drawRect(rect, mPaint);
            }
        }
        if (guideIcon != null && guideRect != null) {
            // The icon's top edge sits on the hole's bottom edge.
            canvas.drawBitmap(guideIcon, getIconLeft(guideRect, guideIconWidth), guideRect.bottom, mGuidePaint);
        }
        if (TextUtils.isEmpty(guideText) || guideRect == null) {
            return;
        }
        // The baseline sits 40px below the icon, or 40px below the hole when no icon has been set,
        // because guideIconHeight is then 0.
        canvas.drawText(guideText, getTextLeft(guideRect, mGuidePaint, guideText), guideRect.bottom + guideIconHeight + 40, mGuidePaint);
    }

    /**
     * A drawable narrower than the target is centred under it: target 100..200 with width 60 gives
     * 120. A wider one is centred with equal overflow on each side. If that would reach x≤0, it is
     * pinned to the target's left edge; if it would pass the view's right edge, its right edge is
     * aligned with the target's right edge. For target 100..200 with width 300, the overflow is
     * 100, and 100-100=0 pins it at 100.
     */
    public float getIconLeft(Rect targetRect, int drawableW) {
        float targetRectW = targetRect.width();
        if (drawableW < targetRectW) {
            return targetRect.left + (targetRectW - drawableW) / 2;
        } else {
            float overflowWidth = (drawableW - targetRectW) / 2;
            if (targetRect.left - overflowWidth <= 0) {
                return targetRect.left;
            } else if (targetRect.right + overflowWidth > getWidth()) {
                return targetRect.left - overflowWidth * 2;
            } else {
                return targetRect.left - overflowWidth;
            }
        }
    }

    /**
     * Uses the same placement rules as getIconLeft, with the text width measured by textPaint.
     */
    public float getTextLeft(Rect targetRect, Paint textPaint, String text) {
        float textWidth = textPaint.measureText(text);
        float targetRectW = targetRect.width();
        if (textWidth < targetRectW) {
            return targetRect.left + (targetRectW - textWidth) / 2;
        } else {
            float overflowWidth = (textWidth - targetRectW) / 2;
            if (targetRect.left - overflowWidth <= 0) {
                return targetRect.left;
            } else if (targetRect.right + overflowWidth > getWidth()) {
                return targetRect.left - overflowWidth * 2;
            } else {
                return targetRect.left - overflowWidth;
            }
        }
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only the side it cares about.
     */
    public interface OnMaskGuideClick {
        default void onClickGuideInner() {
        }

        default void onClickGuideOutSide() {
        }
    }
}
