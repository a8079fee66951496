package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

/** The food diary as the home card and the diary screen read it. */
object FoodScanRepository {

    /** The oldest food record, or null when there is none. */
    @JvmStatic
    suspend fun getEarliestResult(context: Context): FoodAnalysisResult? =
        FoodDatabaseManager.withDatabaseRetry(context, null, FoodAnalysisLoader(context))

    /** How many food records there are. */
    @JvmStatic
    suspend fun countRecords(context: Context): Int =
        FoodDatabaseManager.withDatabaseRetry(context, 0) {
            countFoodRecords(context, arrayListOf(Pair(0L, Long.MAX_VALUE))).first()
        }

    /** The newest food record created between the two times, or null. */
    @JvmStatic
    suspend fun queryLatestResult(context: Context, startTime: Long, endTime: Long): FoodAnalysisResult? =
        context.fetchFoodResult(startTime, endTime)
}
