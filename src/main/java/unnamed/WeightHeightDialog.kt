/*
 * Keeps a pending weight and height edit alive across recreation and picker callbacks.
 * restoreState and saveState carry unit, weight, height and both changed flags in a Bundle.
 * updateDisplay fills any field still at its -1 sentinel from StepUtils and renders it. Each
 * picker callback overwrites its field, recomputes its changed flag against storage, then
 * re-renders. Views and listeners are bound only when a host activity exists, but updateDisplay
 * runs either way.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

/**
 * The "weight and height" sheet (weight report, settings): shows the weight and the height, opens the weight
 * picker sheet and the height picker sheet as its children (they report back through [PickerResultListener] and
 * [HeightWeightListener]), and on save stores what changed. Weight and height are kept in kg and cm;
 * [unit] (0 metric, 1 imperial) only decides how they are shown. StepUtils keeps them in the unit's own measure
 * (lb and inches for imperial): they are converted when read here and when SaveClickListener stores them.
 */
class WeightHeightDialog : BaseBottomSheetDialog(), PickerResultListener, HeightWeightListener {

    override fun allowsOutsideTouchCancel(): Boolean = true

    override fun getLayoutRes(): Int = R.layout.dialog_edit_weight_height

    /**
     * Set by onHeightChanged, and weightChanged by onValuePicked; both are carried across
     * recreation by saveState and restoreState.
     */
    var heightChanged = false

    var weightChanged = false

    var weightBg: View? = null

    var heightBg: View? = null

    var weightText: AppCompatTextView? = null

    var heightText: AppCompatTextView? = null

    var saveButton: AppCompatTextView? = null

    var cancelButton: AppCompatTextView? = null

    /**
     * The -1 sentinels in unit, weight and height mean the value is not loaded yet: updateDisplay
     * replaces each one with the stored value the first time it runs.
     */
    @JvmField
    var unit = -1

    @JvmField
    var weight = -1f

    @JvmField
    var height = -1f

    override fun isEnabled(): Boolean = true

    override fun isShowing(): Boolean = dialog?.isShowing == true

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle leaves the sentinels in place, so updateDisplay loads from storage; a
        // missing key falls back to the same defaults.
        if (bundle != null) {
            unit = bundle.getInt(KEY_UNIT, -1)
            weight = bundle.getFloat(KEY_WEIGHT, -1f)
            height = bundle.getFloat(KEY_HEIGHT, -1f)
            weightChanged = bundle.getBoolean(KEY_WEIGHT_CHANGED, false)
            heightChanged = bundle.getBoolean(KEY_HEIGHT_CHANGED, false)
        }
    }

    override fun saveState(bundle: Bundle) {
        // Writing the pending values and flags lets an unsaved edit survive recreation instead of
        // being reset to the stored values.
        super.saveState(bundle)
        bundle.putInt(KEY_UNIT, unit)
        bundle.putFloat(KEY_WEIGHT, weight)
        bundle.putFloat(KEY_HEIGHT, height)
        bundle.putBoolean(KEY_WEIGHT_CHANGED, weightChanged)
        bundle.putBoolean(KEY_HEIGHT_CHANGED, heightChanged)
    }

    override fun onViewCreated(context: Context, view: View) {
        val context2 = view.getContext()
        if (context2 != null) {
            CloseableUtils.logAnalyticsEvent(context2, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val activity = hostActivity()
        // Without a host activity the view fields stay null, so the safe calls in updateDisplay
        // set no text.
        if (activity != null) {
            weightBg = view.findViewById(R.id.view_weight_bg)
            heightBg = view.findViewById(R.id.view_height_bg)
            weightText = view.findViewById(R.id.tv_weight)
            heightText = view.findViewById(R.id.tv_height)
            saveButton = view.findViewById(R.id.tv_bt_save)
            cancelButton = view.findViewById(R.id.tv_bt_cancel)
            weightBg?.setOnClickListener(OpenDialogClickListener(this))
            heightBg?.setOnClickListener(HeightClickListener(this, activity))
            saveButton?.setOnClickListener(SaveClickListener(this, activity))
            cancelButton?.setOnClickListener(ActionClickListener(this))
            dialog?.setOnCancelListener(CancelListener(this, 0))
        }
        updateDisplay()
    }

    fun updateDisplay() {
        val context = getContext()
        if (context != null) {
            // Each line uses the field when it is set, or else loads from storage and caches the
            // value in the field. Later calls therefore show the pending edit, not the stored
            // value.
            val unit = unit.takeIf { it != -1 } ?: StepUtils.getUnitType(context).also { unit = it }
            val weight = weight.takeIf { it != -1f } ?: storedWeightKg(context).also { weight = it }
            val height = height.takeIf { it != -1f } ?: storedHeightCm(context).also { height = it }
            // Example: 70 kg with unit 1 is shown as 70 × 2.2046 = 154.32 lb, while unit 0 shows
            // 70 unchanged.
            val shownWeight = if (unit == 0) weight else weight * 2.2046f
            weightText?.text = LocaleHelper.joinWithDirection(
                context,
                Preconditions3.formatWeight(context, shownWeight),
                WeightAchievementUtils.getWeightUnit(unit, context)
            )
            // Example: 170 cm with unit 1 is passed on as 170 × 0.3937 ≈ 66.93 inches.
            heightText?.text = DebugFlags.formatHeight(unit, if (unit == 0) height else height * 0.3937f, context)
        }
    }

    /**
     * This uses the stored unit, not the unit field, because StepUtils holds values in that unit.
     * For example, 154.32 stored in imperial gives 154.32 / 2.2046 = 70 kg.
     */
    private fun storedWeightKg(context: Context): Float =
        StepUtils.getWeight(context).let { if (StepUtils.getUnitType(context) == 0) it else it / 2.2046f }

    private fun storedHeightCm(context: Context): Float =
        StepUtils.getHeightValue(context).let { if (StepUtils.getUnitType(context) == 0) it else it / 0.3937f }

    /** The weight picker sheet confirmed [value] in [pickedUnit]. */
    override fun onValuePicked(value: Float, pickedUnit: Int, result: WeightResult) {
        // Without a host activity the picked value is dropped.
        val context = hostActivity() ?: return
        weight = if (pickedUnit == 0) value else value / 2.2046f
        // This runs before unit is overwritten, so a unit switch alone marks the weight as
        // changed. Picking back the stored kg value in the stored unit clears the flag.
        weightChanged = unit != pickedUnit || weight != storedWeightKg(context)
        unit = pickedUnit
        updateDisplay()
    }

    /** The height picker sheet confirmed [height] in [pickedUnit] (inches when imperial). */
    override fun onHeightChanged(height: Float, pickedUnit: Int) {
        val context = hostActivity() ?: return
        this.height = if (pickedUnit == 0) height else height / 0.3937f
        heightChanged = unit != pickedUnit || this.height != storedHeightCm(context)
        // Both pickers share unit, so picking a height in the other unit also changes how weight
        // is shown.
        unit = pickedUnit
        updateDisplay()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = hostActivity()
        // A dismissal caused by a configuration change skips the flush; a null activity still
        // flushes.
        if (activity !=null && activity.isChangingConfigurations) return

        Analytics.flush()
    }

    override fun dismiss() {
        val activity = hostActivity()
        if (activity != null) {
            CloseableUtils.logAnalyticsEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        dismissSafely()
    }

    companion object {
        @JvmField
        val TAG: String = WeightHeightDialog::class.java.simpleName
        @JvmField
        val KEY_UNIT = StringCodec.decode("", "")
        @JvmField
        val KEY_WEIGHT = StringCodec.decode("", "")
        @JvmField
        val KEY_HEIGHT = StringCodec.decode("", "")
        @JvmField
        val KEY_WEIGHT_CHANGED = StringCodec.decode("", "")
        @JvmField
        val KEY_HEIGHT_CHANGED = StringCodec.decode("", "")
    }
}
