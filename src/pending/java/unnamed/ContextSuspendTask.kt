package unnamed

import android.content.Context

suspend fun Context.fetchFoodResult(startMillis: Long, endMillis: Long): FoodResultResponse? =
    DatabaseHelper.withDatabaseRetry(
        context = this,
        block = FoodResultFetcher(this, startMillis, endMillis),
        defaultValue = null
    )


suspend fun Context.fetchFoodHistory(startMillis: Long, endMillis: Long): List<FoodHistoryItem> =
    DatabaseHelper.withDatabaseRetry(
        context = this,
        block = FoodHistoryLoader(this, startMillis, endMillis),
        defaultValue = emptyList()
    )


suspend fun Context.fetchTotalEnergy(startMillis: Long, endMillis: Long): Double =
    DatabaseHelper.withDatabaseRetry(
        context = this,
        block = TotalEnergyQuery(this, startMillis, endMillis),
        defaultValue = 0.0
    )


suspend fun Context.fetchNutritionSums(startMillis: Long, endMillis: Long): DoubleArray =
    DatabaseHelper.withDatabaseRetry(
        context = this,
        block = NutritionSumCalculator(this, startMillis, endMillis),
        defaultValue = doubleArrayOf(0.0, 0.0, 0.0)
    )


/**
 * Resolves a string through the event service and forwards it to the analytics receiver.
 */
suspend fun com.moloco.sdk.internal.services.analytics.a.sendAnalyticsEvent(eventId: Long, endTime: Long) {
    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.b(endTime).let { duration ->
        with(b.b(eventId, duration, c.a.c)) {
            a.a(this)
        }
    }
}
