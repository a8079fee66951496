package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Feedback input: each change re-checks whether the feedback can be sent. */
public final class InputTextWatcher implements TextWatcher {
    public final FeedbackActivityBase activity;
    public final int kind;

    public InputTextWatcher(FeedbackActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState(s);
    }
}
