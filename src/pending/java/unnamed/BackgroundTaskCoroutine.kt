/*
 * Holds several unrelated suspendable task bodies in one class, and caseIndex picks which one
 * runs: cases 0 to 9 each have their own body, and every other value falls to the last one. The
 * bodies cover table-change observation, lifecycle-bound collection, the image-analysis push and
 * its upload step, item rendering, a recomposer run loop, pointer event handling, an interval
 * producer, media streaming, VAST ad display and an HTTP POST. invoke calls create to get a fresh
 * instance carrying the same captured arguments plus the new receiver, then starts it with
 * invokeSuspend. Each body is a state machine driven by label. Before suspending it saves the
 * values it still needs into firstArg or secondArg, and on resumption it reads them back.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.work.impl.WorkDatabase_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import java.io.File
import java.util.concurrent.Executor
import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus

/** Several suspend lambda bodies that share one class; [caseIndex] selects the body. */
class BackgroundTaskCoroutine(
    @JvmField var firstArg: Any?,
    @JvmField var secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    completion: CoroutineContinuation?,
    @JvmField val caseIndex: Int
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * Resume point of the running body. It starts at 0, and each suspension point sets its own
     * number just before the suspending call, so the next invokeSuspend jumps straight to the code
     * after that call. Any value the body does not expect raises the "resume before invoke" error
     * and returns null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a new instance for the same caseIndex from the captured arguments. For cases 0, 1, 5,
     * 6 and 7, value (the receiver scope or producer) goes into firstArg. Cases 4 and 8 to 10 keep
     * this instance's own firstArg and secondArg. Cases 2 and 3 start with firstArg null, because
     * those bodies only use firstArg as storage across suspension. Case 3 also drops secondArg,
     * which it later uses to hold the file URL.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val index = caseIndex
        val fifth = fifthArg
        val fourth = fourthArg
        val third = thirdArg
        when (index) {
            0 -> {
                // Argument order must match what invokeSuspend case 0 reads: secondArg is the
                // database, thirdArg the collector, fourthArg the table names and fifthArg the
                // config.
                val coroutine = BackgroundTaskCoroutine(secondArg as WorkDatabase_Impl?, third as Collector?, fourth as Array<String>?, fifth as ObserverConfig?, completion, 0)
                coroutine.firstArg = value
                return coroutine
            }
            1 -> {
                val coroutine = BackgroundTaskCoroutine(secondArg as LifecycleRef?, third as LifecycleState?, fourth as CoroutineContextRef?, fifth as FlowSource?, completion, 1)
                coroutine.firstArg = value
                return coroutine
            }
            // The 6-argument constructor leaves firstArg null. Case 2 fills it with the task
            // before each suspension.
            2 -> return BackgroundTaskCoroutine(secondArg as AnalysisManager?, third as String?, fourth as Bitmap?, fifth as Bitmap?, completion, 2)
            // The 5-argument constructor nulls both firstArg and secondArg. Case 3 later uses them
            // to hold the file and the file URL across its two suspension points.
            3 -> return BackgroundTaskCoroutine(third as AnalysisManager?, fourth as String?, fifth as String?, completion, 3)
            4 -> return BackgroundTaskCoroutine(firstArg as RenderTarget?, secondArg as RenderModel?, third as RenderOptions?, fourth as RenderCallback?, fifth as Bitmap?, completion, 4)
            5 -> {
                val coroutine = BackgroundTaskCoroutine(third as ComposeRecomposer?, fourth as RecomposeLoop?, fifth as FrameClock?, completion, 5)
                coroutine.firstArg = value
                return coroutine
            }
            6 -> {
                val coroutine = BackgroundTaskCoroutine(secondArg as PointerSession?, third as EventSource?, fourth as EventCallback?, fifth as EventEndCallback?, completion, 6)
                coroutine.firstArg = value
                return coroutine
            }
            7 -> {
                val coroutine = BackgroundTaskCoroutine(third as IntervalSpec?, fourth as FlowSource?, fifth as IntervalSpec?, completion, 7)
                coroutine.firstArg = value
                return coroutine
            }
            8 -> return BackgroundTaskCoroutine(
                firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i?, secondArg as String?,
                third as File?, fourth as String?,
                fifth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c?, completion, 8
            )
            9 -> return BackgroundTaskCoroutine(
                firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a?,
                secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r?, third as VastRenderSettings?, fourth as Context?, fifth as String?, completion,
                9
            )
            else -> return BackgroundTaskCoroutine(firstArg as HttpClientRef?, secondArg as String?, third as String?, fourth as ByteArray?, fifth as RequestCustomizer?, completion, 10)
        }
    }

    /**
     * Every branch does the same thing; only the cast applied to p1 differs (Scope,
     * ProducerChannelScope or ProducerScopeRef). The result is whatever the first invokeSuspend
     * pass returns: either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // create is called with the receiver as value, so cases that read firstArg as their scope
        // get it from here.
        0 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        1 -> (create(p1 as ProducerChannelScope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        2 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        3 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        4 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        5 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        6 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        7 -> (create(p1 as ProducerScopeRef?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        8 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        9 -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
        else -> (create(p1 as Scope?, p2 as CoroutineContinuation?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Dispatches on caseIndex to one body. Every body returns COROUTINE_SUSPENDED when it has to
     * wait, and it is re-entered with the awaited result once that arrives. Each body checks
     * result with throwOnFailure on first entry and again on resumption, so a failed resumption
     * surfaces as an exception at that point.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 observes database tables: it sets up an invalidation channel, starts an
                // observer registration on a query dispatcher and forwards everything from a
                // results channel to the collector.
                val database = secondArg as WorkDatabase_Impl
                val unit = UnitValue.INSTANCE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // Label 1 means emitAll has finished after suspending, so only the failure check
                // remains before the body returns Unit.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val scope = firstArg as Scope
                    // This channel carries invalidation signals from the ChannelTableObserver into
                    // the registration block.
                    val invalidations = Channels.create(-1, 6, null)
                    val tableNames = fourthArg as Array<String>?
                    val observer = ChannelTableObserver(tableNames, invalidations)
                    // Seeds the invalidation channel with one Unit before the block is launched,
                    // so an item is waiting even before the observer reports any table change.
                    invalidations.trySend(unit)
                    // A transaction element in the caller's context takes priority. Its dispatcher
                    // is used so the work stays on that transaction's dispatcher instead of the
                    // shared query dispatcher.
                    val transaction = scope.coroutineContext().get(TransactionContextElement.KEY) as TransactionContextElement?
                    val dispatcher: Dispatcher
                    if (transaction != null) {
                        dispatcher = transaction.dispatcher
                    } else {
                        // Without a transaction, the dispatcher is built once from the internal
                        // query executor and cached in this map under "QueryDispatcher". Later
                        // runs reuse the cached one instead of wrapping the executor again.
                        val map = database.k
                        var queryDispatcher = map.get("QueryDispatcher")
                        if (queryDispatcher == null) {
                            val executor: Executor? = database.b
                            // If the executor was never set, the code reports the uninitialized
                            // internalQueryExecutor property and throws instead of building a
                            // dispatcher.
                            if (executor == null) {
                                NullChecks.throwUninitializedProperty("internalQueryExecutor")
                                throw NullPointerException()
                            }
                            queryDispatcher = ExecutorDispatchers.asDispatcher(executor)
                            map.put("QueryDispatcher", queryDispatcher)
                        }
                        dispatcher = queryDispatcher as Dispatcher
                    }
                    // Results produced by the registration block travel through this second
                    // channel. The block is launched in scope on the chosen dispatcher, while this
                    // coroutine stays behind to drain the channel.
                    val results = Channels.create(0, 7, null)
                    val config = fifthArg as ObserverConfig?
                    CoroutineBuilders.launch(scope, dispatcher, null, ObserverRegistrationBlock(database, observer, invalidations, config, results, null), 2)
                    val collector = thirdArg as Collector?
                    label = 1
                    // emitAll forwards every element of results to the collector, with true passed
                    // as its flag. label 1 was set beforehand so that, if emitAll suspends,
                    // resumption lands in the finish branch above.
                    val emitted = FlowChannels.emitAll(collector, results, true, this)
                    // The inner expression is only unit or COROUTINE_SUSPENDED, so this test is
                    // true exactly when emitAll suspended.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            1 -> {
                val unit = UnitValue.INSTANCE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // Case 1 runs the flow-collecting block only while the lifecycle is at or
                    // above minState, much like repeatOnLifecycle. The receiver is the producer
                    // that the block writes into.
                    val producer = firstArg as ProducerChannelScope?
                    val lifecycle = secondArg as LifecycleRef
                    val minState = thirdArg as LifecycleState?
                    val context = fourthArg as CoroutineContextRef?
                    val flow = fifthArg as FlowSource?
                    val collectBlock = SuspendBlock(context, flow, producer, null, 6)
                    // label is set before the argument check. If the check throws, this instance
                    // is abandoned, so the early value does no harm.
                    label = 1
                    // INITIALIZED is rejected: the call reports an illegal argument with this
                    // message and returns null.
                    if (minState == LifecycleState.INITIALIZED) {
                        Errors.illegalArgument("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                        return null
                    }
                    // If the lifecycle is already DESTROYED, outcome stays Unit and the body
                    // finishes at once without ever starting the collection.
                    var outcome: Any? = unit
                    if (lifecycle.currentState() != LifecycleState.DESTROYED) {
                        // coroutineScope waits for the SuspendTask, which receives the lifecycle,
                        // minState and the collecting block. A non-suspended result is normalized
                        // to Unit.
                        outcome = Scopes.coroutineScope(SuspendTask(lifecycle, minState, collectBlock, null, 14), this)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 2 pushes one image-analysis task through its steps: save the images, upload,
            // push the analysis request, then enqueue a result job. Its label values 1, 2 and 3
            // mark resumption after the save, the upload and the push respectively.
            2 -> {
                val permanent = FailureKind.PERMANENT
                val analyzing = TaskStatus.ANALYZING
                val pushStage = TaskStage.PUSH_ANALYSIS
                val failed = TaskStatus.FAILED
                val unit = UnitValue.INSTANCE
                val manager = secondArg as AnalysisManager
                val taskId = thirdArg as String?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // Only labels 0 to 3 are valid. The failure check on result runs here only for
                // label 0; the resume branches below each run their own.
                if (state != 0 && state != 1 && state != 2 && state != 3) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // On a fresh start, a failed result is rethrown here, outside the try, so it does
                // not end up as a FAILED status.
                if (state == 0) {
                    Results.throwOnFailure(result)
                }
                try {
                    val task: AnalysisTask
                    var analysisId: String? = null
                    var pushResult: Any? = null
                    // Resumption branches restore the task from firstArg and take the awaited
                    // value from result. Execution then rejoins the straight-line flow at the
                    // matching step.
                    if (state == 3) {
                        task = firstArg as AnalysisTask
                        Results.throwOnFailure(result)
                        pushResult = result
                    } else {
                        var imageUrl: String?
                        if (state == 2) {
                            task = firstArg as AnalysisTask
                            Results.throwOnFailure(result)
                            imageUrl = result as String?
                        } else {
                            var savedPath: String?
                            if (state == 1) {
                                task = firstArg as AnalysisTask
                                Results.throwOnFailure(result)
                                savedPath = result as String?
                            } else {
                                // The first pass marks the task ANALYZING before looking it up. A
                                // missing task id then moves it straight to FAILED, and the body
                                // returns.
                                manager.updateStatus(taskId, analyzing,
                                        "\u7b49\u5f85\u63a8\u9001\u5206\u6790\u4efb\u52a1...")
                                val found = manager.tasks.get(taskId) as AnalysisTask?
                                if (found == null) {
                                    manager.updateStatus(taskId, failed, "\u4efb\u52a1\u4e0d\u5b58\u5728")
                                    return unit
                                }
                                task = found
                                savedPath = task.savedImagePath
                                // A task that already has savedImagePath skips the save. Otherwise
                                // both bitmaps are saved on the IO dispatcher, with the task kept
                                // in firstArg across the suspension.
                                if (savedPath == null) {
                                    val id = thirdArg as String?
                                    val original = fourthArg as Bitmap?
                                    val processed = fifthArg as Bitmap?
                                    firstArg = task
                                    label = 1
                                    val saved = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, SaveImagesBlock(id, processed, manager, original, null), this)
                                    if (saved === suspended) {
                                        return suspended
                                    }
                                    savedPath = saved as String?
                                }
                            }
                            // A null path, whether cached or returned by the save, is reported as
                            // a PERMANENT failure at the push-analysis stage.
                            if (savedPath == null) {
                                manager.reportFailure(taskId, pushStage, "\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", permanent)
                                return unit
                            }
                            imageUrl = task.imageUrl
                            // Uploading runs only when the task has no imageUrl yet. It starts a
                            // case-3 instance on the IO dispatcher with manager, taskId and the
                            // saved path as its third, fourth and fifth arguments. That instance
                            // returns the file URL, or null after it has reported its own failure.
                            if (imageUrl == null) {
                                firstArg = task
                                label = 2
                                val uploaded = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, BackgroundTaskCoroutine(manager, taskId, savedPath, null, 3), this)
                                if (uploaded === suspended) {
                                    return suspended
                                }
                                imageUrl = uploaded as String?
                            }
                        }
                        // A null URL from the upload marks the task FAILED. Because case 3 already
                        // reported the failure, both calls reach the manager.
                        if (imageUrl == null) {
                            manager.updateStatus(taskId, failed, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                            return unit
                        }
                        task.imageUrl = imageUrl
                        // Checked after each await, so a task that was marked FAILED elsewhere in
                        // the meantime stops here instead of being pushed.
                        if (task.status == failed) {
                            return unit
                        }
                        // Without a network connection the push is not attempted, and the failure
                        // is reported with the PERMANENT_NO_NET kind.
                        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.context())) {
                            manager.reportFailure(taskId, pushStage,
                                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                                    FailureKind.PERMANENT_NO_NET)
                            return unit
                        }
                        // An analysisId that is already set and non-empty is reused, which skips
                        // the push request. A retry of an already-pushed task therefore only
                        // re-enqueues the job.
                        val existing = task.analysisId
                        if (existing != null && existing.length != 0) {
                            analysisId = existing
                        } else {
                            val id = thirdArg as String?
                            firstArg = task
                            label = 3
                            // requestAnalysis is called through its static form with null for one
                            // parameter and 4 as the last argument. Its PushResponse arrives as
                            // pushResult, either directly or via the label-3 resume branch.
                            pushResult = AnalysisManager.requestAnalysis(manager, id, imageUrl, null, this, 4)
                            if (pushResult === suspended) {
                                return suspended
                            }
                        }
                    }
                    // analysisId is still null only when a push just happened, so only then is the
                    // response inspected.
                    if (analysisId == null) {
                        val response = pushResult as PushResponse
                        val code = response.code
                        val responseId = response.analysisId
                        // Any one of these conditions rejects the push: a null code, a code other
                        // than 200, or a missing or empty analysisId. For example, code 200 with
                        // analysisId "" still fails.
                        if (code == null || code != 200 || responseId == null || responseId.length == 0) {
                            val message = response.message
                            // A missing code is reported as TEMPORARY. Any non-200 code, or a 200
                            // without an id, is reported as PERMANENT.
                            val kind = if (response.code == null) FailureKind.TEMPORARY else permanent
                            manager.reportFailure(taskId, pushStage, message, kind)
                            return unit
                        }
                        analysisId = responseId
                    }
                    // Guards against an empty id. Only a cached empty id could reach this line,
                    // and that case is already excluded above, so in practice the check passes.
                    if (analysisId.length == 0) {
                        return unit
                    }
                    task.analysisId = analysisId
                    manager.updateStatus(taskId, analyzing, "\u6b63\u5728\u5206\u6790\u56fe\u7247...")
                    // The status update just above may leave the task FAILED; if so, no analysis
                    // job is queued.
                    if (task.status == failed) {
                        return unit
                    }
                    // The job asks for the INGREDIENTS analysis and carries a callback bound to
                    // the manager and taskId. trySend does not suspend, and whether the job is
                    // accepted is not checked.
                    val type = AnalysisType.INGREDIENTS
                    val callback = AnalysisResultBlock(manager, taskId, null, 1)
                    val job = AnalysisJob(taskId, type, callback)
                    manager.analysisQueue.trySend(job)
                    return unit
                } catch (e: Exception) {
                    // Any exception from the steps inside the try becomes a FAILED status whose
                    // message includes the exception's message. No exception escapes this body.
                    val message = Strings.concat("\u5f02\u5e38: ", e.message)
                    manager.updateStatus(taskId, failed, message)
                    return unit
                }
            }
            // Case 3 uploads a saved image. It returns the file URL on success and null on every
            // failure, after reporting the failure to the manager under the push-analysis stage.
            3 -> {
                val permanent = FailureKind.PERMANENT
                val temporary = FailureKind.TEMPORARY
                val noNetwork = FailureKind.PERMANENT_NO_NET
                val pushStage = TaskStage.PUSH_ANALYSIS
                // fileUrl starts as an empty string, so the length check below works even when the
                // task has no stored fileUrl.
                var fileUrl: String? = ""
                val manager = thirdArg as AnalysisManager
                val tasks = manager.tasks
                val taskId = fourthArg as String?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // Valid labels are 0 to 2. Label 1 resumes after the credential fetch, and label 2
                // after the upload itself.
                if (state != 0 && state != 1 && state != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    Results.throwOnFailure(result)
                }
                // Every exception inside the try, including one rethrown from a failed resumption,
                // is reported as a PERMANENT failure and makes the body return null.
                try {
                    val uploaded: Any?
                    if (state == 2) {
                        fileUrl = secondArg as String?
                        Results.throwOnFailure(result)
                        uploaded = result
                    } else {
                        val file: File
                        var uploadUrl: String? = null
                        var credentials: Any? = null
                        // fetched stays true unless both URLs are already known. It decides
                        // whether the credential response must be checked and written back to the
                        // task.
                        var fetched = true
                        if (state == 1) {
                            file = firstArg as File
                            Results.throwOnFailure(result)
                            credentials = result
                        } else {
                            // The network is checked before anything else on a fresh start, and a
                            // missing connection is reported with the PERMANENT_NO_NET kind.
                            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.context())) {
                                manager.reportFailure(taskId, pushStage,
                                        "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                                        noNetwork)
                                return null
                            }
                            val task = tasks.get(taskId) as AnalysisTask?
                            val path = fifthArg as String?
                            file = File(path)
                            // A missing task, or a task without an uploadUrl, yields an empty
                            // uploadUrl. That forces the credential fetch below.
                            uploadUrl = task?.uploadUrl ?: ""
                            if (task != null) {
                                val url = task.fileUrl
                                if (url != null) {
                                    fileUrl = url
                                }
                            }
                            // Both URLs must be non-empty for the cached pair to be reused. For
                            // example, an uploadUrl that is set with an empty fileUrl still
                            // triggers a fresh fetch.
                            if (uploadUrl.length != 0 && fileUrl.length != 0) {
                                // Upload data is already known, no need to fetch it again
                                fetched = false
                            } else {
                                // The file is kept in firstArg across the fetch. secondArg is
                                // cleared because it only holds a value around the later upload
                                // step.
                                firstArg = file
                                secondArg = null
                                label = 1
                                // Credentials for this file are fetched on the IO dispatcher
                                // through the manager, keyed by taskId.
                                credentials = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, SuspendBlock(file, manager, taskId, null, 10), this)
                                if (credentials === suspended) {
                                    return suspended
                                }
                            }
                        }
                        if (fetched) {
                            val response = credentials as UploadCredentials
                            val code = response.code
                            val message = response.message
                            fileUrl = response.fileUrl
                            uploadUrl = response.uploadUrl
                            // A missing code means the service gave no answer code, which is
                            // reported as TEMPORARY. A non-200 code or an empty URL is reported as
                            // PERMANENT.
                            if (code == null) {
                                manager.reportFailure(taskId, pushStage, message, temporary)
                                return null
                            }
                            // The new URLs are written back to the task only after this check, so
                            // a rejected response never replaces cached values.
                            if (code != 200 || uploadUrl == null
                                    || (uploadUrl.length == 0 || fileUrl == null || fileUrl.length == 0)) {
                                manager.reportFailure(taskId, pushStage, message, permanent)
                                return null
                            }
                            (tasks.get(taskId) as AnalysisTask?)?.uploadUrl = uploadUrl
                            (tasks.get(taskId) as AnalysisTask?)?.fileUrl = fileUrl
                        }
                        // Connectivity is checked again right before the upload, because the
                        // credential fetch may have taken time.
                        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.context())) {
                            manager.reportFailure(taskId, pushStage,
                                    "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5",
                                    noNetwork)
                            return null
                        }
                        val id = fourthArg as String?
                        firstArg = null
                        // fileUrl is parked in secondArg because it is the body's return value and
                        // must survive the upload's suspension.
                        secondArg = fileUrl
                        label = 2
                        // The upload runs on the IO dispatcher with the upload URL, the file, the
                        // manager and the id. Its Boolean result decides between returning fileUrl
                        // and reporting a TEMPORARY failure.
                        uploaded = CoroutineBuilders.withContext(IoDispatcher.INSTANCE, SuspendTask(uploadUrl, file, manager, id, null, 7), this)
                        if (uploaded === suspended) {
                            return suspended
                        }
                    }
                    // On success the caller gets back the file URL, which may have come either
                    // from the cache or from the fresh credentials.
                    if (uploaded as Boolean) {
                        return fileUrl
                    }
                    manager.reportFailure(taskId, pushStage, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25", temporary)
                    return null
                } catch (e: Exception) {
                    // The report message includes the exception's message, and the failure kind is
                    // PERMANENT.
                    val message = Strings.concat("\u56fe\u7247\u4e0a\u4f20\u5f02\u5e38: ", e.message)
                    manager.reportFailure(taskId, pushStage, message, permanent)
                    return null
                }
            }
            // Case 4 renders the model's items through an ItemRenderer and returns whatever render
            // returns.
            4 -> {
                // outcome starts as COROUTINE_SUSPENDED. If render suspends, that value is
                // returned unchanged; otherwise render's own value replaces it. Either way the
                // caller gets render's result.
                var outcome: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val target = firstArg as RenderTarget?
                    val items = (secondArg as RenderModel).items
                    val options = thirdArg as RenderOptions?
                    val callback = fourthArg as RenderCallback?
                    val hasBitmap = (fifthArg as Bitmap?) != null
                    // target is passed in two argument positions. The last argument records only
                    // whether a bitmap was supplied; the bitmap itself is not passed on.
                    val renderer = ItemRenderer(target, items, 0, target, options, callback, hasBitmap)
                    label = 1
                    val rendered = renderer.render(target, this)
                    if (rendered !== outcome) {
                        outcome = rendered
                    }
                }
                return outcome
            }
            // Case 5 runs a recomposer. It claims the recomposer for the current job, registers a
            // snapshot apply observer, adds itself to the set of running recomposers, invalidates
            // all compositions and runs the recompose loop. Afterwards it undoes each of those
            // registrations, whether the loop ended normally or with an exception.
            5 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val job: JobRef
                val handle: ObserverHandle
                var failure: Throwable? = null
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // The Job of the receiver scope becomes the recomposer's runnerJob. requireJob
                    // makes a context without a Job fail here.
                    job = Jobs.requireJob((firstArg as Scope).coroutineContext())
                    val recomposer = thirdArg as ComposeRecomposer
                    // Under the state lock, a stored close cause is rethrown, a shut-down
                    // recomposer is refused, and a second runner is refused. Only if all three
                    // checks pass is the job recorded.
                    synchronized(recomposer.stateLock) {
                        val cause = recomposer.closeCause
                        if (cause != null) {
                            throw cause
                        }
                        // Any status whose compareTo against ShuttingDown is at most 0 counts as
                        // shut down, so ShuttingDown itself is refused too.
                        if ((recomposer.stateFlow.getValue() as RecomposerStatus).compareTo(RecomposerStatus.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.runnerJob = job
                        recomposer.deriveStateLocked()
                    }
                    // The observer is created before the global snapshot is advanced with an empty
                    // callback. It is then prepended to the shared observer list under the
                    // snapshot lock.
                    val applyObserver = ApplyObserver(thirdArg as ComposeRecomposer, 5)
                    Snapshots.advanceGlobal(SnapshotCallbacks.EMPTY)
                    synchronized(Snapshots.lock) {
                        Snapshots.applyObservers = CollectionUtils.plus(applyObserver, Snapshots.applyObservers)
                    }
                    // The handle is what later unregisters the observer. It is saved in secondArg
                    // across the suspension so the cleanup path can dispose it.
                    handle = ObserverHandle(applyObserver, 9)
                    val info = (thirdArg as ComposeRecomposer).recomposerInfo
                    // Add this recomposer to the shared set of running ones
                    do {
                        // Lock-free insertion into a persistent ordered set: each entry stores its
                        // previous and next keys, and the set keeps its first and last keys. The
                        // loop retries whenever compareAndSet loses a race.
                        val running = ComposeRecomposer.runningRecomposers
                        val current = running.getValue() as PersistentOrderedSet
                        val end = EndOfChain.INSTANCE
                        val links = current.links
                        val updated: PersistentOrderedSet
                        // If info is already present, updated is the same object as current, so
                        // the loop ends without writing.
                        if (links.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            // For an empty set, info becomes both first and last, with both links
                            // pointing to the end marker.
                            val added = links.put(info, Links(end, end))
                            updated = PersistentOrderedSet(info, info, added)
                        } else {
                            val last = current.last
                            val previous = (links.get(last) as Links).previous
                            // Appends after the current last entry. For example, with set {A}, A's
                            // links change from (end, end) to (end, info), and info gets (A, end);
                            // first stays A and last becomes info.
                            val added = links.put(last, Links(previous, info)).put(info, Links(last, end))
                            val first = current.first
                            updated = PersistentOrderedSet(first, info, added)
                        }
                    } while (current !== updated && !running.compareAndSet(current, updated))
                    // A throw inside this try is caught so that the cleanup below still runs
                    // before the exception is rethrown.
                    var outcome: Any? = null
                    try {
                        val owner = thirdArg as ComposeRecomposer
                        // The list of known compositions is taken under the lock, but
                        // invalidateAll runs on each one after the lock is released.
                        val compositions = synchronized(owner.stateLock) {
                            owner.knownCompositionsLocked()
                        }
                        val size = compositions.size
                        for (index in 0 until size) {
                            (compositions.get(index) as Composition).invalidateAll()
                        }
                        val runner = fourthArg as RecomposeLoop?
                        val clock = fifthArg as FrameClock?
                        val block = SuspendBlock(runner, clock, null, 19)
                        // The job and the observer handle are stored so that the label-1
                        // resumption can run the same cleanup.
                        firstArg = job
                        secondArg = handle
                        label = 1
                        // The loop block gets the runner and the frame clock. coroutineScope keeps
                        // this body waiting until the loop and all its children end.
                        outcome = Scopes.coroutineScope(block, this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // The body returns early only when it truly suspended. Both a normal result
                    // and a caught exception fall through to the cleanup.
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                } else {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the saved handle and job are restored first. A failed result
                    // is then caught, so cleanup runs before it is rethrown.
                    handle = secondArg as ObserverHandle
                    job = firstArg as JobRef
                    try {
                        Results.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cleanup: the observer is disposed, and runnerJob is cleared only if it is still
                // this job. A newer runner is therefore left in place.
                handle.dispose()
                val recomposer = thirdArg as ComposeRecomposer
                synchronized(recomposer.stateLock) {
                    if (recomposer.runnerJob === job) {
                        recomposer.runnerJob = null
                    }
                    recomposer.deriveStateLocked()
                }
                // The recomposer info leaves the running set here, mirroring the insertion above,
                // and only after that is any failure rethrown.
                RecomposerRegistry.removeRunning((thirdArg as ComposeRecomposer).recomposerInfo)
                if (failure != null) {
                    throw failure
                }
                return UnitValue.INSTANCE
            }
            // Case 6 resets the pointer session, then hands an event-loop block to the event
            // source and waits for it to finish.
            6 -> {
                val session = secondArg as PointerSession
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val scope = firstArg as Scope?
                    session.tracker.reset()
                    // Both flags are cleared together with the tracker, so a session that was
                    // reused begins the next gesture from a clean state.
                    session.started = false
                    session.finished = false
                    val source = thirdArg as EventSource
                    val callback = fourthArg as EventCallback?
                    val endCallback = fifthArg as EventEndCallback?
                    val block = EventLoopBlock(callback, scope, session, endCallback, null, 1)
                    // The block receives the callback, the receiver scope, the session and the end
                    // callback. The body finishes only when handleEvents returns.
                    label = 1
                    if (source.handleEvents(block, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 7 runs a producer. It sends interval.value first, then either ticks by itself
            // or follows a source flow, depending on whether fourthArg is null.
            7 -> {
                val interval = thirdArg as IntervalSpec
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                val holder: JobHolder
                val producer: ProducerScopeRef
                // Labels 2 and 3 mean that awaitClose or the collection has ended, so the body
                // returns Unit. Label 1 resumes after the first send, with the producer and holder
                // restored from firstArg and secondArg.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2 && state != 3) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(result)
                        return UnitValue.INSTANCE
                    }
                    holder = secondArg as JobHolder
                    producer = firstArg as ProducerScopeRef
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    producer = firstArg as ProducerScopeRef
                    // A fresh JobHolder starts empty. Its job stays null until a ticking task is
                    // launched below.
                    holder = JobHolder()
                    val initial = interval.value
                    val firstValue = IntValue(initial)
                    firstArg = producer
                    secondArg = holder
                    label = 1
                    // The initial value is sent before anything else, so a collector always sees
                    // interval.value first.
                    if ((producer as ProducerScopeImpl).channel.send(this, firstValue) === suspended) {
                        return suspended
                    }
                }
                val source = fourthArg as FlowSource?
                val spec = fifthArg as IntervalSpec
                // With no source flow, a SuspendTask is launched in the producer, and only when
                // spec.value is not 0 and no job is held yet. A spec of 0 launches nothing.
                if (source == null) {
                    if (spec.value != 0 && holder.job == null) {
                        holder.job = CoroutineBuilders.launch(producer, null, null, SuspendTask(spec, holder, interval, producer, null, 23), 3)
                    }
                    // awaitClose keeps the producer open until it is closed. It is given an object
                    // built from holder with the argument 12.
                    val onClose = com.moloco.sdk.acm.services.c(holder, 12)
                    firstArg = null
                    secondArg = null
                    label = 2
                    if (ProducerUtils.awaitClose(producer, onClose, this) === suspended) {
                        return suspended
                    }
                } else {
                    // With a source flow, the source is passed through distinct and collected with
                    // a collector that gets spec, holder, producer and interval.
                    val distinct = FlowOps.distinct(source)
                    val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0(spec,
                            holder, producer, interval)
                    firstArg = null
                    secondArg = null
                    label = 3
                    if (distinct.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            // Case 8 runs a media block on the IO dispatcher with the loader's b, the key, the
            // file, the stream and the name. It then removes key from two of the loader's maps.
            8 -> {
                val key = secondArg as String?
                val loader = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val store = loader.b
                    val file = thirdArg as File?
                    val name = fourthArg as String?
                    val stream = fifthArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c?
                    label = 1
                    if (CoroutineBuilders.withContext(IoDispatcher.INSTANCE,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.c(store, key, file,
                            stream, name, null), this) === suspended) {
                        return suspended
                    }
                }
                // These removals run only when the block completes normally, either immediately or
                // after resumption. A thrown failure skips them.
                loader.f_2.remove(key)
                loader.g.remove(key)
                return UnitValue.INSTANCE
            }
            // Case 9 publishes the renderer and the ad's h into VastActivity's static fields, runs
            // the display block, then finishes any activity and clears those fields. The cleanup
            // runs even when the block throws.
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                var failure: Throwable? = null
                var job: JobRef? = null
                // Label 1 resumes after coroutineScope. Its failure check sits inside the try
                // below so that a failed resumption still reaches the cleanup.
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // On a fresh start the failure check is outside the try, so such a failure
                    // skips the cleanup. Nothing has been published yet at that point.
                    Results.throwOnFailure(result)
                }
                try {
                    val outcome: Any?
                    if (state != 0) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        // The static fields are set before the block starts, so anything that
                        // reads them during the block sees this ad.
                        VastActivity.f = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a?
                        val ad = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.r
                        VastActivity.g = ad.h
                        val settings = thirdArg as VastRenderSettings?
                        val context = fourthArg as Context?
                        val name = fifthArg as String?
                        val block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.a(settings,
                                context, ad, name, null)
                        label = 1
                        // The block gets the settings, the context, the ad and the name. Its
                        // result is cast to a job and becomes the body's return value.
                        outcome = Scopes.coroutineScope(block, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    job = outcome as JobRef?
                } catch (e: Throwable) {
                    failure = e
                }
                // If VastActivity.e yields an activity, that activity is finished. A null simply
                // skips this step.
                val activity: Activity? = VastActivity.e.get() as VastActivity?
                if (activity != null) {
                    activity.finish()
                }
                // Four static fields are cleared and h1.f() is called on both the success path and
                // the failure path.
                VastActivity.h = null
                VastActivity.f = null
                VastActivity.k = null
                VastActivity.g = null
                com.moloco.sdk.h1.f()
                // A failure is rethrown only after cleanup. Otherwise the job, possibly null, is
                // returned.
                if (failure != null) {
                    throw failure
                }
                return job
            }
            else -> {
                // The final case sends a POST to url and returns true only when the response
                // status falls inside the success range.
                val url = secondArg as String?
                val bodyClass = ByteArray::class.java
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label
                // bodyType stays null if the typeOf lookup throws. The type info is then built
                // from the class alone.
                var bodyType: KTypeRef? = null
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    outcome = result
                } else {
                    Results.throwOnFailure(result)
                    val client = firstArg as HttpClientRef?
                    val encoding = thirdArg as String?
                    val body: Any? = fourthArg as ByteArray?
                    val customizer = fifthArg as RequestCustomizer?
                    val builder = RequestBuilder()
                    // The method is set to POST here and again after the customizer runs.
                    builder.setMethod(HttpMethods.POST)
                    UrlUtils.takeFrom(builder.url, url)
                    // A Content-Encoding header is added only when the encoding is present and not
                    // blank. For example, "gzip" adds the header, while "" or "  " add nothing.
                    if (encoding != null && !StringChecks.isBlank(encoding)) {
                        val headers = builder.headers
                        headers.append("Content-Encoding", encoding)
                    }
                    // A null body becomes EmptyBody, still typed as ByteArray. An OutgoingBody is
                    // sent as it is, with no body type. Any other body is sent as-is with the
                    // ByteArray type info.
                    if (body == null) {
                        builder.body = EmptyBody.INSTANCE
                        val kClass = TypeReflection.classOf(bodyClass)
                        try {
                            bodyType = TypeReflection.typeOf(bodyClass)
                        } catch (e: Throwable) {
                            // the type lookup may fail; the type then stays null
                        }
                        builder.setBodyType(TypeInfoRef(kClass, bodyType))
                    } else if (body is OutgoingBody) {
                        builder.body = body
                        builder.setBodyType(null)
                    } else {
                        builder.body = body
                        val kClass = TypeReflection.classOf(bodyClass)
                        try {
                            bodyType = TypeReflection.typeOf(bodyClass)
                        } catch (e: Throwable) {
                            // the type lookup may fail; the type then stays null
                        }
                        builder.setBodyType(TypeInfoRef(kClass, bodyType))
                    }
                    // The customizer is applied after the body and headers are set, so it can see
                    // and change them. After that, i0.t is called with 5000L.
                    RequestSetup.apply(builder, customizer)
                    com.moloco.sdk.internal.publisher.i0.t(builder, 5000L)
                    // Setting POST again after the customizer means the request goes out as a
                    // POST, whatever the customizer did to the method.
                    builder.setMethod(HttpMethods.POST)
                    val statement = HttpStatementRef(builder, client)
                    label = 1
                    // Executing the statement sends the request through the client. The response
                    // comes back as outcome, either directly or on the label-1 resumption.
                    outcome = statement.execute(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The status is logged together with the url before it is checked.
                val status = (outcome as HttpResponseRef).status()
                MolocoLogger.debugBuildLog("HttpClient",
                        "Response status: " + status + " for url: " + url)
                // Success means a status code within the 2xx range
                val lowest = StatusCode.SUCCESS_MIN
                val code = status.code
                var success = false
                // The range is half-open: code minus the lower bound must be at least 0, and code
                // minus the end bound must be below 0. With bounds 200 and 300, 204 passes and 300
                // fails.
                if (code - lowest.code >= 0) {
                    val end = StatusCode.SUCCESS_END
                    if (code - end.code < 0) {
                        success = true
                    }
                }
                return success
            }
        }
    }

    /**
     * Passes null as firstArg. Used by cases whose bodies start without a value in firstArg.
     */
    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, fifthArg: Any?, completion: CoroutineContinuation?, caseIndex: Int) :
        this(null, secondArg, thirdArg, fourthArg, fifthArg, completion, caseIndex)

    /**
     * Passes null as both firstArg and secondArg. Case 3 uses this form, which is why its storage
     * slots start empty.
     */
    constructor(thirdArg: Any?, fourthArg: Any?, fifthArg: Any?, completion: CoroutineContinuation?, caseIndex: Int) :
        this(null, null, thirdArg, fourthArg, fifthArg, completion, caseIndex)
}
