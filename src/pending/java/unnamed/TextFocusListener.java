package unnamed;

import android.view.View;
import android.widget.EditText;

public final class TextFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final EditText editText;
    public final BaseDialogFragment2 fragment;

    public TextFocusListener(EditText editText, BaseDialogFragment2 baseDialogFragment2, int i) {
        this.type = i;
        this.editText = editText;
        this.fragment = baseDialogFragment2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        BaseDialogFragment2 baseDialogFragment2 = this.fragment;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                SearchFragment searchFragment = (SearchFragment) baseDialogFragment2;
                int i2 = SearchFragment.DEFAULT_VALUE;
                if (z && editText.getText() != null && editText.getText().toString().length() > 0) {
                    editText.post(new TaskRunnable4(12, searchFragment, editText));
                    return;
                }
                return;
            default:
                TextSearchFragment textSearchFragment = (TextSearchFragment) baseDialogFragment2;
                int i3 = TextSearchFragment.DEFAULT_VALUE;
                if (z && editText.getText() != null && editText.getText().toString().length() > 0) {
                    editText.post(new TaskRunnable4(13, textSearchFragment, editText));
                    return;
                }
                return;
        }
    }
}
