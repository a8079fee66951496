package unnamed

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/** A result page whose totals the "edit calories" dialog changes. */
interface ResultSink {
    fun getResult(): FoodAnalysisResult?

    /** The totals typed in the dialog (null where a field was left empty). */
    fun saveResult(calories: String?, carbs: String?, protein: String?, fat: String?, fiber: String?)
}
