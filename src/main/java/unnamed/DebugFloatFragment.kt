/*
 * Debug screen that inflates the float-debug layout and sets up three switches, each starting
 * unchecked.
 */
package unnamed

import android.view.View
import stepcounter.pedometer.stepstracker.R

class DebugFloatFragment : BaseDebugFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_debug_float

    override fun initViews(view: View) {
        // One listener instance is shared by all three switches below.
        val switchListener = TaskRunnable(this, 3)

        setupSwitch(R.id.switch_debug_float_ball, StringResolver.resolve("", ""), false, switchListener)
        setupSwitch(R.id.switch_debug_float_lang, StringResolver.resolve("", ""), false, switchListener)
        setupSwitch(R.id.switch_debug_float_lang_pick, StringResolver.resolve("", ""), false, switchListener)
    }
}
