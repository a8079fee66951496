package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Unwraps the cause, hands it to the handlers and returns the unwrapped exception.
internal suspend fun <T> FlowCollector<T>.catchHandler(handlers: List<Function1<FlowCollector<T>, Unit>>, cause: Throwable): Throwable {
    val exception = ProfileUtils.unwrapCancellationCause(cause)
    CoroutineSupport.handleException(handlers, exception, this@catchHandler)
    return exception
}
