package unnamed

/** The request of a food-scan task that failed, which a retry starts again from. */
enum class FailureStage {
    PUSH_ANALYSIS,
    PUSH_BARCODE_ANALYSIS,
    PUSH_INGREDIENTS
}
