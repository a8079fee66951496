/*
 * Runs a bottom-sheet weight picker that takes its options from fragment arguments, restores an
 * in-progress value after recreation, picks a starting weight and reports to a host when
 * dismissed. restoreArguments fills the flags and the NaN and -1 restore markers that setupViews
 * then reads. setupViews chooses the unit and weight, turns them into whole-plus-tenths picker
 * bounds through updateWeightRanges and updateValueRange, and hands those to a HeightPickerHelper
 * over the two pickers. readPickerValue folds the two picker values back into weightValue.
 * saveState writes the keys restoreArguments reads, and onDismiss passes buildResult to the parent
 * fragment or the activity.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R

class WeightPickerDialog : BaseBottomSheetDialog() {
    companion object {
        val KEY_HAS_PRESET = StringResolver.resolve("", "")
        val KEY_USE_STORED_WEIGHT = StringResolver.resolve("", "")
        val KEY_TAG_SELECTED = StringResolver.resolve("", "")
        val KEY_USE_ALT_SOURCE = StringResolver.resolve("", "")
        val KEY_SHOW_ICON = StringResolver.resolve("", "")
        val KEY_SHOW_PRIVACY = StringResolver.resolve("", "")
        val KEY_DEFAULT_UNIT = StringResolver.resolve("", "")
        val KEY_INITIAL_WEIGHT = StringResolver.resolve("", "")
        val KEY_TITLE_RES = StringResolver.resolve("", "")
        val KEY_POSITIVE_RES = StringResolver.resolve("", "")
        val KEY_NEGATIVE_RES = StringResolver.resolve("", "")
        val KEY_LOCKED = StringResolver.resolve("", "")
        val KEY_HIGHLIGHTED = StringResolver.resolve("", "")
        val KEY_TAG_SUBTITLE = StringResolver.resolve("", "")
        val KEY_FIXED_LAYOUT = StringResolver.resolve("", "")
        val KEY_STATE_RETAINED = StringResolver.resolve("", "")
        val KEY_STATE_FIRST_OPEN = StringResolver.resolve("", "")
        val KEY_STATE_CONFIRMED = StringResolver.resolve("", "")
        val KEY_STATE_WEIGHT = StringResolver.resolve("", "")
        val KEY_STATE_UNIT = StringResolver.resolve("", "")
        
        @JvmField
        val sPool = ToastHelper(15)
    }

    /**
     * When true and nothing was restored, setupViews rounds the starting weight to a whole unit
     * with a floor, and the analytics suffix changes.
     */
    @JvmField var hasPreset = false
    /**
     * Makes setupViews prefer the start weight from WeightAchievementUtils over the stored weight,
     * unless that start weight is 0.
     */
    var useStoredWeight = false
    @JvmField var selectedTag = ""
    var useAltSource = false
    var isLocked = false
    var isHighlighted = false
    var subtitleTag = ""
    
    // Always held in kg; imperial display values are converted with 2.2046 lb per kg
    var weightValue = 0f
    @JvmField var unitIndex = 0
    
    /**
     * Multiplies a weight into tenths, so 72.5 becomes 725 before it is split.
     */
    val rangeScale = 10
    /**
     * Divisor that splits a tenths value into picker columns: 725 / 10 = 72 and 725 % 10 = 5.
     */
    @JvmField val fractionScale = 10
    
    /**
     * NaN and -1 mean nothing was restored from saved state, and setupViews tests for exactly
     * these markers.
     */
    var restoredWeight = Float.NaN
    var restoredUnit = -1
    
    var isInitialized = false
    /**
     * Read in onDismiss. While false, dismissal logs an extra analytics event.
     */
    @JvmField var isConfirmed = false
    @JvmField var isFirstOpen = false
    @JvmField var isRetained = false
    @JvmField var shouldNotify = false

    override fun getThemeResId(): Int = R.style.BaseBottomSheetDialog
    
    /**
     * The fixed-layout flag also makes setupViews call PercentFormatter.applyFixedLayout on the
     * inflated view.
     */
    override fun getLayoutResId(): Int {
        val args = arguments
        return if (args != null && args.getBoolean(KEY_FIXED_LAYOUT, false)) {
            R.layout.dialog_weight_picker_fixed
        } else {
            R.layout.dialog_weight_picker
        }
    }
    
    override fun hasNoAnimation(): Boolean = false

    /**
     * Arguments carry the caller's configuration and saved state carries the user's unfinished
     * choice, so both are read here and neither replaces the other.
     */
    override fun restoreArguments(savedInstanceState: Bundle?) {
        super.restoreArguments(savedInstanceState)
        val args = arguments
        if (args != null) {
            hasPreset = args.getBoolean(KEY_HAS_PRESET, false)
            useStoredWeight = args.getBoolean(KEY_USE_STORED_WEIGHT, false)
            selectedTag = args.getString(KEY_TAG_SELECTED, "")
            useAltSource = args.getBoolean(KEY_USE_ALT_SOURCE, false)
            isLocked = args.getBoolean(KEY_LOCKED, false)
            isHighlighted = args.getBoolean(KEY_HIGHLIGHTED, false)
            subtitleTag = args.getString(KEY_TAG_SUBTITLE, "")
        }
        // The defaults match the markers above, so a bundle without these keys still reads as
        // nothing restored.
        if (savedInstanceState != null) {
            isRetained = savedInstanceState.getBoolean(KEY_STATE_RETAINED, false)
            isFirstOpen = savedInstanceState.getBoolean(KEY_STATE_FIRST_OPEN, false)
            isConfirmed = savedInstanceState.getBoolean(KEY_STATE_CONFIRMED, false)
            restoredWeight = savedInstanceState.getFloat(KEY_STATE_WEIGHT, Float.NaN)
            restoredUnit = savedInstanceState.getInt(KEY_STATE_UNIT, -1)
        }
    }

    override fun setupViews(context: Context, view: View) {
        val args = arguments
        // A missing arguments bundle or key falls back to showing the icon and privacy text. The
        // -1 weight default means the caller gave no initial weight.
        val showIcon = args?.getBoolean(KEY_SHOW_ICON, true) ?: true
        val showPrivacy = args?.getBoolean(KEY_SHOW_PRIVACY, true) ?: true
        val defaultUnit = args?.getInt(KEY_DEFAULT_UNIT, 0) ?: 0
        val initialWeight = args?.getFloat(KEY_INITIAL_WEIGHT, -1f) ?: -1f

        val picker1 = view.findViewById<NumberPickerView>(R.id.npv_number1)
        val picker2 = view.findViewById<NumberPickerView>(R.id.npv_number2)
        integerPicker = picker1
        decimalPicker = picker2
        unitGroup = view.findViewById<RadioGroup>(R.id.rg_unit)
        metricButton = view.findViewById<RadioButton>(R.id.rb_metric)
        imperialButton = view.findViewById<RadioButton>(R.id.rb_imperial)
        
        val tvDot = view.findViewById<AppCompatTextView>(R.id.tv_dot)
        val tvPrivacy = view.findViewById<AppCompatTextView>(R.id.tv_privacy)
        val ivIcon = view.findViewById<AppCompatImageView>(R.id.iv_icon)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvPositive = view.findViewById<AppCompatTextView>(R.id.tv_positive)
        val tvNegative = view.findViewById<AppCompatTextView>(R.id.tv_negative)

        val medium = FontManager.mediumTypeface(context)
        val regular = FontManager.regularTypeface(context)
        picker1.setContentSelectedTextTypeface(regular)
        picker1.setContentNormalTextTypeface(medium)
        picker2.setContentSelectedTextTypeface(regular)
        picker2.setContentNormalTextTypeface(medium)

        ivIcon.visibility = if (showIcon) View.VISIBLE else View.GONE
        tvPrivacy.visibility = if (showPrivacy) View.VISIBLE else View.GONE

        // A resource id of 0 counts as unset, so the layout's own text stays in place.
        val titleRes = args?.getInt(KEY_TITLE_RES, 0) ?: 0
        if (titleRes != 0) {
            tvTitle.setText(titleRes)
        }

        val positiveRes = args?.getInt(KEY_POSITIVE_RES, 0) ?: 0
        if (positiveRes != 0) {
            tvPositive.setText(positiveRes)
        }

        val negativeRes = args?.getInt(KEY_NEGATIVE_RES, 0) ?: 0
        if (negativeRes != 0) {
            tvNegative.setText(negativeRes)
        }

        tvDot.visibility = View.VISIBLE
        tvDot.text = StepUtils.localizeDecimal(context, StringResolver.resolve("", ""))

        // The caller's defaultUnit is used only together with an explicit initial weight.
        // Otherwise the unit comes from StepUtils.
        unitIndex = if (initialWeight == -1f) StepUtils.getUnitType(context) else defaultUnit
        
        val storedWeight = if (initialWeight == -1f) {
            // Without an initial weight, useAltSource selects StepUtils.getWeight over
            // StepUtils.getWeightClamped.
            if (useAltSource) StepUtils.getWeight(context) else StepUtils.getWeightClamped(context)
        } else {
            initialWeight
        }
        
        weightValue = if (unitIndex == 0) storedWeight else storedWeight / 2.2046f
        
        // A restored value takes priority, and both blocks below are skipped whenever one exists.
        if (!restoredWeight.isNaN()) {
            weightValue = restoredWeight
            if (restoredUnit != -1) {
                unitIndex = restoredUnit
            }
        }

        if (restoredWeight.isNaN() && useStoredWeight) {
            val startWeight = if (unitIndex == 0) {
                WeightAchievementUtils.getStartWeight(context)
            } else {
                WeightAchievementUtils.getStartWeight(context) / 2.2046f
            }
            // A start weight of 0 counts as absent, so the weight chosen above is kept.
            if (startWeight != 0f) {
                weightValue = startWeight
            }
        }

        // Example: with metric selected, 72.4 rounds to 72, and 14.6 rounds to 15 but any result
        // under 15 is lifted to 15. With imperial selected, 70 gives 70 × 2.2046 = 154.322, which
        // rounds to 154 and divides back to about 69.85; the floor there is 33.069.
        if (restoredWeight.isNaN() && hasPreset && !useStoredWeight) {
            weightValue = if (unitIndex == 0) {
                maxOf(15f, Math.round(weightValue).toFloat())
            } else {
                maxOf(33.069f, Math.round(weightValue * 2.2046f).toFloat()) / 2.2046f
            }
        }

        metricButton?.setText(context.getString(2131887876))
        imperialButton?.setText(context.getString(2131887878))
        
        // minRange, maxRange and currentRange are lateinit and are read when the
        // HeightPickerHelper is built, so both calls must come before that line.
        updateWeightRanges()
        updateValueRange(weightValue)

        val pickers = arrayOf(picker1, picker2)
        pickerAdapter = HeightPickerHelper(pickers, minRange, maxRange, currentRange, 10)

        picker1.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 14))
        picker2.setOnValueChangeListenerInScrolling(ValueChangeListener(context, 15))
        
        // The second argument tells the shared listener class which picker fired: 0 for the whole
        // part and 1 for the tenths.
        picker1.setOnValueChangedListener(PickerChangedListener(this, 0))
        picker2.setOnValueChangedListener(PickerChangedListener(this, 1))
        
        // The listener is attached before check, so this check call reaches it whenever it changes
        // the selected button.
        unitGroup?.setOnCheckedChangeListener(UnitCheckListener(this, context, 2))
        unitGroup?.check(if (unitIndex == 0) R.id.rb_metric else R.id.rb_imperial)
        
        // The button for the current unit gets the active typeface and the other button gets the
        // inactive one.
        metricButton?.paint?.typeface = if (unitIndex == 0) {
            IntentDispatcher.instance.activeTypeface(context)
        } else {
            IntentDispatcher.instance.inactiveTypeface(context)
        }
        
        imperialButton?.paint?.typeface = if (unitIndex == 1) {
            IntentDispatcher.instance.activeTypeface(context)
        } else {
            IntentDispatcher.instance.inactiveTypeface(context)
        }
        
        tvPositive.setOnClickListener(PickerConfirmClickListener(this))
        tvNegative.setOnClickListener(NegativeClickListener(this))
        
        val event = StringResolver.resolve("", "")
        val suffix = if (hasPreset) {
            StringResolver.resolve("", "")
        } else {
            StringResolver.resolve("", "")
        }
        // Logs the dialog opening. The suffix depends on hasPreset and selectedTag is attached,
        // and the event in onDismiss mirrors this.
        CommonUtils4.logEventWithSuffix(context, event, suffix, selectedTag)
        
        isInitialized = true
        // Marks the weight dialog as shown. onDismiss clears the mark unless the activity is only
        // changing configuration.
        WeightAchievementUtils.setWeightDialogShown(true)
        
        if (arguments?.getBoolean(KEY_FIXED_LAYOUT, false) == true) {
            PercentFormatter.applyFixedLayout(view)
        }
    }

    // Picker bounds for 15..300 kg, split into whole part and tenths
    fun updateWeightRanges() {
        // Metric gives minVal = 150 and maxVal = 3000, so minRange is [15, 0] and maxRange is
        // [300, 0]. Imperial scales by 2.2046 first, so the minimum is 330.69 before it becomes an
        // Int.
        val minVal: Int
        val maxVal: Int
        if (unitIndex == 0) {
            minVal = rangeScale * 15
            maxVal = CommonUtils4.roundFloatToInt(rangeScale * 300f)
        } else {
            minVal = CommonUtils4.roundFloatToInt(rangeScale * 15f * 2.2046f)
            maxVal = CommonUtils4.roundFloatToInt(rangeScale * 300f * 2.2046f)
        }
        minRange = arrayOf(minVal / fractionScale, minVal % fractionScale)
        maxRange = arrayOf(maxVal / fractionScale, maxVal % fractionScale)
    }

    /**
     * Example: with metric selected, 72.5 gives 725, which is [72, 5]. With imperial selected,
     * 72.5 × 10 × 2.2046 = 1598.335, which becomes an Int of about 1598 and splits into [159, 8].
     */
    fun updateValueRange(value: Float) {
        val scaledVal = if (unitIndex == 0) {
            CommonUtils4.roundFloatToInt(value * rangeScale)
        } else {
            CommonUtils4.roundFloatToInt(value * rangeScale * 2.2046f)
        }
        currentRange = arrayOf(scaledVal / fractionScale, scaledVal % fractionScale)
    }

    /**
     * Saves the live weightValue and unitIndex, which setupViews prefers over arguments and stored
     * weights on the next creation.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putBoolean(KEY_STATE_RETAINED, isRetained)
        outState.putBoolean(KEY_STATE_FIRST_OPEN, isFirstOpen)
        outState.putBoolean(KEY_STATE_CONFIRMED, isConfirmed)
        outState.putFloat(KEY_STATE_WEIGHT, weightValue)
        outState.putInt(KEY_STATE_UNIT, unitIndex)
    }

    /**
     * Looks at the parent fragment first and falls back to the activity. Null means neither
     * implements PickerResultListener, and then no result is sent.
     */
    fun getHostListener(): PickerResultListener? {
        return parentFragment as? PickerResultListener ?: activity as? PickerResultListener
    }

    fun buildResult(): WeightResult {
        return WeightResult(selectedTag, subtitleTag, hasPreset, useStoredWeight, isLocked, isHighlighted)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A configuration change recreates the dialog, so the shown mark, the cancel event and the
        // result callback all wait for a real dismissal.
        if (activity?.isChangingConfigurations != true) {
            WeightAchievementUtils.setWeightDialogShown(false)
            if (!isConfirmed) {
                context?.let { ctx ->
                    val event = StringResolver.resolve("", "")
                    val suffix = if (hasPreset) {
                        StringResolver.resolve("", "")
                    } else {
                        StringResolver.resolve("", "")
                    }
                    CommonUtils4.logEventWithSuffix(ctx, event, suffix, selectedTag)
                }
            }
            // The host is notified whether or not the user confirmed. shouldNotify is passed along
            // with the result.
            getHostListener()?.onWeightPicked(buildResult(), shouldNotify)
        }
    }

    @JvmField var integerPicker: NumberPickerView? = null
    @JvmField var decimalPicker: NumberPickerView? = null
    var unitGroup: RadioGroup? = null
    var metricButton: RadioButton? = null
    var imperialButton: RadioButton? = null
    lateinit var minRange: Array<Int>
    lateinit var maxRange: Array<Int>
    lateinit var currentRange: Array<Int>
    var pickerAdapter: HeightPickerHelper? = null

    /**
     * If either picker is still null, the method returns and weightValue is left unchanged.
     */
    fun readPickerValue() {
        val p1 = integerPicker ?: return
        val p2 = decimalPicker ?: return
        
        // Example: pickers at 72 and 5 give 72.5. With imperial selected this becomes 72.5 /
        // 2.2046 ≈ 32.89, and the result is clamped to 15..300.
        val combined = p1.value + (p2.value.toFloat() / fractionScale)
        val baseWeight = if (unitIndex == 0) combined else combined / 2.2046f
        weightValue = baseWeight.coerceIn(15f, 300f)
    }
}
