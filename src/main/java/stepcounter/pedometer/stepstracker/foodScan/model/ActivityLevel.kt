package stepcounter.pedometer.stepstracker.foodScan.model

import stepcounter.pedometer.stepstracker.R

/**
 * How active the user is, picked in the plan guide or found from the average steps. value is
 * stored as GoalRecord.activityLevelIndex (negative when found from steps); the factor turns the
 * basal metabolic rate into the daily energy use; angle is the gauge pointer's end.
 */
enum class ActivityLevel(
    val value: Int,
    private val activityFactor: Double,
    val labelRes: Int,
    val descRes: Int,
    val colorRes: Int,
    val angle: Float
) {
    LOW(1, 1.2, R.string.fs_activity_level_low, R.string.fs_activity_level_low_desc, R.color.fs_activity_low, 247f),
    MEDIUM(2, 1.375, R.string.fs_activity_level_medium, R.string.fs_activity_level_medium_desc, R.color.fs_activity_medium, 320f),
    HIGH(3, 1.55, R.string.fs_activity_level_high, R.string.fs_activity_level_high_desc, R.color.fs_activity_high, 400f),
    VERY_HIGH(4, 1.725, R.string.fs_activity_level_very_high, R.string.fs_activity_level_very_high_desc, R.color.fs_activity_very_high, 470f);

    fun getLevelValue(): Int = value

    fun getActivityFactor(): Double = activityFactor

    companion object {
        @JvmField
        val DEFAULT = LOW

        @JvmField
        val VALUES: List<ActivityLevel> = entries

        /** The level with this value; an unknown value gives [DEFAULT]. */
        @JvmStatic
        fun findActivityLevel(value: Int): ActivityLevel = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
