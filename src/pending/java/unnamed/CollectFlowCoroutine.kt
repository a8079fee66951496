/*
 * Collects the flow with a FlowSaveCollector built from target and mode.
 */
package unnamed

suspend fun Flow.collectFlow(
    target: SaveTarget,
    mode: Int
) {
    collect(
        FlowSaveCollector(
            target = target,
            mode = mode
        )
    )
}
