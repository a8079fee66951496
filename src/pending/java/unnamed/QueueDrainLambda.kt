/*
 * A restricted suspend lambda that peeks at the source's current value and emits listeners from it
 * into the TaskState passed as its receiver. create stores that receiver as scope, and invoke
 * builds a fresh instance for each call before running it.
 */
package unnamed

class QueueDrainLambda(
    completion: kotlin.coroutines.Continuation<kotlin.Unit>?,
    val source: SeekableStreamReader
) : RestrictedSuspendLambda(2, completion), Function2<TaskState, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {

    var scope: Any? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>?): kotlin.coroutines.Continuation<kotlin.Unit> {
        val lambda = QueueDrainLambda(completion as kotlin.coroutines.Continuation<kotlin.Unit>?, source)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: TaskState, p2: kotlin.coroutines.Continuation<kotlin.Unit>): Any? =
        (create(p1, p2) as QueueDrainLambda).invokeSuspend(Unit)

    // Emits the listener of the current state, or of every holder in its node list
    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope as TaskState
        val event = source.peek()
        if (event is ListenerHolder2) {
            val listener = event.listener
            scope.emit(listener, this)
            return Unit
        }
        // Any other value, or an owner with no node list, emits nothing.
        if (event !is NodeListOwner) return Unit
        val list = event.nodeList() ?: return Unit
        // The list head acts as a sentinel: the walk starts at its successor and stops when it
        // returns to the head, so an empty list emits nothing, and nodes that are not
        // ListenerHolder2 are skipped.
        var node = list.next() as ListNode
        while (node != list) {
            if (node is ListenerHolder2) {
                scope.emit(node.listener, this)
            }
            node = node.nextNode()
        }
        return Unit
    }
}
