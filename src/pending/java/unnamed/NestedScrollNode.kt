/*
 * Links nested scroll participants into a parent chain. Each node publishes itself under
 * NestedScrollKey, finds the nearest enclosing node on attach and keeps it in coordinator. The
 * wait and waitRange pair split a packed two-float amount between this node's own handler and that
 * parent, and each returns the sum of what both consumed. findRoot climbs the chain to reach a
 * coroutine scope.
 */
package unnamed

class NestedScrollNode(
    nestedScrollDispatcher: DelayController,
    val node: DelayProviderNode
) : Subscriber, ModifierNode, DefaultDelayProvider {

    val dispatcher: DelayController = nestedScrollDispatcher
    val coordinator = AppUtils3LibraryParts.newWrapper(null, BillingParamsBuilder.DEFAULT)

    init {
        dispatcher.handler = SemanticsObserverAction(this, 23)
    }

    override suspend fun wait(velocity: Long): TimeSpan2 {
        // The parent goes first, and what it leaves on each axis (high 32 bits and low 32 bits,
        // read as floats) is passed to node. For example, x 100 with the parent taking 30 leaves
        // 70; if node takes 20, 50 is returned.
        val preConsumedByParent = findParent()?.wait(velocity)?.packedValue ?: TimeSpan2.Zero
        val available = ExploreUtils.packFloats(
            Float.fromBits((velocity shr 32).toInt()) - Float.fromBits((preConsumedByParent shr 32).toInt()),
            Float.fromBits((velocity and 0xFFFFFFFFL).toInt()) - Float.fromBits((preConsumedByParent and 0xFFFFFFFFL).toInt())
        )
        val consumed = node.wait(available).packedValue
        return TimeSpan2(TimeSpan2.plus(preConsumedByParent, consumed))
    }

    override suspend fun waitRange(consumed: Long, available: Long): TimeSpan2 {
        // The order is reversed here: node consumes first, and the parent only sees what node left
        // over, with consumed grown by node's share.
        val consumedByChild = node.waitRange(consumed, available).packedValue
        val consumedByParent = findParent()
            ?.waitRange(
                consumed = TimeSpan2.plus(consumed, consumedByChild),
                available = ExploreUtils.packFloats(
                    Float.fromBits((available shr 32).toInt()) - Float.fromBits((consumedByChild shr 32).toInt()),
                    Float.fromBits((available and 0xFFFFFFFFL).toInt()) - Float.fromBits((consumedByChild and 0xFFFFFFFFL).toInt())
                )
            )
            ?.packedValue ?: TimeSpan2.Zero
        return TimeSpan2(TimeSpan2.plus(consumedByChild, consumedByParent))
    }

    fun findRoot(): ResultSupplier? {
        // The topmost node answers with its dispatcher's scope; if that is also null, the call
        // throws.
        return findParent()?.findRoot()
            ?: dispatcher.scope
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    override fun onAttach(scope: Dependencies) {
        val parent = scope.get(NestedScrollKey) as NestedScrollNode?
        coordinator.value = parent
        dispatcher.timeSource = findParent()
    }

    override val key: CompositeBridge
        get() = NestedScrollKey
    override val value: NestedScrollNode
        get() = this

    fun findParent(): NestedScrollNode? = coordinator.value as NestedScrollNode?

    fun preScroll(available: Int, consumed: Long, source: Long): Long {
        val connection = LayoutConstants.Zero
        val parentConsumed = findParent()?.preScroll(
            available = available,
            consumed = LayoutConstants.plus(consumed, connection),
            source = LayoutConstants.minus(source, connection)
        ) ?: connection
        return LayoutConstants.plus(connection, parentConsumed)
    }

    fun postScroll(available: Int, consumed: Long): Long {
        val parentConsumed = findParent()?.postScroll(available, consumed) ?: LayoutConstants.Zero
        val totalConsumed = LayoutConstants.minus(consumed, parentConsumed)
        return LayoutConstants.plus(parentConsumed, LayoutConstants.Zero)
    }
}
