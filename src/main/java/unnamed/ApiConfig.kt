package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import okhttp3.OkHttpClient
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R

/**
 * Settings of the food-analysis web API: its base URL (a setting, so it can point at this
 * machine), the request language, the shared OkHttp client, the broadcast sent when a food record
 * changes, and the FileProvider authority for scan pictures.
 */
object ApiConfig {
    const val TAG = "FoodAnalyzerApi"

    @JvmField
    val tag: String = TAG

    /** Preferences that hold the API settings; "base_url" overrides R.string.food_api_base_url. */
    const val PREFS_NAME = "food_api"
    const val KEY_BASE_URL = "base_url"

    @JvmField
    var appCtx: Context? = null

    /** Whether a picture without a barcode is first searched for one on the device. */
    @JvmField
    val localBarcodeScanEnabled = MutableLiveData(true)

    private val client: OkHttpClient by lazy { ProviderFactory(23).invoke() as OkHttpClient }

    /** The application context, taken from MyApp when nothing set it. */
    @JvmStatic
    fun getContext(): Context = appCtx ?: MyApp.appContext.applicationContext.also { appCtx = it }

    @JvmStatic
    fun ensureInitialized() {
        getContext()
    }

    /** Base URL of the API, without a trailing slash. */
    @JvmStatic
    val baseUrl: String
        get() {
            val context = getContext()
            val url = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_BASE_URL, null) ?: context.getString(R.string.food_api_base_url)
            return url.trimEnd('/')
        }

    /** Language of the names and units the API answers with. */
    @JvmStatic
    val lang: String
        get() = getContext().resources.configuration.locales[0]?.language ?: Locale.getDefault().language

    /** Local broadcast sent when a food record is inserted, updated or deleted. */
    @JvmStatic
    val broadcastAction: String
        get() = getContext().packageName + ".ACTION_FOOD_ANALYSIS_RESULT_CHANGED"

    @JvmStatic
    val authority: String
        get() = getContext().packageName + ".fileprovider"

    @JvmStatic
    fun httpClient(): OkHttpClient = client

    /** Turns the on-device barcode search on or off. */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        localBarcodeScanEnabled.postValue(enabled)
    }
}
