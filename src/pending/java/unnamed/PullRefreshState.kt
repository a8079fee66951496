/*
 * Holds pull-to-refresh state: nullable limits and target, offset, target-offset and velocity
 * animators that all start at 0f, and refreshing and settling flags.
 */
package unnamed

class PullRefreshState(
    var animationScope: LayoutConstants,
    val threshold: Float,
    val enabled: Boolean,
) {
    var upperLimit: Float? = null
    var lowerLimit: Float? = null
    var target: LayoutConstants? = null

    val offset = ScheduleUtils.createAnimator(0f)
    val targetOffset = ScheduleUtils.createAnimator(0f)
    val velocity = ScheduleUtils.createAnimator(0f)

    val mutatorMutex = ExceptionSettableFuture()

    val _refreshing = mutableStateOf(false, EqualityPolicy.DEFAULT)
    val settling = mutableStateOf(false, EqualityPolicy.DEFAULT)

    /**
     * Runs step 0, marks the state as refreshing, then waits for mutatorMutex to complete, so step
     * 1 never starts before that completion.
     */
    suspend fun refresh() {
        withScope(PullRefreshStep(this, null, 0))
        _refreshing.value = true
        mutatorMutex.awaitCompletion()
        withScope(PullRefreshStep(this, null, 1))
    }
}
