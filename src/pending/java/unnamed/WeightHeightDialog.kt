package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R

@Suppress("ImplicitUnitReturnType", "MaxLineLength")
class WeightHeightDialog : BaseBottomSheetDialog(), PickerChangeListener, EnabledProvider {

    override val allowsOutsideTouchCancel = true

    override val layoutRes = R.layout.dialog_edit_weight_height

    var heightChanged = false

    var weightChanged = false

    var weightBg: View? = null

    var heightBg: View? = null

    var weightText: AppCompatTextView? = null

    var heightText: AppCompatTextView? = null

    var saveButton: AppCompatTextView? = null

    var cancelButton: AppCompatTextView? = null

    var unit = -1

    var weight = -1f

    var height = -1f

    override fun isEnabled(): Boolean = true

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        if (bundle != null) {
            unit = bundle.getInt(KEY_UNIT, -1)
            weight = bundle.getFloat(KEY_WEIGHT, -1f)
            height = bundle.getFloat(KEY_HEIGHT, -1f)
            weightChanged = bundle.getBoolean(KEY_WEIGHT_CHANGED, false)
            heightChanged = bundle.getBoolean(KEY_HEIGHT_CHANGED, false)
        }
    }

    override fun saveState(bundle: Bundle) {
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
            ResourceUtils.logEvent(context2, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val activity = hostActivity()
        if (activity != null) {
            weightBg = view.findViewById(R.id.view_weight_bg)
            heightBg = view.findViewById(R.id.view_height_bg)
            weightText = view.findViewById(R.id.tv_weight)
            heightText = view.findViewById(R.id.tv_height)
            saveButton = view.findViewById(R.id.tv_bt_save)
            cancelButton = view.findViewById(R.id.tv_bt_cancel)
            weightBg?.setOnClickListener(OpenDialogClickListener(this, activity))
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
            val unit = unit.takeIf { it != -1 } ?: DebugFlags.getUnitType(context).also { unit = it }
            val weight = weight.takeIf { it != -1f } ?: DebugFlags.getWeight(context).also { weight = it }
            val height = height.takeIf { it != -1f } ?: DebugFlags.getHeightValue(context).also { height = it }
            weightText?.text = TextFormats.withUnit(
                context,
                NumberFormats.format(context, NumberUtils.roundValue(weight)),
                UnitFormatter.unitLabel(unit, context)
            )
            heightText?.text = DebugFlags.formatHeight(unit, height, context)
        }
    }

    override fun onWeightChanged(weight: Float, unit: Int, picker: NumberPickerView) {
        val context = hostActivity() ?: return
        this.weight = weight
        weightChanged = this.unit != unit || weight != DebugFlags.getWeight(context)
        val curHeight = height
        var changedHeight = height
        if (this.unit != unit) {
            changedHeight = if (unit == 0) {
                (curHeight / 0.3937f)
            } else {
                (curHeight * 0.3937f)
            }
        }
        height = changedHeight
        this.unit = unit
        updateDisplay()
    }

    override fun onPickerStart(picker: NumberPickerView) {
        /*do nothing*/
    }

    override fun onPickerStop(picker: NumberPickerView, changed: Boolean) {
        /*do nothing*/
    }

    override fun onHeightChanged(height: Float, unit: Int) {
        val context = hostActivity() ?: return
        this.height = height
        heightChanged = this.unit != unit || height != DebugFlags.getHeightValue(context)
        val curWeight = weight
        var changedWeight = weight
        if (this.unit != unit) {
            changedWeight = if (unit == 0) {
                (curWeight / 2.2046f)
            } else {
                (curWeight * 2.2046f)
            }
        }
        weight = changedWeight
        this.unit = unit
        updateDisplay()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = hostActivity()
        if (activity !=null && activity.isChangingConfigurations) return

        AnalyticsContext.flush()
        AnalyticsContext2.resetFlags()
    }

    override fun dismiss() {
        val activity = hostActivity()
        if (activity != null) {
            ResourceUtils.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        dismissSafely()
    }

    companion object {
        val KEY_UNIT = StringCodec.decode("", "")
        val KEY_WEIGHT = StringCodec.decode("", "")
        val KEY_HEIGHT = StringCodec.decode("", "")
        val KEY_WEIGHT_CHANGED = StringCodec.decode("", "")
        val KEY_HEIGHT_CHANGED = StringCodec.decode("", "")
    }
}
