/*
 * A fragment for a personal-info form with gender, height, weight and age rows backed by LiveData
 * on viewModel. Tapping a row opens a choice dialog or a picker sheet. Picks come back through the
 * listener callbacks, which store height in centimetres and weight in kilograms, and observers
 * redraw each value in the current unit. Screen-size changes rescale text, margins and row
 * heights, and on exit the stepAction and selectedIndex decide whether weight is copied into
 * targetWeight and whether the flow finishes.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class PersonalInfoFragment : BaseAnimatedFragment(), PickerResultListener, HeightWeightListener, IntValueListener {
    /**
     * Holds the stepAction seen when finishAnimation ran with z false, or -1 if that value was
     * null; onExitStart reads it to decide whether to copy weight into targetWeight.
     */
    var selectedIndex: Int = -1
    lateinit var titleView: View
    lateinit var subtitleView: View
    lateinit var cardSelectView: View
    lateinit var privacyView: View
    lateinit var scrollView: View

    lateinit var genderValueView: AppCompatTextView
    lateinit var heightValueView: AppCompatTextView
    lateinit var weightValueView: AppCompatTextView
    lateinit var ageValueView: AppCompatTextView

    lateinit var genderRow: View
    lateinit var heightRow: View
    lateinit var weightRow: View
    lateinit var ageRow: View

    lateinit var genderOptions: Array<String>
    lateinit var heightOptions: Array<String>


    override fun finishAnimation(z: Boolean, onAnimatorEnd: SpeedGoalState) {
        super.finishAnimation(z, onAnimatorEnd)
        if (!z) {
            selectedIndex = onAnimatorEnd.stepAction.value ?: -1
        }
    }

    override fun getFirstLabel(): String = StringCodec.decode("", "")
    override fun getSecondLabel(): String = StringCodec.decode("", "")
    override fun getFifthLabel(): String = StringCodec.decode("", "")
    override fun getSixthLabel(): String = StringCodec.decode("", "")

    override fun onScreenSizeChanged(width: Float, height: Float) {
        view?.let { root ->
            (root as? ConstraintLayout)?.let { UiUtils.setPaddingTopFromDimen(it, height) }
            (titleView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_28, width) }
            (subtitleView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_16, width) }
            UiUtils.setTopMarginFromDimen(subtitleView, R.dimen.cm_dp_8, height)
            UiUtils.setTopMarginFromDimen(cardSelectView, R.dimen.cm_dp_16, height)

            (scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Each dimen is a pixel size multiplied by the height factor and truncated, e.g.
                // 48 px at factor 0.9 gives 43.2, stored as 43; the same value is used for both
                // margins.
                val space = (scrollView.resources.getDimensionPixelSize(R.dimen.cm_dp_24) * height).toInt()
                bottomMargin = space
                topMargin = space
                // Assigning layoutParams back is what makes the changed margins take effect on the
                // view.
                scrollView.layoutParams = this
            }

            val padding = (resources.getDimensionPixelSize(R.dimen.cm_dp_4) * height).toInt()

            // Every row gets the same scaled height and vertical padding, while keeping its own
            // left and right padding; in a LinearLayout row, child 0 gets 16dp-based text and
            // child 1 gets 14dp-based text.
            listOf(genderRow, heightRow, weightRow, ageRow).forEach { row ->
                UiUtils.setViewHeightFromDimen(row, R.dimen.cm_dp_56, height)
                row.setPadding(row.paddingLeft, padding, row.paddingRight, padding)

                (row as? LinearLayout)?.let { layout ->
                    (layout.getChildAt(0) as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_16, width) }
                    (layout.getChildAt(1) as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_14, width) }
                }
            }

            (privacyView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_13, width) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_fs_personal_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All lateinit views are bound here, and onScreenSizeChanged and the update methods read
        // them, so any of them run before this point would throw.
        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        cardSelectView = view.findViewById(R.id.card_select)
        privacyView = view.findViewById(R.id.tv_privacy)

        genderValueView = view.findViewById(R.id.tv_gender_value)
        heightValueView = view.findViewById(R.id.tv_height_value)
        weightValueView = view.findViewById(R.id.tv_weight_value)
        ageValueView = view.findViewById(R.id.tv_age_value)

        genderRow = view.findViewById(R.id.row_gender)
        heightRow = view.findViewById(R.id.row_height)
        weightRow = view.findViewById(R.id.row_weight)
        ageRow = view.findViewById(R.id.row_age)

        scrollView = view.findViewById(R.id.scroll_view)
        updateScreenSize()
        val context = requireContext()

        genderOptions = arrayOf(
            context.getString(2131886979),
            context.getString(2131886641),
            context.getString(2131887221)
        )

        // Values 6 to 100
        heightOptions = Array(95) { (it + 6).toString() }
        genderRow.setOnClickListener { showGenderChoices() }
        heightRow.setOnClickListener(SettingsClickListener(this))
        weightRow.setOnClickListener { showWeightPicker() }
        ageRow.setOnClickListener { showAgeChoices() }

        viewModel.gender.observe(viewLifecycleOwner) { updateGenderText() }
        viewModel.heightCm.observe(viewLifecycleOwner) { updateHeightText() }
        viewModel.weightKg.observe(viewLifecycleOwner) { updateWeightText() }
        // A unit change alone redraws both height and weight, because both are stored in metric
        // and only their display depends on the unit.
        viewModel.unitType.observe(viewLifecycleOwner) {
            updateHeightText()
            updateWeightText()
        }
        // A null or non-positive age leaves the previous text in place.
        viewModel.ageValue.observe(viewLifecycleOwner) { age -> if (age != null && age > 0) ageValueView.text = age.toString() }

        setAnimatedViews(
            TextViewWrapper(titleView),
            TextViewWrapper(subtitleView),
            ContainerTarget(cardSelectView),
            ContainerTarget(privacyView)
        )
    }

    fun updateGenderText() {
        val gender = viewModel.gender.value ?: return
        // Indices outside the three options are ignored, so an unset or stale gender leaves the
        // text unchanged.
        if (gender in genderOptions.indices) {
            genderValueView.text = genderOptions[gender]
        }
    }

    /** The gender row: a list of the three choices. */
    fun showGenderChoices() {
        val context = context ?: return
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setSingleChoiceItems(genderOptions, viewModel.gender.value ?: -1) { dialog, which ->
                viewModel.gender.value = which
                dialog.dismiss()
            }
            .show()
    }

    /** The weight row: the weight sheet, as a child sheet that reports to [onValuePicked]. */
    fun showWeightPicker() {
        if (!isAdded) return
        // A null or negative unit becomes 0. Unit 0 passes kilograms unchanged; any other unit
        // passes pounds, e.g. 70 kg becomes 154.322.
        val unit = (viewModel.unitType.value ?: 0).coerceAtLeast(0)
        val weightKg = viewModel.weightValue()
        WeightSheets.showWeightPicker(childFragmentManager, unit, if (unit == 0) weightKg else weightKg * 2.2046f, R.string.weight)
    }

    /** The age row: the ages 6 to 100; the pick comes back through [onValueChanged]. */
    fun showAgeChoices() {
        val context = context ?: return
        // indexOf gives -1 when the age is not in the list, e.g. the default 0, so no item is
        // checked; age 30 gives index 24.
        val current = heightOptions.indexOf((viewModel.ageValue.value ?: 0).toString())
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setSingleChoiceItems(heightOptions, current) { dialog, which ->
                onValueChanged(which)
                dialog.dismiss()
            }
            .show()
    }

    fun updateHeightText() {
        // Nothing is drawn while the unit is null or -1 or the height is not positive.
        val unit = viewModel.unitType.value ?: return
        val height = viewModel.heightValue()
        if (height <= 0 || unit == -1) return
        val text = StepUtils.formatHeightText(unit, height, requireContext())
        heightValueView.text = text
    }

    fun updateWeightText() {
        val unit = viewModel.unitType.value ?: return
        val unitFactor = if (unit == 0) 1f else 2.2046f
        // Rounds to one decimal: 70 kg in unit 1 gives 154.322 × 10 = 1543.22, rounded to 1543,
        // then 154.3.
        val weight = Math.round(viewModel.weightValue() * unitFactor * 10f) / 10f
        if (weight <= 0 || unit == -1) return
        val weightUnit = WeightAchievementUtils.getWeightUnit(unit, requireContext())

        val text = Preconditions3.formatNumber(requireContext(), weight)

        // The number and the unit label are joined by LocaleHelper rather than by plain
        // concatenation.
        val full =  LocaleHelper.joinWithDirection(
            requireContext(),
            text,
            weightUnit
        )
        weightValueView.text = full
    }


    override fun onHeightChanged(height: Float, unit: Int) {
        // Inches to centimetres
        val heightCm = if (unit == 0) height else height / 0.3937f
        // Height is stored before the unit, so the unit observer redraws with the new height
        // already in place.
        viewModel.heightCm.value = heightCm
        viewModel.unitType.value = unit
    }

    /** The weight sheet confirmed [value] in [unit]. */
    override fun onValuePicked(value: Float, unit: Int, result: WeightResult) {
        // Pounds to kilograms
        val weightKg = if (unit == 0) value else value / 2.2046f
        viewModel.weightKg.value = weightKg
        viewModel.unitType.value = unit
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun onValueChanged(value: Int) {
        // value is an index into the age list and must be 0 to 94; the stored age is the number at
        // that index, e.g. 24 gives 30.
        viewModel.ageValue.value = heightOptions[value].toInt()
    }

    override fun onExitStart() {
        val action = viewModel.stepAction.value ?: -1
        // A pending reset is cleared and the current weight, or 0 if unset, becomes the target
        // weight.
        if (viewModel.pendingReset.value == true) {
            viewModel.pendingReset.value = false
            viewModel.targetWeight.value = viewModel.weightKg.value ?: 0f
        }

        // Actions 0 and 2 finish the flow. Actions 1 and 3 copy weight into targetWeight only when
        // selectedIndex is neither 1 nor 3. Any other action, including -1 for a null value, does
        // nothing more.
        when (action) {
            0 -> viewModel.finish()
            1, 3 -> {
                if (selectedIndex != 1 && selectedIndex != 3) {
                    viewModel.targetWeight.value = viewModel.weightKg.value ?: 0f
                }
            }

            2 -> viewModel.finish()
        }
    }
}
