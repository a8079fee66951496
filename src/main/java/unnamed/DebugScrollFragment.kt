/*
 * Debug page built from a fixed layout: one button gets an OpenLanguageClick handler and one
 * switch is set up through setupSwitch with false and null.
 */
package unnamed

import android.view.View
import androidx.annotation.LayoutRes
import stepcounter.pedometer.stepstracker.R

class DebugScrollFragment : DebugBaseFragment() {

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.fragment_debug134

    override fun initViews(view: View) {
        view.findViewById<View>(R.id.btn_debug_open_language_page)
            .setOnClickListener(OpenLanguageClick(this))

        setupSwitch(R.id.btn_debug_show_scroll_guide, StringDecoder.decode("", ""), false, null)
    }
}
