/*
 * True when the weight helper finds a record for the host activity.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import unnamed.DebugFlags
import unnamed.WeightHelper

suspend fun needJumpWeight(weightHelper: WeightHelper, fragment: DebugFlags): Boolean {
    return weightHelper.findRecordFor(fragment.hostActivity()) != null
}
