/*
 * Writes a food analysis result to the Room database and separately sends a broadcast so the food
 * list refreshes. Each step runs inside AppRoomDatabase.withDatabaseRetry.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/** 保存食物分析结果到数据库的辅助方法 */
suspend fun Context.saveFoodResultToDatabase(result: FoodAnalysisResult): Any? {
    val context = this
    return AppRoomDatabase.withDatabaseRetry(context, -1L) {
        val db = AppDatabase.getDatabase(context)
        // 保存或者更新主实体
        val mainAnalysisEntity = db.foodAnalysisMainEntityDao().getFoodAnalysisMainEntity(result.analysis_guid)
        // Looks up the main entity by analysis_guid and updates it when a row exists, otherwise
        // inserts one. The DAO call's result becomes the function's return value.
        return@withDatabaseRetry if (mainAnalysisEntity != null) {
            db.foodAnalysisMainEntityDao().update(result.mapToMainEntity())
        } else {
            db.foodAnalysisMainEntityDao().insert(result.mapToMainEntity())
        }
    }
}

/** 发送食物列表更新广播 */
suspend fun Context.saveFoodResultBroadcast(result: FoodAnalysisResult) {
    val context = this
    AppRoomDatabase.withDatabaseRetry(context, Unit) {
        // 发送广播通知界面更新
        context.sendBroadcast(Intent(INTENT_ACTION_UPDATE_FOOD_LIST))
    }
}
