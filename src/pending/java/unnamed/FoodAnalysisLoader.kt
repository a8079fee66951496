package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

class FoodAnalysisLoader(private val context: Context) : suspend () -> FoodAnalysisResult? {

    override suspend fun invoke(): FoodAnalysisResult? {
        FoodDatabaseManager.initialize(context)
        val dao = FoodDatabaseManager.daoSession?.foodAnalysisResultDao as FoodAnalysisResultDao?

        var result: FoodAnalysisResult? = null

        if (dao != null) {
            val queryBuilder = DaoQueryBuilder<FoodAnalysisResult>(dao)
            queryBuilder.where(FoodAnalysisResultDao.Properties.DeleteFlag.a(0))
            queryBuilder.order(" ASC", FoodAnalysisResultDao.Properties.CreateTime)
            queryBuilder.limit = 1

            result = CollectionUtils.firstOrNull(queryBuilder.list()) as FoodAnalysisResult?
        }

        result?.deserializeFromJson()

        return result
    }
}
