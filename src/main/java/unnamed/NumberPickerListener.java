/*
 * Restates NumberPickerView's value-change callback, receiving the picker with its old and new
 * values.
 */
package unnamed;

import com.cytevex.widget.picker.NumberPickerView;

public interface NumberPickerListener extends NumberPickerView.OnValueChangeListener {
    void onValueChange(NumberPickerView picker, int oldVal, int newVal);
}
