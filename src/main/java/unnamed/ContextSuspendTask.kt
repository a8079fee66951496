/*
 * Exposes four suspending Context extensions that read food data between startMillis and
 * endMillis. Each one runs its query through FoodDatabaseManager.withDatabaseRetry and supplies a
 * fallback of null, an empty list, 0.0 or three zeros.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/**
 * The lambda passes the receiver Context to a three-argument fetchFoodResult, so it does not
 * recurse into this two-argument extension.
 */
suspend fun Context.fetchFoodResult(startMillis: Long, endMillis: Long): FoodAnalysisResult? =
    FoodDatabaseManager.withDatabaseRetry(
        context = this,
        block = { fetchFoodResult(this, startMillis, endMillis) },
        defaultValue = null
    )


suspend fun Context.fetchFoodHistory(startMillis: Long, endMillis: Long): List<FoodAnalysisResult> =
    FoodDatabaseManager.withDatabaseRetry(
        context = this,
        block = FoodHistoryLoader(this, startMillis, endMillis)::load,
        defaultValue = emptyList()
    )


suspend fun Context.fetchTotalEnergy(startMillis: Long, endMillis: Long): Double =
    FoodDatabaseManager.withDatabaseRetry(
        context = this,
        block = { TotalEnergyQuery(this, startMillis, endMillis)() },
        defaultValue = 0.0
    )


suspend fun Context.fetchNutritionSums(startMillis: Long, endMillis: Long): DoubleArray =
    FoodDatabaseManager.withDatabaseRetry(
        context = this,
        block = { NutritionSumCalculator(this, startMillis, endMillis)() },
        defaultValue = doubleArrayOf(0.0, 0.0, 0.0)
    )
