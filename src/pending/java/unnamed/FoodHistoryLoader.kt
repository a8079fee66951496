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
        DatabaseHelper.ensureDatabase(context)

        val foodDao = DatabaseHelper.database?.dao as FoodAnalysisResultDao?

        val query = foodDao?.let { DaoQueryBuilder(it) }?.apply {
            where(
                RangeCondition(FoodAnalysisResultDao.Properties.CreateTime, arrayOf<Any>(startTime, endTime)),
                FoodAnalysisResultDao.Properties.DeleteFlag.eq(0),
            )
        }

        query?.order(" DESC", FoodAnalysisResultDao.Properties.CreateTime)
        val results = query?.list()

        results?.forEach {
            it.deserializeFromJson()
        }

        return results ?: emptyList()
    }
}
