/*
 * Debug screen that binds two switches from its layout through the inherited setupSwitch helper,
 * each defaulting to off with no extra callback.
 */
package unnamed

import android.view.View
import stepcounter.pedometer.stepstracker.R

class Debug144Fragment() : BaseDebugFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_debug144
    }

    override fun initViews(view: View) {
        setupSwitch(R.id.switch_debug_always_show_report_guide, StringDecoder.decode("", ""), false, null)
        setupSwitch(R.id.switch_debug_always_show_trends_red, StringDecoder.decode("", ""), false, null)
    }
}
