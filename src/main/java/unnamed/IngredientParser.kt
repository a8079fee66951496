package unnamed

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/** Reads the answer of /api/v1/food/get-ingredients: the recognised food's title and ingredients. */
object IngredientParser {
    @JvmStatic
    fun parse(data: String?): FoodAnalysisResult? {
        val result = FoodAnalysisResult.fromJson(data, false) ?: return null
        return if (result.ingredients.isNullOrEmpty()) null else result
    }
}
