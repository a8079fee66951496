/*
 * Wraps a TextView with a Preloader and forwards the filter, all-caps and enabled settings to the
 * Preloader's delegate, cast to IntCompare. loadAttributes reads one boolean styled attribute and
 * passes it to setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final Preloader helper;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new Preloader(textView);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray obtainStyledAttributes = textView.getContext().obtainStyledAttributes(attrs, Styleables.textViewAttrs, defStyleAttr, 0);
        boolean enabled;
        try {
            // This reads index 14 of Styleables.textViewAttrs; a missing value and an explicit
            // true both enable.
            enabled = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // The TypedArray is recycled in finally, before setEnabled, so it is released even if
            // reading throws.
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public final InputFilter[] getFilters(InputFilter[] input) {
        // Returns whatever array the delegate builds from the given filters.
        return ((IntCompare) helper.delegate).getFilters(input);
    }

    public final void setAllCaps(boolean z) {
        ((IntCompare) helper.delegate).setAllCaps(z);
    }

    public final void setEnabled(boolean z) {
        ((IntCompare) helper.delegate).setEnabled(z);
    }
}
