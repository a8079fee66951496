/*
 * A two-argument suspend lambda whose kind picks one of two batch loads over the same context and
 * item list, both handed to BatchLoader.load. create copies the lambda with a new continuation,
 * and invoke runs that copy from the start. invokeSuspend is a state machine on step: label 0
 * builds the load block, records label 1 and starts the load, and label 1 only rethrows a failure
 * carried by the resumed result and returns it. Kind 0 passes -1L with a DefaultLoadBlock; kind 1
 * passes one zero per item with a ZeroFilledLoadBlock.
 */
package unnamed

import android.content.Context
import java.util.ArrayList

// [kind] 0 loads with a default value of -1, kind 1 with one zero per item.
class BatchLoadCoroutine(
    @JvmField val context: Context,
    @JvmField val items: ArrayList<Any>,
    completion: CoroutineContinuation?,
    @JvmField val kind: Int
) : CoroutineLambdaBase(2, completion), BinaryFunction {
    /**
     * 0 before the load starts and 1 once it has been started. Any other value is reported as a
     * resume before invoke.
     */
    @JvmField
    var step = 0

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val items = this.items
        val context = this.context
        when (kind) {
            // The value argument is ignored. Only context, items and kind carry over, and the copy
            // starts at step 0.
            0 -> return BatchLoadCoroutine(context, items, completion, 0)
            else -> return BatchLoadCoroutine(context, items, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val scope = p1 as CoroutineScopeRef
        val continuation = p2 as CoroutineContinuation
        when (kind) {
            // Both branches do the same thing: the scope is only cast, and a fresh copy runs, so
            // this instance's step is never advanced by invoke.
            0 -> return (create(scope, continuation) as BatchLoadCoroutine).invokeSuspend(unit)
            else -> return (create(scope, continuation) as BatchLoadCoroutine).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val items = this.items
        val context = this.context
        var outcome = result
        when (kind) {
            0 -> {
                val label = step
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val block = DefaultLoadBlock(context, items, null, 1)
                    // step is set before load is called, so a resume after a suspension lands in
                    // the label 1 branch.
                    step = 1
                    outcome = BatchLoader.load(context, -1L, block, this)
                    // If load suspends, the marker is handed back so the caller waits for the
                    // resume. Otherwise the load's result is returned at once.
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = step
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val size = items.size
                    // For three items this builds [0, 0, 0], sized to match the item list.
                    val zeros = ArrayList<Any?>(size)
                    for (i in 0 until size) {
                        zeros.add(0)
                    }
                    val block = ZeroFilledLoadBlock(items, context, null)
                    step = 1
                    outcome = BatchLoader.load(context, zeros, block, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
