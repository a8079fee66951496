/*
 * Holds a serializable list of water records and renders them as text after a resolved prefix.
 */
package stepcounter.pedometer.stepstracker.drinkwater.backup

import java.io.Serializable
import unnamed.CommonUtils3
import unnamed.StringResolver
import unnamed.WaterRecord

/**
 * Because records is a var, equality and hashCode follow whichever list is currently assigned.
 */
data class BackupWater(
    var records: List<WaterRecord>
) : Serializable {
    init {
        StringResolver.resolve("", "")
    }

    override fun toString(): String {
        val records = this.records
        return CommonUtils3.appendAndGet(
            "", "",
            StringBuilder().append(StringResolver.resolve("", "")).append(records)
        )
    }
}
