/*
 * Keeps a sparse map of integer keys to step counts and converts it to and from a JSON object
 * whose property names are the decimal keys. fromJson fills a new StepInfo and toJson writes one
 * back. sumStepsJson adds the values without building a StepInfo.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.content.Context
import android.util.SparseIntArray
import org.json.JSONException
import org.json.JSONObject

class StepInfo {
    val steps = SparseIntArray(12)

    companion object {
        // Adds every property value read with optInt, so a non-numeric value counts as 0, and
        // malformed JSON is logged and gives 0; for {"1":300,"2":450} the result is 750.
        fun sumStepsJson(context: Context, json: String): Int {
            try {
                val jsonObject = JSONObject(json)
                var total = 0
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    total += jsonObject.optInt(keys.next())
                }
                return total
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return 0
        }

        fun fromJson(json: String): StepInfo {
            val stepInfo = StepInfo()
            try {
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    val optInt = jsonObject.optInt(next)
                    // Keys must be decimal integers; a non-numeric key throws
                    // NumberFormatException, which is not caught by the JSONException handler.
                    stepInfo.steps.put(next.toInt(), optInt)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return stepInfo
        }

        fun toJson(info: StepInfo): String {
            val jsonObject = JSONObject()
            val size = info.steps.size()
            // Walks the SparseIntArray by index, so keys are written in ascending order.
            for (i in 0 until size) {
                val keyAt = info.steps.keyAt(i)
                jsonObject.put(keyAt.toString(), info.steps.get(keyAt))
            }
            return jsonObject.toString()
        }
    }
}
