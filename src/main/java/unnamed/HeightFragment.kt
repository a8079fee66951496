/*
 * Lets the user pick a height with two number pickers, in cm with tenths or in feet and inches,
 * while the height itself is always kept in cm. The view model's unit and height LiveData drive
 * the screen: unit changes call bindPickerViews and set the unit buttons, and height changes
 * reposition the pickers through pickerHelper. Picker moves go the other way through
 * updateHeightFromPickers, which converts back to cm, clamps to 25..250 and sets isUpdating, so
 * with the widgets flag on the echoed value does not reset the pickers. pickerHelper only exists
 * after bindPickerViews, so earlier updates just store heightCm.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cytevex.widget.picker.NumberPickerView
import kotlin.math.roundToInt
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

class HeightFragment() : ViewModelFragment() {
    companion object {
        const val METRIC_UNIT = 0
        private const val METRIC_MAX_CM = 250.0f
        private const val METRIC_MIN_CM = 25.0f
        private const val FT_TO_IN = 12.0f
        /**
         * Metric heights are handled in tenths of a cm (cm × 10), and imperial heights in whole
         * inches (factor 1).
         */
        private const val METRIC_MODE_INTERVAL = 10
        private const val IMPERIAL_MODE_INTERVAL = 1

        /**
         * Splits an internal height into two picker values: 10 tenths per cm, or 12 inches per
         * foot.
         */
        @JvmStatic
        fun getSplitBase(unit: Int) = if (unit == METRIC_UNIT) 10 else 12
    }

    private lateinit var normalTypeface: Typeface
    lateinit var selectedTypeface: Typeface
    private lateinit var unitTypeface: Typeface

    private var titleView: TextView? = null
    private var integerPicker: NumberPickerView? = null
    private var decimalPicker: NumberPickerView? = null
    private var metricButton: RadioButton? = null
    private var imperialButton: RadioButton? = null
    private var unitGroup: RadioGroup? = null
    private lateinit var mergeArea: View

    // 身長（cm）
    private var heightCm: Float = 170.0f

    private var unit: Int = METRIC_UNIT
    /**
     * Two-element arrays ordered as [integer picker, second picker], recomputed before each
     * pickerHelper build or update.
     */
    private lateinit var minValues: Array<Int>
    private lateinit var maxValues: Array<Int>
    private lateinit var initialValues: Array<Int>
    /**
     * Built in bindPickerViews, only once all picker views are found.
     */
    lateinit var pickerHelper: HeightPickerHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_evranix_height, container, false).also {
        mergeArea = it.findViewById(R.id.v_merge_area)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Default until heightLiveData delivers a value; bindPickerViews reads heightCm for the
        // first picker positions.
        heightCm = StepUtils.getDefaultHeight(context)

        normalTypeface = FontManager.getInstance().getNormalTypeface(context)
        selectedTypeface = FontManager.getInstance().getSelectedTypeface(context)
        unitTypeface = FontManager.getInstance().getUnitTypeface(context)

        val initialMarginPx = ActivityHelper.dpToPx(getContext(), 5f)
        attachLayoutListener(
            HeightLayoutListener(this, view, initialMarginPx, 0),
            mergeArea
        )
        if (activity is ProfileGuideActivity && (activity as ProfileGuideActivity).isLargeTextOnBoarding) {
            OnceFlagUtil.showNotificationOnce(
                getContext(),
                StringResolver.resolve("", ""),
                StringResolver.resolve("", ""),
                WidgetEvents.getUserSegment()
            )
        }

        // ViewModelの変更を監視する
        getViewModel().unitLiveData.observe(viewLifecycleOwner, Observer(::onObserveUnit))
        // Both observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        getViewModel().heightLiveData.observe(viewLifecycleOwner, Observer(::onObserveHeight))
    }

    private fun onObserveUnit(selectedUnit: Int) {
        val isMetric = selectedUnit == METRIC_UNIT
        // unit starts at METRIC_UNIT, so a metric value arriving first returns here without
        // binding; bindForCurrentUnit binds for that case instead.
        if (unit == selectedUnit) return
        unit = selectedUnit

        // 身長（cm）はどの単位でも同じ値が保たれている
        bindPickerViews(mergeArea, isMetric)
        updateUnitSelection(isMetric)
        // Recomputed from the unchanged cm value: 170 cm becomes 67 in, shown as 5 ft 7 in.
        updateNumberPicker(heightCm)
    }

    private fun onObserveHeight(height: Float) {
        // isUpdating comes from updateHeightFromPickers. With the widgets flag on, that echo only
        // stores the height and clears the flag, so pickers the user just moved are not set again.
        if (!StepUtils.widgetsFeatureFlag || !getViewModel().isUpdating) {
            // 身長（cm）を直接更新
            heightCm = height
            updateNumberPicker(height)
        } else {
            heightCm = height
            getViewModel().isUpdating = false
        }
    }

    override fun getScreenTitle(): String {
        return StringResolver.resolve("", "")
    }

    override fun getTitle(): String {
        val integer = integerPicker
        val decimal = decimalPicker

        // No title until both pickers are bound.
        if (integer == null || decimal == null) return ""
        if (unit == METRIC_UNIT) {
            // Metric: 170 and 5 give 170.5. Imperial appends the feet, then the inches.
            val height = integer.value.toFloat() + (decimal.value.toFloat() / METRIC_MODE_INTERVAL)
            return StringConcat.appendAndGet("", "", StringBuilder().append(height))
        }
        val builder = StringBuilder().append(integer.value)
        StringConcat.appendIntWith(decimal.value, "", "", builder)
        return StringConcat.appendAndGet("", "", builder)
    }

    fun updateMinMaxValues() {
        val interval =
            (if (unit == METRIC_UNIT) METRIC_MODE_INTERVAL else IMPERIAL_MODE_INTERVAL)

        val splitBase = getSplitBase(unit)
        val min: Int
        val max: Int
        if (unit == METRIC_UNIT) {
            min = (METRIC_MIN_CM * interval).toInt()
            // The metric range is 250..2500 tenths, split as [25, 0]..[250, 0].
            max = (METRIC_MAX_CM * interval).toInt()
        } else {
            // cmをインチに換算
            min = (interval * METRIC_MIN_CM * 0.3937f).roundToInt()
            // 25 cm is 9.84 in, rounded to 10, giving [0, 10]; 250 cm is 98.43 in, rounded to 98,
            // giving [8, 2].
            max = (interval * METRIC_MAX_CM * 0.3937f).roundToInt()
        }

        // The quotient feeds the integer picker and the remainder feeds the second picker.
        minValues = arrayOf(min / splitBase, min % splitBase)
        maxValues = arrayOf(max / splitBase, max % splitBase)
    }

    fun updateInitialValues(height: Float) {
        val unitLabel =
            (if (unit == METRIC_UNIT) METRIC_MODE_INTERVAL else IMPERIAL_MODE_INTERVAL)
        // 170 cm gives 1700, which is [170, 0] in metric; in imperial it gives 66.93, rounded to
        // 67, which is [5, 7].
        val internalHeight = if (unit == METRIC_UNIT) {
            (height * unitLabel).roundToInt()
        } else {
            (height * unitLabel * 0.3937f).roundToInt()
        }

        val splitBase = getSplitBase(unit)
        val value = internalHeight
        initialValues = arrayOf(value / splitBase, value % splitBase)
    }

    fun bindPickerViews(view: View, isMetric: Boolean) {
        val layoutResId =
            if (isMetric) {
                // Metric gets a three-number layout, a smaller one on small screens; imperial gets
                // the common picker layout.
                if (DeviceUtils.isSmallScreen(requireContext())) R.layout.frag_evranix_picker_common_3number_small
                else R.layout.frag_evranix_picker_common_3number
            } else R.layout.frag_evranix_picker_common

        // ViewStubは一度しかinflateできないため、inflate済みなら何もしない
        if (!isAdded) return
        val stub = view.findViewById<ViewStub>(R.id.vsb)
        // Once inflated, the stub is no longer in the view tree, so later calls stop here and the
        // first inflated layout stays for either unit. A later unit change then only updates
        // ranges through updateNumberPicker.
        if (stub == null || stub.parent == null) return

        stub.layoutResource = layoutResId
        stub.inflate()

        val context = view.context

        titleView = view.findViewById(R.id.tv_title)
        integerPicker = view.findViewById(R.id.npv_number1)
        decimalPicker = view.findViewById(R.id.npv_number2)
        metricButton = view.findViewById(R.id.rb_metric)
        imperialButton = view.findViewById(R.id.rb_imperial)
        unitGroup = view.findViewById(R.id.rg_unit)

        // With large text, the title uses the cm_sp_25 dimension, applied in pixels.
        if (DeviceUtils.isLargeText(context)) {
            titleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.cm_sp_25)
            )
        }

        // A missing view leaves the listeners unset and pickerHelper uninitialized, so
        // updateNumberPicker keeps doing nothing.
        if (integerPicker == null || decimalPicker == null || metricButton == null || imperialButton == null || unitGroup == null) return

        integerPicker?.setContentNormalTextTypeface(normalTypeface)
        integerPicker?.setContentSelectedTextTypeface(selectedTypeface)
        decimalPicker?.setContentNormalTextTypeface(normalTypeface)
        decimalPicker?.setContentSelectedTextTypeface(selectedTypeface)
        unitGroup?.setOnCheckedChangeListener(RadioGroupCheckListener(this, 2))
        metricButton?.text = context.getString(R.string.str_setup_info_height_cm)
        imperialButton?.text = context.getString(R.string.str_setup_info_height_feet)
        updateUnitSelection(unit == METRIC_UNIT)
        // Both calls must come before the helper, whose constructor takes minValues, maxValues and
        // initialValues.
        updateMinMaxValues()
        updateInitialValues(heightCm)
        // Picker order matches the value arrays: integer picker first.
        pickerHelper = HeightPickerHelper(
            arrayOf(integerPicker!!, decimalPicker!!),
            minValues,
            maxValues,
            initialValues,
            getSplitBase(unit)
        )

        integerPicker?.setOnValueChangeListenerInScrolling(
            ValueChangeListener(context, 10)
        )
        decimalPicker?.setOnValueChangeListenerInScrolling(
            ValueChangeListener(context, 11)
        )

        // ピッカーのイベントリスナーを設定（pickerHelper を生成後に設定）
        integerPicker?.setOnValueChangedListener(PickerValueListener(this, 0))
        decimalPicker?.setOnValueChangedListener(PickerValueListener(this, 1))
    }

    /**
     * ピッカーの値から身長（cm）を計算し、範囲内に収めてViewModelへ反映する
     */
    fun updateHeightFromPickers() {
        val integer = integerPicker
        val decimal = decimalPicker
        if (integer == null || decimal == null) return

        // ピッカーの値からcm単位の身長を計算
        val height: Float = if (unit == METRIC_UNIT) {
            // Metric: 170 and 5 give 170.5 cm. Imperial: 5 ft 7 in is 67 in, and 67 / 0.3937 gives
            // about 170.18 cm.
            integer.value.toFloat() + (decimal.value.toFloat() / 10.0f)
        } else {
            (integer.value.toFloat() * FT_TO_IN + decimal.value.toFloat()) / 0.3937f
        }

        // Keeps the stored height within 25..250 cm, whatever the pickers report.
        val clamped = if (height < METRIC_MIN_CM) {
            METRIC_MIN_CM
        } else if (height > METRIC_MAX_CM) {
            METRIC_MAX_CM
        } else {
            height
        }
        // 読み取りのみ（値は使用しない）
        StepUtils.widgetsFeatureFlag
        // Set before posting so that onObserveHeight can tell this value came from the pickers.
        getViewModel().isUpdating = true
        // ViewModelに通知
        getViewModel().heightLiveData.value = clamped
    }

    fun updateUnitSelection(isMetric: Boolean) {
        metricButton?.isChecked = isMetric

        // The checked button gets unitTypeface and the other gets selectedTypeface.
        metricButton?.typeface = if (isMetric) unitTypeface else selectedTypeface
        imperialButton?.isChecked = !isMetric

        imperialButton?.typeface = if (isMetric) selectedTypeface else unitTypeface
    }

    private fun updateNumberPicker(height: Float) {
        // ピッカーに値を設定 (the ranges follow the unit too)
        if (!::pickerHelper.isInitialized) return
        updateMinMaxValues()
        updateInitialValues(height)
        // Ranges and split base follow the current unit, so this also switches between cm and
        // ft/in steps.
        pickerHelper.update(minValues, maxValues, initialValues, getSplitBase(unit))
    }

    /** The picker area is laid out: puts in the pickers for the unit shown now (the unit observer only reacts to changes). */
    fun bindForCurrentUnit(view: View) {
        bindPickerViews(view, unit == METRIC_UNIT)
        updateUnitSelection(unit == METRIC_UNIT)
        updateNumberPicker(heightCm)
    }
}
