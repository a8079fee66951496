/*
 * Provides a throwaway activity that sends a broadcast limited to this app's package when it is
 * created, then finishes at once. tryWakeUp launches it at most maxWakeUpCount times per process,
 * and only while ActivityLifecycleTracker reports at least one started activity, and returns
 * whether it launched.
 */
package stepcounter.pedometer.stepstracker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.startup2.StringDecoder
import stepcounter.pedometer.stepstracker.ActivityLifecycleTracker
import stepcounter.pedometer.stepstracker.BaseActivity
import app.support.StepUtils

class WakeUpProxyActivity : BaseActivity() {
    override fun getAdUnitId(): String? = StringDecoder.decode("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendBroadcast(Intent(StringDecoder.decode("", "")).apply {
            setPackage(packageName)
        })
        finish()
    }


    companion object {
        var wakeUpCount = 0
        var maxWakeUpCount = 3
            private set
        fun tryWakeUp(context: Context): Boolean {
            // With the defaults, the fourth call returns false whatever the started count is,
            // because the counter is raised before each launch and is not reset here; wakeUpCount
            // is publicly writable, while maxWakeUpCount is not.
            if (wakeUpCount < maxWakeUpCount && ActivityLifecycleTracker.startedCount > 0) {
                wakeUpCount++
                Intent(context, WakeUpProxyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                StepUtils.startActivitySafely(context, Intent(context, WakeUpProxyActivity::class.java))
                return true
            }
            return false
        }
    }
}
