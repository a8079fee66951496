package stepcounter.pedometer.stepstracker.datastore

/** Once-only event flags and their times in SharedPreferences ("ga_config"). */
object SessionDataStore : BaseDataStore()
