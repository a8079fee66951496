package unnamed

import com.cytevex.widget.picker.NumberPickerView

/**
 * A wheel of the height or weight page stopped on a value ([kind] 0: the whole part, 1: the decimal part):
 * the other wheel's range follows (the decimals stop at the limits), and the page stores the new value.
 */
class PickerValueListener(private val fragment: ViewModelFragment, private val kind: Int) :
    NumberPickerView.OnValueChangeListener {

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        when (fragment) {
            is HeightFragment -> {
                if (kind == 0) {
                    fragment.pickerHelper.setValues(fragment.pickerHelper.getValues())
                }
                fragment.updateHeightFromPickers()
            }
            is WeightPickerFragment -> {
                if (kind == 0) {
                    fragment.pickerController.setValues(fragment.pickerController.getValues())
                }
                fragment.saveWeight()
            }
        }
    }
}
