package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody
import okhttp3.Request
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
    suspend fun invoke(): ApiResponse2 = suspendCancellableCoroutine { cont ->
        val task = manager.tasks[taskId]
        val jsonParams = JSONObject().apply {
            put("task_id", taskId)
            put("lang", ApiConfig.lang)
            if (!imageUrl.isNullOrEmpty()) put("image_url", imageUrl)
            if (!barcode.isNullOrEmpty()) put("barcode", barcode)
            task?.encodedPreview?.let { put("preview", it) }
            task?.encodedImage?.let { put("photo", it) }
        }.toString()

        val requestBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            MultipartParams.addCommonParts(this)
            MultipartParams.addDataPart(this, jsonParams)
        }.build()

        val request = Request.Builder()
            .url("${ApiConfig.baseUrl}/api/v1/food/push")
            .method("POST", requestBody)
            .build()

        val call = ApiConfig.httpClient().newCall(request)
        BarcodeTaskService.registerCall(manager, taskId, "pushTask", call)
        call.enqueue(ResponseCallback(cont, 0))
        cont.invokeOnCancellation(CallCancellation(call, 0))
    }
}
