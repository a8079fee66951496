/*
 * Loads the food analysis records created inside the given time range that are not flagged as
 * deleted, newest first, with their JSON fields decoded.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

/**
 * 食物历史记录加载器
 * 从数据库加载指定时间段内的食物分析记录
 *
 * @param context 上下文
 * @param startTime 开始时间戳
 * @param endTime 结束时间戳
 */
class FoodHistoryLoader(
    private val context: Context,
    private val startTime: Long,
    private val endTime: Long
) {
    /**
     * 加载历史记录
     *
     * @return 食物分析结果列表
     */
    suspend fun load(): List<FoodAnalysisResult> {
        System.currentTimeMillis()
        // If the database is still null after this call, the dao, query and results all stay null
        // and load returns an empty list.
        FoodDatabaseManager.ensureDatabase(context)

        val foodDao = FoodDatabaseManager.database?.dao as FoodAnalysisResultDao?

        val query = foodDao?.queryBuilder()?.apply {
            where(
                FoodAnalysisResultDao.Properties.CreateTime.between(startTime, endTime),
                FoodAnalysisResultDao.Properties.DeleteFlag.eq(0),
            )
        }

        query?.orderDesc(FoodAnalysisResultDao.Properties.CreateTime)
        val results = query?.list()

        results?.forEach {
            // Each record is decoded in place, so the returned objects already hold their parsed
            // fields.
            it.deserializeFromJson()
        }

        return results ?: emptyList()
    }
}
