package stepcounter.pedometer.stepstracker.foodScan.model

/** The goal of a weight-loss plan; value is its index in the goal list (GoalRecord.selectedGoalIndex). */
enum class GoalType(val value: Int) {
    LOSE_WEIGHT(0),
    HOLD_WEIGHT(1),
    GAIN_WEIGHT(2)
}
