/*
 * Observable single value that pushes each distinct new value to its collectors. A stored null
 * becomes NULL_MARKER, so the field itself never needs null to mean a value. Writers go through
 * updateState, which bumps version: an odd value means one thread is notifying, and later writers
 * only push it further so that thread loops again. Each collector holds a slot whose state is
 * NONE, PENDING or its suspended continuation, and the notifier moves that state forward.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/** 可观察状态 */
class StateFlowImpl(
    initialState: Any?
) : SnapshotSource(), FlowCollector3, Callback3, FusibleFlow {

    // 通过字段名由原子更新器和 Unsafe 访问，名称不可修改
    @Suppress("unused")
    @Volatile
    private var `_state$volatile`: Any? = initialState

    // 奇数表示正在通知收集者
    var version = 0

    override fun getValue(): Any? {
        // Reads the field with a volatile read through Unsafe at stateOffset and maps NULL_MARKER
        // back to null.
        val current = UnsafeAccess.unsafe.getObjectVolatile(this, stateOffset)
        return if (current === SentinelConstants.NULL_MARKER) null else current
    }

    override fun allocateSlot(): SharedSlot = SwitchDispatcher()

    @Suppress("UNCHECKED_CAST")
    override fun newSlotArray(): Array<SharedSlot?> = arrayOfNulls<SwitchDispatcher>(2) as Array<SharedSlot?>

    override suspend fun emit(value: Any?) {
        updateValue(value)
    }

    fun updateValue(value: Any?) {
        // Mapping null to NULL_MARKER keeps null free to mean "no expected state" in updateState
        // and "nothing emitted yet" in collect.
        updateState(null, value ?: SentinelConstants.NULL_MARKER)
    }

    /**
     * Works as a compare-and-set when expectedState is non-null and as a plain set when it is
     * null. It returns false only when the expected state does not match. A new state equal to the
     * old one returns true without notifying anyone.
     */
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence = 0
        var curSlots: Array<SharedSlot?>? = null
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            if (expectedState != null && oldState != expectedState) {
                return false
            }
            if (oldState == newState) {
                return true
            }
            stateUpdater.set(this, newState)
            curSequence = version
            // Another thread is already notifying. Adding 2 keeps version odd but changes it, for
            // example from 3 to 5, so that thread sees a mismatch and makes another pass.
            if ((curSequence and 1) != 0) {
                version = curSequence + 2
                return true
            }
            // Version was even, for example 4, so it becomes 5 and this thread takes on the
            // notifying.
            curSequence++
            version = curSequence
            curSlots = slots
        }
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val dispatchers = curSlots as Array<SwitchDispatcher?>?
            if (dispatchers != null) {
                for (slot in dispatchers) {
                    if (slot != null) {
                        val ref = slot.slotState
                        // 标记为待处理，或唤醒正在等待的收集者
                        while (true) {
                            // A slot whose state is null is skipped, and a slot already PENDING
                            // needs nothing more.
                            val current = ref.get() ?: break
                            if (current === SlotSentinels.PENDING) {
                                break
                            }
                            if (current === SlotSentinels.NONE) {
                                // NONE becomes PENDING, so a collector that has not suspended yet
                                // sees the update on its next getAndSet. Any other value is a
                                // waiting continuation, which is reset to NONE and resumed.
                                if (ref.compareAndSet(current, SlotSentinels.PENDING)) {
                                    break
                                }
                            } else if (ref.compareAndSet(current, SlotSentinels.NONE)) {
                                @Suppress("UNCHECKED_CAST")
                                (current as CancellableContinuation<Unit>).resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
            synchronized(this) {
                // If no writer came in during the pass, version returns to even (5 becomes 6) and
                // the update is done. Otherwise the current slots and version are reloaded and all
                // slots are notified again.
                if (version == curSequence) {
                    version = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = version
            }
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> {
        // These capacity and overflow settings return this flow unchanged, and every other
        // combination goes to FlowFusion.fuseShared.
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
            return this
        }
        return FlowFusion.fuseShared(this, context, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = obtainSlot() as SwitchDispatcher
        try {
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this)
                // Cancellation is checked on each loop pass, because collect never returns
                // normally and only leaves by throwing.
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.getCancellationException()
                }
                // oldState is null only before the first emit, so the current value is always
                // emitted once. After that, a value is emitted only when it differs by equals.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === SentinelConstants.NULL_MARKER) null else newState)
                    oldState = newState
                }
                val ref = slot.slotState
                // 没有待处理的更新时挂起，直到下一次更新
                if (ref.getAndSet(SlotSentinels.NONE) !== SlotSentinels.PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!ref.compareAndSet(SlotSentinels.NONE, cont)) {
                            if (ref.get() !== SlotSentinels.NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            // The slot is freed on every exit path, including cancellation.
            freeSlot(slot)
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowImpl::class.java, Any::class.java, "_state\$volatile"
        )

        /**
         * Unsafe offset of the same field that stateUpdater writes, used by getValue for its
         * volatile read.
         */
        @JvmField
        val stateOffset: Long = UnsafeAccess.unsafe.objectFieldOffset(
            StateFlowImpl::class.java.getDeclaredField("_state\$volatile")
        )
    }
}
