/*
 * Adapts a Preloader to an AppCompatTextView. The two auto-size overrides pass the stored view and
 * the value to the view class's static e and d methods.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class AppCompatTextViewHelper extends Preloader {
    public final AppCompatTextView textView;

    public AppCompatTextViewHelper(AppCompatTextView appCompatTextView) {
        // The view also goes to the Preloader constructor, together with the fixed value 7.
        super(appCompatTextView, 7);
        this.textView = appCompatTextView;
    }

    @Override
    public final void setAutoSizeStepGranularity(int i) {
        AppCompatTextView.e(this.textView, i);
    }

    @Override
    public final void setAutoSizeMaxTextSize(int i) {
        AppCompatTextView.d(this.textView, i);
    }
}
