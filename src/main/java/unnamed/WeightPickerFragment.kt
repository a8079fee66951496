/*
 * Shows the weight step of a profile guide as two wheel pickers, one for whole units and one for
 * tenths, with a metric or imperial unit switch, and writes the chosen weight into the shared view
 * model. The view model's needShowMoreNumbers drives bindViews, which inflates the picker layout
 * into a ViewStub, wires listeners and builds the HeightPickerHelper from the range arrays. Weight
 * is stored in metric; initPickerValues and updateCurrentPickerValues turn it into [whole, tenth]
 * pairs for the current unit. A unit change rebuilds those pairs from the shown value, and
 * saveWeight converts back, clamps and publishes.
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
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

class WeightPickerFragment : ViewModelFragment() {

    override fun getScreenTitle(): String = StringResolver.resolve("", "")

    override fun getTitle(): String {
        // The pickers are lateinit and only assigned in bindViews, so before the layout is
        // inflated the title is empty instead of throwing. With pickers at 65 and 3 the text is
        // "65.3" followed by the unit label.
        if (::integerPicker.isInitialized && ::decimalPicker.isInitialized) {
            val unitLabel = if (unitIndex == UNIT_METRIC) {
                StringResolver.resolve("", "")
            } else {
                StringResolver.resolve("", "")
            }
            return "${integerPicker.value + decimalPicker.value / 10.0f}$unitLabel"
        }
        return ""
    }

    lateinit var normalTypeface: Typeface
    lateinit var selectedTypeface: Typeface
    lateinit var unitTypeface: Typeface

    lateinit var pickerController: HeightPickerHelper
    lateinit var initialPickerValues: Array<Int>
    lateinit var targetPickerValues: Array<Int>
    lateinit var currentPickerValues: Array<Int>

    var unitIndex: Int = 0
    var initialWeight: Float = 0f

    lateinit var titleView: TextView

    lateinit var integerPicker: NumberPickerView
    lateinit var decimalPicker: NumberPickerView

    var metricRadio: RadioButton? = null
    var imperialRadio: RadioButton? = null
    var unitRadioGroup: RadioGroup? = null
    lateinit var mergeArea: View

    /**
     * Range bounds are expressed in tenths and split into [whole, tenth]: metric 150 gives [15, 0]
     * and 3000 gives [300, 0], the same 15 to 300 span saveWeight clamps to. For imperial, 150 ×
     * 2.2046 = 330.69 before rounding, so the lower bound is about [33, 1], and the upper is
     * twenty times that in tenths, about [661, 4].
     */
    fun initPickerValues() {
        val i: Int
        val i2: Int

        if (this.unitIndex == UNIT_METRIC) {
            i = 150
            i2 = 3000
        } else {
            i = CommonUtils4.roundFloatToInt(150f * 2.2046f)
            i2 = CommonUtils4.roundFloatToInt((150f * 2.2046f) * 20.0f)
        }

        this.initialPickerValues = arrayOf(i / 10, i % 10)
        this.targetPickerValues = arrayOf(i2 / 10, i2 % 10)
    }

    /**
     * Converts a metric weight to tenths in the current unit and splits it: metric 65.3 gives 653
     * and [65, 3]; imperial 65.3 × 10 × 2.2046 ≈ 1439.6, which rounds to about [144, 0]. This only
     * replaces the array; it does not move the pickers by itself.
     */
    fun updateCurrentPickerValues(weight: Float) {
        val value: Int
        if (unitIndex == UNIT_METRIC) {
            value = CommonUtils4.roundFloatToInt(weight * 10f)
        } else {
            value = CommonUtils4.roundFloatToInt(weight * 10f * 2.2046f)
        }

        this.currentPickerValues = arrayOf(value / 10, value % 10)
    }

    fun bindViews(view: View, needShowMoreNumbers: Boolean) {
        val layoutRes: Int
        if (needShowMoreNumbers) {
            if (DeviceUtils.isSmallScreen(requireContext())) {
                layoutRes = R.layout.frag_evranix_picker_common_3number_small
            } else {
                layoutRes = R.layout.frag_evranix_picker_common_3number
            }
        } else {
            layoutRes = R.layout.frag_evranix_picker_common
        }

        // The fragment may be detached by the time the observer fires.
        if (!isAdded) {
            return
        }
        val viewStub = view.findViewById<ViewStub>(R.id.vsb)
        // After a ViewStub inflates it leaves its parent, so a repeated needShowMoreNumbers
        // emission returns here and the layout is inflated at most once.
        if (viewStub == null || viewStub.parent == null) {
            return
        }
        viewStub.setLayoutResource(layoutRes)
        viewStub.inflate()
        val context = view.context
        this.titleView = view.findViewById(R.id.tv_title)

        this.integerPicker = view.findViewById(R.id.npv_number1)
        this.decimalPicker = view.findViewById(R.id.npv_number2)

        this.metricRadio = view.findViewById(R.id.rb_metric)
        this.imperialRadio = view.findViewById(R.id.rb_imperial)
        this.unitRadioGroup = view.findViewById(R.id.rg_unit)
        if (DeviceUtils.isSmallDevice(context)) {
            this.titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.cm_sp_25)
            )
        }
        // Without the unit radios the pickers get no typefaces or listeners and pickerController
        // stays uninitialized, which the unitType observer checks before touching it.
        if (this.metricRadio == null || this.imperialRadio == null
            || this.unitRadioGroup == null
        ) {
            return
        }
        this.integerPicker.setContentNormalTextTypeface(this.normalTypeface)
        this.integerPicker.setContentSelectedTextTypeface(this.selectedTypeface)

        this.decimalPicker.setContentNormalTextTypeface(this.normalTypeface)
        this.decimalPicker.setContentSelectedTextTypeface(this.selectedTypeface)

        this.unitRadioGroup?.setOnCheckedChangeListener(RadioGroupCheckListener(this, 3))
        this.metricRadio?.setText(context.getString(2131887876))
        this.imperialRadio?.setText(context.getString(2131887878))
        // These three calls must precede the helper construction, because the helper is built from
        // the arrays that initPickerValues and updateCurrentPickerValues assign.
        updateUnitSelection(unitIndex == UNIT_METRIC)
        initPickerValues()
        updateCurrentPickerValues(this.initialWeight)
        val pickerArray = arrayOf<NumberPickerView>(this.integerPicker, this.decimalPicker)
        val helper = HeightPickerHelper(
            pickerArray,
            this.initialPickerValues,
            this.targetPickerValues,
            this.currentPickerValues,
            10
        )
        this.pickerController = helper
        this.integerPicker.setOnValueChangeListenerInScrolling(
            ValueChangeListener(
                context,
                12
            )
        )

        this.decimalPicker.setOnValueChangeListenerInScrolling(
            ValueChangeListener(
                context,
                13
            )
        )
        this.integerPicker.setOnValueChangedListener(PickerValueListener(this, 0))
        this.decimalPicker.setOnValueChangedListener(PickerValueListener(this, 1))
    }

    /**
     * The checked radio gets unitTypeface and the other gets selectedTypeface: for isMetric true
     * the metric candidate keeps unitTypeface, while the imperial one is nulled and falls back to
     * selectedTypeface.
     */
    fun updateUnitSelection(isMetric: Boolean) {
        var typeface: Typeface?
        this.metricRadio?.isChecked = isMetric
        val metricRadio = this.metricRadio
        if (metricRadio != null) {
            typeface = this.unitTypeface
            if (!isMetric) {
                typeface = null
            }
            if (typeface == null) {
                typeface = this.selectedTypeface
            }
            metricRadio.typeface = typeface
        }
        this.imperialRadio?.isChecked = !isMetric
        val imperialRadio = this.imperialRadio
        if (imperialRadio != null) {
            typeface = this.unitTypeface
            if (isMetric) {
                typeface = null
            }
            if (typeface == null) {
                typeface = this.selectedTypeface
            }
            imperialRadio.typeface = typeface
        }
    }

    /**
     * The picker reading is converted back to metric and clamped to 15 to 300 before publishing,
     * so an imperial reading of 661.4 becomes 661.4 / 2.2046 ≈ 300.0 and anything beyond that is
     * capped.
     */
    fun saveWeight() {
        val metricWeight: Float
        if (this.unitIndex == UNIT_METRIC) {
            metricWeight = integerPicker.value + (decimalPicker.value.toFloat() / 10.0f)
        } else {
            metricWeight = ((integerPicker.value + (decimalPicker.value.toFloat() / 10.0f)) / 2.2046f)
        }
        var finalWeight = metricWeight
        if (metricWeight < 15.0f) {
            finalWeight = 15.0f
        } else {
            if (metricWeight > 300.0f) {
                finalWeight = 300.0f
            }
        }

        // Setting weight.value triggers the weight observer registered in onViewCreated, which
        // refreshes currentPickerValues.
        this.viewModel.isWeightEdited = true
        this.viewModel.weight.value = finalWeight
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_evranix_weight, container, false)
        this.mergeArea = view.findViewById(R.id.v_merge_area)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default weight seeds initialWeight before any observer can call bindViews.
        this.initialWeight = StepUtils.getDefaultWeight(view.context)
        this.unitIndex = this.viewModel.unitType.value ?: UNIT_METRIC   // the unit the guide holds (the height page's too)
        val context = view.context
        // Typefaces are loaded before the observers are registered, because bindViews uses them as
        // soon as needShowMoreNumbers delivers a value.
        this.normalTypeface = FontManager.getInstance().getNormalTypeface(context)
        this.selectedTypeface = FontManager.getInstance().getSelectedTypeface(context)
        this.unitTypeface = FontManager.getInstance().getHighlightTypeface(context)
        val offsetPx = ActivityHelper.dpToPx(requireContext(), 15f - 10f)
        attachLayoutListener(
            LayoutCallback(this, view, offsetPx, 1),
            this.mergeArea
        )
        if (activity is ProfileGuideActivity && (activity as ProfileGuideActivity).shouldTrackEvent) {
            OnceFlagUtil.showNotificationOnce(
                requireContext(), StringResolver.resolve(
                    "", ""
                ), StringResolver.resolve("", ""), WidgetEvents.getUserSegment()
            )
        }
        // LiveData delivers an already set value on observe, so the pickers can be built during
        // this call if the flag is set.
        this.viewModel.needShowMoreNumbers.observe(
            this.viewLifecycleOwner, Observer<Boolean> { needShowMoreNumbers ->
                bindViews(
                    requireView(),
                    needShowMoreNumbers
                )
            })
        this.viewModel.weight.observe(
            this.viewLifecycleOwner, Observer<Float> { weight ->
                updateCurrentPickerValues(weight)
            })
        // the unit tab sets the model's unit (RadioGroupCheckListener 3): the pickers show the weight in it
        this.viewModel.unitType.observe(this.viewLifecycleOwner, Observer<Int> { unit ->
            if (unit == null || unit == unitIndex || !::pickerController.isInitialized) return@Observer
            // The shown value is read in the old unit before unitIndex changes; switching from
            // metric 70.0 keeps weightKg 70, and the new current pair becomes about [154, 3].
            val shown = integerPicker.value + decimalPicker.value / 10.0f
            val weightKg = if (unitIndex == UNIT_METRIC) shown else shown / 2.2046f
            unitIndex = unit
            updateUnitSelection(unit == UNIT_METRIC)
            initPickerValues()
            updateCurrentPickerValues(weightKg)
            // The helper is given the new ranges and position so the existing pickers show the
            // same weight in the new unit.
            pickerController.setRanges(initialPickerValues, targetPickerValues, currentPickerValues, 10)
        })
    }

    companion object {
        const val UNIT_METRIC = 0
    }
}
