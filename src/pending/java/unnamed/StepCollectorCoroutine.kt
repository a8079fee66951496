package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Runs the repository's preparation before the flow starts emitting.
fun Repository.prepareOnStart(): suspend FlowCollector<Any?>.() -> Unit = {
    Repository.prepare(this@prepareOnStart)
}

// Waits until the repository is ready, then forwards the store's changes to it.
fun Repository.collectSteps(): suspend CoroutineScope.() -> Unit = {
    (gate.signal as ReadySignal).await()
    store().changes().buffered(-1).collect(RepositoryFlowCollector(this@collectSteps, 1))
}

// Returns the pending result as is; otherwise refreshes and loads a new result.
fun Repository.refreshResult(): suspend CoroutineScope.() -> LoadResult = task@{
    if (resultState.current() is PendingResult) {
        return@task resultState.current()
    }
    try {
        refresh()
    } catch (e: Throwable) {
        return@task ErrorResult(-1, e)
    }
    Repository.loadResult(this@refreshResult, false)
}
