package unnamed

/** A goal of the plan questions: its icon and its name (string resource). */
data class GoalItem(val iconRes: Int, val textRes: Int)
