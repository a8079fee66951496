package unnamed;

import android.content.Context;
import android.view.HapticFeedbackConstants;

import com.cytevex.widget.picker.NumberPickerView;

/** A picker passed a value while scrolling: a light tick, as a wheel gives. The kind tells the pickers apart. */
public final class ValueChangeListener implements NumberPickerView.OnValueChangeListenerInScrolling {
    private final Context context;
    private final int kind;

    public ValueChangeListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        picker.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }
}
