/*
 * Lifecycle observer that does work only on resume.
 */
package stepcounter.pedometer.stepstracker.utils.event

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import stepcounter.pedometer.stepstracker.MainActivity
import unnamed.AppHelpers

class EventMainActivity : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        // A non-MainActivity owner is passed as null. The report repeats on every resume, not just
        // the first.
        AppHelpers.reportAppEvents(owner as? MainActivity)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
