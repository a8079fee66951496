/*
 * Serializable holder wrapping StepRecord entries for a weight backup.
 */
package stepcounter.pedometer.stepstracker.weight.backup

import java.io.Serializable
import unnamed.StepRecord

data class BackupWeight(
    var records: List<StepRecord>
) : Serializable
