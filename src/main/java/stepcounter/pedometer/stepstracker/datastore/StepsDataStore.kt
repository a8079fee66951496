package stepcounter.pedometer.stepstracker.datastore

/** The main settings in SharedPreferences ("config"), with the time of each write. */
object StepsDataStore : AppDataStore()
