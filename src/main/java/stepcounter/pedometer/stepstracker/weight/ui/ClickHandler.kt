/*
 * Forwards every view click to the shared Analytics instance, ignoring which view fired it.
 */
package stepcounter.pedometer.stepstracker.weight.ui

import android.view.View
import analytics.Analytics
import listener.ClickListener

class ClickHandler : ClickListener() {
    override fun onClick(view: View) {
        Analytics.getInstance().handleClick()
    }
}
