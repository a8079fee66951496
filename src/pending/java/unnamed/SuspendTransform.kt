/*
 * Runs one animation to its end on an Animator2 and reports how it ended. It seeds the animator's
 * internal state with the converted start velocity, the target and a running flag. It then builds
 * an AnimationState from that state and drives frames through SuspendHelpers.animate. The frame
 * block sets a flag that picks result code 1 or 2.
 */
package unnamed

import java.util.concurrent.CancellationException

/** 运行动画直到结束，返回结束时的状态与结束原因 */
suspend fun suspendTransform(
    state: Animator2,
    initialVelocity: Any?,
    animation: TargetAnimation,
    startTime: Long
): AnimationResult {
    try {
        val c = state.internalState
        @Suppress("UNCHECKED_CAST")
        val velocityVector = (state.typeConverter.convertToVector as (Any?) -> Any?).invoke(initialVelocity) as AnimationVector
        c.velocityVector = velocityVector
        state.targetValueState.value = animation.targetValue
        state.runningState.value = true
        // Reads back the internal state written above, so the AnimationState starts from the new
        // velocity and running flag.
        val cVar = state.internalState
        val initialState = (cVar.valueState as SnapshotMutableState).value
        val velocityCopy = MathUtil.copy(cVar.velocityVector as AnimationVector)
        val lastFrameTime = cVar.lastFrameTimeNanos
        val running = cVar.isRunning
        val animationState = AnimationState(cVar.typeConverter as Link, initialState, velocityCopy, lastFrameTime, Long.MIN_VALUE, running)
        // 由帧回调设置的标志，决定结束原因
        val repeatState = RemoveAdClickListener()
        SuspendHelpers.animate(animationState, animation, startTime, AnimationFrameBlock(2, state, animationState, repeatState))
        // Code 1 when the frame block set the flag during the run, otherwise 2.
        val result = if (repeatState.value) 1 else 2
        Animator2.endAnimation(state)
        return AnimationResult(animationState, result)
    } catch (e: CancellationException) {
        // The animator is ended on cancellation too, and the exception is rethrown so the
        // cancellation still reaches the caller.
        Animator2.endAnimation(state)
        throw e
    }
}
