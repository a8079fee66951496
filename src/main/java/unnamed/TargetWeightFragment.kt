/*
 * Lets the user pick a target weight on a two-wheel picker (whole part and tenths) and keeps it in
 * sync with the shared view model, which holds the weight in kg. onViewCreated binds the views,
 * sets up the kg/lbs radio group and chooses a regular or compact picker layout. That choice is
 * made immediately if the activity container already has a size, otherwise on the first pre-draw.
 * setupPickers inflates the stub once; until then the view-model observers skip picker updates
 * because pickerHelper is not yet initialized. Picker edits convert back to kg through
 * readPickerWeight, and view-model changes convert forward through updatePickersFromWeight.
 */
package unnamed

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytevex.widget.picker.NumberPickerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.GoalType

class TargetWeightFragment : BaseAnimatedFragment() {
    override fun getFirstLabel(): String = StringResolver.decode("", "")
    override fun getSecondLabel(): String = StringResolver.decode("", "")
    override fun getThirdLabel(): String = StringResolver.decode("", "")
    /**
     * Returns an empty string when no positive target weight is set. Otherwise it shows the kg
     * value rounded to one decimal, or for any non-zero unit converts with 2.2046 first, e.g. 70
     * kg gives 154.322, shown as 154.3.
     */
    override fun getFourthLabel(): String {
        val f = viewModel.targetWeight.value
        if (f == null || f <= 0f) return ""
        val unit = viewModel.unit.value ?: 0
        val kg = f
        if (unit == 0) {
            return StringConcat.appendAndGet("", "", StringBuilder().append(round(kg)))
        } else {
            val lbs = round(kg * 2.2046f)
            return StringConcat.appendAndGet("", "", StringBuilder().append(lbs))
        }
    }
    override fun getFifthLabel(): String = StringResolver.decode("", "")
    override fun getSixthLabel(): String = StringResolver.decode("", "")

    /** One decimal. */
    private fun round(value: Float): Float = Math.round(value * 10f) / 10f

    /**
     * Used on weights already multiplied by scale, so the result is a count of tenths, e.g. 72.46
     * kg * 10 = 724.6 rounds to 725.
     */
    private fun roundFloatToInt(value: Float): Int = Math.round(value)

    /**
     * scale turns a weight into tenths and decimalSteps splits tenths into [whole, decimal] wheel
     * values; both are 10, so changing one without the other would misalign the pickers.
     */
    private val scale = 10
    private val decimalSteps = 10

    private lateinit var titleView: AppCompatTextView
    private lateinit var subtitleView: AppCompatTextView
    private lateinit var cardLayout: LinearLayout
    private lateinit var unitGroup: RadioGroup
    private lateinit var kgButton: androidx.appcompat.widget.AppCompatRadioButton
    private lateinit var lbsButton: androidx.appcompat.widget.AppCompatRadioButton

    private lateinit var contentView: View
    private lateinit var pickerStub: ViewStub

    private lateinit var integerPicker: NumberPickerView
    private lateinit var decimalPicker: NumberPickerView

    /**
     * Whether this is initialized is what the observers in onViewCreated check before touching the
     * pickers.
     */
    private lateinit var pickerHelper: HeightPickerHelper

    private var pickersReady: kotlin.Boolean = false

    /**
     * Returns early when the fragment has no view; top padding is applied only when the root is a
     * ConstraintLayout.
     */
    override fun onScreenSizeChanged(width: Float, statusBarHeight: Float) {
        val resources = resources
        val view = view ?: return
        if (view is ConstraintLayout) {
            UiUtils.setPaddingTopFromDimen(view, statusBarHeight)
        }
        UiUtils.setTextSizeFromDimen(titleView, R.dimen.cm_dp_28, width)
        UiUtils.setTextSizeFromDimen(subtitleView, R.dimen.cm_dp_16, width)
        UiUtils.setTopMarginFromDimen(subtitleView, R.dimen.cm_dp_8, statusBarHeight)
        UiUtils.setTopMarginFromDimen(cardLayout, R.dimen.cm_dp_40, statusBarHeight)
        // The card padding is the 24dp dimension multiplied by the statusBarHeight argument, then
        // truncated to whole pixels.
        val cardPadding =
            (resources.getDimensionPixelSize(R.dimen.cm_dp_24) * statusBarHeight).toInt()
        cardLayout.setPadding(cardPadding, cardPadding, cardPadding, cardPadding)
        for (button in listOf(kgButton, lbsButton)) {
            UiUtils.setTextSizeFromDimen(button, R.dimen.cm_dp_16, width)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.frag_fs_target_weight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        cardLayout = view.findViewById(R.id.card_select)
        unitGroup = view.findViewById(R.id.rg_unit)
        kgButton = view.findViewById(R.id.rb_kg)
        lbsButton = view.findViewById(R.id.rb_lbs)
        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        contentView = view.findViewById(R.id.cl_scroll_content)
        pickerStub = view.findViewById(R.id.vs_picker)

        updateScreenSize()

        val ctx = requireContext()
        val emojiLabel = getString(R.string.fs_tw_emoji)
        val icSize = ctx.resources.getDimensionPixelSize(R.dimen.cm_dp_20)
        // The span on characters 0 to 1 swaps the first character of this text for the target
        // icon, with padding of a quarter of the icon size (integer division, e.g. 20 px gives 5
        // px).
        val paddingText = StringResolver.decode("", "") + emojiLabel
        val subtitleText = SpannableStringBuilder(paddingText).apply {
            val padding = icSize / 4
            setSpan(
                DrawableIconSpan(ctx, R.drawable.ic_fs_target_emoji, icSize, padding),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        subtitleView.setText(subtitleText)

        setupUnitRadio()
        val container = activity?.findViewById<View>(R.id.fl_container)
        // The root view's top padding is subtracted so the layout decision only counts space below
        // it.
        val availableHeight = (container?.height ?: 0) - view.paddingTop
        if (availableHeight > 0 && (container?.width ?: 0) > 0) {
            val containerWidth = container!!.width
            val useSmallPicker = needsSmallPicker(containerWidth, availableHeight)
            setupPickers(useSmallPicker)
        } else {
            // Size is not known yet: decide on the picker layout once the view is laid out
            view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): kotlin.Boolean {
                    // Removed first so the layout decision runs once; isAdded guards against a
                    // fragment detached before its first draw, and returning true lets the frame
                    // draw.
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    if (isAdded) {
                        val height = view.height - view.paddingTop
                        setupPickers(needsSmallPicker(view.width, height))
                    }
                    return true
                }
            })
        }

        // Seeded with the current unit so the value LiveData delivers when observation starts is
        // seen as unchanged and ignored.
        var lastUnit = viewModel.unit.value ?: 0

        // Track unit changes and refresh the display for the new unit
        viewModel.unit.observe(viewLifecycleOwner) { unit ->
            val newUnit = unit ?: 0
            if (newUnit == lastUnit) return@observe
            lastUnit = newUnit

            updateUnitTypeface()

            // If pickers are ready, update them for the new unit
            if (::pickerHelper.isInitialized) {
                // The pickers may not exist yet when they are created later in the pre-draw
                // callback.
                updatePickersFromWeight()
            }
        }

        // Update pickers when the target weight changes
        viewModel.targetWeight.observe(viewLifecycleOwner) {
            if (::pickerHelper.isInitialized) {
                updatePickersFromWeight()
            }
        }

        // Update pickers when the current weight changes (weight range may change)
        viewModel.currentWeight.observe(viewLifecycleOwner) {
            if (::pickerHelper.isInitialized) {
                updatePickersFromWeight()
            }
        }

        // Update pickers when the goal type changes
        viewModel.goalType.observe(viewLifecycleOwner) {
            if (::pickerHelper.isInitialized) {
                updatePickersFromWeight()
            }
        }

        setAnimatedViews(
            TextViewWrapper(titleView),
            TextViewWrapper(subtitleView),
            ContainerTarget(cardLayout)
        )
    }

    private fun setupPickers(useSmallLayout: kotlin.Boolean) {
        // Guards against inflating the ViewStub twice, since a stub can be inflated only once.
        if (::integerPicker.isInitialized) return

        val layout = if (useSmallLayout) {
            R.layout.layout_fs_target_weight_picker_small
        } else {
            R.layout.layout_fs_target_weight_picker
        }
        // The layout resource must be set before inflate() for the chosen variant to be used.
        pickerStub.layoutResource = layout
        pickerStub.inflate()

        val inflatedView = view ?: return

        integerPicker = inflatedView.findViewById(R.id.npv_integer)
        decimalPicker = inflatedView.findViewById(R.id.npv_decimal)
        val dotView = inflatedView.findViewById<AppCompatTextView>(R.id.tv_dot)
        dotView.text = StepUtils.localizeDecimal(requireContext(), StringResolver.decode("", ""))

        // Set dynamic fonts
        val context = requireContext()
        val mediumFont = FontManager.getInstance().getMediumTypeface(context)
        val normalFont = FontManager.getInstance().getRegularTypeface(context)
        integerPicker.setContentSelectedTextTypeface(mediumFont)
        integerPicker.setContentNormalTextTypeface(normalFont)
        decimalPicker.setContentSelectedTextTypeface(mediumFont)
        decimalPicker.setContentNormalTextTypeface(normalFont)

        // Although named for the display unit, this value is the kg weight, which toPickerValues
        // converts itself.
        val weightInDisplayUnit = viewModel.targetWeight.value ?: 0f

        // Compute value-based range from goal + unit
        val (minValues, maxValues) = computePickerRange()
        val initialValues = toPickerValues(weightInDisplayUnit)

        pickerHelper = HeightPickerHelper(
            pickers = arrayOf(integerPicker, decimalPicker),
            min = minValues,
            max = maxValues,
            init = initialValues,
            decimalSteps = decimalSteps
        )

        // Keep the target weight synced with the pickers
        integerPicker.setOnValueChangeListenerInScrolling { _, _, _ ->
            readPickerWeight()
        }
        decimalPicker.setOnValueChangeListenerInScrolling { _, _, _ ->
            readPickerWeight()
        }
        integerPicker.setOnValueChangedListener { _, _, _ ->
            readPickerWeight()
        }
        decimalPicker.setOnValueChangedListener { _, _, _ ->
            readPickerWeight()
        }
    }

    /**
     * The listener is detached while the stored unit is checked so the programmatic check does not
     * write the unit back; it is re-attached afterwards.
     */
    private fun setupUnitRadio() {
        unitGroup.setOnCheckedChangeListener(null)
        val unit = viewModel.unit.value ?: 0
        if (unit == 0) {
            unitGroup.check(R.id.rb_kg)
        } else {
            unitGroup.check(R.id.rb_lbs)
        }
        updateUnitTypeface()
        unitGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.unit.value = if (checkedId == R.id.rb_kg) 0 else 1
        }
    }

    /**
     * Measures whether the title, subtitle, scroll content and the regular picker layout
     * together exceed the available height, in which case the small picker layout is needed.
     * The picker layout is inflated only for measurement.
     */
    private fun needsSmallPicker(availableWidth: Int, availableHeight: Int): kotlin.Boolean {
        // Estimates the screen height with the regular picker: title and subtitle are measured at
        // the width minus 24dp on each side, plus the 8dp gap between them, and the scroll content
        // is measured at full width.
        val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // Measure fixed elements (title + subtitle) to get total non-picker height.
        val itemPadding = resources.getDimensionPixelSize(R.dimen.cm_dp_24)
        val fixedWidth = availableWidth - itemPadding * 2
        val fixedSpec =
            View.MeasureSpec.makeMeasureSpec(maxOf(0, fixedWidth), View.MeasureSpec.EXACTLY)
        titleView.measure(fixedSpec, unspecifiedSpec)
        subtitleView.measure(fixedSpec, unspecifiedSpec)
        val fixedContentHeight = titleView.measuredHeight +
                resources.getDimensionPixelSize(R.dimen.cm_dp_8) +
                subtitleView.measuredHeight

        // Measure the scroll content at the full available width.
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY)
        contentView.measure(childWidthSpec, unspecifiedSpec)
        val contentHeight = contentView.measuredHeight
        // Measure the regular picker variant to compare against the available space.
        val pickerLayout = R.layout.layout_fs_target_weight_picker
        // Inflated without a parent only to read its measured height; it is never attached.
        val measureView = layoutInflater.inflate(pickerLayout, null)
        val pickerWidthSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        measureView.measure(pickerWidthSpec, unspecifiedSpec)
        val pickerHeight = measureView.measuredHeight

        // E.g. title 100 + gap 21 + subtitle 60 + content 400 + picker 500 = 1081 px against 1000
        // available gives true, so the small layout is used.
        return fixedContentHeight + contentHeight + pickerHeight > availableHeight
    }

    // --- Picker range ---

    /**
     * Computes picker min/max as [int, decimal] pairs based on goal type and display unit.
     */
    private fun computePickerRange(): Pair<Array<Int>, Array<Int>> {
        // Builds the range in tenths of the display unit. Losing weight caps it just below the
        // current weight with a floor of 15 kg; gaining starts just above it and caps at 300 kg;
        // any other goal uses 15 to 300 kg. A missing current weight counts as 0.
        var minKg = viewModel.currentWeight.value ?: 0f
        val type = viewModel.goalType.value ?: -1
        val unit = viewModel.unit.value ?: 0
        val isKg = unit == 0

        // The current weight bounds the range from above when shredding and from below when building
        val maxKg: Float
        if (type == GoalType.LOSE_WEIGHT.value) {
            maxKg = minKg
            minKg = 15f
        } else if (type == GoalType.GAIN_WEIGHT.value) {
            maxKg = 300f
        } else {
            maxKg = 300f
            minKg = 15f
        }

        // Pre-convert KG → currently selected display unit (rounding first)
        val scaleF = scale.toFloat()
        // E.g. losing weight from 80 kg in lbs: min = round(150 * 2.2046) = 331 and max =
        // round(800 * 2.2046) = 1764.
        var minDisplay = if (isKg) roundFloatToInt(minKg * scaleF)
        else roundFloatToInt(minKg * scaleF * 2.2046f)
        var maxDisplay = if (isKg) roundFloatToInt(maxKg * scaleF)
        else roundFloatToInt(maxKg * scaleF * 2.2046f)

        // Global bounds in tenths: 150 to 3000 in kg, 331 to 6614 in lbs.
        val lowerLimit = if (isKg) scale * 15 else roundFloatToInt(scale * 15f * 2.2046f)
        val upperLimit = if (isKg) scale * 300 else roundFloatToInt(scale * 300f * 2.2046f)

        // Step one unit away from the current weight, kept within the overall limits
        if (type == GoalType.LOSE_WEIGHT.value) {
            // The one-tenth step keeps the target strictly below the current weight, e.g. 800
            // becomes 799, or [79, 9] in kg.
            maxDisplay = (maxDisplay - 1).coerceIn(lowerLimit, upperLimit)
        } else if (type == GoalType.GAIN_WEIGHT.value) {
            // E.g. gaining from 60 kg gives a minimum of 601, i.e. [60, 1]; with a missing current
            // weight, 0 + 1 is raised to the 150 floor.
            minDisplay = (minDisplay + 1).coerceIn(lowerLimit, upperLimit)
        }

        // Ensure valid range even if rounding caused overlap
        val minVal = minDisplay
        // If rounding or the step leaves max below min (e.g. losing with current weight 0 gives
        // max 150 and min 150), max is raised to min so the range never inverts.
        val maxVal = if (maxDisplay < minVal) minVal else maxDisplay

        // Splits tenths into [whole, decimal], e.g. 1763 becomes [176, 3].
        val minArr = arrayOf(minVal / decimalSteps, minVal % decimalSteps)
        val maxArr = arrayOf(maxVal / decimalSteps, maxVal % decimalSteps)

        return minArr to maxArr
    }

    // --- Picker ↔ ViewModel bridge ---
    // The view model stores the target weight in kg. These convert ↔ picker display units.

    /**
     * Converts a KG weight value to picker values in the currently displayed unit,
     * clamped to the picker range.
     */
    private fun toPickerValues(weightKg: Float): Array<Int> {
        // E.g. 72.46 kg in kg becomes 725 tenths, [72, 5]; the range arrays are flattened back to
        // tenths for clamping.
        val unit = viewModel.unit.value ?: 0
        val weightForPicker =
            if (unit == 0) roundFloatToInt(weightKg * scale)
            else roundFloatToInt(weightKg * scale * 2.2046f)
        val (min, max) = computePickerRange()
        val clamped =
            weightForPicker.coerceIn(min[0] * decimalSteps + min[1], max[0] * decimalSteps + max[1])
        return arrayOf(clamped / decimalSteps, clamped % decimalSteps)
    }

    /**
     * Pushes the view-model state into the pickers, then writes back the weight the pickers
     * actually show if clamping or rounding changed it.
     */
    private fun updatePickersFromWeight() {
        viewModel.clampTargetWeight()

        val weightKg = viewModel.targetWeight.value ?: 0f
        val (min, max) = computePickerRange()
        val pickerValues = toPickerValues(weightKg)
        // Range and values are recomputed on every call because the goal, current weight and unit
        // can each change the bounds.
        pickerHelper.update(min, max, pickerValues, decimalSteps)
        // Round to the picker's own resolution to avoid float imprecision drifting the stored weight.
        val displayWeight = pickerValues[0].toFloat() + pickerValues[1].toFloat() / decimalSteps
        val kgWeight = if ((viewModel.unit.value ?: 0) == 0) displayWeight
        else displayWeight / 2.2046f
        val roundedKg = round(kgWeight)
        // E.g. 70 kg in lbs shows 154.3, which converts back to 69.99 and rounds to 70.0; that
        // matches round(70), so nothing is written and the observer loop ends.
        if (roundedKg == round(weightKg)) return
        viewModel.targetWeight.value = roundedKg
    }

    /**
     * Reads picker values, converts to KG, and writes to the target weight.
     * Does NOT set the unit — unit changes only update the picker display.
     */
    private fun readPickerWeight() {
        // Stores the unrounded kg value, e.g. 154.3 lbs gives about 69.99 kg; the targetWeight
        // observer then re-runs updatePickersFromWeight, which leaves it unchanged because the
        // rounded values match.
        val displayWeight = integerPicker.value.toFloat() + decimalPicker.value.toFloat() / decimalSteps
        val weightKg = if ((viewModel.unit.value ?: 0) == 0) displayWeight
        else displayWeight / 2.2046f
        viewModel.targetWeight.value = weightKg
    }

    /**
     * The selected unit's radio button gets the bold typeface and the other gets the regular one.
     */
    private fun updateUnitTypeface() {
        val context = requireContext()

        // Unit Switcher (kg/lbs)
        kgButton.paint.typeface =
            if ((viewModel.unit.value ?: 0) == 0) FontManager.getInstance().getBoldTypeface(context) else FontManager.getInstance()
                .getRegularTypeface(context)
        lbsButton.paint.typeface =
            if ((viewModel.unit.value ?: 0) == 1) FontManager.getInstance()
                .getBoldTypeface(context) else FontManager.getInstance().getRegularTypeface(context)
    }

    /**
     * Skipped when the picker stub was never inflated; otherwise the value showing on the wheels
     * is written as kg one last time.
     */
    override fun onExitStart() {
        if (!::integerPicker.isInitialized) return

        // Convert picker values back to KG before saving to viewModel
        val unit = viewModel.unit.value ?: 0
        val displayWeight =
            integerPicker.value.toFloat() + decimalPicker.value.toFloat() / decimalSteps

        val weightKg = if (unit == 0) displayWeight
        else displayWeight / 2.2046f

        viewModel.targetWeight.value = weightKg
    }
}
