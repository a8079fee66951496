/*
 * Returns true only when a heart-rate record exists at the current time and
 * BpHrCardUtils.isHrChecked also returns true.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils
import unnamed.DebugFlags
import unnamed.HrHelper

suspend fun needJumpHr(hrHelper: HrHelper, fragment: DebugFlags): Boolean {
    val activity = fragment.hostActivity()
    val currentTimeMillis = System.currentTimeMillis()
    // When no record is found, the card check is skipped.
    if (HrDatabaseHelper.findRecordAt(currentTimeMillis, activity, false) != null) {
        return BpHrCardUtils.isHrChecked(fragment.hostActivity())
    }
    return false
}
