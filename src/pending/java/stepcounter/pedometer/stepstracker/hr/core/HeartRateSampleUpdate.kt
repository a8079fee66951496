/*
 * Feeds each heartbeat sample into the measurement flow. RR intervals go into a bounded list. The
 * first positive instant BPM moves a ready activity to stage 2. The first positive average BPM
 * while ready moves it to stage 3 and starts a 15-second progress animation.
 */
package stepcounter.pedometer.stepstracker.hr.core

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import stepcounter.pedometer.stepstracker.hr.HeartRateAnimatorListener
import unnamed.AppConfig
import unnamed.LogHelper
import unnamed.ProgressUpdateListener
import unnamed.StringResolver

/**
 * Reports one heartbeat event and updates the measurement stage, progress and the displayed BPM.
 *
 * @param rr RR interval (0 if unavailable).
 * @param hr Instant BPM.
 * @param avgHr Average BPM used for the main display.
 */
internal suspend fun HeartRateVm.updateHeartRateSample(rr: Float, hr: Float, avgHr: Float) {
    if (rr > 0f) {
        // toLong truncates, so an interval of 812.7 is stored as 812.
        rrIntervals.add(rr.toLong())
        // Keeps at most 200 intervals: the 201st add removes the oldest at index 0.
        if (rrIntervals.size > 200) rrIntervals.removeAt(0)

        System.currentTimeMillis()
    }

    if (!heartRateStarted && hr > 0f) {
        heartRateStarted = true
        // stage2Shown keeps stage 2 from being set again after a release resets heartRateStarted.
        if (activity.isReady && !activity.stage2Shown) {
            LogHelper.getInstance()
            StringResolver.resolve("", "")
            StringResolver.resolve("", "")
            activity.stage2Shown = true
            activity.setStage(2)
        }
        if (AppConfig.widgetsFeatureFlag) {
        }
    }

    val avgBpm = avgHr
    if (avgBpm > 0f) {
        // toInt truncates toward zero, so 72.9 becomes 72.
        val bpmValue = avgBpm.toInt()
        if (activity.isReady) {
            LogHelper.getInstance()
            StringResolver.resolve("", "")
            StringResolver.resolve("", "")
            activity.lastSampleTime = System.currentTimeMillis()
            if (!activity.measuringStarted) {
                if (activity.measureData != null) {
                    System.currentTimeMillis()
                }

                activity.setStage(3)

                // Runs linearly from 0 to 100 over 15000 ms, which is about one progress unit
                // every 150 ms; it starts only once per measurement because measuringStarted is
                // set just after.
                activity.progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                    interpolator = LinearInterpolator()
                    duration = 15000L
                    activity.scrollText.value.setTextList(activity.textList)
                    addUpdateListener(ProgressUpdateListener(activity, 1))
                    addListener(HeartRateAnimatorListener(activity))
                    start()
                }
            }
            activity.measuringStarted = true
            activity.lastBpm = bpmValue
            // Values outside 40..220 still update lastBpm but leave the display unchanged; for
            // example, 35 is stored but not shown.
            if (bpmValue in 40..220) activity.displayBpm = bpmValue
        }
    }
}
