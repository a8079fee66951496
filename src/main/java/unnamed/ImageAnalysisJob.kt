/*
 * Runs one barcode task end to end: it stores the barcode on the service's task entry, encodes the
 * preview and full bitmaps on the IO dispatcher, checks the network, and fetches a product id when
 * the task has none. It then hands a nutrients request to the service's semaphore. Progress and
 * failures are written back through setStatus and markFailure.
 */
package unnamed

import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus
import android.graphics.Bitmap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageAnalysisJob {

    /**
     * An explicit code overrides the barcode stored on the task. A null bitmap skips its encoding
     * step.
     */
    suspend fun runBarcodeAnalysis(
        service: BarcodeTaskService,
        taskId: String,
        code: String?,
        previewBitmap: Bitmap?,
        bitmap: Bitmap?
    ) {
        try {
            service.setStatus(taskId, TaskStatus.BARCODE_ANALYZING, "正在推送条形码信息...")
            val task = service.tasks[taskId]
            // A missing task goes through setStatus rather than markFailure, so no failure stage
            // or kind is recorded.
            if (task == null) {
                service.setStatus(taskId, TaskStatus.FAILED, "任务不存在")
                return
            }
            val barcodeType = code ?: task.barcode
            if (barcodeType.isNullOrEmpty()) {
                service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, "条形码识别失败", FailureKind.PERMANENT)
                return
            }
            service.tasks[taskId]?.barcode = barcodeType
            // The preview is encoded at most once, so a task that already holds it skips the IO
            // work.
            if (service.tasks[taskId]?.encodedPreview == null && previewBitmap != null) {
                service.tasks[taskId]?.encodedPreview = withContext(Dispatchers.IO) {
                    service.encodeBitmapWithMaxSizeLimit(previewBitmap)
                }
            }
            // The same bitmap needs no second encoding
            if (previewBitmap != null && previewBitmap == bitmap) {
                service.tasks[taskId]?.encodedImage = service.tasks[taskId]?.encodedPreview
            }
            if (service.tasks[taskId]?.encodedImage == null && bitmap != null) {
                service.tasks[taskId]?.encodedImage = withContext(Dispatchers.IO) {
                    service.encodeBitmapForCloud(bitmap, previewBitmap)
                }
            }
            // The check runs after encoding, so encoded images stay on the task even when this
            // returns.
            if (!ApiResponse2.check(ApiConfig.getContext())) {
                service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, "网络不可用，请检查网络连接", FailureKind.PERMANENT_NO_NET)
                return
            }
            // A stored foodId skips the launch call. A null response code counts as temporary, and
            // any other non-200 code or empty data counts as permanent.
            var productId = task.foodId
            if (productId.isNullOrEmpty()) {
                val response = BarcodeTaskService.launchTask(service, taskId, method = barcodeType) as ApiResponse2
                if (response.code != 200 || response.data.isNullOrEmpty()) {
                    service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, response.message, if (response.code == null) FailureKind.TEMPORARY else FailureKind.PERMANENT)
                    return
                }
                productId = response.data
            }
            if (productId.isNullOrEmpty()) return
            service.tasks[taskId]?.foodId = productId
            service.tasks[taskId]?.barcode = barcodeType
            service.setStatus(taskId, TaskStatus.BARCODE_ANALYZING, "正在识别条形码信息...")
            if (task.status == TaskStatus.FAILED) return
            val worker = TaskCallback(service, taskId, 0)
            // trySend does not suspend, and its result is ignored.
            service.semaphore.trySend(TaskRequest(taskId, TaskCategory.NUTRIENTS, worker))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            service.setStatus(taskId, TaskStatus.FAILED, "异常: " + e.message)
        }
    }
}
