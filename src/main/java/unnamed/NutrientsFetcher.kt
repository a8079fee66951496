/*
 * Turns multipart POST requests for one task's food data into suspending calls that return
 * `ApiResponse2`. Each method reads the task's state from `manager.tasks` by `taskId`. It returns
 * a local error response without any network call when the needed ID is missing. Otherwise it
 * builds a JSON data part plus the common parts, and registers the OkHttp call with `manager`
 * under `taskId` and a name. It then enqueues the call with `ResponseCallback` resuming the
 * continuation, and attaches `CallCancellation` so that cancelling the coroutine hands the call
 * over.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody
import okhttp3.Request
import org.json.JSONObject

class NutrientsFetcher(private val  manager: BarcodeTaskService,private val  taskId: String) {
    suspend fun getBarCodeNutrients(): ApiResponse2 {
        val state = manager.tasks[taskId]
        // `foodId` is preferred, and the task's own `id` is used when `foodId` is null or empty.
        // For example, `foodId` "" with `id` "t1" gives "t1".
        val foodId = state?.foodId?.takeIf { it.isNotEmpty() } ?: state?.id
        // 验证foodId是否存在
        if (foodId.isNullOrEmpty()) {
            // This fixed code 4 / status 500 response is built locally and no request is sent.
            return ApiResponse2(
                code = 4,
                status = 500,
                message = "食物ID为空，无法获取营养成分"
            )
        }
        // A non-empty ID implies that `state` is non-null here. Only barcode scans use the barcode
        // endpoint; every other scan type uses the food endpoint.
        return if (state?.scanType == ScanType.SCAN_TYPE_BARCODE) {
            return suspendCancellableCoroutine<ApiResponse2> { cont ->
                // 1. 构建JSON参数
                val jsonParams = JSONObject().apply {
                    // The parameters travel as a JSON string inside a form data part, not as
                    // separate form fields.
                    put("food_id", foodId)
                    put("lang", ApiConfig.lang)
                }.toString()

                // 2. 构建multipart请求体
                val requestBody = MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    MultipartParams.addCommonParts(this)

                    MultipartParams.addDataPart(this, jsonParams)
                }.build()

               val request = Request.Builder()
                        .url("${ApiConfig.baseUrl}/api/v1/barcode/get-nutrients")
                        .method("POST", requestBody)
                        .build()

                // 3. 发送请求
                val call = ApiConfig.httpClient().newCall(request)
                // The registered name differs per endpoint ("getBarCodeNutrients" versus
                // "getFoodNutrients"), so the two requests are recorded separately for the same
                // task.
                manager.registerCall(taskId, "getBarCodeNutrients", call)
                // The call is registered before it is enqueued, so it is recorded before any
                // response can arrive.
                call.enqueue(ResponseCallback(cont, 0))

                cont.invokeOnCancellation(CallCancellation(call, 0))
            }
        } else {
            return suspendCancellableCoroutine<ApiResponse2> { cont ->
                // 1. 构建JSON参数
                val jsonParams = JSONObject().apply {
                    put("food_id", foodId)
                    put("lang", ApiConfig.lang)
                }.toString()

                // 2. 构建multipart请求体
                val requestBody = MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    MultipartParams.addCommonParts(this)

                    MultipartParams.addDataPart(this, jsonParams)
                }.build()

                val request = Request.Builder()
                    .url("${ApiConfig.baseUrl}/api/v1/food/get-nutrients")
                    .method("POST", requestBody)
                    .build()

                // 3. 发送请求
                val call = ApiConfig.httpClient().newCall(request)
                manager.registerCall(taskId, "getFoodNutrients", call)
                call.enqueue(ResponseCallback(cont, 0))

                cont.invokeOnCancellation(CallCancellation(call, 2))
            }
        }
    }

    suspend fun getFoodIngredients(): ApiResponse2  {
        val state = manager.tasks[taskId]
        // Unlike `getBarCodeNutrients`, there is no `foodId` fallback: only the task's `id` is
        // sent as `food_id`.
        val foodId = state?.id
        if (foodId.isNullOrEmpty()) {
            return ApiResponse2(
                code = 4,
                status = 500,
                message = "任务ID为空，无法获取结果"
            )
        }
        // The same endpoint is used whatever the scan type.
        return suspendCancellableCoroutine<ApiResponse2> { cont ->

            val jsonParams = JSONObject().apply {
                put("food_id", foodId)
                put("lang", ApiConfig.lang)
            }.toString()

            val requestBody = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)

                MultipartParams.addCommonParts(this)

                // 2. 添加请求数据
                MultipartParams.addDataPart(this, jsonParams)
            }.build()

            val request = Request.Builder()
                .url("${ApiConfig.baseUrl}/api/v1/food/get-ingredients")
                .method("POST", requestBody)
                .build()

            val call = ApiConfig.httpClient().newCall(request)
            manager.registerCall(taskId, "getFoodIngredients", call)
            call.enqueue(ResponseCallback(cont, 0))
            cont.invokeOnCancellation(CallCancellation(call, 1))
        }
    }

}
