/*
 * Plays a sequence of BaseGuideView overlays one after another. The Builder collects them in
 * insertion order, keyed by class name. show() takes and removes the first guide whose
 * canShowGuide() is true, attaches one shared listener to it and shows it. When that guide closes,
 * the listener detaches itself and calls show() again, until the map is empty.
 */
package exp.xyx.view.guide;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Guide {
    private LinkedHashMap<String, BaseGuideView> mGuideViewMap;

    private BaseGuideView lastGuide;
    private BaseGuideView.OnGuideListener mOnGuideListener;

    public static Builder guide(BaseGuideView guideView) {
        return new Builder(guideView);
    }

    private Guide(Builder builder) {
        this.mGuideViewMap = builder.mGuideViewMap;
    }

    /**
     * Each call consumes entries from the map, so a Guide cannot be replayed. If the chosen guide
     * never attaches, for example because create() was not called on it, no close event arrives
     * and the chain stops there.
     */
    public void show() {
        lastGuide = getNextGuide();
        if (lastGuide == null) {
            return;
        }
        if (mOnGuideListener == null) {
            mOnGuideListener = new BaseGuideView.OnGuideListener() {
                @Override
                public void onGuideClose() {
                    if (lastGuide != null && mOnGuideListener != null) {
                        lastGuide.removeOnGuideListener(mOnGuideListener);
                    }
                    // Advances the chain to the next guide that can be shown.
                    show();
                }
            };
        }
        lastGuide.addOnGuideListener(mOnGuideListener);
        lastGuide.show();
    }

    /**
     * Each call removes one entry, so the recursion depth is bounded by the number of guides left.
     * Guides that refuse are discarded, not retried.
     */
    private BaseGuideView getNextGuide() {
        if (mGuideViewMap == null || mGuideViewMap.isEmpty()) {
            return null;
        }

        BaseGuideView view = loopGetBaseGuideView();
        if (view != null && view.canShowGuide()) {
            return view;
        }
        return getNextGuide();
    }

    private BaseGuideView loopGetBaseGuideView() {
        Iterator<Map.Entry<String, BaseGuideView>> iterator = mGuideViewMap.entrySet().iterator();
        // Relies on getNextGuide having checked that the map is non-empty; next() on an empty
        // iterator throws NoSuchElementException.
        BaseGuideView view = iterator.next().getValue();
        iterator.remove();
        return view;
    }

    public static class Builder {
        private LinkedHashMap<String, BaseGuideView> mGuideViewMap = new LinkedHashMap<>();

        public Builder(BaseGuideView guideView) {
            // Guides are keyed by class name, so a second instance of the same subclass is
            // silently dropped. The first one added wins.
            if (guideView != null && ! mGuideViewMap.containsKey(guideView.getClass().getName())) {
                mGuideViewMap.put(guideView.getClass().getName(), guideView);
            }
        }

        public Builder next(BaseGuideView guideView) {
            if (guideView != null && ! mGuideViewMap.containsKey(guideView.getClass().getName())) {
                mGuideViewMap.put(guideView.getClass().getName(), guideView);
            }
            return this;
        }

        public Guide create() {
            return new Guide(this);
        }

        /**
         * Builds and starts the chain in one step without returning the Guide.
         */
        public void show() {
            new Guide(this).show();
        }
    }
}
