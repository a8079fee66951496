/*
 * Lifecycle observer that hands the light view and the button to BtnAnimHelper for release when
 * its owner is destroyed. Every other lifecycle callback is empty.
 */
package stepcounter.pedometer.stepstracker.widgets

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.BtnAnimHelper

class PlayContinueBtnAnimObserver(val lightView: BtnLightView, val view: View): DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BtnAnimHelper.releaseBtnAnim(lightView, view)
    }
}
