/*
 * Polls a StateSource by awaiting results in a loop until the items settle an outcome.
 * waitForStableState returns the first item once every item passes a check chosen by
 * requireUnconsumed. awaitFinalResult returns the first item when all items are blocked and
 * pending, or null once any item is consumed or lies outside the owner's size plus touch padding.
 */
package unnamed

val DEFAULT_OPTIONS: PollingOptions = PollingOptions(3, null)

suspend fun waitForStableState(
    source: StateSource,
    stage: Stage,
    requireUnconsumed: Boolean
): StateItem? {
    while (true) {
        val result: StateResult = source.awaitResult(stage)
        val isStable = result.items.all { item ->
            if (requireUnconsumed) {
                !item.isConsumed() && !item.previousActive && item.active
            } else {
                AppUtils3LibraryParts.isPendingDelivery(item)
            }
        }
        if (isStable) {
            return result.items[0]
        }
    }
}

suspend fun awaitFinalResult(source: StateSource): StateItem? {
    var result: StateResult = source.awaitResult(Stage.Main)
    while (true) {
        if (result.items.all { item -> AppUtils3LibraryParts.isBlockedAndPending(item) }) {
            return result.items[0]
        }
        if (result.items.any { item ->
                item.isConsumed() || AppUtils3LibraryParts.isOutsideBoundsWithPadding(
                    item,
                    source.owner.size,
                    source.touchPadding()
                )
            }) {
            return null
        }
        // A consumption seen in the Final stage also ends the wait with null before the next Main
        // result is awaited.
        val finalResult: StateResult = source.awaitResult(Stage.Final)
        if (finalResult.items.any { item -> item.isConsumed() }) {
            return null
        }
        result = source.awaitResult(Stage.Main)
    }
}
