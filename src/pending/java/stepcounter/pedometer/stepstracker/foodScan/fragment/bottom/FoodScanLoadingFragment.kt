package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FoodScanLoadingFragment : FoodScanBaseFragment() {

    private var resultView: FoodResultView? = null
    private var taskLiveData: LiveData<TaskStatus?>? = null
    private var pendingTaskId: String? = null

    private fun waitForTaskLiveDataThenObserve() {
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()
            val timeout = 9000L
            val interval = 1500L

            while (System.currentTimeMillis() - startTime < timeout && isFragmentReady() && isActive) {
                // 先等待，再检查状态
                delay(interval)

                // 检查Fragment状态
                if (!isFragmentReady()) break

                val taskId = when {
                    !pendingTaskId.isNullOrEmpty() -> pendingTaskId
                    !pendingTaskId.isNullOrEmpty() -> pendingTaskId!!
                    else -> resultView?.getTitle() // 最后兜底
                }

                val taskLiveData = taskId?.takeIf { it.isNotEmpty() }?.let {
                    val liveData = resultView?.getDetails()?.getFlow(it)
                    liveData
                }

                // 找到一个就停止
                taskLiveData?.let {
                    pendingTaskId = taskId // 记录taskId
                    this@FoodScanLoadingFragment.taskLiveData = it // 记录TaskliveData
                    // 没有 view 时不订阅
                    view?.let { _ ->
                        it.observe(viewLifecycleOwner) { taskStatus ->
                            updateTaskStatus(taskStatus)
                        }
                    }
                    return@launch
                }

                // 检查总超时时间
                if (System.currentTimeMillis() - startTime >= timeout) {
                    break
                }
            }

            // 只有在没有成功时才报告异常
            postResult(1048577, pendingTaskId)
        }
    }

    /**
     * 更新任务状态
     */
    private fun updateTaskStatus(taskStatus: TaskStatus?) {
        lifecycleScope.launch {
            if (isActive) {
                applyTaskStatus(taskStatus)
            }
        }
    }

    private fun postResult(code: Int, message: String?) {
    }

    private fun isFragmentReady(): Boolean {
        return isAdded && view != null
    }

}
