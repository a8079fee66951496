package stepcounter.pedometer.stepstracker.datastore

/** The user's profile settings in SharedPreferences (the "config" file). */
object UserDataStore : BaseDataStore()
