package stepcounter.pedometer.stepstracker.drinkwater.widgets

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.text.DecimalFormatSymbols
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit
import unnamed.BottomSheetDialogBase
import unnamed.WaterInputWatcher
import unnamed.WaterUnitCompanion
import unnamed.WaterUnitOps

/** Sets the size of one cup, in the water unit; the cup is what one tap on the water screen adds. */
class SetWaterCupDlg() : BottomSheetDialogBase() {

    @JvmField
    var editText: EditText? = null

    /** The typed cup in the shown unit; -1 while the field is empty. */
    @JvmField
    var goalValue: Double = -1.0

    @JvmField
    var textWatcher: TextWatcher? = null

    @JvmField
    var decimalSeparator: Char = '.'

    /** The message the focus handler sends to show the keyboard. */
    @JvmField
    var focusMessage: Int = 1

    private var hostActivity: FragmentActivity? = null
    private var confirmButton: TextView? = null
    private var warningView: TextView? = null
    private var unitView: TextView? = null

    constructor(activity: FragmentActivity, fromGuide: Boolean, styleRes: Int, from: String) : this() {
        hostActivity = activity
        dialogStyle = styleRes
    }

    override fun getLayoutId(): Int = R.layout.dialog_set_water_cup

    override fun setupViews(context: Context, view: View) {
        decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
        editText = view.findViewById(R.id.et_cup)
        unitView = view.findViewById(R.id.tv_unit)
        warningView = view.findViewById(R.id.tv_warning)
        confirmButton = view.findViewById(R.id.tv_confirm_button)
        confirmButton?.setOnClickListener { saveCup() }
        editText?.let { setupInput(it) }
        textWatcher = WaterInputWatcher(this, context, 0)
        refreshCups()
        editText?.addTextChangedListener(textWatcher)
    }

    private fun unit(context: Context): WaterUnit = WaterUnitCompanion.fromId(DrinkWaterUtils.getSavedWaterUnit(context))

    /** Shows the saved cup in the saved unit. */
    fun refreshCups() {
        val context = context ?: return
        val unit = unit(context)
        val cup = WaterUnitOps.convert(DrinkWaterUtils.getDailyGoal(context), WaterUnit.ML, unit)
        goalValue = cup
        unitView?.text = unit.label(context)
        textWatcher?.let { editText?.removeTextChangedListener(it) }
        editText?.setText(if (unit == WaterUnit.ML) Math.round(cup).toString() else ((Math.round(cup * 100)) / 100.0).toString())
        textWatcher?.let { editText?.addTextChangedListener(it) }
        editText?.let { updateButtonState(it) }
    }

    /** The save button works only for a cup from 50 to 1000 ml. */
    fun updateButtonState(view: View) {
        val context = view.context
        val unit = unit(context)
        val cupMl = if (goalValue < 0) -1.0 else WaterUnitOps.toMl(goalValue, unit)
        val valid = cupMl in MIN_CUP_ML..MAX_CUP_ML
        confirmButton?.isEnabled = valid
        confirmButton?.setBackgroundResource(if (valid) R.drawable.se_today_red_btn_bg else R.drawable.bg_btn_disabled)
        warningView?.visibility = if (valid || goalValue < 0) View.GONE else View.VISIBLE
        warningView?.text = context.getString(
            R.string.water_cup_limit_error,
            format(Math.ceil(WaterUnitOps.convert(MIN_CUP_ML, WaterUnit.ML, unit) * 100 - 1e-9) / 100),
            format(Math.floor(WaterUnitOps.convert(MAX_CUP_ML, WaterUnit.ML, unit) * 100 + 1e-9) / 100) + unit.label(context),
        )
    }

    // the limits to the hundredth, the lower one up and the upper one down, so both shown ends are accepted
    private fun format(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    private fun saveCup() {
        val context = context ?: return
        if (goalValue <= 0) return
        DrinkWaterUtils.saveDailyGoal(WaterUnitOps.toMl(goalValue, unit(context)), context)
        dismiss()
    }

    fun reset() {
        goalValue = -1.0
        refreshCups()
    }

    override fun isShowing(): Boolean = dialog?.isShowing == true

    fun show() {
        val manager = hostActivity?.supportFragmentManager ?: return
        if (!isAdded) {
            show(manager, TAG)
        }
    }

    companion object {
        private const val TAG = "SetWaterCupDlg"
        private const val MIN_CUP_ML = 50.0
        private const val MAX_CUP_ML = 1000.0

        /** A decimal field of at most seven characters. */
        @JvmStatic
        fun setupInput(editText: EditText) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            editText.filters = arrayOf(InputFilter.LengthFilter(7))
        }
    }
}
