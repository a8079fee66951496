/*
 * Counts how many consecutive days, going backward from seven days ago, have a StepInfo entry
 * whose total reaches the goal, and broadcasts that count as an Intent extra through
 * IntentDispatcher. A count of 0 is sent when progress is below 1 or the step history is empty.
 * FlowState.isProcessing marks a run in progress, and FlowState.cancelRequested lets the day loop
 * stop early. launchProcessFrontComboCount runs the work on Dispatchers.Default.
 */
package stepcounter.pedometer.stepstracker.utils

import android.content.Context
import android.content.Intent
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.model.StepInfo
import unnamed.ActivityHelper
import unnamed.FlowState
import unnamed.IntentDispatcher
import unnamed.StepHistoryManager
import unnamed.StringResolver

private suspend fun CoroutineScope.processFrontComboCount(
    firstProgress: Float,
    context: Context?,
    list: MutableList<StepInfo>?,
    goal: Int
) {
    // isProcessing is cleared again on every return path below; cancelRequested is reset so a
    // request left over from an earlier run does not stop this one.
    FlowState.isProcessing = true
    FlowState.cancelRequested = false
    val startTime = System.currentTimeMillis()
    var consecutiveDays = 0 // 连续达标的天数
    // The 0 extra is still dispatched here, so listeners get a result even when history is never
    // read.
    if (firstProgress < 1f) { // 目标没有完成,无需判断连续完成
        val targetContext =
            context ?: MyApp.getAppContext()
        if (targetContext != null) {
            IntentDispatcher.forContext(targetContext).dispatch(
                Intent(StringResolver.decode("", "")).putExtra(StringResolver.decode("", ""), 0)
            )
        }
        FlowState.isProcessing = false
        return
    }
    var stepInfoList = list
    if (stepInfoList == null) {
        stepInfoList = StepHistoryManager.getStepInfos()
    }
    if (stepInfoList.isNullOrEmpty()) {
        val targetContext =
            context ?: MyApp.getAppContext()
        if (targetContext != null) {
            IntentDispatcher.forContext(targetContext).dispatch(
                Intent(StringResolver.decode("", "")).putExtra(StringResolver.decode("", ""), 0)
            )
        }
        FlowState.isProcessing = false
        return
    }
    val calendar = Calendar.getInstance()
    // 从7天前开始逐日向前查找
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    var currentDate = ActivityHelper.toMillis(calendar)
    do {
        // The comparator returns currentDate minus mDate, so an entry is found only when the list
        // is ordered by mDate from newest to oldest and some mDate equals currentDate exactly.
        val index = stepInfoList.binarySearch { (currentDate - it.mDate).toInt() }
        if (index < 0 || stepInfoList[index].getStepsTotal() < goal) {
            break
        } else {
            // If the entries for 7, 8 and 9 days ago meet the goal and 10 days ago has no entry,
            // the loop ends with consecutiveDays = 3.
            consecutiveDays++
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            currentDate = ActivityHelper.toMillis(calendar)
        }
    } while (FlowState.cancelRequested.not() && isActive)

    // A cancelled or inactive run dispatches no count at all.
    if (FlowState.cancelRequested || isActive.not()) {
        FlowState.isProcessing = false
        return
    }

    val targetContext =
        context ?: MyApp.getAppContext()
    if (targetContext != null) {
        IntentDispatcher.forContext(targetContext).dispatch(
            Intent(StringResolver.decode("", "")).putExtra(StringResolver.decode("", ""), consecutiveDays)
        )
    }
    FlowState.isProcessing = false
}

// starts processFrontComboCount off the main thread for the Java callers (utils.StepUtils)
fun launchProcessFrontComboCount(firstProgress: Float, context: Context?, list: MutableList<StepInfo>?, goal: Int) {
    // Each call builds a new scope that is not kept, so a started job can only be stopped through
    // FlowState.cancelRequested.
    CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch {
        processFrontComboCount(firstProgress, context, list, goal)
    }
}
