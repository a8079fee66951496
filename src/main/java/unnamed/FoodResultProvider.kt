package unnamed

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/** A result page whose servings the "servings" dialog changes. */
interface FoodResultProvider {
    fun getAnalysisResult(): FoodAnalysisResult?

    /** The result with its changed servings. */
    fun submit(result: FoodAnalysisResult)
}
