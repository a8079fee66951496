/*
 * Logs a weight for one day in a bottom sheet with two number pickers, an integer part and a
 * tenth. The pickers are driven together by HeightPickerHelper, and a radio group switches between
 * metric (0) and imperial (1). currentWeight is kept in the metric unit: updateValueParts
 * multiplies by 2.2046 when the pickers show imperial, and updateWeightFromPickers divides by it.
 * The date comes from the arguments or from a result with request code 256, and the weight from
 * that day's record or from the stored weight. restoreState fills the saved* fields before
 * initViews, which prefers them over the arguments and stored values so that a recreated dialog
 * comes back as it was.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R
import java.text.SimpleDateFormat
import java.util.Calendar

class WeightLogDialog : BaseBottomSheetDialog() {

    init {
        StringCipher.decode("", "")
    }

    /**
     * One decimal place: a weight is scaled by 10 and then split by fractionDivisor into [integer,
     * tenth], e.g. 72.5 gives 725 and then [72, 5].
     */
    val valueScale = 10
    val fractionDivisor = 10
    lateinit var unitGroup: RadioGroup
    lateinit var metricButton: RadioButton
    lateinit var imperialButton: RadioButton
    /**
     * 0 selects the metric button and 1 the imperial one.
     */
    var unitSystem = 0
    lateinit var integerPicker: NumberPickerView
    lateinit var decimalPicker: NumberPickerView
    /**
     * Picker bounds as [integer, tenth], set by updateRangeValues for the current unit.
     */
    lateinit var minValueParts: Array<Int>
    lateinit var maxValueParts: Array<Int>
    var weightPicker: HeightPickerHelper? = null
    lateinit var currentWeightParts: Array<Int>
    lateinit var dateText: AppCompatTextView
    lateinit var dotText: AppCompatTextView
    lateinit var fullDateFormat: SimpleDateFormat
    lateinit var dateFormat: SimpleDateFormat
    /**
     * The unit at the time the dialog opened, used when a new date has no record.
     */
    var initialUnit = 0
    /**
     * The weight of the selected day's record, or 0 when that day has none.
     */
    var recordedWeight = 0.0f
    var defaultDate: Long = 0
    var selectedDate: Long = 0
    var currentWeight = 0.0f
    /**
     * The sentinels -1, -1 and NaN mean nothing was restored.
     */
    var savedDate = -1L
    var savedUnit = -1
    var savedWeight = Float.NaN

    /** The views are bound and the weight may be saved. */
    var isReadyForUpdates = false
    /** The dialog is closing: a late save neither calls back nor dismisses. */
    var isDismissing = false
    /** The confirm view whose save is running. */
    var anchorView: View? = null

    override fun getLayoutResId(): Int = R.layout.dialog_log_weight

    override fun initViews(context: Context, rootView: View) {
        dialog?.setCanceledOnTouchOutside(true)
        // Missing arguments leave defaultDate at 0.
        arguments?.let { defaultDate = it.getLong(StringCipher.decode("", ""), 0L) }
        // A restored date takes priority over the one in the arguments.
        selectedDate = if (savedDate > 0) savedDate else defaultDate
        integerPicker = rootView.findViewById(R.id.npv_number1)
        decimalPicker = rootView.findViewById(R.id.npv_number2)
        unitGroup = rootView.findViewById(R.id.rg_unit)
        metricButton = rootView.findViewById(R.id.rb_metric)
        imperialButton = rootView.findViewById(R.id.rb_imperial)
        dotText = rootView.findViewById(R.id.tv_dot)
        dateText = rootView.findViewById(R.id.tv_choose_date)
        val formats = LabelFormatter.decimalFormats
        dateFormat = ActivityHelper.setFullDateFormat(context)
        fullDateFormat = ActivityHelper.setDateFormat(context)
        dateText.text = formatSelectedDate()
        val normal = FontManager.instance().normalTypeface(context)
        val selected = FontManager.instance().selectedTypeface(context)
        integerPicker.setContentSelectedTextTypeface(selected)
        integerPicker.setContentNormalTextTypeface(normal)
        decimalPicker.setContentSelectedTextTypeface(selected)
        decimalPicker.setContentNormalTextTypeface(normal)
        dotText.visibility = View.VISIBLE
        val dot = StepUtils.localizeDecimal(context, StringCipher.decode("", ""))
        dotText.text = dot
        initialUnit = StepUtils.getUnitType(context)
        unitSystem = initialUnit
        var record = WeightRecordsKt.findRecordOnDate(context, selectedDate)
        currentWeight = StepUtils.getWeight(context)
        val recordedWeightKg = record?.weight ?: 0f
        // A record on the selected day always wins; otherwise the stored weight is kept, and it is
        // divided by 2.2046 when the unit is not 0.
        if (unitSystem == 0) {
            if (recordedWeightKg > 0f) {
                currentWeight = recordedWeightKg
            }
        } else if (recordedWeightKg > 0f) {
            currentWeight = recordedWeightKg
        } else {
            currentWeight /= 2.2046f
        }
        recordedWeight = recordedWeightKg
        // Restored unit and weight are applied last, so they override both the record and the
        // stored weight.
        if (savedUnit != -1) unitSystem = savedUnit
        if (!savedWeight.isNaN()) currentWeight = savedWeight
        metricButton.text = context.getString(R.string.metric)
        imperialButton.text = context.getString(R.string.imperial)
        // Range and parts must exist before HeightPickerHelper is built, because it reads these
        // lateinit arrays.
        updateRangeValues()
        updateValueParts(this.currentWeight)
        val pickers = arrayOf(integerPicker, decimalPicker)
        weightPicker = HeightPickerHelper(
            pickers,
            minValueParts,
            maxValueParts,
            currentWeightParts,
            valueScale
        )
        // Codes 0 and 1 go to the listeners that fire while scrolling, and 2 and 3 to the
        // listeners for a settled value, one for each picker.
        integerPicker.setOnValueChangeListenerInScrolling(WeightPickerListener(this, 0))
        decimalPicker.setOnValueChangeListenerInScrolling(WeightPickerListener(this, 1))
        integerPicker.setOnValueChangedListener(WeightPickerListener(this, 2))
        decimalPicker.setOnValueChangedListener(WeightPickerListener(this, 3))
        unitGroup.setOnCheckedChangeListener(UnitCheckListener(this, context, 1))
        // The checked button and the bold typeface both follow unitSystem, which may be the
        // restored unit.
        unitGroup.check(if (unitSystem == 0) R.id.rb_metric else R.id.rb_imperial)
        metricButton.paint.typeface = if (unitSystem == 0) {
            IntentDispatcher.instance().selectedTypeface(context)
        } else {
            IntentDispatcher.instance().normalTypeface(context)
        }
        imperialButton.paint.typeface = if (unitSystem == 1) {
            IntentDispatcher.instance().selectedTypeface(context)
        } else {
            IntentDispatcher.instance().normalTypeface(context)
        }
        rootView.findViewById<AppCompatTextView>(R.id.tv_cancel)
            .setOnClickListener(ActionClickListener4(this))
        dialog?.setOnCancelListener(CancelListener(this, 1))
        rootView.findViewById<View>(R.id.v_time_choose).setOnClickListener(ClickDispatcher(this, 12))
        rootView.findViewById<AppCompatTextView>(R.id.tv_confirm)
            .setOnClickListener(stepcounter.pedometer.stepstracker.weight.ui.ConfirmClickListener(this, rootView))
        // Set only after every view and listener is bound.
        isReadyForUpdates = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // Request 256 carries a picked date; if the extra is missing, the current selectedDate
            // stays.
            256 -> {
                if (data == null) return
                val context = context ?: return
                val newTime = data.getLongExtra(
                    StringCipher.decode("", ""),
                    ActivityHelper.toCalendar(selectedDate).timeInMillis
                )
                // Cut to the start of the day, so the record lookup and the label use the whole
                // day.
                val startOfDay = ActivityHelper.startOfDay(newTime)
                selectedDate = startOfDay
                dateText.text = formatSelectedDate()
                val stepUtils = StepUtils.widgetsFeatureFlag
                val record = WeightRecordsKt.findRecordOnDate(context, selectedDate)
                if (record != null) {
                    val weight = record.weight
                    recordedWeight = weight
                    currentWeight = weight
                    setWeight(weight)
                } else {
                    val weight = StepUtils.getWeight(context)
                    // When there is no record, the stored weight is used, divided by 2.2046 if the
                    // unit at open was not 0; recordedWeight 0 marks the day as having no record.
                    currentWeight = if (initialUnit == 0) weight else weight / 2.2046f
                    recordedWeight = 0f
                    setWeight(currentWeight)
                }
            }
        }
    }

    // Picker bounds are 15..300 kg scaled by valueScale; imperial bounds are converted to lb
    fun updateRangeValues() {
        val minKg = when (unitSystem) {
            0 -> valueScale * 15
            else -> Math.round(valueScale * 15 * 2.2046f)
        }
        val maxKg = when (unitSystem) {
            0 -> Math.round(valueScale * 300.0f)
            else -> Math.round(valueScale * 300 * 2.2046f)
        }
        minValueParts = arrayOf(minKg / fractionDivisor, minKg % fractionDivisor)
        maxValueParts = arrayOf(maxKg / fractionDivisor, maxKg % fractionDivisor)
    }

    fun updateValueParts(weight: Float) {
        val scaled = when (unitSystem) {
            // E.g. 72.5 in imperial: 725 × 2.2046 = 1598.3, rounded to 1598, giving [159, 8].
            0 -> Math.round(weight * valueScale.toFloat())
            else -> Math.round((weight * valueScale) * 2.2046f)
        }
        currentWeightParts = arrayOf(scaled / fractionDivisor, scaled % fractionDivisor)
    }

    fun formatSelectedDate(): String {
        // Dates in the current year are shown with dateFormat and others with fullDateFormat.
        val sameYear = ActivityHelper.toCalendar(selectedDate)
            .get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        return if (sameYear) {
            dateFormat.format(ActivityHelper.toCalendar(selectedDate).timeInMillis)
        } else {
            fullDateFormat.format(ActivityHelper.toCalendar(selectedDate).timeInMillis)
        }
    }

    fun updateWeightFromPickers() {
        currentWeight = when (unitSystem) {
            // E.g. metric pickers at 72 and 5 give 72.5.
            0 -> integerPicker.value.toFloat() + decimalPicker.value.toFloat() / fractionDivisor
            else -> {
                val kgValue = (integerPicker.value.toFloat() + decimalPicker.value.toFloat() / fractionDivisor)
                // E.g. imperial pickers at 159 and 8 give 159.8 / 2.2046, about 72.48.
                kgValue / 2.2046f
            }
        }
        // The result is clamped to 15..300, the same range updateRangeValues gives the pickers.
        if (currentWeight < 15.0f) {
            currentWeight = 15.0f
        } else if (currentWeight > 300.0f) {
            currentWeight = 300.0f
        }
    }

    fun setWeight(weight: Float) {
        // The parts are recomputed in the current unit before they are pushed to the helper, which
        // moves both pickers.
        updateValueParts(weight)
        weightPicker?.setValueParts(currentWeightParts)
    }

    override fun isEnabled(): Boolean = true

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle leaves the sentinels in place, so initViews falls back to the arguments
        // and stored values.
        bundle ?: return
        savedDate = bundle.getLong(KEY_DATE, -1L)
        savedUnit = bundle.getInt(KEY_UNIT, -1)
        savedWeight = bundle.getFloat(KEY_WEIGHT, Float.NaN)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putLong(KEY_DATE, selectedDate)
        bundle.putInt(KEY_UNIT, unitSystem)
        // currentWeight is saved in the metric unit together with the unit, so restoring both
        // rebuilds the same picker values.
        bundle.putFloat(KEY_WEIGHT, currentWeight)
    }

    override fun onBackPressed() {
        val context = activity
        val event = StringCipher.decode("", "")
        val value = StringCipher.decode("", "")
        // The analytics event is sent only while an activity is attached; the dialog is dismissed
        // either way.
        context?.let {
            CloseableUtils.logAnalyticsEvent(it, event, value)
        }
        dismissSafely()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is raised after super.onDismiss; during a configuration change the method
        // returns without doing anything more.
        isDismissing = true
        if (activity?.isChangingConfigurations == true) return
        val callback = activity as? WeightListener
    }

    companion object {
        val KEY_DATE = StringCipher.decode("", "")
        val KEY_UNIT = StringCipher.decode("", "")
        val KEY_WEIGHT = StringCipher.decode("", "")
        val HELPER = TypedDispatcher2(2)

        /** Opens the weight log for the day of [time] (its start, as the save compares it with today's). */
        @JvmStatic
        fun show(activity: androidx.fragment.app.FragmentActivity, time: Long) {
            val dialog = WeightLogDialog()
            // The day's start is stored, so any time within a day opens the same date.
            dialog.arguments = Bundle().apply { putLong(StringCipher.decode("", ""), ActivityHelper.startOfDay(time)) }
            dialog.show(activity.supportFragmentManager, WeightLogDialog::class.java.simpleName)
        }
    }
}
