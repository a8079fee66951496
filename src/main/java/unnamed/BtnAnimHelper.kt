package unnamed

import android.view.View
import stepcounter.pedometer.stepstracker.widgets.BtnLightView

/** Ends the light sweep and the animations of a call-to-action button when its screen goes away. */
object BtnAnimHelper {
    @JvmStatic
    fun releaseBtnAnim(lightView: BtnLightView, view: View) {
        lightView.stopLightAnimation()
        view.animate().cancel()
        view.clearAnimation()
    }
}
