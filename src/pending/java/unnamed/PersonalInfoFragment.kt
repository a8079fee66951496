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

class PersonalInfoFragment : BaseAnimatedFragment(), SliderListener, HeightWeightListener, IntValueListener {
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
            selectedIndex = onAnimatorEnd.actionState.value ?: -1
        }
    }

    override val firstLabel: String
        get() = StringCodec.decode("", "")
    override val secondLabel: String
        get() = StringCodec.decode("", "")
    override val fifthLabel: String
        get() = StringCodec.decode("", "")
    override val sixthLabel: String
        get() = StringCodec.decode("", "")

    override fun onSliderChanged(slider: Slider, commit: Boolean) {

    }

    override fun onSliderReleased(slider: Slider) {

    }

    override fun onScreenSizeChanged(width: Float, height: Float) {
        view?.let { root ->
            (root as? ConstraintLayout)?.let { UiUtils.setPaddingTopFromDimen(it, height) }
            (titleView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_28, width) }
            (subtitleView as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_16, width) }
            UiUtils.setTopMarginFromDimen(subtitleView, R.dimen.cm_dp_8, height)
            UiUtils.setTopMarginFromDimen(cardSelectView, R.dimen.cm_dp_16, height)

            (scrollView.layoutParams as? ConstraintMarginParams)?.apply {
                val space = (scrollView.resources.getDimensionPixelSize(R.dimen.cm_dp_24) * height).toInt()
                bottomMargin = space
                topMargin = space
                scrollView.layoutParams = this
            }

            val padding = (resources.getDimensionPixelSize(R.dimen.cm_dp_4) * height).toInt()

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
        genderRow.setOnClickListener(GenderClickListener(this))
        heightRow.setOnClickListener(SettingsClickListener(this))
        weightRow.setOnClickListener(WeightClickListener(this))
        ageRow.setOnClickListener(AgeClickListener(this))

        viewModel.heightMeasure.observe(
            viewLifecycleOwner,
            TypedDelegate(5, StateObserver<Int>(this, 0))
        )


        viewModel.heightCm.observe(
            viewLifecycleOwner,
            TypedDelegate(5, StateObserver<Float>(this, 1))
        )

        viewModel.weightKg.observe(
            viewLifecycleOwner,
            TypedDelegate(5, StateObserver<Float>(this, 2))
        )

        viewModel.unitType.observe(
            viewLifecycleOwner,
            TypedDelegate(5, StateObserver<Int>(this, 3))
        )
        viewModel.ageValue.observe(
            viewLifecycleOwner,
            TypedDelegate(5, StateObserver<Int>(this, 4))
        )

        setAnimatedViews(
            TextViewWrapper(titleView),
            TextViewWrapper(subtitleView),
            ContainerTarget(cardSelectView),
            ContainerTarget(privacyView)
        )
    }

    fun updateHeightText() {
        val unit = viewModel.unitType.value ?: return
        val height = viewModel.heightValue()
        if (height <= 0 || unit == -1) return
        val text = StepUtils.formatHeightText(unit, height, requireContext())
        heightValueView.text = text
    }

    fun updateWeightText() {
        val unit = viewModel.unitType.value ?: return
        val weight = MathUtil.round(viewModel.weightValue())
        if (weight <= 0 || unit == -1) return
        val weightUnit = WeightAchievementUtils.getWeightUnit(unit, requireContext())

        val text = Preconditions3.formatNumber(requireContext(), weight)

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
        viewModel.heightCm.value = heightCm
        viewModel.unitType.value = unit
    }

    override fun onWeightChanged(weight: Float, unit: Int, slider: Slider) {
        // Pounds to kilograms
        val weightKg = if (unit == 0) weight else weight / 2.2046f
        viewModel.weightKg.value = weightKg
        viewModel.unitType.value = unit
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun onValueChanged(value: Int) {
        viewModel.ageValue.value = heightOptions[value].toInt()
    }

    override fun onExitStart() {
        val action = viewModel.stepAction.value ?: -1
        if (viewModel.pendingReset.value == true) {
            viewModel.pendingReset.value = false
            viewModel.heightInput.value = viewModel.weightKg.value ?: 0f
        }

        when (action) {
            0 -> viewModel.finish()
            1, 3 -> {
                if (selectedIndex != 1 && selectedIndex != 3) {
                    viewModel.heightInput.value = viewModel.weightKg.value ?: 0f
                }
            }

            2 -> viewModel.finish()
        }
    }
}
