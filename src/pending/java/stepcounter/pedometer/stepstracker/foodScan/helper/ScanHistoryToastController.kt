/*
 * Sequences toasts on the scan history screen through a shared PriorityDisplayScheduler, launching
 * all work in the activity's lifecycle scope. A goal toast asks the scheduler for the next toast
 * only for today with no later goal, and a weight toast removes its own view after a delay and
 * then advances the scheduler. activity, toastState and scanListener must be set before use.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DateUtils
import unnamed.GoalRecordHelper
import unnamed.ToastItem

class ScanHistoryToastController {

    var toastLayoutState: Any? = null
    lateinit var activity: ScanHistoryActivity
    lateinit var toastState: PriorityDisplayScheduler
    lateinit var scanListener: (Int) -> Unit

    private suspend fun goalToastPreconditionOk(isToday: Boolean): Boolean {
        val hasFutureGoal = withContext(Dispatchers.IO) {
            val next = GoalRecordHelper.findLatestGoal(activity)
            next != null && next.date > DateUtils.today()
        }
        // A missing goal counts as no future goal, so only isToday then decides the result.
        return isToday && !hasFutureGoal
    }

    fun checkAndShowGoalToast() {
        activity.lifecycleScope.launch {
            toastState.showNext()
        }
    }

    /**
     * onDateChanged is a suspend function, so it is run inside a coroutine here.
     */
    fun updateGoalToastVisibility(item: ToastItem, isToday: Boolean) {
        activity.lifecycleScope.launch {
            item.onDateChanged(isToday)
        }
    }

    inner class GoalToastItem : ToastItem {
        override suspend fun onDateChanged(isToday: Boolean) {
            if (goalToastPreconditionOk(isToday)) {
                checkAndShowGoalToast()
            }
        }
    }

    inner class WeightChangedToastItem(
        var view: View?
    ) : ToastItem {
        override suspend fun onDateChanged(isToday: Boolean) {
        }

        fun show() {
            activity.lifecycleScope.launch {
                // Keep the toast on screen for two seconds before removing it
                delay(2000L)
                scanListener.invoke(0)
                // Detaches the view only when its parent is a ViewGroup, and clears every
                // reference to this toast, including the scheduler's current item, before asking
                // for the next one.
                view?.let { (it.parent as? ViewGroup)?.removeView(it) }
                view = null
                this@ScanHistoryToastController.toastLayoutState = null
                toastState.currentItem = null
                checkAndShowGoalToast()
            }
        }
    }
}
