/*
 * Wraps an animate call as a suspend function value: invoking it with any scope suspends on
 * owner.animator.animate toward targetValue with animationSpec, and the scope itself is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateFloatCoroutine(
    private val owner: AnimatedFloatHolder,
    private val targetValue: Float,
    private val animationSpec: MotionSpec
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animator.animate(targetValue, animationSpec)
    }
}
