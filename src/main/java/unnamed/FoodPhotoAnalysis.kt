package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import org.json.JSONObject
import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus

/*
 * The food-photo path of BarcodeTaskService: the picture is saved, uploaded to the URL the food API
 * hands out, pushed for analysis and polled for its ingredients; the ingredients the user confirms
 * are pushed and polled for nutrients.
 */

/** Starts the analysis of a food photo; returns the task id. */
fun BarcodeTaskService.submitFood(fullImage: Bitmap?, cropImage: Bitmap?): String {
    val taskId = BarcodeTaskService.createKey()
    putTask(TaskState(taskId, ScanType.SCAN_TYPE_FOOD, null))
    scope.launch {
        val saved = withContext(Dispatchers.IO) { saveImages(taskId, fullImage, cropImage) }
        if (!saved) {
            markFailure(taskId, FailureStage.PUSH_ANALYSIS, "图片保存失败", FailureKind.PERMANENT)
            return@launch
        }
        analyzePhoto(taskId)
    }
    return taskId
}

/** Writes the pictures of a task to JPEG files and records their paths. */
fun BarcodeTaskService.saveImages(taskId: String, fullImage: Bitmap?, cropImage: Bitmap?): Boolean {
    val task = tasks[taskId] ?: return false
    val dir = File(context.filesDir, "food_scan").apply { mkdirs() }
    return try {
        if (fullImage != null) {
            val file = File(dir, "$taskId.jpg")
            FileOutputStream(file).use { fullImage.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            task.image = file.absolutePath
        }
        val crop = cropImage ?: fullImage
        if (crop != null) {
            val file = File(dir, taskId + "_crop.jpg")
            FileOutputStream(file).use { crop.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            task.imageCrop = file.absolutePath
        }
        task.imageCrop != null
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** Uploads the task's picture, pushes it for analysis and queues the poll for its ingredients. */
suspend fun BarcodeTaskService.analyzePhoto(taskId: String) {
    val stage = FailureStage.PUSH_ANALYSIS
    try {
        setStatus(taskId, TaskStatus.ANALYZING, "等待推送分析任务...")
        val task = tasks[taskId] ?: return
        val path = task.imageCrop ?: task.image
        if (path == null) {
            markFailure(taskId, stage, "图片保存失败", FailureKind.PERMANENT)
            return
        }
        if (!ApiResponse2.check(ApiConfig.getContext())) {
            markFailure(taskId, stage, "网络不可用，请检查网络连接", FailureKind.PERMANENT_NO_NET)
            return
        }
        var fileUrl = task.fileUrl
        if (fileUrl.isNullOrEmpty()) {
            fileUrl = uploadImage(taskId, File(path)) ?: return
        }
        if (task.status == TaskStatus.FAILED) return
        var foodId = task.foodId
        if (foodId.isNullOrEmpty()) {
            val response = BarcodeTaskService.launchTask(this, taskId, fileUrl) as ApiResponse2
            if (response.code != 200 || response.data.isNullOrEmpty()) {
                markFailure(taskId, stage, response.message, if (response.code == null) FailureKind.TEMPORARY else FailureKind.PERMANENT)
                return
            }
            foodId = response.data
            task.foodId = foodId
        }
        setStatus(taskId, TaskStatus.ANALYZING, "正在分析图片...")
        if (task.status == TaskStatus.FAILED) return
        semaphore.trySend(TaskRequest(taskId, TaskCategory.INGREDIENTS, TaskCallback(this, taskId, 1)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        setStatus(taskId, TaskStatus.FAILED, "异常: " + e.message)
    }
}

/** Asks the food API where to upload the picture, uploads it there and returns its file URL. */
suspend fun BarcodeTaskService.uploadImage(taskId: String, file: File): String? {
    val stage = FailureStage.PUSH_ANALYSIS
    val task = tasks[taskId] ?: return null
    var uploadUrl = task.uploadUrl
    var fileUrl = task.fileUrl
    if (uploadUrl.isNullOrEmpty() || fileUrl.isNullOrEmpty()) {
        val response = postApi(taskId, "/api/v1/get-upload-url", "preUploadUrl", JSONObject().put("fileName", "step4/upload/" + file.name))
        val data = response.data?.let { runCatching { JSONObject(it) }.getOrNull() }
        uploadUrl = data?.optString("upload_url")
        fileUrl = data?.optString("file_url")
        if (response.code == null) {
            markFailure(taskId, stage, response.message, FailureKind.TEMPORARY)
            return null
        }
        if (response.code != 200 || uploadUrl.isNullOrEmpty() || fileUrl.isNullOrEmpty()) {
            markFailure(taskId, stage, response.message, FailureKind.PERMANENT)
            return null
        }
        task.uploadUrl = uploadUrl
        task.fileUrl = fileUrl
    }
    val uploaded = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(uploadUrl!!).put(file.asRequestBody("image/jpeg".toMediaType())).build()
        val call = ApiConfig.httpClient().newCall(request)
        registerCall(taskId, "uploadToS3", call)
        runCatching { call.execute().use { it.isSuccessful } }.getOrDefault(false)
    }
    if (!uploaded) {
        markFailure(taskId, stage, "图片上传失败", FailureKind.TEMPORARY)
        return null
    }
    return fileUrl
}

/** Pushes the (edited) ingredients of a recognised food and queues the poll for its nutrients. */
suspend fun BarcodeTaskService.pushIngredients(taskId: String, ingredients: JSONArray?) {
    val stage = FailureStage.PUSH_INGREDIENTS
    try {
        setStatus(taskId, TaskStatus.ANALYZING_NUTRIENTS, "正在推送食物成分...")
        val task = tasks[taskId]
        if (task == null) {
            setStatus(taskId, TaskStatus.FAILED, "任务不存在")
            return
        }
        val foodId = task.foodId
        if (foodId.isNullOrEmpty()) {
            markFailure(taskId, stage, "食物ID为空，无法推送成分", FailureKind.PERMANENT)
            return
        }
        if (ingredients != null) task.foodIngredients = ingredients
        val pushed = task.foodIngredients
        if (pushed == null) {
            markFailure(taskId, stage, "食物成分数据为空，无法推送", FailureKind.PERMANENT)
            return
        }
        val response = postApi(taskId, "/api/v1/food/push-ingredients", "pushIngredients",
            JSONObject().put("food_id", foodId).put("ingredients", pushed))
        if (response.code != 200 || response.data.isNullOrEmpty()) {
            markFailure(taskId, stage, response.message, if (response.code == null) FailureKind.TEMPORARY else FailureKind.PERMANENT)
            return
        }
        setStatus(taskId, TaskStatus.ANALYZING_NUTRIENTS, "等待营养成分分析...")
        semaphore.trySend(TaskRequest(taskId, TaskCategory.NUTRIENTS, TaskCallback(this, taskId, 0)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        setStatus(taskId, TaskStatus.FAILED, "推送异常: " + e.message)
    }
}

/** Posts a JSON request to the food API the way all its endpoints take it. */
suspend fun BarcodeTaskService.postApi(taskId: String, path: String, callName: String, json: JSONObject): ApiResponse2 =
    suspendCancellableCoroutine { cont ->
        json.put("lang", ApiConfig.lang)
        val body = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            MultipartParams.addCommonParts(this)
            MultipartParams.addDataPart(this, json.toString())
        }.build()
        val request = Request.Builder().url(ApiConfig.baseUrl + path).method("POST", body).build()
        val call = ApiConfig.httpClient().newCall(request)
        registerCall(taskId, callName, call)
        call.enqueue(ResponseCallback(cont, 0))
        cont.invokeOnCancellation(CallCancellation(call, 0))
    }
