package unnamed

import org.json.JSONObject

/**
 * Pushes an analysis task to the food API (/api/v1/food/push): the uploaded picture's URL for a
 * food photo, or the barcode with the encoded pictures of a barcode scan. The answer's data is the
 * id of the food to poll for.
 */
class RequestBlock(
    private val imageUrl: String?,
    private val barcode: String?,
    private val manager: BarcodeTaskService,
    private val taskId: String
) {
    suspend fun invoke(): ApiResponse2 {
        val task = manager.tasks[taskId]
        val json = JSONObject().apply {
            put("task_id", taskId)
            if (!imageUrl.isNullOrEmpty()) put("image_url", imageUrl)
            if (!barcode.isNullOrEmpty()) put("barcode", barcode)
            task?.encodedPreview?.let { put("preview", it) }
            task?.encodedImage?.let { put("photo", it) }
        }
        return manager.postApi(taskId, "/api/v1/food/push", "pushTask", json)
    }
}
