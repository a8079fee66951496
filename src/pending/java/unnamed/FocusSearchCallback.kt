/*
 * Implements many unrelated one-argument functions in one class. The constructor stores a captured
 * object and a kind, and invoke branches on kind, casting both captured and the argument to the
 * types that branch needs, so a kind paired with the wrong objects fails at a cast. Kinds 0 to 22
 * have their own branches, and any other kind builds an EffectDisposer with 4. Most branches
 * return Unit; kinds 1, 3, 7, 8, 10, 14, 15 and the fallback return a value.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import java.io.File

/**
 * Single-argument callback shared by several call sites: [kind] selects the behaviour and
 * [captured] holds the value that behaviour works on.
 */
class FocusSearchCallback(@JvmField val captured: Any?, @JvmField val kind: Int) : LambdaBase(1), (Any?) -> Any? {

    // Looks up a byte by index in the captured array.
    constructor(values: Any?) : this(values as Array<*>?, 3)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = arg as ObservedScope
                val holder = captured as ObservingHolder
                // The scope is observed only while it is still listed in its own activeScopes.
                if (scope.activeScopes.contains(scope)) {
                    holder.owner.getSnapshotObserver().observeReads(scope, holder.readCallback, ScopeUpdateAction(scope, holder))
                }
                Unit
            }
            1 -> {
                arg as EffectScope
                EffectDisposer(captured as EffectTarget, 0)
            }
            2 -> {
                (captured as Sortable).applyLayoutDirection(arg as LayoutDirection)
                Unit
            }
            // The index may arrive as any Number and is truncated by toInt, so 2L or 2.0 both read
            // element 2; the element itself must be a Byte.
            3 -> {
                (captured as Array<*>)[(arg as Number).toInt()] as Byte
            }
            4 -> {
                val error = arg as Throwable?
                val session = captured as StreamSession
                val connection = session.connection
                if (error != null) {
                    session.result.complete(Failure(error))
                }
                // A Failure is recorded only for a non-null error. The connection is closed on
                // every call, but only if it is already initialized, so value is never read for a
                // connection that was never set up.
                if (connection.isInitialized()) {
                    (connection.value as StreamConnection).close()
                }
                Unit
            }
            5 -> {
                FrameClock.choreographer.removeFrameCallback(captured as FrameTask)
                Unit
            }
            6 -> {
                (captured as IoWatcher).ioFailed = true
                Unit
            }
            7 -> {
                val transition = arg as StateTransition
                val animation = captured as EnterExitAnimation
                val preEnter = EnterExitState.PreEnter
                val visible = EnterExitState.Visible
                // A PreEnter-to-Visible transition uses the enter spec and Visible-to-PostExit
                // uses the exit spec; any other transition, or a missing spec, falls back to the
                // default.
                val spec: Any? = if (transition.isTransitioning(preEnter, visible)) {
                    (animation.enterSpec.value as TransitionSpec?)?.animationSpec
                } else if (transition.isTransitioning(visible, EnterExitState.PostExit)) {
                    (animation.exitSpec.value as TransitionSpec?)?.animationSpec
                } else {
                    EnterExitDefaults.defaultSpec
                }
                spec ?: EnterExitDefaults.defaultSpec
            }
            8 -> {
                val node = arg as FocusNode
                // Landing on the captured node returns false. Another node with a parent takes
                // focus and returns true, and a node without a parent is treated as the root.
                if (node !== captured as FocusNode) {
                    if (node.parent != null) {
                        AppUtils.requestFocus(node)
                        true
                    } else {
                        SwitchDispatcher.throwIllegalState("Move focus landed at the root.")
                        null
                    }
                } else {
                    false
                }
            }
            9 -> {
                val properties = arg as FocusProperties
                val manager = (captured as InputModeManager) as InputModeManagerImpl
                // Focus is disallowed only when the input mode's value is 1.
                properties.canFocus = (manager.inputModeState.value as InputMode).value != 1
                Unit
            }
            10 -> {
                val request = arg as TypefaceRequest
                val resolver = captured as TypefaceResolver
                // The request is rebuilt with null as its first field and every other field kept.
                resolver.resolve(TypefaceRequest(null, request.weight, request.style, request.synthesis, request.resourceKey)).typeface
            }
            11 -> {
                val callbacks = captured as List<*>
                val size = callbacks.size
                // Each callback gets the same argument, in list order; size is read once before
                // the loop.
                for (i in 0 until size) {
                    (callbacks[i] as (Any?) -> Any?).invoke(arg)
                }
                Unit
            }
            12 -> {
                val channel: SignalChannel = captured as TaskSemaphore
                channel.trySend(Unit)
                Unit
            }
            13 -> {
                (captured as ListenableFuture<*>).cancel(false)
                Unit
            }
            14 -> {
                StoredFile((captured as TaskScope).storage, arg as File)
            }
            15 -> {
                (captured as DeferredValue).value
            }
            16 -> {
                val cause = arg as Throwable?
                val cancellation = DialogUtils.createCancellation("Recomposer effect job completed", cause)
                val scheduler = captured as RecomposeScheduler
                // With a runner job, the state moves to ShuttingDown only if none is set yet, the
                // job is cancelled, pending work is dropped, and kind 17 runs on completion with
                // the original cause. Without a job, the cancellation becomes the close cause and
                // the state goes to ShutDown.
                synchronized(scheduler.stateLock) {
                    val job = scheduler.runnerJob
                    if (job != null) {
                        scheduler.stateFlow.compareAndSet(null, SchedulerState.ShuttingDown)
                        RecomposeScheduler.runningStates
                        job.cancel(cancellation)
                        scheduler.pendingWork = null
                        job.invokeOnCompletion(CompletionCallback(17, scheduler, cause))
                    } else {
                        scheduler.closeCause = cancellation
                        scheduler.stateFlow.compareAndSet(null, SchedulerState.ShutDown)
                    }
                }
                Unit
            }
            17 -> {
                (captured as ResultConsumer).consume(arg)
                Unit
            }
            18 -> {
                SemanticsRoles.assignRole(arg as ParentRef, (captured as RoleHolder).role)
                Unit
            }
            19 -> {
                val layer = arg as LayerProperties
                val spec = captured as LayerSpec
                layer.scaleX = spec.scaleX
                layer.scaleY = spec.scaleY
                layer.alpha = spec.alpha
                // translationX is fixed at 0, while translationY is copied from the spec.
                layer.translationX = 0.0f
                layer.rotationZ = spec.rotationZ
                layer.cameraDistance = spec.cameraDistance
                layer.shape = spec.shape
                layer.clip = spec.clip
                layer.translationY = spec.translationY
                layer.shadowElevation = spec.shadowElevation
                Unit
            }
            20 -> {
                val observer = captured as SnapshotReadObserver
                synchronized(observer.lock) {
                    // Both the current map and its current scope must be set, or the !! throws.
                    val map = observer.currentMap!!
                    val scope = map.currentScope!!
                    val token = map.currentToken
                    var reads = map.currentScopeReads
                    // The read set is created on the first read for a scope and stored both as the
                    // current set and in scopeToValues, so later reads reuse it.
                    if (reads == null) {
                        reads = ReadSet()
                        map.currentScopeReads = reads
                        map.scopeToValues.set(scope, reads)
                    }
                    map.recordRead(arg, token, scope, reads)
                }
                Unit
            }
            21 -> {
                val cause = arg as Throwable?
                val holder = captured as AwaitHolder
                val continuation = holder.continuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                // Clearing after cancelling makes a second call do nothing.
                holder.continuation = null
                Unit
            }
            22 -> {
                (captured as AnimationEventRelay).listener.onEvent(arg as AnimationEvent)
                Unit
            }
            else -> {
                // Same shape as kind 1, but for an EffectHandle and 4.
                arg as EffectScope
                EffectDisposer(captured as EffectHandle, 4)
            }
        }
    }
}
