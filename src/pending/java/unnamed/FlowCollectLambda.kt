/*
 * A suspend lambda with two roles, chosen by `resumeLabel`. Label 0 passes `block` and a captured
 * value to `host.transform`. Label 1 collects `host.upstream` through a `CollectorAdapter` built
 * around the `ResultSupplier` it receives. `invoke` always runs a fresh copy from `create`.
 * `state` goes from 0 to 1 before the suspending call, so a resume returns `Unit`.
 */
package unnamed

class FlowCollectLambda : SuspendLambda, kotlin.Function2<ResultSupplier, Continuation2<Unit>, Any?> {
    val resumeLabel: Int
    var state: Int = 0
    var value: Any? = null
    val host: FlowHost
    val block: FlowCollector3
    /**
     * Label 0 keeps the value passed here.
     */
    constructor(host: FlowHost, block: FlowCollector3, value: Any?, completion: Continuation2<*>?) : super(2, completion) {
        this.resumeLabel = 0
        this.host = host
        this.block = block
        this.value = value
    }

    /**
     * Label 1 gets its value later, from `create`.
     */
    constructor(host: FlowHost, block: FlowCollector3, completion: Continuation2<*>?) : super(2, completion) {
        this.resumeLabel = 1
        this.host = host
        this.block = block
    }

    /**
     * Label 0 copies its stored value and ignores the argument; label 1 stores the argument
     * instead.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        return when (resumeLabel) {
            0 -> FlowCollectLambda(host, block, this.value, completion)
            else -> FlowCollectLambda(host, block, completion).also { result ->
                result.value = value
            }
        }
    }

    override fun invoke(p1: ResultSupplier, p2: Continuation2<Unit>): Any? {
        // Each call starts on a new instance, so `state` begins at 0.
        return (create(p1, p2) as FlowCollectLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (resumeLabel) {
            0 -> {
                when (state) {
                    // Rethrows if `result` holds a failure. In state 1, `result` comes from the
                    // resumed call.
                    0 -> ResultKt.throwOnFailure(result)
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        // Any other state is invalid.
                        SwitchDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                when {
                    state == 0 -> {
                        // Set before the call, so resuming lands in state 1.
                        state = 1
                        if (host.transform.invoke(block, value, this) == suspended) {
                            return suspended
                        }
                    }
                    state == 1 -> return Unit
                }
                Unit
            }
            else -> {
                when (state) {
                    0 -> ResultKt.throwOnFailure(result)
                    1 -> ResultKt.throwOnFailure(result)
                    else -> {
                        SwitchDispatcher.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                when {
                    state == 0 -> {
                        state = 1
                        // `value` is the `ResultSupplier` that `create` stored from `invoke`'s
                        // first argument.
                        if (host.upstream.collect(CollectorAdapter(ListenerHolder2(), (value as ResultSupplier), host, block), this) == suspended) {
                            return suspended
                        }
                    }
                    state == 1 -> return Unit
                }
                Unit
            }
        }
    }
}
