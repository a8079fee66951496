package unnamed

import org.json.JSONObject

/**
 * The heart-rate-variability result of one measurement: RMSSD and SDNN of the beat intervals (ms),
 * the stress level (0-100, falling as RMSSD rises) and the energy level (0-100, SDNN against the
 * norm for the age). Stored with the record as JSON ([toJson], [fromJson]).
 */
data class HrvResult(
    val hrv: Double,
    val sdnn: Double,
    val stress: Int,
    val energy: Double
) {
    fun toJson(): String = JSONObject()
        .put("rmssd", hrv)
        .put("sdnn", sdnn)
        .put("stress", stress)
        .put("energy", energy)
        .toString()

    companion object {
        /** The result stored as [toJson] wrote it, or null for an empty or foreign text. */
        @JvmStatic
        fun fromJson(json: String?): HrvResult? {
            if (json.isNullOrEmpty()) return null
            return try {
                val o = JSONObject(json)
                if (!o.has("rmssd")) null
                else HrvResult(o.getDouble("rmssd"), o.optDouble("sdnn", 0.0), o.optInt("stress"), o.optDouble("energy", 0.0))
            } catch (e: Exception) {
                null
            }
        }
    }
}
