package unnamed

/** The calorie figures the diary header shows for a day. */
data class HeaderData(
    val targetCalories: Double,
    val remainingCalories: Double,
    val consumedCalories: Double,
    val burnedCalories: Double,
    val currentGoalKey: String,
    val headerGoalText: String
)
