/*
 * Wraps an AppCompatTextView and routes setTextSize calls, unit and size unchanged, to the static
 * AppCompatTextView.f with that view.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewSizeTarget extends AppCompatTextViewHelper {
    public final AppCompatTextView textView2;

    public TextViewSizeTarget(AppCompatTextView view) {
        this.textView2 = view;
        super(view);
    }

    @Override
    public final void setTextSize(int unit, float size) {
        AppCompatTextView.f(this.textView2, unit, size);
    }
}
