/*
 * Defers one of several UI side effects until invoke runs: taskId picks the branch, the two stored
 * arguments are cast to that branch's types, and any id other than 2, 3, 5, 6 or 7 throws.
 */
package unnamed

import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus
import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.guide.FsActivityFrequencyFrag
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView

// Runs one of several small actions over two captured arguments; taskId picks the action.
class SwitchTask3(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : Supplier2 {


    /**
     * A mismatched argument type makes the branch's cast throw ClassCastException.
     */
    override fun invoke(): Any? {
        when (taskId) {
            2 -> {
                val self = firstArg as View
                val container = secondArg as LottieViewWrapperView
                // 8 is View.GONE, so both views are hidden and give up their layout space.
                self.setVisibility(8)
                container.setVisibility(8)
            }
            3 -> {
                // Branches 3 and 6 take the receiver from secondArg and the Context from firstArg,
                // the reverse of branches 2, 5 and 7.
                val self = secondArg as CalorieGoalDialog
                val ctx = firstArg as Context
                self.refreshContent(ctx)
            }
            5 -> {
                val self = firstArg as FoodScanLoadingFragment
                val newTaskStatus = secondArg as TaskStatus
                self.updateTaskStatus(newTaskStatus)
            }
            6 -> {
                val self = secondArg as FoodScanLoadingFragment
                val self2 = firstArg as Context
                self.onStateUpdated(0, self2)
            }
            7 -> {
                val self = firstArg as FsActivityFrequencyFrag
                val activityLevel = secondArg as ActivityLevel
                val viewModel = self.viewModel
                val newActivityLevel = viewModel.activityLevel
                // Copies the level's value into the view model's existing holder instead of
                // replacing the holder.
                newActivityLevel.value = activityLevel.value
            }
            else -> throw IllegalStateException("SwitchTask3 kind $taskId")
        }
        return Unit
    }
}
