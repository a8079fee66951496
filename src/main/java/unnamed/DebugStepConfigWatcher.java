/*
 * Text watcher for a debug settings screen. After each edit, it passes the field's new text,
 * together with the two strings fixed at construction, to StepUtils.stringSetting on the owning
 * activity. Only afterTextChanged does work; the before-change and on-change callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;

public final class DebugStepConfigWatcher implements TextWatcher {
    public final DebugStepConfigActivity activity;
    public final String firstValue;
    public final String secondValue;

    public DebugStepConfigWatcher(DebugStepConfigActivity debugStepConfigActivity, String str, String str2) {
        this.activity = debugStepConfigActivity;
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The full text is taken once the edit is complete, rather than the partial ranges
        // reported to onTextChanged.
        String text = editable.toString();
        LogHelper logHelper = LogHelper.getInstance();
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        logHelper.getClass();
        DebugStepConfigActivity activity = this.activity;
        String str = this.firstValue;
        String str2 = this.secondValue;
        // The argument order is activity, first constructor string, new text, second constructor
        // string, so the edited text sits between the two fixed strings.
        StepUtils.stringSetting(activity, str, text, str2);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
