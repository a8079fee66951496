/*
 * Appends a piece of text to a shared builder and styles it with colour, relative size and
 * typeface spans, set by the caller through public fields.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public final class SpannableTextBuilder {
    public SpannableStringBuilder builder;
    public int color;
    public int end;
    public int flags;
    public int start;
    public String text;
    public float sizeRatio;
    public Typeface typeface;

    public final SpannableStringBuilder build() {
        SpannableStringBuilder spannable = this.builder;
        int length = spannable.length();
        // A negative start means the span begins where the text is appended, and a negative end
        // means it stops at the new length. For example, builder "ab", text "cde" and both ends -1
        // give a span from 2 to 5.
        int spanStart = this.start;
        if (spanStart <= -1) {
            spanStart = length;
        }
        SpannableStringBuilder target = this.builder;
        target.append((CharSequence) this.text);
        int appendedLength = spannable.length();
        int spanEnd = this.end;
        if (spanEnd <= -1) {
            spanEnd = appendedLength;
        }
        target = this.builder;
        // The colour is skipped when it equals the marker value, and then reset to that same
        // value. The size ratio is also reset, so both apply once. The typeface is not cleared, so
        // it applies again on later builds.
        if (this.color != 301989888) {
            target.setSpan(new ForegroundColorSpan(this.color), spanStart, spanEnd, this.flags);
            this.color = 0x12000000;
        }

        if (!(this.sizeRatio == -1)) {
            target.setSpan(new RelativeSizeSpan(this.sizeRatio), spanStart, spanEnd, this.flags);
            this.sizeRatio = -1.0f;
        }

        if (this.typeface != null) {
            target.setSpan(new CustomTypefaceSpan(this.typeface, 2), spanStart, spanEnd, this.flags);
        }

        // Set only after the spans are placed, so it affects the next build.
        flags = 33;

        return this.builder;
    }
}
