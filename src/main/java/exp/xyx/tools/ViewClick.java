package exp.xyx.tools;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pressed feedback for clickable views: a view turns half transparent while it is held.
 */
public class ViewClick {

    @SuppressLint("ClickableViewAccessibility")
    public static void alphaClickSelector(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                // the click itself still goes to the view's own listener
                return false;
            });
        }
    }
}
