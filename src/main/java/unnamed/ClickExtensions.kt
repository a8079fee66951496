package unnamed

import android.os.SystemClock
import android.view.View

/** Clicks closer than this (ms) to the last handled one on the same view are ignored. */
private const val CLICK_INTERVAL_MS = 500L

/** Sets a click action that ignores repeated taps within half a second. */
fun View.setOnClickSafely(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= CLICK_INTERVAL_MS) {
            last = now
            action(v)
        }
    }
}

/** The light touch feedback of the reminder dialogs' buttons. */
fun View.stepsTracker2() {
    performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
}
