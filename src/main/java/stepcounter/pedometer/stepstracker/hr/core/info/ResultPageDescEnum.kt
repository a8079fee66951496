package stepcounter.pedometer.stepstracker.hr.core.info

import android.content.Context

/**
 * Where a resting heart rate lies against the normal range (for children, their age's range):
 * the result page's texts for it, [rate description, "", advice].
 */
enum class ResultPageDescEnum(private val rateText: Int, private val adviceText: Int) {
    LOW(2131887339, 2131887698),
    NORMAL(2131887340, 2131886744),
    HIGH(2131887341, 2131887648);

    fun descriptions(context: Context, bpm: Int, age: Int): List<String> =
        listOf(context.getString(rateText, bpm), "", context.getString(adviceText))
}
