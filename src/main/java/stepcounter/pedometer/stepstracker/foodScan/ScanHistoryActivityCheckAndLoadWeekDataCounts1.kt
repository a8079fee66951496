/*
 * Runs loadWeekDataCounts for the given position with the flag set to true.
 */
package stepcounter.pedometer.stepstracker.foodScan

suspend fun ScanHistoryActivity.checkAndLoadWeekDataCounts(currentPosition: Int) {
    loadWeekDataCounts(currentPosition, true)
}
