package app.datastore

import android.content.Context

/** Opens the preference files behind the app's data stores once, early in the application's start. */
class DataStoreInitUtil {
    companion object {
        private val STORE_NAMES = arrayOf("config", "config_cache", "nonsense_cache", "ga_config")

        @Volatile
        var initialized = false
            private set

        fun init(context: Context) {
            if (initialized) return
            for (name in STORE_NAMES) {
                context.getSharedPreferences(name, Context.MODE_PRIVATE).all
            }
            initialized = true
        }
    }
}
