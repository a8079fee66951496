/*
 * Runs many unrelated coroutine bodies from one class, and caseIndex picks which body a given
 * instance runs. create copies the captured slots into a fresh instance for the same case. invoke
 * then starts that instance at label 0, so separate invocations never share progress. Inside a
 * body, label records where to continue after a suspending call, and firstArg and secondArg are
 * reused to keep locals alive across that suspension. dispatch routes to the body, and bodies 17
 * and 23 to 28 are split out into private methods. Each body passes an unexpected label to
 * Failures.illegalState with the same resume-before-invoke message.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.view.InputEvent

import coil.target.GenericViewTarget

import com.google.common.util.concurrent.ListenableFuture
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.ilrd.IlrdEventsRepository
import com.moloco.sdk.publisher.createAdInfo

import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

import org.json.JSONArray
import org.json.JSONObject

/**
 * Several coroutine bodies merged into one class; [caseIndex] selects which body runs.
 */
class SuspendCaseLambda : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point of the running body. It is 0 on first entry. Each body stores the next value
     * just before a call that may return COROUTINE_SUSPENDED, so the next invokeSuspend continues
     * after that call. Values a body does not expect go to Failures.illegalState.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction. It chooses the branch in both create and dispatch. Indexes 0 to 28
     * have their own branch, and every other value takes the else branch, for which create builds
     * copies with index 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Per-case slot. It holds either a captured value or the value handed to create. Several
     * bodies overwrite it to keep a local across a suspension, then null it once the local is no
     * longer needed.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Second per-case slot, used like firstArg. Bodies 2, 7, 11, 15 and 21 and the ILRD body also
     * store spilled locals here before suspending.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * Captured value that never changes. Every create branch passes it to the new instance as it
     * is.
     */
    @JvmField
    val thirdArg: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: CoroutineContinuation?, caseIndex: Int) : super(2, completion) {
        // The three constructors differ only in which slots they fill. Any slot a constructor
        // skips starts as null until create or the body assigns it.
        this.caseIndex = caseIndex
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * Leaves firstArg null. create uses this form when it fills firstArg from its own value
     * argument afterwards (cases 0, 3, 4, 13 and 16 to 24), or for case 7, which never sets it.
     */
    constructor(second: Any?, third: Any?, completion: CoroutineContinuation?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        secondArg = second
        thirdArg = third
    }

    /**
     * Fills only thirdArg. create then either assigns firstArg from value (cases 2, 5 and 15) or
     * leaves both other slots null (cases 11 and 28).
     */
    constructor(third: Any?, completion: CoroutineContinuation?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        thirdArg = third
    }

    /**
     * Each call builds a fresh instance through create and starts it with Unit as the first
     * result. Label and slot state therefore start at 0 and null every time. p2 must be the
     * completion continuation, or the cast fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation) as SuspendCaseLambda).invokeSuspend(UnitValue.INSTANCE)

    /**
     * Builds a fresh copy for the same case with the given completion. Cases 0, 2 to 5, 13 and 15
     * to 24 store value in the copy's firstArg. Cases 1, 6, 8 to 10, 12, 14, 25 to 27 and the else
     * case carry over their own firstArg and ignore value. Cases 7, 11 and 28 ignore value and
     * leave firstArg null.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        // Read once so that every branch hands the same captured object to the new instance.
        val third = thirdArg
        return when (caseIndex) {
            0 -> SuspendCaseLambda(secondArg, third, completion, 0).also { it.firstArg = value }
            1 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 1)
            2 -> SuspendCaseLambda(third, completion, 2).also { it.firstArg = value }
            3 -> SuspendCaseLambda(secondArg, third, completion, 3).also { it.firstArg = value }
            4 -> SuspendCaseLambda(secondArg, third, completion, 4).also { it.firstArg = value }
            5 -> SuspendCaseLambda(third, completion, 5).also { it.firstArg = value }
            6 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 6)
            7 -> SuspendCaseLambda(secondArg, third, completion, 7)
            8 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 8)
            9 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 9)
            10 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 10)
            11 -> SuspendCaseLambda(third, completion, 11)
            12 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 12)
            13 -> SuspendCaseLambda(secondArg, third, completion, 13).also { it.firstArg = value }
            14 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 14)
            15 -> SuspendCaseLambda(third, completion, 15).also { it.firstArg = value }
            16 -> SuspendCaseLambda(secondArg, third, completion, 16).also { it.firstArg = value }
            17 -> SuspendCaseLambda(secondArg, third, completion, 17).also { it.firstArg = value }
            18 -> SuspendCaseLambda(secondArg, third, completion, 18).also { it.firstArg = value }
            19 -> SuspendCaseLambda(secondArg, third, completion, 19).also { it.firstArg = value }
            20 -> SuspendCaseLambda(secondArg, third, completion, 20).also { it.firstArg = value }
            21 -> SuspendCaseLambda(secondArg, third, completion, 21).also { it.firstArg = value }
            22 -> SuspendCaseLambda(secondArg, third, completion, 22).also { it.firstArg = value }
            23 -> SuspendCaseLambda(secondArg, third, completion, 23).also { it.firstArg = value }
            24 -> SuspendCaseLambda(secondArg, third, completion, 24).also { it.firstArg = value }
            25 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 25)
            26 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 26)
            27 -> SuspendCaseLambda(firstArg, secondArg, third, completion, 27)
            28 -> SuspendCaseLambda(third, completion, 28)
            else -> SuspendCaseLambda(firstArg, secondArg, third, completion, 29)
        }
    }

    /**
     * Runs the selected body. A throwable from any body passes through rethrow, which throws that
     * same object, so the caller sees the exception unchanged.
     */
    override fun invokeSuspend(result: Any?): Any? = try {
        dispatch(result)
    } catch (t: Throwable) {
        // rethrow always throws. Its RuntimeException return type exists only so that this
        // expression can be written after throw.
        throw rethrow(t)
    }

    /**
     * Each body follows one protocol. At label 0 it reads its slots, sets label and calls a
     * suspending step, returning COROUTINE_SUSPENDED if that step suspended. A later call with
     * that label continues after the step, with the step's outcome in result.
     */
    private fun dispatch(result: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                // Label 0 builds and starts a producer and hands its values to the collector.
                // Label 1 only checks the outcome of that hand-off, and any other label is
                // rejected.
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    val collector = this.secondArg as ValueCollector
                    val source = this.thirdArg as ChannelFlowSource
                    val context = source.context
                    val capacity = source.capacity
                    // The capacity -3 is replaced by -2 before the channel is built. Every other
                    // capacity, for example 64, passes through unchanged.
                    val adjustedCapacity = if (capacity == -3) -2 else capacity
                    val overflow = source.overflow
                    val start = StartMode.ATOMIC
                    // Producer body built over the source. The producer started below runs this
                    // block.
                    val block = ScanAnalysisAction(source, null, 3)
                    val channel = ChannelFactory.create(adjustedCapacity, 4, overflow)
                    // The producer runs in the scope's context merged with the source's own
                    // context, so values from the source inherit both.
                    val combinedContext = ContextMerging.newContext(scope, context)
                    val producer = ProducerJob(combinedContext, channel)
                    // Starts the producer ATOMIC with itself as receiver. It must be started
                    // before the collector begins draining its values.
                    producer.start(start, producer, block)
                    // Label is set before emitAllFrom because that call may suspend. The resume
                    // must then land in the label-1 branch, which ends the body with Unit.
                    this.label = 1
                    val emitted = FlowEmitting.emitAllFrom(collector, producer, true, this)
                    if (emitted === suspended) return suspended
                }
                unit
            }
            1 -> {
                // The entry is removed from activeTasks after the task finishes. Removal happens
                // both on normal completion and when the task throws, but not while the task is
                // still suspended.
                val entry = this.thirdArg as PendingEntry
                val pending = (this.secondArg as TaskRegistry).activeTasks
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) CoroutineSupport.throwOnFailure(result)
                // Both paths through this try reach a removal of the entry. The catch removes it
                // and rethrows, and a normal finish falls through to the removal below.
                try {
                    if (state != 0) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        val task = this.firstArg as SuspendTask
                        this.label = 1
                        // Returns without removing the entry. The removal waits for the resume in
                        // state 1, which runs after the task completes.
                        if (task.run(this) === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // Entry is dropped before the exception propagates, so a failed task does not
                    // stay listed as active.
                    pending.remove(entry)
                    throw e
                }
                pending.remove(entry)
                UnitValue.INSTANCE
            }
            2 -> {
                val unit = UnitValue.INSTANCE
                val store = this.thirdArg as PersistentStore
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val collector: ValueCollector
                val current: StoreState
                // Labels for this body: 0 loads the stored state, 1 receives that loaded state, 2
                // continues after the first value was emitted, and 3 means the long-running
                // collect has finished.
                if (state == 2) {
                    current = this.secondArg as DataState
                    // Resuming after the emit. firstArg and secondArg were filled before
                    // suspending with the collector and the emitted DataState.
                    collector = this.firstArg as ValueCollector
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (state == 1) {
                        collector = this.firstArg as ValueCollector
                        CoroutineSupport.throwOnFailure(result)
                        loaded = result
                    } else if (state == 0) {
                        CoroutineSupport.throwOnFailure(result)
                        collector = this.firstArg as ValueCollector
                        this.firstArg = collector
                        this.label = 1
                        // Reads the current state in the store scope's context. If the read
                        // suspends, its result returns later through state 1.
                        loaded = CoroutineBuilders.withContext(store.scope.context(), StoreBlock(store, null, 2), this)
                        if (loaded === suspended) return suspended
                    } else {
                        // State 3 is reached only after the final collect below completes. It ends
                        // the body with Unit.
                        if (state == 3) {
                            CoroutineSupport.throwOnFailure(result)
                            return unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Decides the first step. DataState emits its value once, the uninitialized
                    // state is reported as an illegal state, a read failure rethrows its error,
                    // and a final state ends without collecting. Any other state skips straight to
                    // the collection below.
                    current = loaded as StoreState
                    if (current is DataState) {
                        val value = current.value
                        // Collector and state are spilled into the slots because emit may suspend.
                        // State 2 reads them back and continues with the collection.
                        this.firstArg = collector
                        this.secondArg = current
                        this.label = 2
                        if (collector.emit(value, this) === suspended) return suspended
                    } else {
                        if (current is UninitializedState) {
                            Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (current is ReadFailedState) {
                            // The error held in the failed read state is rethrown, so a collector
                            // never waits for values after a failed read.
                            throw current.error
                        }
                        if (current is FinalState) {
                            // A final state ends the body at once with Unit, without subscribing
                            // to further changes.
                            return unit
                        }
                    }
                }
                // Keep emitting stored values as the state stream changes.
                val stream = store.stateHolder.flow as StateStream
                // Builds the chain that follows later states. It starts from the store's state
                // stream, goes through staged blocks and a filter seeded with the state already
                // handled, wraps the result, and adds a completion block bound to the store.
                val loadBlock = StoreBlock(store, null, 0)
                val stage = FlowStage(loadBlock, stream)
                val dropBlock = IndexedFlowBlock(2, null, 1)
                val operator = FlowOperator(stage, dropBlock, 2)
                // The filter is given the state that was just emitted or skipped, so the
                // collection below can compare later states against it.
                val filterBlock = StateFilterBlock(current, null, 0)
                val filtered = FlowStage(operator, filterBlock, 1)
                val wrapped = FlowWrapper(filtered, 1)
                val completionBlock = StoreCompletionBlock(store, null)
                val completing = FlowWithCompletion(wrapped, completionBlock)
                // Both slots are cleared before the collect, which can run for a long time, so the
                // collector and state are not kept alive by this object.
                this.firstArg = null
                this.secondArg = null
                this.label = 3
                // A ThrowingCollector is not collected into. Its stored error is thrown instead.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                val collected = completing.collect(collector, this)
                // Returns the suspended marker while collection is pending. Once collection
                // finishes, state 3 returns Unit.
                if (collected === suspended) suspended else unit
            }
            3 -> {
                val store = this.secondArg as PersistentStore
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        // The value produced by the deferred is the body's result, passed through
                        // after the failure check.
                        return result
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    val deferred = DeferredResult()
                    // Snapshot of the store's current state, sent with the update so that the
                    // consumer receives the state as it was when the update was queued.
                    val currentState = store.stateHolder.current()
                    val transform = this.thirdArg as TwoArgFunction
                    val context = scope.context()
                    // The message carries the transform, the deferred to complete, that snapshot
                    // and the caller's context. The awaited result comes back through the
                    // deferred.
                    val message = UpdateMessage(transform, deferred, currentState, context)
                    val actor = store.writeActor
                    // trySend does not suspend, so the outcome is inspected right away rather than
                    // after a resume.
                    val sendResult = (actor.messageQueue as ChannelBuffer).trySend(message)
                    // A closed queue throws its cause. If the cause is null, a ChannelClosedError
                    // with the normal-close message is thrown instead.
                    if (sendResult is ClosedResult) {
                        val cause = sendResult.cause
                        throw cause ?: ChannelClosedError("Channel was closed normally", 1)
                    }
                    if (sendResult !is FailedResult) {
                        // The first queued message starts the consumer.
                        if ((actor.remainingMessages as AtomicCounter).value.getAndIncrement() == 0) {
                            CoroutineBuilders.launch(actor.scope as CoroutineScopeRef, null, null, ScanAnalysisAction(actor, null, 22), 3)
                        }
                        this.label = 1
                        // Suspends until the consumer completes the deferred. If await returns at
                        // once, its value is returned directly without going through state 1.
                        val awaited = deferred.await(this)
                        return if (awaited === suspended) suspended else awaited
                    }
                    // Reached when trySend reports a failure other than a closed queue.
                    Failures.illegalState("Check failed.")
                }
                null
            }
            4 -> {
                // Any failure in this body cancels the job before rethrowing. A
                // CancellationException is passed to cancel as it is, and any other throwable is
                // first wrapped by CancellationFactory with the message Receive failed.
                val job = this.thirdArg as ReceiveJob
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                var copied: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        copied = result
                    } catch (e: CancellationException) {
                        ResourceSupport.cancel(job, e)
                        throw e
                    } catch (e: Throwable) {
                        ResourceSupport.cancel(job, CancellationFactory.create("Receive failed", e))
                        throw e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as WriterScope
                    try {
                        val source = this.secondArg as ByteSource
                        val sink = scope.channel
                        this.label = 1
                        // Copies up to Long.MAX_VALUE bytes from the source into the writer's
                        // channel. Label 1 is set first because the copy may suspend, and in that
                        // case the byte count arrives later through result.
                        copied = CoroutineSupport.copyTo(source, sink, Long.MAX_VALUE, this)
                        if (copied === suspended) return suspended
                    } catch (e: CancellationException) {
                        ResourceSupport.cancel(job, e)
                        throw e
                    } catch (e: Throwable) {
                        ResourceSupport.cancel(job, CancellationFactory.create("Receive failed", e))
                        throw e
                    }
                }
                // The byte count is converted to a Long only to apply the same cancel-and-rethrow
                // handling. The value itself is discarded and the body returns Unit.
                try {
                    (copied as Number).toLong()
                } catch (e: CancellationException) {
                    ResourceSupport.cancel(job, e)
                    throw e
                } catch (e: Throwable) {
                    ResourceSupport.cancel(job, CancellationFactory.create("Receive failed", e))
                    throw e
                }
                UnitValue.INSTANCE
            }
            5 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val file: RandomAccessFile
                val closeable: Closeable
                var copied: Any? = null
                var error: Throwable? = null
                // Label 1 resumes after the copy. The file was stored in both slots, once as the
                // Closeable to close and once as the RandomAccessFile to resize.
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    file = this.secondArg as RandomAccessFile
                    closeable = this.firstArg as Closeable
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        copied = result
                    } catch (e: Throwable) {
                        // A failure here is held rather than thrown, so the file can still be
                        // closed with that error attached.
                        error = e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as ReaderScope
                    val target = this.thirdArg as File
                    // Opened in rw mode. The file becomes the single Closeable that every path
                    // below closes.
                    file = RandomAccessFile(target, "rw")
                    closeable = file
                    try {
                        val source = scope.channel
                        val channel: FileChannel = file.channel
                        // Both slots hold the same file, so a resumed call can reach it both as
                        // the closeable and as the file to truncate.
                        this.firstArg = file
                        this.secondArg = file
                        this.label = 1
                        copied = ChannelFiles.copyTo(source, channel, Long.MAX_VALUE, this)
                    } catch (e: Throwable) {
                        error = e
                    }
                    // Suspends only when the copy itself did not fail. After an error, the code
                    // goes straight to closing the file.
                    if (error == null && copied === suspended) return suspended
                }
                if (error == null) {
                    try {
                        // Truncates the file to the number of bytes copied, so older content
                        // beyond that point is removed. For example, a 100-byte file that received
                        // 40 bytes ends at 40.
                        file.setLength((copied as Number).toLong())
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // On error, closeFinally receives the error while the throw is in flight, so the
                // file is closed before the error leaves the body.
                if (error != null) {
                    try {
                        throw error
                    } finally {
                        ResourceSupport.closeFinally(closeable, error)
                    }
                }
                // Success path: closes with a null cause and returns Unit.
                ResourceSupport.closeFinally(closeable, null)
                UnitValue.INSTANCE
            }
            6 -> {
                val collector = this.thirdArg as RequestScope
                val flow = this.secondArg as ValueFlow
                val collectContext = this.firstArg as ExecutionContext
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    // When the collection context equals the Unconfined dispatcher, the flow is
                    // collected directly in this coroutine under label 1. Any other context goes
                    // through withContext under label 2.
                    if (ObjectEquality.areEqual(collectContext, UnconfinedDispatcher.INSTANCE)) {
                        val pn = FlowCollectorFor(collector, 0)
                        this.label = 1
                        if (flow.collect(pn, this) === suspended) return suspended
                    } else {
                        val qn = CollectFlowCoroutine(flow, collector, null, 0)
                        this.label = 2
                        if (CoroutineBuilders.withContext(collectContext, qn, this) === suspended) return suspended
                    }
                } else {
                    // Labels 1 and 2 both just check the outcome of the collection, since neither
                    // path has work left to do.
                    if (state != 1 && state != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                }
                UnitValue.INSTANCE
            }
            7 -> {
                // The holder keeps the current InteractionStart. sink may be null, and then the
                // holder is still updated but nothing is emitted.
                val sink = this.thirdArg as InteractionSink?
                val holder = this.secondArg as MutableValue
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        // State 2 resumes after the new start was emitted. Only then is that start
                        // stored in the holder.
                        if (state == 2) {
                            val start = this.firstArg as InteractionStart
                            CoroutineSupport.throwOnFailure(result)
                            holder.value = start
                            return UnitValue.INSTANCE
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // State 1 resumes after the end event for the previous start. The holder,
                    // spilled in firstArg, is cleared before the new start is created.
                    val previousHolder = this.firstArg as MutableValue
                    CoroutineSupport.throwOnFailure(result)
                    previousHolder.value = null
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // An existing start is closed with an InteractionEnd before a new one begins.
                    // Consumers therefore see an end for the old interaction ahead of the next
                    // start.
                    val previous = holder.value as InteractionStart?
                    if (previous != null) {
                        val end = InteractionEnd(previous)
                        if (sink != null) {
                            this.firstArg = holder
                            this.label = 1
                            if (sink.emit(end, this) === suspended) return suspended
                        }
                        // Reached when no suspension happened: either the sink is null or emit
                        // returned at once. It clears the holder just as state 1 does.
                        holder.value = null
                    }
                }
                val start = InteractionStart()
                if (sink != null) {
                    // The new start is spilled before emitting, so state 2 can store it after a
                    // suspension.
                    this.firstArg = start
                    this.label = 2
                    if (sink.emit(start, this) === suspended) return suspended
                }
                // The holder is set only after the emit has returned, so it never names a start
                // that consumers were not told about.
                holder.value = start
                UnitValue.INSTANCE
            }
            8 -> {
                val analyzing = TaskStage.ANALYZING_NUTRIENTS
                val permanent = FailureKind.PERMANENT
                val pushStep = TaskStep.PUSH_INGREDIENTS
                val failed = TaskStage.FAILED
                val unit = UnitValue.INSTANCE
                val manager = this.firstArg as FoodAnalysisManager
                val tasks = manager.tasks
                val taskId = this.secondArg as String
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                // This body has two labels: 0 performs validation and sends the ingredients, and 1
                // receives the send response. The whole flow runs inside a try that turns any
                // Exception into a failed status instead of letting it propagate.
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) CoroutineSupport.throwOnFailure(result)
                try {
                    var pushId: String? = null
                    var response: Any? = null
                    var needsResponseCheck = true
                    if (state == 0) {
                        // The status becomes ANALYZING with a text message before any checks run.
                        // Each early failure below then overwrites it.
                        manager.updateStatus(taskId, analyzing, "\u6b63\u5728\u63a8\u9001\u98df\u7269\u6210\u5206...")
                        val task = tasks.get(taskId) as AnalysisTask?
                        if (task == null) {
                            manager.updateStatus(taskId, failed, "\u4efb\u52a1\u4e0d\u5b58\u5728")
                            return unit
                        }
                        val foodIdRef = ValueRef()
                        val foodId = task.foodId
                        foodIdRef.value = foodId
                        // A null or empty food id is a PERMANENT failure at the PUSH_INGREDIENTS
                        // step.
                        if (foodId == null || foodId.length == 0) {
                            manager.markFailed(taskId, pushStep, "\u98df\u7269ID\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u63a8\u9001\u6210\u5206", permanent)
                            return unit
                        }
                        // Ingredients passed in thirdArg take priority and are also saved on the
                        // task. When thirdArg is null, the task's saved ingredients are used. If
                        // neither exists, the task fails permanently.
                        var ingredients = this.thirdArg as JSONArray?
                        if (ingredients != null) {
                            task.ingredients = ingredients
                        }
                        if (ingredients == null) {
                            ingredients = task.ingredients
                        }
                        if (ingredients == null) {
                            manager.markFailed(taskId, pushStep, "\u98df\u7269\u6210\u5206\u6570\u636e\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u63a8\u9001", permanent)
                            return unit
                        }
                        val existingId = task.pushId
                        pushId = existingId
                        // A non-empty pushId means the ingredients were already sent. The send is
                        // skipped, and so is the response check.
                        if (existingId != null && existingId.length != 0) {
                            // Ingredients were already pushed; go straight to waiting for the analysis.
                            needsResponseCheck = false
                        } else {
                            val dispatcher = IoDispatcher.instance
                            val id = this.secondArg as String
                            val block = TaskBlock(foodIdRef, ingredients, manager, id, null, 8)
                            this.label = 1
                            // The send runs as a TaskBlock on the IO dispatcher with the food id,
                            // ingredients, manager and task id. Its ApiResult arrives through
                            // state 1 if it suspends.
                            response = CoroutineBuilders.withContext(dispatcher, block, this)
                            if (response === suspended) return suspended
                        }
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                        response = result
                    }
                    if (needsResponseCheck) {
                        val apiResult = response as ApiResult
                        val code = apiResult.code
                        val data = apiResult.data
                        pushId = data
                        // Succeeds only when the code is exactly 200 and the data is a non-empty
                        // id. A missing code counts as TEMPORARY and any other failure as
                        // PERMANENT. For example, code 500 is permanent, and code null is
                        // temporary.
                        if (code == null || code != 200 || data == null || data.length == 0) {
                            val message = apiResult.message
                            val kind = if (apiResult.code == null) FailureKind.TEMPORARY else permanent
                            manager.markFailed(taskId, pushStep, message, kind)
                            return unit
                        }
                    }
                    // After the checks above, pushId is either the task's existing non-empty id or
                    // the non-empty data returned by the send.
                    val resultId = pushId!!
                    if (resultId.length == 0) {
                        manager.updateStatus(taskId, failed, "\u63a8\u9001\u98df\u7269\u6210\u5206\u5931\u8d25")
                        return unit
                    }
                    // The task is looked up again after the possible suspension. If it is no
                    // longer registered, the id is not stored, but polling is still queued.
                    val registeredTask = tasks.get(taskId) as AnalysisTask?
                    if (registeredTask != null) {
                        registeredTask.pushId = resultId
                    }
                    manager.updateStatus(taskId, analyzing, "\u7b49\u5f85\u8425\u517b\u6210\u5206\u5206\u6790...")
                    // Polling for the NUTRIENTS target is queued with a block bound to this
                    // manager and task id. Later status changes come from that poller.
                    val target = PollTarget.NUTRIENTS
                    val pollBlock = AnalysisPollBlock(manager, taskId, null, 0)
                    val pollRequest = PollRequest(taskId, target, pollBlock)
                    manager.poller.enqueue(pollRequest)
                } catch (e: Exception) {
                    // Any Exception in the flow, the send included, becomes a FAILED status. The
                    // text is a fixed prefix joined with the exception's message.
                    val message = TextUtil.concat("\u63a8\u9001\u5f02\u5e38: ", e.message)
                    manager.updateStatus(taskId, failed, message)
                }
                unit
            }
            9 -> {
                val context: Context = (this.firstArg as FoodAnalysisManager).context
                val bitmap = this.secondArg as Bitmap
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val copied: Any?
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                    copied = result
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // The bitmap is inserted first. Its Uri is then copied to a file, and the body
                    // returns that file's absolute path.
                    val uri = ImageFiles.insertBitmap(context, bitmap)
                    // The bitmap is recycled after insertion unless it is the same object as
                    // thirdArg or is already recycled. thirdArg may be null.
                    if (!ObjectEquality.areEqual(bitmap, this.thirdArg as Bitmap?) && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    // A null Uri ends the body with null before any file copy.
                    if (uri == null) {
                        return null
                    }
                    this.label = 1
                    copied = ImageFiles.copyToFile(context, uri, this)
                    if (copied === suspended) return suspended
                }
                // A null file gives a null path. Otherwise the result is the absolute path of the
                // copied file.
                val file = copied as File?
                file?.absolutePath
            }
            10 -> {
                val state = this.label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        // State 2 is the resume of the upload-URL request below. The response
                        // value from the waiter becomes the body's result.
                        if (state == 2) {
                            CoroutineSupport.throwOnFailure(result)
                            outcome = result
                        } else {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            outcome = null
                        }
                    } else {
                        // Resuming with label 1 yields an UploadUrlResult whose only value is the
                        // fixed error text for this endpoint.
                        CoroutineSupport.throwOnFailure(result)
                        outcome = UploadUrlResult(null, "/api/v1/get-upload-url debug error", null, null)
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val file = this.firstArg as File
                    val manager = this.secondArg as FoodAnalysisManager
                    val taskId = this.thirdArg as String
                    // Label 2 is set before the waiter is created. The callback may resume this
                    // continuation before getResult is called.
                    this.label = 2
                    // Bridges the callback-based HTTP call to this coroutine. The callback resumes
                    // the waiter, and cancelling the waiter cancels the call.
                    val waiter = CancellableWaiter(1, CommonUtils.intercepted(this))
                    waiter.initCancellability()
                    val json = JSONObject()
                    // The request names the upload target by prefixing the file name. For example,
                    // a file named a.jpg becomes step4/upload/a.jpg.
                    json.put("fileName", "step4/upload/" + file.name)
                    val payload = json.toString()
                    val builder = MultipartBody.Builder()
                    builder.setType(MultipartBody.FORM)
                    MultipartParts.addDefaultParts(builder)
                    MultipartParts.addJsonPart(builder, payload)
                    val body = builder.build()
                    val requestBuilder = Request.Builder()
                    requestBuilder.url(ApiClient.baseUrl + "/api/v1/get-upload-url")
                    requestBuilder.method("POST", body)
                    val request = requestBuilder.build()
                    val client: OkHttpClient = ApiClient.httpClient()
                    val call = RealCall(client, request)
                    // The call is registered with the manager under this task id and the tag
                    // preUploadUrl before it is enqueued.
                    FoodAnalysisManager.trackCall(manager, taskId, "preUploadUrl", call)
                    call.enqueue(ResumeCallback(waiter, 1))
                    // Registered after enqueue, so cancelling this coroutine also cancels the HTTP
                    // call that is in flight.
                    waiter.invokeOnCancellation(CancelCallHandler(call, 3))
                    // Returns the suspended marker while the call is pending. Once the callback
                    // has resumed the waiter, it returns the ready value.
                    outcome = waiter.getResult()
                }
                outcome
            }
            11 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val channel: CancellableChannel
                var iterator: ValueIterator? = null
                var hasNext: Any? = null
                var needsNext: Boolean
                // Label 1 resumes after hasNext. The channel and iterator were spilled into
                // firstArg and secondArg before suspending.
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = this.secondArg as ValueIterator
                    channel = this.firstArg as CancellableChannel
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    channel = this.thirdArg as ChannelBuffer
                }
                try {
                    if (state != 0) {
                        CoroutineSupport.throwOnFailure(result)
                        hasNext = result
                        needsNext = false
                    } else {
                        iterator = BufferIterator(this.thirdArg as ChannelBuffer)
                        needsNext = true
                    }
                    // Each received signal sends pending global snapshot notifications.
                    while (true) {
                        // The loop alternates between two steps. It asks hasNext, which may
                        // suspend, and when the answer is true it takes one element and checks for
                        // pending changes. The loop ends when hasNext reports false.
                        if (needsNext) {
                            val current = iterator as BufferIterator
                            this.firstArg = channel
                            this.secondArg = current
                            this.label = 1
                            hasNext = current.hasNext(this)
                            if (hasNext === suspended) return suspended
                            needsNext = false
                            continue
                        }
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        val current = iterator as BufferIterator
                        // The element's value is unused. Each element only triggers the check that
                        // follows.
                        current.next() as UnitValue
                        // Reads the global snapshot's modified set under GlobalSnapshots.lock. A
                        // null or unchanged set means there is nothing to send.
                        val pending = synchronized(GlobalSnapshots.lock) {
                            val modified = (GlobalSnapshots.currentGlobal.get() as GlobalSnapshotRecord).modified
                            modified != null && modified.hasChanges()
                        }
                        if (pending) {
                            // Notifications are sent outside the lock, and only when the locked
                            // check found changes.
                            GlobalSnapshots.sendApplyNotifications()
                        }
                        needsNext = true
                    }
                } catch (e: Throwable) {
                    // On any failure the channel is cancelled through cancelConsumed with that
                    // cause, and then the failure is rethrown.
                    try {
                        throw e
                    } finally {
                        ChannelSupport.cancelConsumed(channel, e)
                    }
                }
                // Normal end, once the channel reports no more elements: the channel is cancelled
                // with no cause.
                channel.cancel(null)
                UnitValue.INSTANCE
            }
            12 -> {
                val request = this.secondArg as RequestData
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // firstArg is the delay in milliseconds. The timeout error is built only after
                    // that delay has passed.
                    val delayMillis = this.firstArg as Long
                    this.label = 1
                    if (Delays.delay(delayMillis, this) === suspended) return suspended
                }
                val url = request.url
                // The url is normalized before it is appended into a 256-character builder, and
                // that text goes into the error.
                url.normalize()
                val builder = StringBuilder(256)
                CommonUtils.appendUrl(url, builder)
                val urlText = builder.toString()
                val capability = TimeoutCapability.INSTANCE
                // The timeout is looked up from the request's engine capabilities under
                // TimeoutCapability. When the map or the entry is missing, the error gets a null
                // timeout.
                val capabilities = request.attributes.getOrNull(RequestKeys.engineCapabilities) as Map<*, *>?
                val timeoutConfig = (if (capabilities != null) capabilities.get(capability) else null) as TimeoutConfig?
                val timeoutMillis = if (timeoutConfig != null) timeoutConfig.requestTimeoutMillis else null
                val error: Throwable = RequestTimeoutError(urlText, timeoutMillis, null)
                val logger = TimeoutLogging.logger
                // The URL is logged only when trace logging is enabled.
                if (logger.isTraceEnabled()) {
                    logger.trace("Request timeout: " + url)
                }
                val job = this.thirdArg as RequestJob
                val message = error.message!!
                // Cancels the request job with the timeout error's message and the error itself as
                // the cause. The body then returns Unit.
                JobCancelling.cancel(job, message, error)
                UnitValue.INSTANCE
            }
            13 -> {
                val completer = this.thirdArg as FutureCompleter
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0 && state != 1) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                var scope: CoroutineScopeRef? = null
                // The scope is read only on first entry, because it is needed only to invoke the
                // block and is not spilled across the suspension.
                if (state == 0) {
                    CoroutineSupport.throwOnFailure(result)
                    scope = this.firstArg as CoroutineScopeRef
                }
                try {
                    val value: Any?
                    if (state != 0) {
                        CoroutineSupport.throwOnFailure(result)
                        value = result
                    } else {
                        val block = this.secondArg as TwoArgFunction
                        this.label = 1
                        value = block.invoke(scope, this)
                        if (value === suspended) return suspended
                    }
                    // The block's value completes the future. A CancellationException marks the
                    // future cancelled, and any other throwable is stored as the future's
                    // exception. None of these is rethrown, and the body returns Unit.
                    completer.set(value)
                } catch (e: CancellationException) {
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                UnitValue.INSTANCE
            }
            14 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val api = (this.firstArg as MeasurementManagerWrapper).manager
                    val uri = this.secondArg as Uri
                    val event = this.thirdArg as InputEvent
                    this.label = 1
                    // Passes the Uri and InputEvent to registerSource on the manager held by the
                    // wrapper. Label 1 only checks the outcome.
                    if (api.registerSource(uri, event, this) === suspended) return suspended
                }
                UnitValue.INSTANCE
            }
            15 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val producer: ProducingScope
                val disposer: IndexedDisposer
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            CoroutineSupport.throwOnFailure(result)
                            return UnitValue.INSTANCE
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // State 1 resumes after the initial send. The producer and disposer were
                    // spilled into the slots so the close wait can be set up.
                    disposer = this.secondArg as IndexedDisposer
                    producer = this.firstArg as ProducingScope
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    producer = this.firstArg as ProducingScope
                    val file = this.thirdArg as File
                    val callback = ResultCallback(14, file, producer)
                    // Observers are keyed by the canonical path of the file's parent directory.
                    // Files in the same directory share one entry.
                    val parentFile = file.parentFile
                    val path = parentFile.canonicalFile.path
                    // One observer per directory, shared by all listeners of that directory.
                    synchronized(DirectoryObserver.lock) {
                        val observers = DirectoryObserver.observers
                        // Creates the directory's observer on first use. Watching starts only when
                        // the first listener is added, so later listeners join one observer that
                        // is already running.
                        var existing = observers.get(path)
                        if (existing == null) {
                            existing = DirectoryObserver(path)
                            observers.put(path, existing)
                        }
                        val observer = existing as DirectoryObserver
                        observer.listeners.add(callback)
                        if (observer.listeners.size == 1) {
                            observer.startWatching()
                        }
                    }
                    // The disposer keeps the path and callback. It is handed to the close handler
                    // below so that closing the producer can act on them.
                    disposer = IndexedDisposer(1, path, callback)
                    val unit = UnitValue.INSTANCE
                    this.firstArg = producer
                    this.secondArg = disposer
                    this.label = 1
                    // Sends one Unit to the producer's channel as soon as the callback is
                    // registered, before any file event arrives.
                    if ((producer as ProducerJob).channel.send(this, unit) === suspended) return suspended
                }
                val closeHandler = CloseHandler(disposer, 21)
                // Slots are cleared before the close wait, which can last as long as the producer
                // stays open.
                this.firstArg = null
                this.secondArg = null
                this.label = 2
                // Suspends until the producer closes and then runs the close handler built from
                // the disposer. State 2 ends the body with Unit.
                if (ConstraintsHelper.awaitClose(producer, closeHandler, this) === suspended) return suspended
                UnitValue.INSTANCE
            }
            16 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                val scope: WriterScope
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            CoroutineSupport.throwOnFailure(result)
                            return UnitValue.INSTANCE
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // State 1 resumes after the copy. The writer scope was spilled into firstArg
                    // so that its channel can be flushed.
                    scope = this.firstArg as WriterScope
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    scope = this.firstArg as WriterScope
                    val pool = this.secondArg as BufferPool
                    val input = this.thirdArg as ByteInput
                    val sink = scope.channel
                    this.firstArg = scope
                    this.label = 1
                    // Copies from the input into the writer's channel through a CopyJob using the
                    // pool, with 8193 as its size argument. The flush below runs only after the
                    // copy.
                    if (CopyJob(input, pool, sink, 8193L).run(true, this) === suspended) return suspended
                }
                val sink = scope.channel
                this.firstArg = null
                this.label = 2
                // The channel is flushed after the copy completes. State 2 ends the body with
                // Unit.
                if (sink.flush(this) === suspended) return suspended
                UnitValue.INSTANCE
            }
            17 -> trackNetworkConstraint(result)
            18 -> {
                val request = this.secondArg as LoadRequest
                val state = this.label
                val outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        outcome = result
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    // The request executes in an async block on the immediate main dispatcher
                    // within the given scope.
                    val dispatcher = MainDispatcherLoader.dispatcher.immediate()
                    val executor = this.thirdArg as LoadExecutor
                    val deferred = CoroutineBuilders.async(scope, dispatcher, ExecuteBlock(executor, request, null, 1), 2)
                    val target = request.target
                    // When the request targets a GenericViewTarget, that view's request manager is
                    // cleared once the async is started.
                    if (target is GenericViewTarget<*>) {
                        RequestManagers.forView(target.view).clear()
                    }
                    this.label = 1
                    // Returns what await returns, either the suspended marker or the value. A
                    // later resume in state 1 passes the value through.
                    outcome = deferred.await(this)
                }
                outcome
            }
            19 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        outcome = UnitValue.INSTANCE
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    val action = this.secondArg as ScopeAction
                    val actionState = this.thirdArg as ActionState
                    this.label = 1
                    // The action gets the scope, the state and this continuation. The body returns
                    // the suspended marker whatever the action returns, so it finishes only
                    // through a resume in state 1, which yields Unit.
                    action.invoke(scope, actionState, this)
                    outcome = suspended
                }
                outcome
            }
            20 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                var outcome: Any? = null
                if (state != 0) {
                    if (state == 1) {
                        CoroutineSupport.throwOnFailure(result)
                        outcome = UnitValue.INSTANCE
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    val events = (this.secondArg as InteractionSink).events
                    val interactionState = this.thirdArg as InteractionState
                    // The collector is built over the interaction state and scope. As with case
                    // 19, completion comes only through a resume in state 1.
                    val collector = FlowCollectorHolder(2, interactionState, scope)
                    this.label = 1
                    // Collects the sink's events into that collector. The call's return value is
                    // not used.
                    SharedEventFlow.collect(events, collector, this)
                    outcome = suspended
                }
                outcome
            }
            21 -> {
                val database: DatabaseBase = this.secondArg as MetricsDb_Impl
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                // The transaction element comes from the scope's context. Its refCount is raised
                // on entry and lowered on every exit, and falling below 0 is reported as an
                // illegal state.
                val element: TransactionElement
                var blockResult: Any? = null
                var error: Throwable? = null
                // Set when the transaction was begun and must still be ended before rethrowing.
                var bodyFailed = false
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // State 1 resumes after the block. The element was spilled in firstArg, and a
                    // failed result is held rather than thrown so the transaction can still be
                    // ended.
                    element = this.firstArg as TransactionElement
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        blockResult = result
                    } catch (e: Throwable) {
                        error = e
                        bodyFailed = true
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val contextElement = (this.firstArg as CoroutineScopeRef).context().get(TransactionElement.key)
                    element = contextElement as TransactionElement
                    // refCount goes up before beginTransaction, so every path below lowers it
                    // exactly once.
                    element.refCount.incrementAndGet()
                    try {
                        database.beginTransaction()
                    } catch (e: Throwable) {
                        error = e
                    }
                    if (error == null) {
                        try {
                            val block = this.thirdArg as com.moloco.sdk.acm.db.c
                            this.firstArg = element
                            this.label = 1
                            // The block runs inside the open transaction. If it suspends, its
                            // result arrives through state 1 with the element kept in firstArg.
                            blockResult = block.invoke(this)
                        } catch (e: Throwable) {
                            error = e
                            bodyFailed = true
                        }
                        if (error == null && blockResult === suspended) return suspended
                    }
                }
                if (error == null) {
                    try {
                        // The transaction is marked successful only when neither begin nor the
                        // block failed.
                        database.setTransactionSuccessful()
                    } catch (e: Throwable) {
                        error = e
                        bodyFailed = true
                    }
                }
                // A failed block or commit still ends the transaction. The original error is kept,
                // unless endTransaction throws, in which case its exception replaces the original.
                if (bodyFailed) {
                    try {
                        database.endTransaction()
                        throw error!!
                    } catch (e: Throwable) {
                        error = e
                    }
                } else if (error == null) {
                    try {
                        database.endTransaction()
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                if (error == null) {
                    // Success path: refCount returns to its value before entry, and the block's
                    // result is returned. For example, 0 becomes 1 on entry and 0 on exit.
                    if (element.refCount.decrementAndGet() >= 0) {
                        return blockResult
                    }
                    Failures.illegalState("Transaction was never started or was already released.")
                    return null
                }
                // Failure path: refCount is lowered first and then the error is thrown. A count
                // below 0 is reported as an illegal state instead.
                if (element.refCount.decrementAndGet() >= 0) {
                    throw error
                }
                Failures.illegalState("Transaction was never started or was already released.")
                null
            }
            22 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = this.firstArg as CoroutineScopeRef
                    val action = this.secondArg as TwoArgFunction
                    val value = this.thirdArg as MutableValue
                    val context = scope.context()
                    // The action runs with a RequestScope built from the MutableValue in thirdArg
                    // and the scope's context. Label 1 only checks the outcome.
                    val md = RequestScope(value, context)
                    this.label = 1
                    if (action.invoke(md, this) === suspended) return suspended
                }
                UnitValue.INSTANCE
            }
            23 -> runWithRequestScope(result)
            24 -> collectMatchingFlow(result)
            25 -> invokeWithTimestamp(result)
            26 -> collectMappedFlow(result)
            27 -> runWorkerCoroutine(result)
            28 -> sendIlrdEventsInTransaction(result)
            else -> {
                // Three values are read from the captured slots. The placement id is the d field
                // of thirdArg, the optional listener is secondArg, and firstArg is used as the
                // renderer.
                val placementId = (this.thirdArg as com.moloco.sdk.internal.publisher.f1).d
                val listener = this.secondArg as com.moloco.sdk.internal.publisher.a?
                val renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.f =
                    this.firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = this.label
                // This body has three labels. Label 0 waits for the first match, label 1 continues
                // after it and waits for the second match, and label 2 continues after the second
                // match.
                if (state != 2) {
                    if (state != 0) {
                        if (state != 1) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        CoroutineSupport.throwOnFailure(result)
                        val flow = renderer.l()
                        val predicate = com.moloco.sdk.internal.publisher.o0(2, null, 2)
                        this.label = 1
                        // Suspends until renderer.l() yields an element that matches the first o0
                        // predicate, the one built with 2.
                        if (FlowSearch.firstMatching(flow, predicate, this) === suspended) return suspended
                    }
                    if (listener != null) {
                        // After the first match, the listener's b is called with ad info for the
                        // placement and a null second argument. This is skipped when no listener
                        // was captured.
                        listener.b(createAdInfo(placementId), null)
                    }
                    val flow = renderer.l()
                    val predicate = com.moloco.sdk.internal.publisher.o0(2, null, 3)
                    this.label = 2
                    // Then suspends until a second element of renderer.l() matches the o0
                    // predicate built with 3.
                    if (FlowSearch.firstMatching(flow, predicate, this) === suspended) return suspended
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
                if (listener != null) {
                    // After the second match the listener gets onAdHidden with ad info for the
                    // same placement.
                    listener.onAdHidden(createAdInfo(placementId))
                }
                UnitValue.INSTANCE
            }
        }
    }

    /**
     * Reports whether a network request constraint is met to a producing scope until the scope
     * closes. Label 0 registers a callback, and label 1 continues after awaitClose.
     */
    private fun trackNetworkConstraint(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val j2 = this.label
        if (j2 != 0) {
            if (j2 != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val scope = this.firstArg as ProducingScope
            val request: NetworkRequest? = (this.secondArg as WorkConstraints).networkRequest()
            // Without a network request there is nothing to watch. The producer's channel is
            // closed with no cause and the body ends.
            if (request == null) {
                val producer = scope as ProducerJob
                producer.channel.closeWith(null, false)
                return UnitValue.INSTANCE
            }
            // Launches a job in the producing scope from the context holder. The callback built
            // next receives that job and the scope together with every constraint result.
            val job = CoroutineBuilders.launch(scope, null, null, ScanAnalysisAction(this.thirdArg as ContextHolder, scope, null, 18), 3)
            val callback = ResultCallback(15, job, scope)
            val disposer: CallbackDisposer
            if (Build.VERSION.SDK_INT >= 30) {
                // API 30+: a single default-network callback is shared by all requests.
                val sharedCallback = NetworkCallbackHolder.instance
                val manager: ConnectivityManager = (this.thirdArg as ContextHolder).connectivityManager
                synchronized(NetworkCallbackHolder.lock) {
                    val requests = NetworkCallbackHolder.requests
                    // The map is checked before the put. The shared default-network callback is
                    // therefore registered only when the first request is added, and later
                    // requests reuse it.
                    val isEmpty = requests.isEmpty()
                    requests.put(callback, request)
                    if (isEmpty) {
                        WorkLogger.get().debug(ConstraintTag.TAG, "NetworkRequestConstraintController register shared callback")
                        manager.registerDefaultNetworkCallback(sharedCallback)
                    }
                    WorkLogger.get().debug(ConstraintTag.TAG, "NetworkRequestConstraintController send initial capabilities")
                    val capabilities: NetworkCapabilities?
                    if (NetworkCallbackHolder.hasCapabilities) {
                        capabilities = NetworkCallbackHolder.lastCapabilities
                    } else {
                        capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        NetworkCallbackHolder.lastCapabilities = capabilities
                        NetworkCallbackHolder.hasCapabilities = true
                    }
                    // Each new request gets an immediate result: met if its request can be
                    // satisfied by the cached capabilities, and otherwise ConstraintsNotMet(7).
                    callback.invoke(if (request.canBeSatisfiedBy(capabilities)) ConstraintsMet.INSTANCE else ConstraintsNotMet(7))
                }
                // Disposer for the shared path. It carries the callback, the manager and the
                // shared callback and is run when the scope closes.
                disposer = CallbackDisposer(2, callback, manager, sharedCallback)
            } else {
                val manager: ConnectivityManager = (this.thirdArg as ContextHolder).connectivityManager
                val networkCallback = NetworkStateCallback(callback)
                // Records whether registration succeeded. The flag is set only after
                // registerNetworkCallback returns, and the disposer receives it.
                val registered = AnimationState()
                try {
                    WorkLogger.get().debug(ConstraintTag.TAG, "NetworkRequestConstraintController register callback")
                    manager.registerNetworkCallback(request, networkCallback)
                    registered.active = true
                } catch (e2: RuntimeException) {
                    // Only an exception whose class name contains TooManyRequestsException is
                    // tolerated. It is logged and reported as ConstraintsNotMet(7), and any other
                    // RuntimeException propagates.
                    if (!StringMatcher.contains(e2.javaClass.name, "TooManyRequestsException", false)) {
                        throw e2
                    }
                    WorkLogger.get().warning(ConstraintTag.TAG, "NetworkRequestConstraintController couldn't register callback", e2)
                    callback.invoke(ConstraintsNotMet(7))
                }
                disposer = CallbackDisposer(0, registered, manager, networkCallback)
            }
            val closeAction = UnregisterAction(disposer, 3)
            this.label = 1
            // Waits until the scope closes and then runs the unregister action built from the
            // disposer. The resume in state 1 returns Unit.
            if (ConstraintsHelper.awaitClose(scope, closeAction, this) === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Runs the ScopedAction with a RequestScope built from the MutableValue in thirdArg and the
     * scope's context. It mirrors case 22 with a different action type.
     */
    private fun runWithRequestScope(result: Any?): Any? {
        val j2 = this.label
        if (j2 != 0) {
            if (j2 != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val scope = this.firstArg as CoroutineScopeRef
            val action = this.secondArg as ScopedAction
            val md = RequestScope(this.thirdArg as MutableValue, scope.context())
            this.label = 1
            val invoked = action.invoke(md, this)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (invoked === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects the flow into the RequestScope from firstArg, the same way as case 6 but with the
     * roles of the slots swapped. An Unconfined context collects directly under label 1, and any
     * other context switches with withContext under label 2.
     */
    private fun collectMatchingFlow(result: Any?): Any? {
        val flow = this.thirdArg as ValueFlow
        val collectContext = this.secondArg as ExecutionContext
        val j = this.label
        if (j == 0) {
            CoroutineSupport.throwOnFailure(result)
            val collector = this.firstArg as RequestScope
            val unconfined = ObjectEquality.areEqual(collectContext, UnconfinedDispatcher.INSTANCE)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (unconfined) {
                val pn = FlowCollectorFor(collector, 2)
                this.label = 1
                if (flow.collect(pn, this) === suspended) return suspended
            } else {
                val qn = CollectFlowCoroutine(flow, collector, null, 1)
                this.label = 2
                if (CoroutineBuilders.withContext(collectContext, qn, this) === suspended) return suspended
            }
        } else {
            if (j != 1 && j != 2) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        }
        return UnitValue.INSTANCE
    }

    /**
     * Invokes the PositionedAction with the ActionScope and a LayoutConstants built from the
     * WindowHolder's position. Label 1 only checks the outcome.
     */
    private fun invokeWithTimestamp(result: Any?): Any? {
        val j = this.label
        if (j != 0) {
            if (j != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val action = this.firstArg as PositionedAction
            val actionScope = this.secondArg as ActionScope
            val position = (this.thirdArg as WindowHolder).position
            val mw = LayoutConstants(position)
            this.label = 1
            val invoked = action.invoke(actionScope, mw, this)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (invoked === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Gets a flow for the WorkDefinition from the ComponentParser and collects it with a
     * FlowCollectorHolder that wraps the ValueSink and the same definition.
     */
    private fun collectMappedFlow(result: Any?): Any? {
        val key = this.secondArg as WorkDefinition
        val j = this.label
        if (j != 0) {
            if (j != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val mn = (this.firstArg as ComponentParser).flowFor(key)
            val ko = FlowCollectorHolder(4, this.thirdArg as ValueSink, key)
            this.label = 1
            val collected = mn.collect(ko, this)
            val suspended = CoroutineMarker.COROUTINE_SUSPENDED
            if (collected === suspended) return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Has three labels. Label 0 may run a foreground preparation step, label 1 continues after
     * that step, and label 2 returns the worker's awaited result. Work starts only after any
     * preparation finishes.
     */
    private fun runWorkerCoroutine(result: Any?): Any? {
        val worker = this.secondArg as WorkerParams
        val workerHolder = this.firstArg as WorkerHolder
        val workSpec = workerHolder.spec
        val j = this.label
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        if (j != 0) {
            if (j != 1) {
                if (j == 2) {
                    CoroutineSupport.throwOnFailure(result)
                    return result
                }
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineSupport.throwOnFailure(result)
        } else {
            CoroutineSupport.throwOnFailure(result)
            val context: Context = workerHolder.context
            val foregroundUpdater = this.thirdArg as ForegroundUpdater
            val executors = workerHolder.executors
            // Label 1 is set before the optional step, so a suspension in it resumes straight into
            // starting the work.
            this.label = 1
            var outcome: Any? = UnitValue.INSTANCE
            // Expedited work before API 31 runs a foreground preparation step first.
            if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                val executor = executors.executor
                val prepared = CoroutineBuilders.withContext(
                    ExecutorDispatchers.from(executor),
                    TaskBlock(worker, workSpec, foregroundUpdater, context, null, 17),
                    this
                )
                if (prepared === suspended) {
                    outcome = prepared
                }
            }
            if (outcome === suspended) return suspended
        }

        WorkLogger.get().debug(WorkerRunner.TAG, "Starting work for " + workSpec.workerClassName)
        // startWork is called once preparation is done. awaitResult waits on the returned future,
        // and its outcome is returned directly or through state 2.
        val listenableFuture: ListenableFuture<*> = worker.startWork()
        this.label = 2
        val awaited = WorkerRunner.awaitResult(listenableFuture, worker, this)
        return if (awaited !== suspended) awaited else suspended
    }

    /**
     * Holds the repository's lock while running IlrdEventsRepository.a with the repository. The
     * lock is released after a normal finish and also when a failure reaches this coroutine before
     * or after that call.
     */
    private fun sendIlrdEventsInTransaction(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val state = this.label
        val lock: LockHandle
        if (state == 2) {
            lock = this.firstArg as LockHandle
            // State 2 resumes after a. A failed result releases the lock before it is rethrown.
            try {
                CoroutineSupport.throwOnFailure(result)
            } catch (e: Throwable) {
                (lock as SuspendLock).unlock(null)
                throw e
            }
        } else {
            val repository: IlrdEventsRepository
            if (state == 1) {
                repository = this.secondArg as IlrdEventsRepository
                lock = this.firstArg as LockHandle
                CoroutineSupport.throwOnFailure(result)
            } else if (state == 0) {
                CoroutineSupport.throwOnFailure(result)
                repository = this.thirdArg as IlrdEventsRepository
                // Takes the repository's p as the lock. It is spilled with the repository because
                // lock may suspend, and state 1 then continues with both.
                val mutex = repository.p
                lock = mutex
                this.firstArg = lock
                this.secondArg = repository
                this.label = 1
                if (mutex.lock(this) === suspended) return suspended
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                // The repository slot is cleared before calling a, because only the lock is needed
                // after that call.
                this.firstArg = lock
                this.secondArg = null
                this.label = 2
                // If a throws synchronously, the lock is released before the exception propagates.
                if (IlrdEventsRepository.a(repository, this) === suspended) return suspended
            } catch (e: Throwable) {
                (lock as SuspendLock).unlock(null)
                throw e
            }
        }
        val unit = UnitValue.INSTANCE
        (lock as SuspendLock).unlock(null)
        return unit
    }

    /**
     * Always throws its argument. The return type only lets callers write throw rethrow(t).
     */
    private fun rethrow(thrown: Throwable): RuntimeException {
        throw thrown
    }
}
