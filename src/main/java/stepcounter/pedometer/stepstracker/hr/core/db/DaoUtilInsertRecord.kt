/*
 * Inserts through the dao for this class, returning null when no helper instance exists.
 */
package stepcounter.pedometer.stepstracker.hr.core.db

@JvmName("insertRecord")
fun HeartRateInfo.insertRecord(): Long? {
    val db = HrDatabaseHelper.instance ?: return null
    val dao = db.getDao(javaClass)
    return dao.insert(this)
}
