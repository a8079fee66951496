/*
 * Runs a possibly null callback from the activity's lifecycle scope once the activity is resumed.
 */
package stepcounter.pedometer.stepstracker.utils

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import unnamed.HostActivity2

fun HostActivity2.launchWhenResume(run: Runnable?) {
    lifecycleScope.launchWhenResumed {
        run?.run()
    }
}

fun HostActivity2.launchWhenResume(delayTime: Long, run: Runnable?) {
    lifecycleScope.launchWhenResumed {
        // The wait starts only after resume is reached.
        delay(delayTime)
        run?.run()
    }
}
