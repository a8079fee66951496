package unnamed

import android.os.SystemClock
import android.view.View

/** Hands a tap of [view] on to [action], but not a second tap within half a second (CommonUtils5.setOnClickSafely). */
class SafeClickListener(private val view: View, private val action: View.OnClickListener?) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 500L) return
        lastClickTime = now
        action?.onClick(view)
    }
}
