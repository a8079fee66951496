package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Resumes a waiting food-API request with the answer: the JSON body {code, message, data} as an
 * [ApiResponse2] (data kept as text, an object or array as its JSON), or, when no answer came,
 * one with no code and the error message. A cancelled call resumes nothing.
 */
class ResponseCallback(
    private val continuation: CancellableContinuation<ApiResponse2>,
    private val mode: Int
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) {
            continuation.resume(ApiResponse2(message = e.message ?: e.toString()))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val result = try {
            response.use { parse(it.code, it.body?.string()) }
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    companion object {
        @JvmStatic
        fun parse(httpStatus: Int, body: String?): ApiResponse2 {
            if (body.isNullOrEmpty()) {
                return ApiResponse2(status = httpStatus, message = "HTTP $httpStatus")
            }
            return try {
                val json = JSONObject(body)
                val code = if (json.has("code")) json.optInt("code") else null
                val data = when (val value = json.opt("data")) {
                    null, JSONObject.NULL -> null
                    else -> value.toString()
                }
                ApiResponse2(code, httpStatus, json.optString("message", ""), data)
            } catch (e: Exception) {
                ApiResponse2(status = httpStatus, message = e.message ?: "bad response")
            }
        }
    }
}
