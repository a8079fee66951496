package stepcounter.pedometer.stepstracker.foodScan.model

/**
 * How fast a weight goal is reached: kg or lb per week (0.5 kg a week is 550 kcal a day).
 */
enum class GoalSpeedLevel(
    private val metricSpeed: Double,
    private val imperialSpeed: Double,
    /** What the speed means for the user. */
    val descriptionRes: Int
) {
    SLOW(0.5, 1.0, stepcounter.pedometer.stepstracker.R.string.goal_speed_slow_desc),
    STEADY(0.75, 1.5, stepcounter.pedometer.stepstracker.R.string.goal_speed_steady_desc),
    FAST(1.0, 2.0, stepcounter.pedometer.stepstracker.R.string.goal_speed_fast_desc);

    /** kg a week, as shown. */
    val weeklyKg: Double get() = metricSpeed

    /** lb a week, as shown. */
    val weeklyLbs: Double get() = imperialSpeed

    /** The animation of the speed (a raw video; 0: none in this build). */
    val videoResId: Int get() = 0

    /** Weight change per week in kg. */
    fun getMetricSpeed(): Double = metricSpeed

    /** Weight change per week in lb. */
    fun getImperialSpeed(): Double = imperialSpeed

    /** The index stored as GoalRecord.goalSpeedIndex. */
    fun toIndex(): Int = ordinal

    companion object {
        @JvmField
        val DEFAULT = STEADY

        /** The level of a stored index; an unknown index gives [DEFAULT]. */
        @JvmStatic
        fun findGoalSpeedLevel(index: Int): GoalSpeedLevel = entries.getOrNull(index) ?: DEFAULT
    }
}
