package unnamed

import okhttp3.OkHttpClient

/** The food-analysis API as the upload step names it: the same base URL and client as [ApiConfig]. */
object ApiClient {
    @JvmStatic
    val baseUrl: String
        get() = ApiConfig.baseUrl

    @JvmStatic
    fun httpClient(): OkHttpClient = ApiConfig.httpClient()
}
