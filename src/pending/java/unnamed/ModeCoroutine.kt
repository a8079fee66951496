/*
 * Helpers that run a suspend block. The three scope variants call it with the scope as receiver
 * and drop its result. The two AbTestResponse variants either freeze the response the block
 * returns or hand the block a copy and return that copy.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** 模式协程执行0 */
suspend fun modeCoroutineZero(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?
) {
    scope.block()
}

/** 模式协程执行1 */
suspend fun modeCoroutineOne(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?
) {
    scope.block()
}

/** 模式协程执行2 */
suspend fun modeCoroutineTwo(response: AbTestResponse, block: suspend (AbTestResponse) -> Any?): AbTestResponse {
    // The block must return an AbTestResponse, and that response's state.frozen is set to true
    // before it is returned.
    val result = block(response) as AbTestResponse
    (result.state.frozen as AtomicBoolean).set(true)
    return result
}

/** 模式协程执行3 */
suspend fun modeCoroutineThree(response: AbTestResponse, block: suspend (AbTestResponse) -> Any?): AbTestResponse {
    // The block gets a new response built from a LinkedHashMap copy of the entries, in their
    // order. The block's return value is ignored, and the copy is what comes back.
    val mapItems = LinkedHashMap(response.asMap())
    val newMap = AbTestResponse(mapItems, false)
    block(newMap)
    return newMap
}

/** 模式协程执行4 */
suspend fun modeCoroutineFour(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?) {
    scope.block()
}
