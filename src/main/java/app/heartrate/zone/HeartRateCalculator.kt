package app.heartrate.zone

import unnamed.HrvResult
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** Heart-rate variability of a measurement from its beat intervals. */
object HeartRateCalculator {

    /** The measurement's beat intervals and, with at least 3 plausible ones, its HRV result. */
    class Result(val intervals: List<Float>, val hrv: HrvResult?)

    /**
     * @param samples beat intervals in ms; those outside 270-2000 ms (220-30 bpm) are dropped
     */
    @JvmStatic
    fun calculate(bpm: Int, gender: Int, age: Int, samples: List<Float>): Result {
        val rr = samples.filter { it in 270f..2000f }
        if (rr.size < 3) return Result(rr, null)
        var sumSq = 0.0
        for (i in 1 until rr.size) {
            val d = (rr[i] - rr[i - 1]).toDouble()
            sumSq += d * d
        }
        val rmssd = sqrt(sumSq / (rr.size - 1))
        val mean = rr.average()
        val sdnn = sqrt(rr.sumOf { (it - mean) * (it - mean) } / rr.size)
        val stress = (100 - rmssd).roundToInt().coerceIn(0, 100)
        // SDNN of healthy adults at rest falls with age, from about 60 ms at 20 to 30 ms at 80
        val norm = (70.0 - 0.5 * age.coerceIn(20, 80))
        val energy = (100.0 * sdnn / norm).coerceIn(0.0, 100.0)
        return Result(rr, HrvResult(rmssd, sdnn, stress, energy))
    }

    /** The stored form of the HRV result ("" when there is none). */
    @JvmStatic
    fun getHrvSummary(result: Result): String = result.hrv?.toJson() ?: ""

    /** The beat intervals (ms) joined by commas. */
    @JvmStatic
    fun getHrvRawString(result: Result): String = result.intervals.joinToString(",")
}
