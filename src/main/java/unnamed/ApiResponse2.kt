package unnamed

import android.content.Context

/**
 * An answer of the food API: its code (200 success, 10001 still working, null when no answer came
 * back), the HTTP status, a message and the data (an id or a JSON text).
 */
class ApiResponse2(
    @JvmField val code: Int? = null,
    @JvmField val status: Int? = null,
    @JvmField val message: String = "",
    @JvmField val data: String? = null
) {
    companion object {
        /** Whether the device has a network that reaches the internet. */
        @JvmStatic
        fun check(context: Context?): Boolean {
            return context != null && CommonUtils4.isNetworkAvailable(context)
        }
    }
}
