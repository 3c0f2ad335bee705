/*
 * An ImageView that reads corner, border and circle settings from XML attributes and loads remote
 * images through ImageLoader with a placeholder. With autoSize on, each image set after the view
 * has been measured rewrites the layout width so the image keeps its aspect ratio at the measured
 * height.
 */
package exp.xyx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.meta.log.L;

import exp.xyx.base.R;
import exp.xyx.tools.ImageLoader;

public class MetaImageView extends AppCompatImageView {
    private int mCornerRadius = 0;
    private boolean mIsCircle = false;
    private float mBorderWidth = 0;
    private int mBorderColor = Color.WHITE;
    private Shader borderShader;
    private float mLeftTopRadius;
    private float mRightTopRadius;
    private float mRightBottomRadius;
    private float mLeftBottomRadius;
    /**
     * Eight radii, an x and a y value for each corner, starting at top-left and going clockwise;
     * this is the layout Path.addRoundRect takes.
     */
    private float[] mRids;
    private boolean autoSize = false;

    public MetaImageView(Context context) {
        this(context, null);
    }

    public MetaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MetaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is read first because it is the default for each of the four corners.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MetaImageView);
        // Each radius is cut to whole pixels by the int cast, so 10.5px becomes 10.
        mCornerRadius = (int) array.getDimension(R.styleable.MetaImageView_metaCornerRadius, 0);
        mLeftTopRadius = (int) array.getDimension(R.styleable.MetaImageView_metaLeftTopRadius, mCornerRadius);
        mRightTopRadius = (int) array.getDimension(R.styleable.MetaImageView_metaRightTopRadius, mCornerRadius);
        mRightBottomRadius = (int) array.getDimension(R.styleable.MetaImageView_metaRightBottomRadius, mCornerRadius);
        mLeftBottomRadius = (int) array.getDimension(R.styleable.MetaImageView_metaLeftBottomRadius, mCornerRadius);
        mRids = new float[]{mLeftTopRadius, mLeftTopRadius, mRightTopRadius, mRightTopRadius, mRightBottomRadius, mRightBottomRadius, mLeftBottomRadius, mLeftBottomRadius};
        mBorderColor = array.getColor(R.styleable.MetaImageView_metaBorderColor, Color.WHITE);
        // Unlike the radii, the border width keeps its fractional pixels.
        mBorderWidth = array.getDimension(R.styleable.MetaImageView_metaBorderWidth, 0);
        mIsCircle = array.getBoolean(R.styleable.MetaImageView_metaIsCircle, false);
        // recycle returns the TypedArray to the shared pool, so it must follow the last read.
        array.recycle();
    }

    /**
     * Only images set after this call are resized; the current image is left as it is.
     */
    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setUrl(String url) {
        L.d("G-IMAGE:" + mCornerRadius, new Object[0]);
        // Only the circle flag and the uniform corner radius reach the loader.
        ImageLoader.create(this).cornerRadius(mCornerRadius).circleCrop(mIsCircle).holder(R.drawable.image_placeholder).load(url);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (autoSize && bm != null && getMeasuredHeight() > 0) {
            int bitmapWidth = bm.getWidth();
            int bitmapHeight = bm.getHeight();
            //获取LayoutParams用于修改宽度
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // Scales width to keep the aspect ratio at the measured height: a 300x150 bitmap
                // at height 60 gives width 120. Before the first measure the height is 0, so the
                // width is left as it is.
                int params_width = (int) (bitmapWidth * ((getMeasuredHeight() * 1.0f) / (bitmapHeight) * 1.0f));
                //按等比例缩放调整ImageView的宽度来使图片不失真
                layoutParams.width = params_width;
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (autoSize && drawable != null && getMeasuredHeight() > 0) {
            // A drawable's minimum size is its intrinsic size where it has one and 0 otherwise, so
            // a drawable with no intrinsic height is skipped by the bitmapHeight check.
            int bitmapWidth = drawable.getMinimumWidth();
            int bitmapHeight = drawable.getMinimumHeight();
            //获取LayoutParams用于修改宽度
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null && bitmapHeight > 0) {
                int params_width = (int) (bitmapWidth * ((getMeasuredHeight() * 1.0f) / (bitmapHeight) * 1.0f));
                //按等比例缩放调整ImageView的宽度来使图片不失真
                layoutParams.width = params_width;
                // setLayoutParams requests a new layout, so the new width applies on the next
                // layout pass.
                setLayoutParams(layoutParams);
            }
        }
    }
}
