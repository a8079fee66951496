package stepcounter.pedometer.stepstracker.foodScan.model

/**
 * Where a food-scan task stands: photo analysis (ANALYZING), nutrient analysis of the edited
 * ingredients (ANALYZING_NUTRIENTS) or of a barcode (BARCODE_ANALYZING), the two results, or
 * FAILED, which is final. (unnamed.TaskStatus is an unrelated class of coroutine internals.)
 */
enum class TaskStatus {
    IDLE,
    ANALYZING,
    ANALYZING_NUTRIENTS,
    BARCODE_ANALYZING,
    SUCCESS_ANALYZING,
    SUCCESS_NUTRIENTS,
    FAILED
}
