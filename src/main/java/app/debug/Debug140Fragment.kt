package app.debug

import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import unnamed.BaseDebugFragment

/** The debug screen's page of version 1.4.0 (its button "140"); the switches of that version are not in this one. */
class Debug140Fragment : BaseDebugFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_debug_page

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tv_debug_page_title).text = "1.4.0"
    }
}
