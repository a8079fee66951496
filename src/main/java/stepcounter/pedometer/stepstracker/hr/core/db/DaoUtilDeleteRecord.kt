/*
 * Passes this heart-rate record to the shared helper's dao update call and logs any thrown error,
 * including a missing helper, instead of rethrowing.
 */
package stepcounter.pedometer.stepstracker.hr.core.db

import stepcounter.pedometer.stepstracker.MyApp
import unnamed.CrashReporter

@JvmName("deleteRecord")
fun HeartRateInfo.deleteRecord() {
    try {
        HrDatabaseHelper.instance!!.dao.update(this)
    } catch (err: Throwable) {
        CrashReporter.instance().logError(MyApp.appContext, err)
    }
}
