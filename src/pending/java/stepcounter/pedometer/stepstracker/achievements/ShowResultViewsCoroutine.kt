/*
 * After the rest of the fade time passes, shows the result views and buttons, then sums three
 * spacer heights after layout to size the progress animation.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.delay

suspend fun GetMultiAchievementUiActivity.showResultViews() {
    // With a 1500 ms fade and 600 ms elapsed, this waits 900 ms; there is no wait once the time is
    // up.
    val delay = totalFadeDuration - (SystemClock.elapsedRealtime() - startTime)
    if (delay > 0) {
        delay(totalFadeDuration - (SystemClock.elapsedRealtime() - startTime))
    }
    group_hasReach.visibility = View.VISIBLE
    tv_button1.visibility = View.VISIBLE
    tv_button2.visibility = View.VISIBLE
    indicatorView.alpha = 1.0f
    startAnimationsStatic()
    // Posting waits for layout, so the measured heights are set.
    space_desc_bottom.post { measureContentHeight() }
}

private fun GetMultiAchievementUiActivity.measureContentHeight() {
    val iconHeight = iconBottomSpace.measuredHeight
    val titleHeight = nameTopSpace.measuredHeight
    val descHeight = space_desc_bottom.measuredHeight

    val maxHeight = iconHeight + titleHeight + descHeight
    runProgressAnimation(maxHeight)
}
