package unnamed

/** The current (kind 0) or target (kind 1) weight of the plan changed: the speed question shows the new time. */
class GoalLiveObserver(private val kind: Int, private val fragment: GoalSpeedConfigFragment) {
    fun invoke(value: Float?) {
        if (fragment.isActive()) fragment.updateLabels()
    }
}
