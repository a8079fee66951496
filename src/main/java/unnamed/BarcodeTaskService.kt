/*
 * Tracks food-scan tasks by id and moves each one through analysis, result polling, failure
 * recording and retry. Every task has a TaskState in tasks and a MutableState in flows, and each
 * status change is copied into that MutableState. submitImage creates both and starts barcode
 * analysis on the IO scope, and requests sent to the channel are polled for results by pollResult.
 * markFailure and setStatus hold a per-task lock from locks, and once a task is FAILED only
 * retryTask can move it out again. OkHttp calls are kept per task so that cancelTask can stop
 * them.
 */
package unnamed

import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus
import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call

class BarcodeTaskService(val context: Context) {
    /**
     * Task state by task id; every other method reads and writes through this map.
     */
    val tasks = ConcurrentHashMap<String, TaskState>()
    val flows = ConcurrentHashMap<String, MutableState>()
    /**
     * In-flight OkHttp calls per task id, then per caller-chosen key, so that one task can hold
     * several calls.
     */
    val calls = ConcurrentHashMap<String, ConcurrentHashMap<String, Call>>()
    /**
     * One lock object per task id, created on first use by markFailure or setStatus.
     */
    val locks = ConcurrentHashMap<String, Any>()
    /**
     * The SupervisorJob keeps a failure in one launched coroutine from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Despite its name this is a channel buffered to 20 entries; each item sent to it must be a
     * TaskRequest.
     */
    val semaphore = Channel<Any>(20)
    /**
     * Started at construction; it reads the channel until it is closed and runs pollResult for
     * each request in its own child coroutine, so polls run side by side.
     */
    val job: Job = scope.launch { for (request in semaphore) launch { pollResult(request as TaskRequest) } }

    companion object {
        val taskRegistry = ConcurrentHashMap<String, Any>()

        /**
         * Pairs of API path and label.
         */
        val ENDPOINTS: Array<Pair<String, String>> = arrayOf(
            Pair("/api/v1/get-upload-url", "获取图片上传URL"),
            Pair("/api/s3/testkey", "S3图片上传"),
            Pair("/api/v1/food/push", "推送图片/barcode 分析任务"),
            Pair("/api/v1/food/get-ingredients", "获取食材成分"),
            Pair("/api/v1/food/push-ingredients", "推送食物成分"),
            Pair("/api/v1/food/get-nutrients", "获取营养成分"),
            Pair("/api/v1/barcode/get-nutrients", "获取条码营养成分"),
        )

        /**
         * The key is the current time in milliseconds plus a random number from 0 to 999, for
         * example "task_5000_42" when the clock reads 5000 and the random draw is 42.
         */
        fun createKey(): String = "task_" + System.currentTimeMillis() + "_" + Random().nextInt(1000)

        suspend fun launchTask(context: BarcodeTaskService, taskId: String, path: String? = null, method: String? = null): Any? {
            // Runs RequestBlock(...).invoke() on the IO dispatcher and returns its result as is.
            return withContext(Dispatchers.IO) { RequestBlock(path, method, context, taskId).invoke() }
        }

        fun registerCall(context: BarcodeTaskService, taskId: String, key: String, call: Call) {
            // The inner map is created the first time a task registers a call, and a later call
            // with the same key replaces the earlier one.
            val map = context.calls.computeIfAbsent(taskId) { ConcurrentHashMap<String, Call>() }
            map[key] = call
        }
    }

    fun registerCall(taskId: String, key: String, call: Call) = registerCall(this, taskId, key, call)

    /** Base64 JPEG of the bitmap, scaled down so that its longer side is at most 1024 px. */
    fun encodeBitmapWithMaxSizeLimit(bitmap: Bitmap): String = encodeJpeg(bitmap, 1024)

    /** Base64 JPEG of the picture sent with a barcode; the preview is sent on its own. */
    fun encodeBitmapForCloud(bitmap: Bitmap, preview: Bitmap?): String = encodeJpeg(bitmap, 1600)

    /**
     * The scale keeps the aspect ratio: a 4000x3000 bitmap with maxSide 1024 gives ratio 0.256 and
     * becomes 1024x768, while a bitmap already within the limit is compressed as is.
     */
    private fun encodeJpeg(bitmap: Bitmap, maxSide: Int): String {
        val longer = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longer > maxSide) {
            val ratio = maxSide.toFloat() / longer
            // coerceAtLeast(1) keeps a very thin image from reaching a width or height of 0.
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
        } else {
            bitmap
        }
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
        // Only the scaled copy is recycled; the caller's bitmap stays usable.
        if (scaled !== bitmap) scaled.recycle()
        // NO_WRAP gives a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    suspend fun pollResult(taskRef: TaskRequest) {
        val taskId = taskRef.taskId
        val category = taskRef.category
        // An unknown task, or one that already ended in success or failure, is not polled.
        val taskState = tasks[taskId] ?: return
        val taskType = taskState.scanType
        val finishedStatuses = listOf(TaskStatus.SUCCESS_ANALYZING, TaskStatus.SUCCESS_NUTRIENTS, TaskStatus.FAILED)
        if (finishedStatuses.contains(taskState.status)) return

        // An INGREDIENTS request always reports ANALYZING; other requests report BARCODE_ANALYZING
        // for barcode scans and ANALYZING_NUTRIENTS otherwise.
        val targetStatus = if (category == TaskCategory.INGREDIENTS) {
            TaskStatus.ANALYZING
        } else if (taskType == ScanType.SCAN_TYPE_BARCODE) {
            TaskStatus.BARCODE_ANALYZING
        } else {
            TaskStatus.ANALYZING_NUTRIENTS
        }

        // The failure stage picked here decides which step retryTask reruns if this poll fails.
        val stage = if (category == TaskCategory.INGREDIENTS) {
            FailureStage.PUSH_ANALYSIS
        } else if (taskType == ScanType.SCAN_TYPE_BARCODE) {
            FailureStage.PUSH_BARCODE_ANALYSIS
        } else {
            FailureStage.PUSH_INGREDIENTS
        }

        try {
            if (category == TaskCategory.INGREDIENTS) {
                setStatus(taskId, targetStatus, "正在获取分析结果...")
            } else if (taskType == ScanType.SCAN_TYPE_BARCODE) {
                setStatus(taskId, targetStatus, "正在获取条形码分析结果...")
            } else {
                setStatus(taskId, targetStatus, "正在获取营养成分结果...")
            }

            // Up to 20 polls, 3 seconds apart
            var attempt = 0
            // At most 20 fetches with 3 s between them, so up to 19 waits of about 57 s in all
            // before the timeout failure below.
            while (attempt < 20) {
                // The state is read again on each pass, so a cancel or a failure recorded
                // elsewhere ends the loop.
                val currentState = tasks[taskId] ?: return
                if (finishedStatuses.contains(currentState.status)) return

                if (!ApiResponse2.check(ApiConfig.getContext())) {
                    markFailure(taskId, stage, "网络不可用，请检查网络连接", FailureKind.PERMANENT_NO_NET)
                    return
                }

                val response = taskRef.fetch.warm()

                // currentState is the shared TaskState object, so this sees a status change made
                // during the fetch.
                if (finishedStatuses.contains(currentState.status)) return
                val progress = if (category == TaskCategory.INGREDIENTS) {
                    "正在获取分析结果...($attempt/20)"
                } else {
                    "正在获取营养成分结果...($attempt/20)"
                }
                setStatus(taskId, targetStatus, progress)

                // A missing code counts as 0.
                val code = response.code ?: 0
                val message = response.message
                val data = response.data

                if (code == 200) {
                    val finalStatus = tasks[taskId]
                    // Re-read, because cancelTask may have set FAILED while the response was being
                    // handled.
                    if (finalStatus == null || finalStatus.status == TaskStatus.FAILED) return

                    if (category == TaskCategory.INGREDIENTS) {
                        val ingredients = IngredientParser.parse(data)
                        // The parsed result is stored even when it is null, and a null result then
                        // fails the task.
                        tasks[taskId]?.ingredientsResult = ingredients
                        if (ingredients != null) {
                            setStatus(taskId, TaskStatus.SUCCESS_ANALYZING, "配料成分分析成功")
                            return
                        }
                        setStatus(taskId, TaskStatus.FAILED, "配料成分分析结果为空")
                        return
                    }

                    val analysisResult = FoodAnalysisResult.fromJson(data, true)
                    val updatedState = tasks[taskId]
                    if (updatedState != null) {
                        // applyResult runs only on a parsed result; a null parse stores null here.
                        updatedState.nutrientsResult = analysisResult?.let { applyResult(it, updatedState, taskType) }
                    }

                    if (analysisResult != null) {
                        val latestState = tasks[taskId]
                        if (latestState != null && latestState.status != TaskStatus.FAILED) {
                            setStatus(taskId, TaskStatus.SUCCESS_NUTRIENTS, "营养成分分析成功")
                        }
                        return
                    }
                    setStatus(taskId, TaskStatus.FAILED, "营养成分分析结果为空")
                    return
                }

                // 0 records a temporary failure, 10001 keeps polling, anything else fails permanently
                if (code == 0) {
                    // This path does not return: markFailure sets FAILED, and the next pass sees
                    // it and exits after one more 3 s wait.
                    markFailure(taskId, stage, category.name + " " + message, FailureKind.TEMPORARY)
                } else if (code != 10001) {
                    val failureMessage = message ?: if (category == TaskCategory.INGREDIENTS) {
                        "获取结果失败"
                    } else {
                        "获取营养成分结果失败"
                    }
                    markFailure(taskId, stage, failureMessage, FailureKind.PERMANENT)
                    return
                }

                attempt++
                if (attempt < 20) {
                    delay(3000L)
                }
            }

            val timeoutMessage = if (category == TaskCategory.INGREDIENTS) "分析超时" else "营养成分分析超时"
            // The timeout is recorded as TEMPORARY, so checkRetry can allow a retry.
            markFailure(taskId, stage, timeoutMessage, FailureKind.TEMPORARY)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation goes on up and is not recorded as a task
            // failure.
            throw e
        } catch (e: Exception) {
            val prefix = if (category == TaskCategory.INGREDIENTS) "轮询异常: " else "营养成分轮询异常: "
            // Set directly, with no failure stage, so checkRetry refuses to retry this failure.
            setStatus(taskId, TaskStatus.FAILED, prefix + e.message)
        }
    }

    /**
     * Copies the image, crop, barcode and any non-empty title from the task onto the result, and
     * for scans other than barcode scans reorders the ingredients.
     */
    private fun applyResult(result: FoodAnalysisResult, state: TaskState, taskType: ScanType): FoodAnalysisResult {
        result.setImage(state.image)
        result.setImageCrop(state.imageCrop)
        result.setBarcode(state.barcode)
        val title = state.title
        if (title != null && title.length != 0) {
            result.setTitle(title)
        }

        if (taskType != ScanType.SCAN_TYPE_BARCODE) {
            val threshold = state.scoreThreshold
            val ingredients = result.getIngredients()
            // Items at or above the threshold come first
            val sorted = if (ingredients != null && !ingredients.isEmpty() && threshold > 0) {
                // With threshold 5 and items whose inputId is 7, 3 and 5, items 7 and 5 form the
                // first group and item 3 follows.
                val high = ingredients.filter { it.inputId >= threshold }.sortedWith(ItemComparator(10))
                high + ingredients.filter { it.inputId < threshold }.sortedWith(ItemComparator(9))
            } else {
                // With no positive threshold, or an empty list, the whole list is sorted with
                // ItemComparator(9); a null list stays null.
                ingredients?.sortedWith(ItemComparator(9))
            }
            result.setIngredients(if (sorted != null) ArrayList(sorted) else null)
        }
        return result
    }

    /**
     * Returns whether a retry is allowed together with a reason when it is not, and checks in
     * order: task exists, task FAILED, stage known, failure kind retryable, retry count, stage
     * data present.
     */
    fun checkRetry(maxTimeoutRetries: Int, taskId: String): Pair<Boolean, String?> {
        val state = tasks[taskId] ?: return Pair(false, "任务不存在")
        if (state.status != TaskStatus.FAILED) {
            return Pair(false, "任务未失败")
        }
        val stage = state.failedStage ?: return Pair(false, "未知失败阶段")

        val kind = state.failureKind
        // A null failureKind passes this check; only TEMPORARY and TEMPORARY_TIMEOUT are retryable
        // kinds.
        if (kind != null && !(kind == FailureKind.TEMPORARY || kind == FailureKind.TEMPORARY_TIMEOUT)) {
            return Pair(false, state.failureMessage ?: "不可重试的失败")
        }

        val retries = state.retryCounts[stage] ?: 0
        // A negative limit turns the count check off; with a limit of 2 and 2 retries already
        // counted, the retry is refused.
        if (maxTimeoutRetries >= 0 && retries >= maxTimeoutRetries) {
            return Pair(false, "超时重试次数已达上限 " + maxTimeoutRetries)
        }

        // Each stage needs the saved data it resends: the crop for photo analysis, the barcode for
        // barcode analysis, and both the food id and food ingredients for pushing ingredients.
        return when (stage) {
            FailureStage.PUSH_ANALYSIS -> {
                val imageCrop = state.imageCrop
                if (imageCrop != null && imageCrop.length != 0) {
                    Pair(true, null)
                } else {
                    Pair(false, "缺少已保存的裁剪图片，无法重试")
                }
            }
            FailureStage.PUSH_BARCODE_ANALYSIS -> {
                val barcode = state.barcode
                if (barcode != null && barcode.length != 0) {
                    Pair(true, null)
                } else {
                    Pair(false, "未识别到条形码，需要重新拍摄")
                }
            }
            FailureStage.PUSH_INGREDIENTS -> {
                val foodId = state.foodId
                if (foodId != null && foodId.length != 0) {
                    if (state.foodIngredients == null) {
                        Pair(false, "缺少食物成分数据，无法重试")
                    } else {
                        Pair(true, null)
                    }
                } else {
                    Pair(false, "缺少食物ID，无法重试")
                }
            }
        }
    }

    fun cancelCalls(taskId: String) {
        val callsMap = calls[taskId] ?: return
        for (call in callsMap.values) {
            if (!call.isCanceled()) {
                call.cancel()
            }
        }
        // The whole entry is dropped, so calls registered later start a new map.
        calls.remove(taskId)
    }

    fun cancelTask(taskId: String?) {
        if (taskId == null) return
        val state = tasks[taskId] ?: return
        // Only SUCCESS_NUTRIENTS and FAILED count as final here; any other status is switched to
        // FAILED first, and its calls are cancelled after that.
        if (!listOf(TaskStatus.SUCCESS_NUTRIENTS, TaskStatus.FAILED).contains(state.status)) {
            setStatus(taskId, TaskStatus.FAILED, "任务已取消")
            cancelCalls(taskId)
        }
    }

    fun getTask(taskId: String?): TaskState? {
        if (taskId == null) return null
        return tasks[taskId]
    }

    fun getFlow(taskId: String?): MutableState? {
        if (taskId == null) return null
        return flows[taskId]
    }

    /**
     * Returns the new task id at once; the state and its MutableState exist before analysis
     * starts, so callers can read them straight away.
     */
    fun submitImage(barcode: String?, fullImage: Bitmap?, cropImage: Bitmap?): String {
        val taskId = createKey()
        val state = TaskState(taskId, ScanType.SCAN_TYPE_BARCODE, null)
        tasks[taskId] = state
        val mutableState = MutableState()
        mutableState.update(state)
        flows[taskId] = mutableState

        // The local scan runs only when no barcode was given, a crop exists and the local-scan
        // setting is on.
        val resolvedBarcode = if (barcode == null && cropImage != null && ApiConfig.localBarcodeScanEnabled.value == true) {
            val inputImage = InputImage.fromBitmap(cropImage, 0)
            val scannerOptions = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_ITF,
                )
                .build()
            // Tasks.await blocks the calling thread until ML Kit finishes, so this must not run on
            // the main thread when the local scan is used; use closes the scanner afterwards.
            val results = BarcodeScanning.getClient(scannerOptions).use { Tasks.await(it.process(inputImage)) }
            if (!results.isEmpty()) {
                // Only the first barcode found is kept; if none is found, analysis runs with a
                // null barcode.
                results.first().rawValue
            } else {
                null
            }
        } else {
            barcode
        }

        scope.launch { ImageAnalysisJob().runBarcodeAnalysis(this@BarcodeTaskService, taskId, resolvedBarcode, fullImage, cropImage) }
        return taskId
    }

    fun putTask(state: TaskState) {
        val taskId = state.id
        tasks[taskId] = state
        // An existing MutableState is reused so that anyone already holding it still gets updates.
        val mutableState = flows.computeIfAbsent(taskId) { MutableState() }
        mutableState.update(state)
    }

    fun retryTask(taskId: String) {
        // A limit of -1 turns off the retry-count limit.
        val checkResult = checkRetry(-1, taskId)
        if (!checkResult.first) {
            val message = checkResult.second ?: "不满足重试条件"
            if (tasks[taskId]?.status == TaskStatus.FAILED) {
                setStatus(taskId, TaskStatus.FAILED, message)
            }
            return
        }

        val state = tasks[taskId] ?: return
        val stage = state.failedStage ?: return

        // Only TEMPORARY_TIMEOUT failures count toward the per-stage retry limit.
        if (state.failureKind == FailureKind.TEMPORARY_TIMEOUT) {
            val retryCounts = state.retryCounts
            retryCounts[stage] = (retryCounts[stage] ?: 0) + 1
        }

        // The fields are cleared directly because setStatus will not change a FAILED task; this is
        // the only method here that moves a task out of FAILED.
        state.failureKind = null
        state.failedStage = null
        state.failureMessage = null
        state.status = TaskStatus.IDLE

        when (stage) {
            FailureStage.PUSH_ANALYSIS -> {
                scope.launch { analyzePhoto(taskId) }
            }
            FailureStage.PUSH_BARCODE_ANALYSIS -> {
                // The barcode step is rerun with the saved barcode and no images.
                scope.launch { ImageAnalysisJob().runBarcodeAnalysis(this@BarcodeTaskService, taskId, state.barcode, null, null) }
            }
            FailureStage.PUSH_INGREDIENTS -> {
                scope.launch { pushIngredients(taskId, null) }
            }
        }
    }

    fun markFailure(taskId: String, stage: FailureStage, message: String, kind: FailureKind) {
        // The lock ensures that concurrent failures cannot overwrite each other's stage, message
        // and kind halfway through.
        val lock = locks.computeIfAbsent(taskId) { Any() }
        synchronized(lock) {
            val state = tasks[taskId] ?: return
            val existingKind = state.failureKind
            // A TEMPORARY_TIMEOUT or PERMANENT_NO_NET failure already recorded is kept, and later
            // failures leave its details unchanged.
            if (existingKind == FailureKind.TEMPORARY_TIMEOUT || existingKind == FailureKind.PERMANENT_NO_NET) {
                return
            }

            var resolvedKind = kind
            if (resolvedKind == FailureKind.TEMPORARY) {
                // A TEMPORARY failure becomes PERMANENT_NO_NET when ApiResponse2.check fails at
                // this moment, which makes checkRetry refuse it.
                if (!ApiResponse2.check(ApiConfig.getContext())) {
                    resolvedKind = FailureKind.PERMANENT_NO_NET
                }
            }

            state.failedStage = stage
            state.failureMessage = message
            state.failureKind = resolvedKind
        }
        // Called after the lock is released; if the task was already FAILED, setStatus leaves the
        // earlier message in place.
        setStatus(taskId, TaskStatus.FAILED, message)
    }

    fun setStatus(taskId: String, status: TaskStatus, message: String) {
        val lock = locks.computeIfAbsent(taskId) { Any() }
        synchronized(lock) {
            val state = tasks[taskId] ?: return
            // FAILED is final for this method: later progress or success updates on a failed task
            // are dropped.
            if (state.status == TaskStatus.FAILED) return

            state.status = status
            state.message = message
            // Any status other than FAILED clears the failure details, so an older failure does
            // not affect checkRetry.
            if (status != TaskStatus.FAILED) {
                state.failureKind = null
                state.failedStage = null
                state.failureMessage = null
            }
            // The same state object is pushed to the task's MutableState inside the lock, so
            // observers see updates in the order they were made.
            flows[taskId]?.update(state)
        }
    }
}
