package unnamed

import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageAnalysisJob {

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
            if (task == null) {
                service.setStatus(taskId, TaskStatus.FAILED, "任务不存在")
                return
            }
            // An explicit code takes precedence over the kind already stored on the task.
            val barcodeType = code ?: task.kind
            if (barcodeType.isNullOrEmpty()) {
                service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, "条形码识别失败", FailureKind.PERMANENT)
                return
            }
            service.tasks[taskId]?.kind = barcodeType
            // An existing encoded preview is kept, so the preview is encoded at most once per
            // task.
            if (service.tasks[taskId]?.encodedPreview == null && previewBitmap != null) {
                service.tasks[taskId]?.encodedPreview = withContext(Dispatchers.IO) {
                    service.encodeBitmapWithMaxSizeLimit(previewBitmap)
                }
            }
            // The same bitmap needs no second encoding
            if (previewBitmap != null && previewBitmap == bitmap) {
                service.tasks[taskId]?.encodedImage = service.tasks[taskId]?.encodedPreview
            }
            // Skipped when the image is already set, including when it was just copied from the
            // preview.
            if (service.tasks[taskId]?.encodedImage == null && bitmap != null) {
                service.tasks[taskId]?.encodedImage = withContext(Dispatchers.IO) {
                    service.encodeBitmapForCloud(bitmap, previewBitmap)
                }
            }
            // Encoding runs before this check, so the encoded images stay on the task even when
            // offline.
            if (!NetworkCheck.isConnected(ApiConfig.get())) {
                service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, "网络不可用，请检查网络连接", FailureKind.PERMANENT_NO_NET)
                return
            }
            var productId = task.productId
            // A task that already has a product id reuses it and makes no launch request.
            if (productId.isNullOrEmpty()) {
                val response = service.launchTask(taskId, barcode = barcodeType)
                if (response.code != 200 || response.data.isNullOrEmpty()) {
                    // A response without a code is classed as TEMPORARY; any other non-200 code,
                    // or an empty data field, is PERMANENT.
                    service.markFailure(taskId, FailureStage.PUSH_BARCODE_ANALYSIS, response.message, if (response.code == null) FailureKind.TEMPORARY else FailureKind.PERMANENT)
                    return
                }
                productId = response.data
            }
            if (productId.isEmpty()) return
            service.tasks[taskId]?.productId = productId
            service.tasks[taskId]?.kind = barcodeType
            service.setStatus(taskId, TaskStatus.BARCODE_ANALYZING, "正在识别条形码信息...")
            // The status is read from the task fetched at the start, so a failure recorded during
            // the suspending encode or launch steps stops the enqueue.
            if (task.status == TaskStatus.FAILED) return
            val worker = TaskCallback(service, taskId, null, 0)
            service.taskQueue.enqueue(TaskRequest(taskId, TaskCategory.NUTRIENTS, worker))
        } catch (e: Exception) {
            service.setStatus(taskId, TaskStatus.FAILED, "异常: " + e.message)
        }
    }

    suspend fun runSessionStart(
        coordinator: SessionCoordinator,
        details: SessionDetails
    ) {
        val shouldLog = coordinator.shouldLog()
        if (!shouldLog) {
            return
        }
        val installation = InstallationInfo.create(coordinator.installations)
        val providers = SubscriberRegistry.registeredSubscribers()
        val settings = coordinator.settings
        val sessionEvent = SessionEvent(
            details.sessionId,
            details.firstSessionId,
            details.sessionIndex,
            details.startTimestamp,
            DataCollectionStatus(
                (providers[ComponentType.PERFORMANCE] != null).let { if (it) {
                    if (providers[ComponentType.PERFORMANCE]!!.subscriber.isDataCollectionEnabled()) DataCollectionState.COLLECTION_ENABLED else DataCollectionState.COLLECTION_DISABLED
                } else DataCollectionState.COLLECTION_SDK_NOT_INSTALLED },
                (providers[ComponentType.CRASHLYTICS] != null).let { if (it) {
                    if (providers[ComponentType.CRASHLYTICS]!!.subscriber.isDataCollectionEnabled()) DataCollectionState.COLLECTION_ENABLED else DataCollectionState.COLLECTION_DISABLED
                } else DataCollectionState.COLLECTION_SDK_NOT_INSTALLED },
                settings.samplingRate()
            ),
            installation.id,
            installation.token
        )
        val eventData = EventTransportData(sessionEvent, SessionIdProvider.applicationInfo(coordinator.app))
        // Only RuntimeException is caught here; other exceptions from send propagate to the
        // caller.
        try {
            coordinator.transport.send(eventData)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
