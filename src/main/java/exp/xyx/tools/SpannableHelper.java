/*
 * Builds styled text in a single SpannableStringBuilder. Each text(..) appends a piece and records
 * where that piece starts. Each style call then spans from that start to the current end, so a
 * style applies only to the latest piece.
 */
package exp.xyx.tools;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: text(..) starts a piece, and bold, size and color style it.
 */
public class SpannableHelper {

    public static Builder text(String text) {
        return new Builder().text(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        public Builder text(String text) {
            // For example, text("Hi ") followed by text("you") sets start to 3, and a later color
            // call spans 3..6.
            start = builder.length();
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder bold(boolean bold) {
            return span(new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL));
        }

        /**
         * @param size text size in pixels
         */
        public Builder size(int size) {
            return span(new AbsoluteSizeSpan(size));
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color));
        }

        private Builder span(Object span) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span, so
            // later pieces don't pick up this style.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spannable build() {
            // This returns the builder itself, not a copy, so further calls on this Builder change
            // the text already returned.
            return builder;
        }
    }
}
