package stepcounter.pedometer.stepstracker.datastore

/** The step counter service's settings in SharedPreferences ("config_cache"). */
object SettingsDataStore : BaseDataStore()
