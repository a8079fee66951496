package stepcounter.pedometer.stepstracker.foodScan.model

/** Whether the latest calorie goal has started by a given day. */
enum class GoalStatus {
    NOT_STARTED,
    STARTED
}
