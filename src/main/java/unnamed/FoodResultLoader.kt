/*
 * Loads one stored food analysis by id after calling ensureDatabase. It returns null when the DAO
 * is unavailable, no row matches or the row has deleteFlag 1; otherwise the result's JSON fields
 * are deserialized before it is returned.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

class FoodResultLoader(private val foodId: Long, private val context: Context) {
    suspend fun load(): FoodAnalysisResult? {
        FoodDatabaseManager.ensureDatabase(this.context)
        val dao = FoodDatabaseManager.database?.foodAnalysisResultDao
        var result: FoodAnalysisResult? = null
        if (dao != null) {
            val query = dao.queryBuilder()
            val idProperty = FoodAnalysisResultDao.Properties.Id
            result = query.where(idProperty.eq(foodId)).limit(1).list().firstOrNull()
        }
        if (result != null && result.deleteFlag == 1) {
            return null
        }
        result?.deserializeFromJson()
        return result
    }
}
