/*
 * Builds a coroutine block that submits a FloatEmitter holding the value to this Animator2.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun Animator2.emitFloat(value: Float): suspend CoroutineScope.() -> Unit = {
    submit(FloatEmitter(value))
}
