/*
 * Runs one nutrient lookup for key on the IO dispatcher: mode 0 fetches barcode nutrients and any
 * other mode fetches food ingredients.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskCallback(
    private val cache: BarcodeTaskService,
    private val key: String,
    private val mode: Int,
) {
    suspend fun warm(): ApiResponse2 = withContext(Dispatchers.IO) {
        if (mode == 0) NutrientsFetcher(cache, key).getBarCodeNutrients() else NutrientsFetcher(cache, key).getFoodIngredients()
    }
}
