/*
 * FrameLayout that inflates a plate of six image cells and fills them from a list of card cells.
 * Matching cells get their full-color image and a looping bounce-and-scale animator, added to one
 * shared AnimatorSet; the other cells are shown in grayscale. start plays the set, and reset
 * cancels it and clears every cell. Use the order reset, then setData, then start. setData only
 * adds to the existing set, so animators from an earlier call would otherwise run alongside the
 * new ones.
 */
package exp.xyx.base.scratch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import exp.xyx.base.R;
import exp.xyx.base.scratch.bean.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * 刮卡区域view
 */

public class ScratchPlateView extends FrameLayout {
    /**
     * Six views in layout order; cell i of setData goes to view i, so cellList must hold at most
     * six entries.
     */
    private List<ImageView> mViewList = new ArrayList<>();
    private AnimatorSet mAnimatorSet;

    public ScratchPlateView(Context context) {
        this(context, null);
    }

    public ScratchPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View rootView;
    public View getView() {
        return rootView ;
    }

    private void init() {
        // Inflated without attaching, then added explicitly so it fills this frame.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.scratch_plate, this, false);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewList.clear();
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_0));
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_1));
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_2));
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_3));
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_4));
        mViewList.add(rootView.findViewById(R.id.iv_scratch_content_5));
    }

    /**
     * Cells past the end of cellList keep whatever image they already had, which is why reset
     * should run first.
     */
    public void setData(List<Card.CardCell> cellList) {
        for (int i = 0; i < cellList.size(); i++) {
            Card.CardCell cardCell = cellList.get(i);
            ImageView imageView = mViewList.get(i);
            if (cardCell.isMatchItem()) {
                imageView.setImageResource(cardCell.getDrawResId());
                setAnimator(imageView);
            } else {
                imageView.setImageDrawable(createGrayDrawable(cardCell.getDrawResId()));
            }
        }
    }

    private Drawable createGrayDrawable(int drawableRes) {
        // Saturation 0 turns the image grayscale. mutate() gives the drawable its own state, so
        // the filter does not spread to other uses of the same resource.
        Drawable drawable = getResources().getDrawable(drawableRes);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Drawable grayDrawable = drawable.mutate();
        grayDrawable.setColorFilter(filter);
        return grayDrawable;
    }

    private void setAnimator(View view) {
        // Keyframes move the view up 10 px, down to 15 px, up to 10 px and back to 0, while
        // scaling up to 1.1 at the midpoint and back to 1.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -10f, 15f, -10f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1.1f, 1.05f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1.1f, 1.05f, 1f)
        );
        // Repeats without end, so it runs until reset cancels the set.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
        }
        // Adds to the shared set rather than replacing it, so several matching cells animate in
        // sync.
        mAnimatorSet.playTogether(objectAnimator);
    }

    public void start() {
        // 没有匹配的格子时不存在动画
        if (mAnimatorSet == null) {
            return;
        }
        // Cancelling first makes a restart begin again from the first keyframe.
        if (mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
        // A duration set on the AnimatorSet applies to every child, so each cycle lasts 1000 ms.
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.start();
    }

    public void reset() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        // cancel leaves views at the mid-animation offset and scale, so the transforms are
        // restored by hand and the images cleared.
        for (ImageView imageView : mViewList) {
            imageView.setImageDrawable(null);
            imageView.setTranslationY(0f);
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
        }
    }

}
