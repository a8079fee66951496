package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R
import kotlin.math.roundToInt

/**
 * A bottom sheet to pick the body height: cm with one decimal, or feet and inches. It reports the height in cm,
 * with the unit it was picked in, to the parent fragment (or the activity) when it is a [Listener].
 */
class HeightPickerDialog : BaseBottomSheetDialog() {

    interface Listener {
        fun onHeightChanged(heightCm: Float, pickedUnit: Int)
    }

    private var heightCm = 170f
    private var unit = 0
    private var firstPicker: NumberPickerView? = null
    private var secondPicker: NumberPickerView? = null

    override fun getLayoutRes(): Int = R.layout.dialog_height_picker

    override fun onViewCreated(context: Context, view: View) {
        arguments?.let {
            // StepUtils keeps the height in inches for imperial
            heightCm = it.getFloat(ARG_HEIGHT, heightCm).takeIf { h -> h > 0f }
                ?: StepUtils.getHeightValue(context).let { h -> if (StepUtils.getUnitType(context) == 0) h else h / CM_TO_INCH }
            unit = it.getInt(ARG_UNIT, 0).coerceIn(0, 1)
        }
        firstPicker = view.findViewById(R.id.npv_number1)
        secondPicker = view.findViewById(R.id.npv_number2)
        val metric = view.findViewById<RadioButton>(R.id.rb_metric)
        val imperial = view.findViewById<RadioButton>(R.id.rb_imperial)
        metric.text = context.getString(R.string.str_setup_info_height_cm)
        imperial.text = context.getString(R.string.str_setup_info_height_feet)
        (if (unit == 0) metric else imperial).isChecked = true
        view.findViewById<RadioGroup>(R.id.rg_unit).setOnCheckedChangeListener { _, checkedId ->
            heightCm = currentHeightCm()
            unit = if (checkedId == R.id.rb_metric) 0 else 1
            showHeight()
        }
        firstPicker?.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 16))
        secondPicker?.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 17))
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismissSafely() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val listener = parentFragment as? Listener ?: activity as? Listener
            listener?.onHeightChanged(currentHeightCm(), unit)
            dismissSafely()
        }
        showHeight()
    }

    /** Sets the wheels' ranges for the unit and shows [heightCm] on them. */
    private fun showHeight() {
        val first = firstPicker ?: return
        val second = secondPicker ?: return
        val clamped = heightCm.coerceIn(MIN_CM, MAX_CM)
        if (unit == 0) {
            val tenths = (clamped * 10).roundToInt()
            setRange(first, MIN_CM.toInt(), MAX_CM.toInt(), tenths / 10)
            setRange(second, 0, 9, tenths % 10)
        } else {
            val inches = (clamped * CM_TO_INCH).roundToInt()
            setRange(first, (MIN_CM * CM_TO_INCH).toInt() / 12, (MAX_CM * CM_TO_INCH).toInt() / 12, inches / 12)
            setRange(second, 0, 11, inches % 12)
        }
    }

    private fun setRange(picker: NumberPickerView, min: Int, max: Int, value: Int) {
        picker.displayedValues = null
        picker.minValue = min
        picker.maxValue = max
        picker.value = value.coerceIn(min, max)
    }

    private fun currentHeightCm(): Float {
        val first = firstPicker?.value ?: return heightCm
        val second = secondPicker?.value ?: return heightCm
        val cm = if (unit == 0) first + second / 10f else (first * 12 + second) / CM_TO_INCH
        return cm.coerceIn(MIN_CM, MAX_CM)
    }

    companion object {
        private const val ARG_HEIGHT = "height_cm"
        private const val ARG_UNIT = "unit"
        private const val MIN_CM = 25f
        private const val MAX_CM = 250f
        private const val CM_TO_INCH = 0.3937f

        @JvmStatic
        fun newInstance(heightCm: Float, unit: Int): HeightPickerDialog {
            val dialog = HeightPickerDialog()
            dialog.arguments = Bundle().apply {
                putFloat(ARG_HEIGHT, heightCm)
                putInt(ARG_UNIT, unit)
            }
            return dialog
        }
    }
}
