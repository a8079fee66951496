/*
 * Combines several value sources into one stream of combined results, written as a hand-built
 * suspend state machine. On the first run it launches one IndexedCollectTask per source, all
 * feeding a shared channel, and keeps a slot array seeded with a marker, a per-slot round byte and
 * a count of sources still without a value. Each round drains buffered items without suspending
 * until some source repeats, then calls transform with collector and the latest values once every
 * slot is filled. The label field records whether the block is waiting on the channel (1) or on
 * transform (2 or 3).
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects every source in parallel and, once each one has produced at least one value,
 * hands the latest values of all sources to [transform] together with [collector].
 */
class AwaitAllResults(
    @JvmField val flows: Array<ValueSource>,
    @JvmField val arrayFactory: Supplier,
    @JvmField val transform: Combiner,
    @JvmField val collector: ValueCollector,
    completion: Resumable?
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * Channel shared by all collector tasks; kept in a field so it survives suspension.
     */
    @JvmField var channel: MessageChannel? = null
    /**
     * Round number each slot was last updated in, one byte per source.
     */
    @JvmField var versions: ByteArray? = null
    /**
     * Sources that have not yet produced a value; transform is only called when this reaches 0.
     */
    @JvmField var remaining = 0
    /**
     * Current round number, wrapped to a byte so it matches the entries in versions.
     */
    @JvmField var version = 0
    @JvmField var label = 0
    @JvmField var savedState: Any? = null

    /**
     * Copies the constructor arguments into a fresh block and stores the scope in savedState,
     * where the label 0 branch reads it.
     */
    override fun create(value: Any?, completion: Resumable?): Resumable {
        val transform = this.transform
        val collector = collector
        val task = AwaitAllResults(flows, arrayFactory, transform, collector, completion)
        task.savedState = value
        return task
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as Resumable?) as AwaitAllResults).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val marker = SentinelConstants.UNINITIALIZED_MARKER
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var remaining: Int
        val versions: ByteArray
        val channel: MessageChannel
        val values: Array<Any?>
        var received: Any?
        var version: Int
        // Resumed after channel.receiveResult suspended: restore locals and take the received item
        // from result.
        if (label == 1) {
            version = this.version
            remaining = this.remaining
            versions = this.versions!!
            channel = this.channel!!
            values = this.savedState as Array<Any?>
            ResultChecks.throwIfFailure(result)
            received = (result as ReceiveResult).holder
        } else {
            val previousVersion: Int
            // Any label other than 0, 1, 2 or 3 means resume was called on a block that was never
            // started.
            if (label != 0) {
                if (label != 2 && label != 3) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resumed after transform suspended; execution continues with the next round just
                // like the end of the loop.
                previousVersion = this.version
                remaining = this.remaining
                versions = this.versions!!
                channel = this.channel!!
                values = this.savedState as Array<Any?>
                ResultChecks.throwIfFailure(result)
            } else {
                ResultChecks.throwIfFailure(result)
                val scope = this.savedState as TaskScope
                remaining = flows.size
                // With no sources there is nothing to combine, so the block finishes at once.
                if (remaining == 0) {
                    return UnitValue.INSTANCE
                }
                values = arrayOfNulls(remaining)
                // Every slot starts as the marker so the first value from each source can be told
                // apart from later ones.
                ArrayUtils.fill(0, remaining, marker, values)
                val queue = CommonUtils.newChannel(remaining, 6, null)
                // The counter and channel are handed to every launched task; their use is inside
                // IndexedCollectTask.
                val pending = AtomicInteger(remaining)
                for (i in 0 until remaining) {
                    TaskLauncher.launch(scope, null, null, IndexedCollectTask(flows, i, pending, queue, null), 3)
                }
                versions = ByteArray(remaining)
                previousVersion = 0
                channel = queue
            }
            // Starting a round bumps the version, e.g. from 0 to 1 on the first run; toByte makes
            // 127 become -128 instead of overflowing the byte array's range.
            version = (previousVersion + 1).toByte().toInt()
            this.savedState = values
            this.channel = channel
            this.versions = versions
            this.remaining = remaining
            this.version = version
            this.label = 1
            received = channel.receiveResult(this)
            if (received === suspended) {
                return suspended
            }
        }
        // A null from ReceiveResult.getOrNull ends the loop and the block returns Unit.
        while (true) {
            var item = ReceiveResult.getOrNull(received) as Item3? ?: break
            // Drain everything already buffered until a source repeats within the same round.
            while (true) {
                val index = item.index
                val previous = values[index]
                values[index] = item.value
                // Replacing the marker means this source produced its first value, so one fewer
                // slot is empty.
                if (previous === marker) {
                    remaining--
                }
                // A source seen twice in one round closes the round; its newer value is already
                // stored. Example with 3 sources: items for 0 and 1 arrive, poll returns nothing,
                // remaining is 1, no transform; next round an item for 2 drops remaining to 0 and
                // transform runs.
                if (versions[index].toInt() == version) {
                    break
                }
                versions[index] = version.toByte()
                item = ReceiveResult.getOrNull(channel.pollResult()) as Item3? ?: break
            }
            if (remaining == 0) {
                val snapshot = arrayFactory.invoke() as Array<Any?>?
                val collector = collector
                val transform = this.transform
                // Without a factory array, transform receives the live values array itself and
                // label 2 marks the resume point.
                if (snapshot == null) {
                    this.savedState = values
                    this.channel = channel
                    this.versions = versions
                    this.remaining = remaining
                    this.version = version
                    this.label = 2
                    if (transform.invoke(collector, values, this) === suspended) {
                        return suspended
                    }
                } else {
                    // When arrayFactory yields an array, values is passed through
                    // ArrayUtils.copyInto with it and that array goes to transform under label 3.
                    ArrayUtils.copyInto(0, 0, 14, values, snapshot)
                    this.savedState = values
                    this.channel = channel
                    this.versions = versions
                    this.remaining = remaining
                    this.version = version
                    this.label = 3
                    if (transform.invoke(collector, snapshot, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Next round: state is saved before receiving so a suspension resumes at label 1 with
            // the same locals.
            version = (version + 1).toByte().toInt()
            this.savedState = values
            this.channel = channel
            this.versions = versions
            this.remaining = remaining
            this.version = version
            this.label = 1
            received = channel.receiveResult(this)
            if (received === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
