/*
 * Returns the newest non-deleted food analysis whose create time falls in the inclusive start–end
 * range, or null when there is none or no DAO.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

suspend fun fetchFoodResult(context: Context, start: Long, end: Long): FoodAnalysisResult? {
    FoodDatabaseManager.ensureDatabase(context)
    val dao = FoodDatabaseManager.database?.dao as FoodAnalysisResultDao?
    return dao?.queryBuilder()?.run {
        where(
            FoodAnalysisResultDao.Properties.CreateTime.between(start, end),
            FoodAnalysisResultDao.Properties.DeleteFlag.eq(0)
        )
        // Descending order with limit 1 keeps just the latest row, whose barcode photo is then
        // read from JSON.
        orderDesc(FoodAnalysisResultDao.Properties.CreateTime)
        limit(1)
        list()
    }?.firstOrNull()?.apply { deserializeBarcodePhotoFromJson() }
}
