/*
 * Debug screen that wires its buttons to click handlers and seeds a BMI display. initViews reads
 * the BMI from StepUtils.calculateBmi, writes it into an edit field, shows the label and color
 * that HealthBMILayout gives for it, and passes the value to that layout. Each handler receives
 * this fragment or the root view, plus an integer that selects its action. onDestroyView cancels
 * any toast still held by ToastHelper.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.HealthBMILayout
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.fragment.debug.SafeClickListener

class DebugFragment : BaseDebugFragment() {

    @JvmField
    var debugToggle = false

    override fun getLayoutRes(): Int = R.layout.fragment_debug138

    override fun initViews(v: View) {
        v.findViewById<View>(R.id.btn_debug_show_weight_db).setOnClickListener(SafeClickListener(this, 0))

        v.findViewById<View>(R.id.btn_debug_show_weight_settings).setOnClickListener(SplashClickListener(this, 0))

        v.findViewById<View>(R.id.btn_debug_show_openad_welcome).setOnClickListener(SplashClickListener(this, 1))

        val hbmiLayout = v.findViewById<HealthBMILayout>(R.id.hbmi_root)
        // One bmi value feeds the edit field, the label, the text color and the layout, so all
        // four start out in agreement.
        val bmi = StepUtils.calculateBmi(hbmiLayout.context)
        v.findViewById<AppCompatEditText>(R.id.et_bmi).setText(bmi.toString())

        val tvBmi = v.findViewById<AppCompatTextView>(R.id.tv_bmi_value)
        tvBmi.text = hbmiLayout.getLabelForBmi(bmi)
        // The result of getColorForBmi is converted with toInt before it is used as a text color.
        tvBmi.setTextColor(hbmiLayout.getColorForBmi(bmi).toInt())
        hbmiLayout.setBmiValue(bmi)

        hbmiLayout.setOnClickListener(BmiClickListener(this))

        v.findViewById<AppCompatButton>(R.id.btn_bmi).setOnClickListener(BmiButtonListener(v, this))

        v.findViewById<View>(R.id.btn_debug_show_hr_complete_lottie).setOnClickListener(ClickDispatcher(v, 2))
        v.findViewById<View>(R.id.btn_debug_show_hr_complete_lottie)
            .setOnClickListener(ClickDispatcher(v, 2))
        val btnDebugShowToast = v.findViewById<View>(R.id.btn_debug_show_toast)
        btnDebugShowToast.setOnClickListener(SplashClickListener(this, 2))
        v.findViewById<View>(R.id.btn_debug_clear_weight_db)
            .setOnClickListener(SafeClickListener(this, 1))
        setupSwitch(R.id.sw_debug_clear_water_in_splash, StringDecoder.decode("", ""), false, null)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // currentToast is a nullable reference whose get may return nothing, so each step is
        // null-safe and an absent toast is simply skipped.
        val sr = ToastHelper.currentToast
        val toast = sr?.get()
        toast?.cancel()
    }
}
