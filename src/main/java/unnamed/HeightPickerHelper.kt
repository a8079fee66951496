package unnamed

import com.cytevex.widget.picker.NumberPickerView

/**
 * Links pickers that show one value in parts (metres and decimals, feet and inches, ...): picker i shows
 * the i-th digit in base [decimalSteps] (the first one the whole leading part). Each picker's range
 * follows the ones before it so that the whole value stays between [min] and [max].
 */
class HeightPickerHelper(
    pickers: Array<out NumberPickerView?>,
    min: Array<Int>,
    max: Array<Int>,
    init: Array<Int>,
    decimalSteps: Int,
) {
    private val pickers: List<NumberPickerView> = pickers.filterNotNull()
    private var min: Array<Int> = min
    private var max: Array<Int> = max
    private var base: Int = decimalSteps

    init {
        setValues(init)
    }

    /** New bounds, values and base. */
    fun setRanges(min: Array<Int>, max: Array<Int>, init: Array<Int>, decimalSteps: Int) {
        this.min = min
        this.max = max
        this.base = decimalSteps
        setValues(init)
    }

    fun update(min: Array<Int>, max: Array<Int>, values: Array<Int>, decimalSteps: Int) =
        setRanges(min, max, values, decimalSteps)

    fun setValueParts(values: Array<Int>) = setValues(values)

    /** Re-applies the ranges after the user moved a picker, keeping the other pickers' values where possible. */
    fun updateValues(values: Array<Int>) = setValues(values)

    /** Shows the values, each kept inside the range the values before it allow. */
    fun setValues(values: Array<Int>) {
        var atMin = true
        var atMax = true
        for (i in pickers.indices) {
            val lower = if (i == 0 || atMin) min.getOrElse(i) { 0 } else 0
            val upper = if (i == 0) max.getOrElse(0) { lower } else if (atMax) max.getOrElse(i) { base - 1 } else base - 1
            val picker = pickers[i]
            val value = values.getOrElse(i) { lower }.coerceIn(lower, maxOf(lower, upper))
            picker.minValue = lower
            picker.maxValue = maxOf(lower, upper)
            picker.value = value
            atMin = atMin && value == lower
            atMax = atMax && value == upper
        }
    }

    /** The values the pickers show. */
    fun getValues(): Array<Int> = Array(pickers.size) { pickers[it].value }
}
