/*
 * Acts as a Flow whose collect behaviour is chosen by kind, with source cast to the type that kind
 * expects. Kinds 0 and 1 pass an upstream Flow through CollectorWrapper modes 2 and 4. Kind 2
 * emits each list element in order, and kind 3 emits source once. Kind 4 collects an MraidFlow
 * through a FlowOperator that can abort with a ResumeFailure. Every other kind combines an array
 * of flows.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(
    private val source: Any?,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flow = source as Flow<Any?>
                flow.collect(CollectorWrapper(collector, 2) as FlowCollector<Any?>)
            }
            1 -> {
                val flow = source as Flow<Any?>
                flow.collect(CollectorWrapper(collector, 4) as FlowCollector<Any?>)
            }
            2 -> {
                val list = source as List<Any?>
                for (item in list) {
                    collector.emit(item)
                }
            }
            3 -> {
                collector.emit(source)
            }
            4 -> {
                // A new object for each collect call, compared with === in the catch, so it
                // identifies this call even when collections nest.
                val timeoutToken = Any()
                val timeoutCount = IntHolder()
                try {
                    val mraidInternal = source as MraidFlow
                    mraidInternal.collect(
                        FlowOperator(
                            timeoutCount,
                            collector as FlowCollector<Any?>,
                            timeoutToken,
                            1
                        ) as FlowCollector<Any?>
                    )
                } catch (e: ResumeFailure) {
                    // Only the abort raised with this collection's own token ends it quietly
                    if (e.token !== timeoutToken) throw e
                }
            }
            else -> {
                // Any kind outside 0 to 4, negatives included, ends up here, so source must then
                // be an Array of flows.
                val flows = source as Array<Flow<Any?>>
                val block = CombineBlock(flows, FlowArrayFactory(flows, 6), CombineTransform(3, null, 5), collector, null)
                // Runs the combining block in a scope coroutine bound to this collect call
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = FlowScopeCoroutine(continuation, continuation.context)
                    // The lambda's value, either the block's result or the suspend marker, decides
                    // whether collect returns now or suspends until the scope coroutine finishes.
                    CoroutineStarter.startUndispatched(coroutine, true, coroutine, block)
                }
            }
        }
    }
}
