/*
 * A bottom-sheet dialog lets the user pick a daily step goal from twenty choices, 500 steps apart,
 * and previews the distance that goal would cover. setupView wires the picker and, unless the lock
 * argument is set, a metric/imperial selector. Every change re-runs updateDistance, which derives
 * a stride from the stored stride or from height and gender. Save stores the unit (when unlocked),
 * passes the step count to the listener and dismisses. onDismiss logs events unless the activity
 * is being recreated, and the picked index survives recreation through the saved state bundle.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cytevex.widget.picker.NumberPickerView
import java.math.BigDecimal
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R

class StepGoalGuideDialog : BaseBottomSheetDialog() {

    private var cancelButton: ImageView? = null
    private lateinit var saveView: TextView
    private lateinit var numberPicker: NumberPickerView
    private var unitGroup: RadioGroup? = null
    var distanceView: TextView? = null
    var pickerMirrorView: TextView? = null
    var metricButton: RadioButton? = null
    var imperialButton: RadioButton? = null

    private var unitMode = 0
    private var savedUnitMode = 0
    private var listener: IntCallback2? = null
    /**
     * -1 means nothing picked yet; setupView replaces any value outside 0..19 with the default
     * derived from the stored goal.
     */
    private var selectedIndex: Int = -1
    /**
     * Set only by dismissByUser; onDismiss reads it to tell a close through the dialog's own
     * buttons apart from any other dismissal.
     */
    private var dismissedByUser = false
    private var ignoreDismiss = false
    /**
     * Reads the ARG_KEY flag once; missing arguments count as false, so the unit selector is
     * shown.
     */
    private val unitLockLazy = lazy {
        arguments?.getBoolean(ARG_KEY, false) ?: false
    }
    private val eventLabelLazy = lazy {
        if (isLocked) "today" else "detail"
    }

    private var animator: ObjectAnimator? = null

    private val unitValuesLazy = lazy { Array(20) { (it + 1).toString() } }
    /**
     * Maps the stored goal to a picker index by integer division, clamped to 0..19: 6000 gives 11,
     * 6250 also gives 11 (rounded down to 6000), 300 gives 0 and 20000 gives 19.
     */
    private val defaultIndexLazy = lazy {
        (StepUtils.getGoal(requireContext()) / 500 - 1).coerceIn(0, unitValuesLazy.value.size - 1)
    }

    private val isLocked: Boolean
        get() = unitLockLazy.value

    override fun getLayoutId(): Int = R.layout.dialog_stepgoal_guide

    override fun setupView(context: Context, view: View) {
        // Without a context nothing is built, but the view-created notifications at the end still
        // run.
        if (getContext() == null) {
            dismissSafely()
        } else {
            val ctx = requireContext()
            if (!isLocked) {
                ctx.logServerEvent(r86.i("", ""), r86.i("", ""))
            }
            val eventLabel = eventLabelLazy.value as String
            CommonUtils4.logEventWithSuffix(ctx, r86.i("", ""), r86.i("", ""), eventLabel)

            val linkTypeface = FontManager.getInstance().getSelectedTypeface(view.context)

            view.findViewById<TextView>(R.id.tv_save_2).apply {
                saveView = this
            }
            cancelButton = view.findViewById<ImageView>(R.id.iv_cancel_button)

            view.findViewById<TextView>(R.id.tv_title).apply {
                text = ctx.resources.getString(2131886696)
            }

            val isWidgetsEnabled = StepUtils.widgetsFeatureFlag
            view.findViewById<TextView>(R.id.tv_desc).apply {
                val msg = view.context.toLinkText(
                    getString(2131887317, r86.i("", ""))
                ) { paint: TextPaint ->
                    // Link spans are drawn in the selected typeface
                    paint.typeface = linkTypeface
                }
                // The link movement method is what lets the link spans in the description react to
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = msg
                setOnClickListener { }
            }

            numberPicker = view.findViewById<NumberPickerView>(R.id.npv_number1).apply {
                val normalTypeface = FontManager.getInstance().getNormalTypeface(view.context)
                val selectedTypeface = FontManager.getInstance().getSelectedTypeface(view.context)
                contentNormalTextTypeface = normalTypeface
                contentSelectedTextTypeface = selectedTypeface
                minValue = 0
                // The max is held at 0 until the new labels are assigned and only then raised to
                // the last index, so the range never exceeds the array while it changes.
                maxValue = 0
                val values = unitValuesLazy.value
                displayedValues = values
                maxValue = values.size - 1
                // A valid index restored from saved state wins over the stored goal.
                val currentSelected =
                    if (selectedIndex in 0..(values.size - 1)) selectedIndex else defaultIndexLazy.value
                selectedIndex = currentSelected
                value = currentSelected

                // Updates the index and preview live while the wheel moves; the scroll listener
                // below refreshes again from the last index when the scroll state changes.
                setOnValueChangeListenerInScrolling { _, _, newVal ->
                    selectedIndex = newVal
                    updateDistance()
                }

                setOnScrollListener { _, _ ->
                    updateDistance()
                }
            }

            distanceView = view.findViewById<TextView>(R.id.tv_distance)
            pickerMirrorView = view.findViewById<TextView>(R.id.tv_picker_mirror)

            // Initialize unit selector
            unitGroup = view.findViewById<RadioGroup>(R.id.rg_unit)
            metricButton = view.findViewById<RadioButton>(R.id.rb_metric)
            imperialButton = view.findViewById<RadioButton>(R.id.rb_imperial)

            // unitMode starts from the stored unit (0 is metric, 1 imperial, as the radio listener
            // maps them) and is only written back on save.
            savedUnitMode = StepUtils.getUnitType(ctx)
            unitMode = savedUnitMode

            if (!isLocked) {
                metricButton?.text = ctx.getString(2131887877)
                imperialButton?.text = ctx.getString(2131887879)

                // The listener is attached before check() so the initial check updates the preview
                // too; the explicit calls below cover the case where the button was already
                // checked and no callback fires.
                unitGroup?.setOnCheckedChangeListener { _, checkedId ->
                    unitMode = if (checkedId == R.id.rb_metric) 0 else 1
                    updateDistance()
                    updateUnitTypefaces()
                }
                unitGroup?.check(
                    if (unitMode != 0)
                        R.id.rb_imperial else R.id.rb_metric
                )
                updateUnitTypefaces()
                updateDistance()
            } else {
                // When locked the selector is hidden and the stored unit is used unchanged.
                unitGroup?.visibility = View.GONE
                updateDistance()
            }

            saveView.setOnClickListener {
                if (!isLocked) {
                    StepUtils.putUnitType(requireContext(), unitMode)
                }
                // Index back to steps, the inverse of the default: index 11 gives 6000, so the
                // range is 500..10000.
                val step = (selectedIndex) * 500 + 500
                listener?.onIndexChanged(step)
                dismissByUser()
            }

            cancelButton?.setOnClickListener {
                dismissByUser()
            }
        }
        val viewContext = view.context
        viewContext.notifyViewCreated()
        viewContext.trackViewCreated()
    }

    private fun updateDistance() {
        // Returns early without a context or before the picker exists, since both are needed to
        // read settings and the index.
        val ctx = context ?: return
        if (!this::numberPicker.isInitialized) return
        val stepGoal = (selectedIndex + 1) * 500f

        val isWidgetsEnabled = StepUtils.widgetsFeatureFlag
        val isMetric = if (unitMode == 0) 1 else 0
        // Both unit flags are 1 for metric; convertLength gets the stored unit flipped and a flag
        // telling whether the stored and selected units differ.
        val isSavedMetric = if (StepUtils.getUnitType(ctx) == 0) 1 else 0

        // Stride converted into the selected unit; for imperial it is then turned back into centimetres
        var stride: Float
        // Stride is taken from the saved stride only when the stored flag is false; otherwise it
        // is derived from height.
        if (!StepUtils.getBoolean(ctx, "key_stride_from_height", true)) {
            stride = StepUtils.convertLength(
                StepUtils.getStride(ctx), isSavedMetric xor 1, isSavedMetric != isMetric, 10, 105
            )
            if (isMetric == 0) {
                stride /= 0.3937f
            }
        } else {
            val height = StepUtils.convertLength(
                StepUtils.getHeight(ctx), isSavedMetric xor 1, isSavedMetric != isMetric, 25, 250
            )
            val gender = StepUtils.getGender(ctx)

            // Height times a gender factor, rounded to a whole number: a height of 170 gives 0.415
            // × 170 = 70.55, rounded to 71, for gender 0, and 70 for gender 1.
            stride = Math.round(
                when (gender) {
                    1 -> 0.413f
                    0 -> 0.415f
                    else -> 0.4f
                } * height
            ).toFloat()
            if (isMetric == 0) {
                stride /= 0.3937f
            }
        }

        // Steps times stride in centimetres over 100000 gives kilometres: 6000 × 71 / 100000 =
        // 4.26.
        var distance = stepGoal * stride / 100000

        val unitTxt: String
        if (unitMode == 0) {
            unitTxt = ctx.getString(2131887877)
        } else {
            // Kilometres to miles: 4.26 becomes about 2.647.
            distance *= 0.62137f
            unitTxt = ctx.getString(2131887879)
        }
        // Going through the float's decimal string keeps 4.26f as 4.26 instead of the wider binary
        // value a direct float-to-double widening would give.
        val value = BigDecimal(distance.toString()).toDouble()
        val formattedDistance = LabelFormatter.formatNumber(ctx, value, 1, true)
        distanceView?.text = ctx.getString(2131886937, formattedDistance, unitTxt)
        // Shows the label of the picked row, such as "12" for index 11, or null when the index is
        // out of range.
        pickerMirrorView?.text = unitValuesLazy.value.getOrNull(selectedIndex)
    }

    private fun updateUnitTypefaces() {
        val ctx = context ?: return
        val fm = FontManager.getInstance()

        // The chosen unit's button gets the selected typeface and the other gets the normal one.
        metricButton?.paint?.typeface =
            if (unitMode == 0) fm.getSelectedTypeface(ctx)
            else fm.getNormalTypeface(ctx)

        imperialButton?.paint?.typeface =
            if (unitMode == 0) fm.getNormalTypeface(ctx)
            else fm.getSelectedTypeface(ctx)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the index saved in onSaveInstanceState; it stays -1 on first creation, and
        // setupView then falls back to the stored goal.
        selectedIndex = savedInstanceState?.getInt(r86.i("", ""), -1) ?: -1
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
        animator = null
        // The picker's callbacks are detached so they no longer reach this fragment once its view
        // is gone.
        if (this::numberPicker.isInitialized) {
            numberPicker.u()
            numberPicker.setOnValueChangeListenerInScrolling(null)
            numberPicker.setOnScrollListener(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreateView reads.
        outState.putInt(r86.i("", ""), selectedIndex)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.45f)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change the dialog comes back, so no events are logged and no
        // flags are cleared.
        val configChanging = activity?.isChangingConfigurations ?: false

        if (!configChanging) {
            if (!ignoreDismiss) {
                val ctx = context
                val eventLabel = eventLabelLazy.value as String
                if (ctx != null) {
                    CommonUtils4.logEventWithSuffix(ctx, r86.i("", ""), r86.i("", ""), eventLabel)
                }
            }

            if (!isLocked) {
                if (!ignoreDismiss) context?.logServerEvent(r86.i("", ""), r86.i("", ""))
                // This event is logged only when the dialog was closed some other way than through
                // save or cancel.
                if (!dismissedByUser) context?.logServerEvent(r86.i("", ""), r86.i("", ""))
                (activity as? MainActivity)?.clearPendingFlags(2)
            }
        }
    }

    companion object {
        @JvmField
        val ARG_KEY: String = r86.i("", "")

        @JvmField
        val TAG: String = r86.i("", "")

        @JvmField
        val instanceHolder = TypedDispatcher2(11)

        @JvmStatic
        fun getInstance(): StepGoalGuideDialog = StepGoalGuideDialogFactory.create(r86.i("", ""), false)

    }

    // Closed by its own buttons: the dismiss is not counted as a cancel.
    private fun dismissByUser() {
        // Set before dismissing so onDismiss sees it.
        dismissedByUser = true
        dismissSafely()
    }

    /** The page that opened the dialog hears the goal picked. */
    fun setGoalListener(goalListener: IntCallback2?) {
        // The listener gets the step count on save, such as 6000; with none set, save still stores
        // the unit and dismisses.
        listener = goalListener
    }
}
