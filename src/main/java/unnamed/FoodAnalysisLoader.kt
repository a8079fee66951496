/*
 * Fetches the oldest food analysis result whose delete flag is 0 and returns it with its JSON
 * content deserialized. It returns null when the database, the DAO or a matching row is missing.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

class FoodAnalysisLoader(private val context: Context) : suspend () -> FoodAnalysisResult? {

    override suspend fun invoke(): FoodAnalysisResult? {
        FoodDatabaseManager.ensureDatabase(context)
        val dao = FoodDatabaseManager.database?.foodAnalysisResultDao as FoodAnalysisResultDao?

        var result: FoodAnalysisResult? = null

        if (dao != null) {
            val queryBuilder = dao.queryBuilder()
            queryBuilder.where(FoodAnalysisResultDao.Properties.DeleteFlag.eq(0))
            queryBuilder.orderAsc(FoodAnalysisResultDao.Properties.CreateTime)
            queryBuilder.limit(1)

            result = CollectionUtils.firstOrNull(queryBuilder.list()) as FoodAnalysisResult?
        }

        // Deserialization runs only when a row was found. With no match the null result passes
        // through unchanged.
        result?.deserializeFromJson()

        return result
    }
}
