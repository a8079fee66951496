package app.calc

import android.view.View

/** The drop-down arrows: turned up while their popup is open, back down when it closes. */
fun rotateUpward(view: View) {
    view.animate().cancel()
    view.animate().rotation(180f).setDuration(200L).start()
}

fun resetRotation(view: View) {
    view.animate().cancel()
    view.animate().rotation(0f).setDuration(200L).start()
}
