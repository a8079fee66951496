/*
 * Re-shows an auto-tracking tip when a show was left pending, one second later and only once its
 * fragment is resumed. The coroutine runs in the fragment's lifecycleScope, so cancelling that
 * scope also ends the wait.
 */
package stepcounter.pedometer.stepstracker.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AutoTrackingTip as AutoTrackingSnackHelper
import unnamed.StepUtils
import kotlin.time.Duration.Companion.milliseconds

private suspend fun AutoTrackingSnackHelper.restoreIfNeeded() {
    delay(1000.milliseconds)
    fragment.lifecycleScope.launchWhenResumed {
        if (pending) {
            // The flag is cleared before the visibility checks, so a tip that cannot show now is
            // not retried.
            pending = false
            if (isShowing && tipView != null && !destroyed) {
                val isDebug = StepUtils.isDebug
                show()
                return@launchWhenResumed
            }
            return@launchWhenResumed
        }
    }
}

// starts restoreIfNeeded for AutoTrackingHelper.restoreTracking (Java)
fun launchRestoreIfNeeded(tip: AutoTrackingSnackHelper) {
    tip.fragment.lifecycleScope.launch { tip.restoreIfNeeded() }
}
