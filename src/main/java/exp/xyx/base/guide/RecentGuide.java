/*
 * Shows a one-time guide over a highlighted screen area: the mask frames the target rect, a hand
 * image pulses below it and a text sits further down. The base view drives it through the layout
 * id, initView, canShowGuide and updateView with the target rect. show() clears the persisted
 * SHOW_RECENT_GUIDE flag so later canShowGuide checks fail. Any mask click and closeView end it,
 * and closeView also runs the optional close listener and stops the pulse.
 */
package exp.xyx.base.guide;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import exp.xyx.analytics.Analytics;
import exp.xyx.base.R;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.tools.ConfigData;
import exp.xyx.view.guide.BaseGuideView;
import exp.xyx.view.guide.MaskView;

public class RecentGuide extends BaseGuideView {

    private ImageView iv_guide_holder;
    private TextView tv_guide_text;
    private ValueAnimator animator;
    private MaskView maskView;
    private Runnable onCloseListener;

    @Override
    protected int viewLayoutResId() {
        return R.layout.index_guide_recent;
    }

    @Override
    protected void initView(View rootView) {
        maskView = rootView.findViewById(R.id.mask_view_index);
        // Clicks inside and outside the highlighted rect both close the guide; only the analytics
        // event differs.
        maskView.setOnMaskGuideClick(new MaskView.OnMaskGuideClick() {
            @Override
            public void onClickGuideInner() {
                Analytics.event("event_guide_recent_click_inner").send(getActivity());
                closeView();
            }

            @Override
            public void onClickGuideOutSide() {
                Analytics.event("event_guide_recent_click_outside").send(getActivity());
                closeView();
            }
        });
        iv_guide_holder = rootView.findViewById(R.id.iv_guide_holder);
        tv_guide_text = rootView.findViewById(R.id.tv_guide_text);
    }

    @Override
    protected boolean canShowGuide() {
        // Defaults to true, so the guide shows until show() has stored false.
        return ConfigData.getBoolean(ConfigKey.SHOW_RECENT_GUIDE, true);
    }

    @Override
    protected void updateView(Rect rect) {
        setMaskRect(rect);
        updateImageHolderPosition(rect);
        updateTextHolderPosition(rect);
        simulationClickAnimation();

        // The close is scheduled on every layout pass, so each updateView starts a fresh 2500 ms
        // schedule.
        delayClose(2500);
    }

    private void setMaskRect(Rect rect) {
        if (maskView != null) {
            maskView.setGuideRect(rect);
        }
    }

    private void updateImageHolderPosition(Rect rect) {
        if (iv_guide_holder == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = iv_guide_holder.getLayoutParams();
        // Margins are only moved when the parent is a FrameLayout; otherwise the same params are
        // set back unchanged.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            // Offsets are added to the rect's values, e.g. a rect with left 100 and bottom 400
            // gives leftMargin 165 and topMargin 380.
            lp.leftMargin = rect.left + 65;
            lp.topMargin = rect.bottom - 20;
        }
        iv_guide_holder.setLayoutParams(layoutParams);
        simulationClickAnimation();
    }

    private void updateTextHolderPosition(Rect rect) {
        if (tv_guide_text == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = tv_guide_text.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
            // Only the vertical position follows the rect: bottom 400 gives topMargin 600, and the
            // horizontal place comes from the layout.
            lp.topMargin = rect.bottom + 200;
        }
        tv_guide_text.setLayoutParams(layoutParams);
    }

    private void simulationClickAnimation() {
        if (iv_guide_holder != null) {
            // Cancelling the previous animator keeps a single pulse running, so a repeat call
            // restarts it rather than stacking scale updates.
            if (animator != null) {
                animator.cancel();
            }
            // Seven keyframes over 3000 ms with a linear interpolator give six 500 ms segments,
            // i.e. three shrink-to-half-and-back pulses.
            animator = ValueAnimator.ofFloat(1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
            animator.setDuration(3000);
            animator.addUpdateListener(animation -> {
                float scale = (float) animation.getAnimatedValue();
                iv_guide_holder.setScaleX(scale);
                iv_guide_holder.setScaleY(scale);
            });
            animator.setStartDelay(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    public void show() {
        super.show();
        ConfigData.save(ConfigKey.SHOW_RECENT_GUIDE, false);
        Analytics.event("event_guide_recent_show").send(getActivity());
    }

    @Override
    public void closeView() {
        // The listener runs only after the base close, then the animator is dropped so no update
        // keeps scaling the detached image.
        super.closeView();
        if (this.onCloseListener != null) {
            this.onCloseListener.run();
        }
        Analytics.event("event_guide_recent_close").send(getActivity());

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setOnCloseListener(Runnable onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
}
