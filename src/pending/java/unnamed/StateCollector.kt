/*
 * Suspending callable that runs the given HandlerScope's suspend handlers.
 */
package unnamed

class StateCollector {

    suspend operator fun invoke(value: HandlerScope) {
        value.runSuspendHandlers()
    }
}
