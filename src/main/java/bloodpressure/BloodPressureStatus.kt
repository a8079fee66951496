package bloodpressure

/**
 * The class of a blood-pressure reading: [kind] is BpRangeChecker's range (0-5 AHA, 6-12 ESH),
 * with its name and colour resource.
 */
data class BloodPressureStatus(
    val kind: Int,
    val statusText: String,
    val statusColor: Int
)
