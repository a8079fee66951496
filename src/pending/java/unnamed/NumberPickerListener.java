package unnamed;

import com.cytevex.widget.picker.NumberPickerView;

public interface NumberPickerListener {
    void onValueChange(NumberPickerView picker, int oldVal, int newVal);
}
