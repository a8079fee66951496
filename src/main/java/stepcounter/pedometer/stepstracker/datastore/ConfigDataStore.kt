package stepcounter.pedometer.stepstracker.datastore

/** Counters and flags of the app's screens in SharedPreferences ("nonsense_cache"). */
object ConfigDataStore : BaseDataStore()
