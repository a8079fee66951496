/*
 * Reacts to focus changes on a search EditText for one of two fragments. When the field gains
 * focus and already holds text, it posts a TaskRunnable4 to the field. The runnable is kind 12
 * with a FoodFragment when the kind is 0, and kind 13 with a TextSearchFragment otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class TextFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final EditText editText;
    public final BaseDialogFragment3 fragment;

    public TextFocusListener(EditText editText, BaseDialogFragment3 dialogFragment, int i) {
        this.type = i;
        this.editText = editText;
        this.fragment = dialogFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        BaseDialogFragment3 dialogFragment = this.fragment;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                FoodFragment searchFragment = (FoodFragment) dialogFragment;
                int i2 = FoodFragment.DEFAULT_VALUE;
                // Losing focus, a null Editable and empty text all do nothing. post queues the
                // runnable on the view's thread instead of running it inside the focus callback.
                if (z && editText.getText() != null && editText.getText().toString().length() > 0) {
                    editText.post(new TaskRunnable4(12, searchFragment, editText));
                    return;
                }
                return;
            default:
                // Every kind other than 0 lands here, so the fragment must be a TextSearchFragment
                // or the cast throws ClassCastException.
                TextSearchFragment textSearchFragment = (TextSearchFragment) dialogFragment;
                int i3 = TextSearchFragment.NO_VALUE;
                if (z && editText.getText() != null && editText.getText().toString().length() > 0) {
                    editText.post(new TaskRunnable4(13, textSearchFragment, editText));
                    return;
                }
                return;
        }
    }
}
