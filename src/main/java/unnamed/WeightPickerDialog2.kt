/*
 * Bottom-sheet picker that edits one value with two linked wheel pickers, either as a whole part
 * plus tenths (unit 0) or as a radix 12 split (any other unit). onViewCreated reads the fragment
 * arguments and falls back to StepUtils when no value was passed. Saved instance state then
 * overrides both the value and the unit. After that it fills the lateinit range and current arrays
 * that HeightPickerHelper needs. The weight and unit fields are the shared state: listeners act on
 * them, updateWeightFromPickers recomputes weight from the pickers, and onSaveInstanceState
 * persists them for onCreate to restore.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R

class WeightPickerDialog2() : BaseBottomSheetDialog() {
    /**
     * Kept in the unit 0 scale on every path; the other mode is reached by multiplying by 0.3937
     * and left by dividing by it.
     */
    var weight = 0f
    var unit = 0

    // Saved instance state
    var savedWeight = Float.NaN
    /**
     * -1 means no saved unit; it is applied only when a saved weight exists, because its check
     * sits inside the NaN test in onViewCreated.
     */
    var savedUnit = -1

    var primaryPicker: NumberPickerView? = null
    var secondaryPicker: NumberPickerView? = null
    var unitGroup: RadioGroup? = null
    var metricButton: RadioButton? = null
    var imperialButton: RadioButton? = null
    /**
     * Two-slot arrays [high, low] split by getRadix(unit); they are lateinit, so updateRangeArrays
     * and updateCurrentValues must run before anything reads them.
     */
    lateinit var minValues: Array<Int>
    lateinit var maxValues: Array<Int>
    lateinit var currentValues: Array<Int>
    /**
     * Built once in onViewCreated from the arrays and radix current at that moment.
     */
    var linker: HeightPickerHelper? = null

    override fun getThemeResId(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun getLayoutResId(): Int {
        val args = getArguments()
        // The same flag also triggers PercentFormatter.applyFixedLayout at the end of
        // onViewCreated.
        return if (args?.getBoolean(WEIGHT_FIXED_LAYOUT, false) == true) {
            R.layout.dialog_weight_picker_fixed
        } else {
            R.layout.dialog_weight_picker
        }
    }

    override fun onViewCreated(context: Context, view: View) {
        val args = getArguments()
        val showIcon = args?.getBoolean(WEIGHT_SHOW_ICON, false) ?: false
        val showPrivacy = args?.getBoolean(WEIGHT_SHOW_PRIVACY, true) ?: true
        val showDot = args?.getBoolean(WEIGHT_SHOW_DOT, false) ?: false
        // This local shadows the savedUnit field: it is the unit passed in the arguments, while
        // the field holds restored state.
        val savedUnit = args?.getInt(WEIGHT_UNIT, 0) ?: 0
        var weight = args?.getFloat(WEIGHT_WEIGHT, -1f) ?: -1f

        primaryPicker = view.findViewById<NumberPickerView?>(R.id.npv_number1)
        secondaryPicker = view.findViewById<NumberPickerView?>(R.id.npv_number2)
        unitGroup = view.findViewById<RadioGroup?>(R.id.rg_unit)
        metricButton = view.findViewById<RadioButton?>(R.id.rb_metric)
        imperialButton = view.findViewById<RadioButton?>(R.id.rb_imperial)
        val privacyView = view.findViewById<AppCompatTextView>(R.id.tv_privacy)
        val dotView = view.findViewById<AppCompatTextView>(R.id.tv_dot)
        val iconView = view.findViewById<AppCompatImageView>(R.id.iv_icon)
        val titleView = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val positiveButton = view.findViewById<AppCompatTextView>(R.id.tv_positive)
        val negativeButton = view.findViewById<AppCompatTextView>(R.id.tv_negative)

        val normalTypeface = FontManager.getInstance().getNormalTypeface(context)
        val selectedTypeface = FontManager.getInstance().getSelectedTypeface(context)
        primaryPicker!!.setContentSelectedTextTypeface(selectedTypeface)
        primaryPicker!!.setContentNormalTextTypeface(normalTypeface)
        secondaryPicker!!.setContentSelectedTextTypeface(selectedTypeface)
        secondaryPicker!!.setContentNormalTextTypeface(normalTypeface)

        iconView.setVisibility(if (showIcon) View.VISIBLE else View.GONE)
        privacyView.setVisibility(if (showPrivacy) View.VISIBLE else View.GONE)
        if (showDot) {
            dotView.setText(StepUtils.localizeDecimal(context, StringDecoder.decode("", "")))
            dotView.setVisibility(View.VISIBLE)
        } else {
            dotView.setVisibility(View.GONE)
        }

        // A resource id of 0 means the argument was absent, so the layout's own text stays.
        var titleRes = if (args != null) args.getInt(WEIGHT_TITLE_TEXT_RES, 0) else 0
        if (titleRes != 0) {
            titleView.setText(titleRes)
        }
        var positiveRes = if (args != null) args.getInt(WEIGHT_POSITIVE_TEXT_RES, 0) else 0
        if (positiveRes != 0) {
            positiveButton.setText(positiveRes)
        }
        var negativeRes = if (args != null) args.getInt(WEIGHT_NEGATIVE_TEXT_RES, 0) else 0
        if (negativeRes != 0) {
            negativeButton.setText(negativeRes)
        }

        // -1 marks that no value was passed; in that case both unit and value come from StepUtils,
        // otherwise the unit comes from the arguments.
        unit = if (weight == -1f) StepUtils.getUnitType(context) else savedUnit
        if (weight == -1f) {
            weight = if (showDot) StepUtils.getHeightValue(context) else StepUtils.getHeight(context).toFloat()
        }
        // Converts the incoming value to the internal unit 0 scale, for example 27.56 in the other
        // unit gives 27.56 / 0.3937 ≈ 70.0.
        this.weight = if (unit != 0) weight / 0.3937f else weight

        // Restored state wins over arguments, which matters after recreation because the arguments
        // still hold the original value.
        if (!java.lang.Float.isNaN(this.savedWeight)) {
            this.weight = this.savedWeight
            if (this.savedUnit != -1) {
                unit = this.savedUnit
            }
        }

        metricButton?.setText(context.getString(R.string.common_metric_1))
        imperialButton?.setText(context.getString(R.string.common_imperial_1))
        // Both arrays must be filled here, before HeightPickerHelper is constructed with them.
        updateRangeArrays()
        updateCurrentValues(this.weight)

        linker = HeightPickerHelper(
            arrayOf<NumberPickerView?>(primaryPicker, secondaryPicker),
            minValues,
            maxValues,
            currentValues,
            getRadix(unit)
        )
        // Listeners for values while scrolling and for settled values are registered separately
        // for each picker.
        primaryPicker!!.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 7))
        secondaryPicker!!.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 8))
        primaryPicker!!.setOnValueChangedListener(PickerChangedListener(this, 0))
        secondaryPicker!!.setOnValueChangedListener(PickerChangedListener(this, 1))
        // The listener is attached before check(), so a check that changes the selection reaches
        // UnitCheckListener.
        unitGroup?.setOnCheckedChangeListener(UnitCheckListener(this, context, 0))
        unitGroup?.check(
            if (unit == 0) R.id.rb_metric else R.id.rb_imperial
        )
        // The imperial button gets the active typeface only for unit 1, so a unit other than 0 or
        // 1 leaves both buttons inactive.
        metricButton?.getPaint()
            ?.setTypeface(if (unit == 0) FontManager.getInstance().activeTypeface(context) else FontManager.getInstance().inactiveTypeface(context))
        imperialButton?.getPaint()
            ?.setTypeface(if (unit == 1) FontManager.getInstance().activeTypeface(context) else FontManager.getInstance().inactiveTypeface(context))
        positiveButton.setOnClickListener(PositiveClickListener(this))
        negativeButton.setOnClickListener(NegativeClickListener(this))

        if (args?.getBoolean(WEIGHT_FIXED_LAYOUT, false) == true) {
            PercentFormatter.applyFixedLayout(view)
        }
    }

    override fun hasNoAnimation(): Boolean {
        return false
    }

    /**
     * Builds picker bounds from the fixed 25..250 range. Unit 0: totals 250 and 2500 in tenths
     * with radix 10 give [25,0] and [250,0]. Other unit: round(25 × 0.3937) = 10 and round(250 ×
     * 0.3937) = 98 with radix 12 give [0,10] and [8,2].
     */
    fun updateRangeArrays() {
        val unitMultiplier = if (unit == 0) 10 else 1 // Decimal places multiplier
        val radix = getRadix(unit)
        var minTotal: Int
        var maxTotal: Int
        if (unit == 0) {
            minTotal = 25 * unitMultiplier
            maxTotal = 250 * unitMultiplier
        } else {
            minTotal = Math.round((25 * unitMultiplier).toFloat() * 0.3937f)
            maxTotal = Math.round((250 * unitMultiplier).toFloat() * 0.3937f)
        }

        minValues = arrayOf<Int>(minTotal / radix, minTotal % radix)
        maxValues = arrayOf<Int>(maxTotal / radix, maxTotal % radix)
    }

    /**
     * Splits an internal-scale value into the two picker slots using the same scaling as
     * updateRangeArrays; 70.5 in unit 0 gives 705, so [70,5], while 70 in the other unit gives
     * round(27.559) = 28, so [2,4]. Values outside 25..250 are not clamped here.
     */
    fun updateCurrentValues(weightKg: Float) {
        val unitMultiplier = if (unit == 0) 10 else 1
        val radix = getRadix(unit)
        var currentTotal =
            if (unit == 0) Math.round(weightKg * unitMultiplier.toFloat())
            else Math.round(weightKg * unitMultiplier.toFloat() * 0.3937f)

        currentValues = arrayOf<Int>(currentTotal / radix, currentTotal % radix)
    }

    fun updateWeightFromPickers() {
        // Returns without changes if called before onViewCreated has assigned the pickers.
        if (primaryPicker == null || secondaryPicker == null) return

        var weightValue: Float
        if (unit == 0) {
            // Example: pickers at 70 and 5 give 70.5.
            weightValue = primaryPicker!!.getValue().toFloat() + (secondaryPicker!!.getValue().toFloat() / 10f)
        } else {
            // Reverses the radix 12 split and the 0.3937 factor: pickers at 2 and 4 give 28 /
            // 0.3937 ≈ 71.12.
            weightValue = (primaryPicker!!.getValue().toFloat() * 12f + secondaryPicker!!.getValue().toFloat()) / 0.3937f
        }

        // Clamp to valid range
        if (weightValue < 25f) {
            weightValue = 25f
        } else if (weightValue > 250f) {
            weightValue = 250f
        }

        // The stored result always lies inside 25..250, in the internal unit 0 scale.
        this.weight = weightValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated dialog has state; otherwise the fields keep NaN and -1, which
        // onViewCreated reads as nothing saved.
        if (savedInstanceState != null) {
            savedWeight = savedInstanceState.getFloat(SAVED_WEIGHT, Float.NaN)
            savedUnit = savedInstanceState.getInt(SAVED_UNIT, -1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the internal-scale value together with the current unit, the pair that onCreate
        // restores.
        outState.putFloat(SAVED_WEIGHT, weight)
        outState.putInt(SAVED_UNIT, unit)
    }

    companion object {
        @JvmField
        val WEIGHT_SHOW_ICON: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_SHOW_PRIVACY: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_SHOW_DOT: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_UNIT: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_WEIGHT: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_TITLE_TEXT_RES: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_POSITIVE_TEXT_RES: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_NEGATIVE_TEXT_RES: String = StringDecoder.decode("", "")
        @JvmField
        val WEIGHT_FIXED_LAYOUT: String = StringDecoder.decode("", "")
        @JvmField
        val SAVED_WEIGHT: String = StringDecoder.decode("", "")
        @JvmField
        val SAVED_UNIT: String = StringDecoder.decode("", "")

        @JvmStatic
        fun getRadix(unitType: Int): Int {
            // Unit 0 splits by 10 and every other unit by 12; updateRangeArrays,
            // updateCurrentValues and the helper all rely on this.
            return if (unitType == 0) 10 else 12
        }
    }
}
