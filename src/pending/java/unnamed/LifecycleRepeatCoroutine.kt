/*
 * Two helpers switch to the main dispatcher and then run a block each time the scope's lifecycle
 * reaches a given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LifecycleCoroutineScopeImpl.repeatOnCreated(block: suspend CoroutineScope.() -> Unit) =
                    withContext(Dispatchers.Main.immediate) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. It starts block each time the
    // state reaches CREATED and cancels it when the state drops below.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block)
}

suspend fun LifecycleCoroutineScopeImpl.repeatOnResumed(block: suspend CoroutineScope.() -> Unit) =
                    withContext(Dispatchers.Main.immediate) {
    // Here block is cancelled on every pause and started again on every resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
}
