/*
 * Soft-deletes and saves FoodAnalysisResult rows through FoodDatabaseManager. Each first makes
 * sure the database exists for the context, then stamps updateTime and sends a result broadcast:
 * false after a delete, true after a save.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

suspend fun deleteFoodResult(
    context: Context,
    entity: FoodAnalysisResult
) {

    FoodDatabaseManager.ensureDatabase(context)

    entity.deleteFlag = 1
    entity.updateTime = System.currentTimeMillis()

    FoodDatabaseManager.database?.run { foodAnalysisResultDao.delete(entity) }

    FoodDatabaseManager.sendResultBroadcast(entity, false)

}

suspend fun saveFoodResult(
    context: Context,
    entity: FoodAnalysisResult
): Long {

    FoodDatabaseManager.ensureDatabase(context)

    entity.updateTime = System.currentTimeMillis()
    entity.serializeToJson()

    // A missing database yields -1, so no broadcast is sent.
    val id = FoodDatabaseManager.database?.run { foodAnalysisResultDao.insert(entity) } ?: -1L

    if (id > 0L) {
        FoodDatabaseManager.sendResultBroadcast(entity, true)
    }

    return id
}
