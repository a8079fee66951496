package app.debug

import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import unnamed.BaseDebugFragment

/** The debug screen's banner page (its button "135"); the banner's switch itself is on the debug screen. */
class DebugBannerFragment : BaseDebugFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_debug_page

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_debug_page_title).text = "Banner"
    }
}
