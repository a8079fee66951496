/*
 * A single FlowCollector that picks its emit behaviour from a mode fixed at construction and
 * forwards results to a downstream collector. Modes 0 and 3 turn packed sizes or constraints into
 * a TargetSize or drop the value. Mode 1 checks for cancellation before forwarding, mode 2 filters
 * by type, mode 4 unwraps a store state, and any other mode drops nulls.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

internal class DispatchingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val size = (value as FloatSize).packed
                val fallback: SizeDimension = DimensionDefaults.undefined

                // Example: width 120.4 and height 80.6 both pass the 0.5 threshold and become
                // FixedDimension(120) and FixedDimension(81); a width of 0.3 gives null, so
                // nothing is emitted. An infinite side passes the threshold and becomes the
                // undefined fallback, while NaN fails it.
                val resolved = when {
                    size == FloatSize.unspecified -> TargetSize.original
                    threshold(FloatSize.width(size)) && threshold(FloatSize.height(size)) -> {
                        TargetSize(
                            width = if (FloatSize.width(size).let { it.isInfinite() || it.isNaN() })
                                fallback
                            else
                                FixedDimension(FloatSize.width(size).roundToInt()),
                            height = if (FloatSize.height(size).let { it.isInfinite() || it.isNaN() })
                                fallback
                            else
                                FixedDimension(FloatSize.height(size).roundToInt())
                        )
                    }
                    else -> null
                }

                resolved?.let { downstream.emit(it) }
            }

            1 -> {
                val next = value
                // ensureActive throws CancellationException if the collecting coroutine was
                // cancelled, so no value is forwarded after cancellation.
                currentCoroutineContext().ensureActive()
                downstream.emit(next)
            }

            2 -> {
                if (value is AcceptedItem) downstream.emit(value)
            }

            3 -> {
                val encoded = (value as PackedConstraints).packed
                val resolved = when {
                    // A zero maximum on either side means there is no room, so nothing is emitted;
                    // an unbounded side maps to the undefined dimension instead of its max.
                    PackedConstraints.maxWidth(encoded) == 0 || PackedConstraints.maxHeight(encoded) == 0 -> null
                    else -> TargetSize(
                        width = if (PackedConstraints.hasBoundedWidth(encoded))
                            FixedDimension(PackedConstraints.maxWidth(encoded))
                        else
                            DimensionDefaults.undefined,
                        height = if (PackedConstraints.hasBoundedHeight(encoded))
                            FixedDimension(PackedConstraints.maxHeight(encoded))
                        else
                            DimensionDefaults.undefined
                    )
                }

                resolved?.let { downstream.emit(it) }
            }

            4 -> {
                // Failure rethrows its stored cause into the collector; UnsetIndex and Loading are
                // treated as states that must never reach this point.
                when (val status = value as StoreState) {
                    is Failure -> throw status.cause
                    is Success -> downstream.emit(status.value)
                    is UnsetIndex, is Loading -> Logger2.throwIllegalState(
                        "This is a bug in DataStore. Please file a bug at: "
                                + "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> Logger2.fail()
                }
            }

            else -> {
                if (value != null) downstream.emit(value)
            }
        }
    }

    private fun threshold(value: Float): Boolean = value >= 0.5
}
