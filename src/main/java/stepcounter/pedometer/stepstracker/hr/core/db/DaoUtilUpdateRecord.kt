/*
 * Updates through the dao for this class, doing nothing when no helper instance exists.
 */
package stepcounter.pedometer.stepstracker.hr.core.db

@JvmName("updateRecord")
fun HeartRateInfo.updateRecord() {
    val db = HrDatabaseHelper.instance ?: return
    val dao = db.getDao(javaClass)
    dao.update(this)
}
