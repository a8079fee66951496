/*
 * A debug screen that shows and edits the font scale and hosts buttons that trigger or reset
 * various features. initViews binds the views and prefills the scale field from a stored value. It
 * then hands each button a listener object built with this fragment. updateFontScaleText composes
 * the label from the configuration's current fontScale plus the stored value.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import stepcounter.pedometer.stepstracker.R

class FontScaleFragment : BaseDebugFragment() {

    /**
     * Assigned in initViews. updateFontScaleText skips the label update while this is null.
     */
    var fontScaleText: AppCompatTextView? = null

    override fun getLayoutRes(): Int = R.layout.fragment_debug153

    override fun initViews(root: View) {
        fontScaleText = root.findViewById(R.id.tv_current_font_scale)
        val etFontScale: AppCompatEditText = root.findViewById(R.id.et_font_scale)
        val btnApply: AppCompatButton = root.findViewById(R.id.btn_apply_font_scale)

        val context = requireContext()
        // The edit field is prefilled only when a stored value exists, so an empty field means
        // nothing was saved.
        val savedScale = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        if (savedScale.isNotEmpty()) {
            etFontScale.setText(savedScale)
        }

        // Must run after fontScaleText is assigned above; otherwise the label is never filled.
        updateFontScaleText()

        // 应用按钮
        btnApply.setOnClickListener(FontScaleApplyListener(etFontScale, context, this))

        // 每日报告
        root.findViewById<View>(R.id.btn_daily_report).setOnClickListener(OpenDialogOnClick(this))

        // 重置运动指导
        root.findViewById<View>(R.id.btn_reset_exercise_guide).setOnClickListener(InfoButtonClickListener(this))

        // 重置自动运动识别
        root.findViewById<View>(R.id.btn_reset_auto_tracking_snack).setOnClickListener(ResetAutoTrackingListener(this))

        // 心率信号弱提示
        val hrSwitch = root.findViewById<SwitchCompat>(R.id.sw_hr_poor_signal_tips_value)
        // The switch defaults to checked when no preference is stored.
        hrSwitch.isChecked = StepUtils.boolPref(context, null, StringResolver.resolve("", ""), true)
        hrSwitch.setOnCheckedChangeListener(HrPoorSignalListener(context, 0))

        // 心率测量结果
        root.findViewById<View>(R.id.btn_debug_hr_measure_result).setOnClickListener(HrMeasureResultListener(this))
    }

    fun updateFontScaleText() {
        // Returns early once the fragment is detached, so listeners that call this late do
        // nothing.
        val context = context ?: return
        val currentScale = context.resources.configuration.fontScale
        val savedValue = LogHelper.loadValue(context, StringResolver.resolve("", ""))
        val text = if (savedValue.isNotEmpty()) {
            CommonUtils3.wrapText("", "", StringBuilder(), savedValue)
        } else {
            StringResolver.resolve("", "")
        }
        // The label is a prefix, then the current fontScale (for example 1.15), then either the
        // wrapped saved value or a fallback string.
        fontScaleText?.text = StringResolver.resolve("", "") + currentScale + text
    }

    companion object {
        @JvmField
        var debugFlag: Boolean = false
    }
}
