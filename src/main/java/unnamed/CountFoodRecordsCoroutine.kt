/*
 * Counts food records that are not deleted, once for each time range: countFoodRecords prepares
 * the database and then calls get once for each pair.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

/**
 * Counts, for each time range, the food records that are not marked deleted.
 */
suspend fun countFoodRecords(context: Context, records: ArrayList<Pair<Long, Long>>): ArrayList<Int> {
    // This runs before the loop because get reads FoodDatabaseManager.database, and get counts 0
    // for every range while that is null.
    FoodDatabaseManager.ensureDatabase(context)
    val results = ArrayList<Int>()

    for (record in records) {
        val from = record.first
        val to = record.second

        var count = 0L
        count = get(from, to)

        // Each input pair adds exactly one Int, in input order, so an empty list of ranges returns
        // an empty list.
        results.add(count.toInt())
    }

    return results
}

private fun get(from: Long, to: Long): Long {
    val database = FoodDatabaseManager.database
    val dao = database?.foodAnalysisResultDao

    var count = 0L
    if (database != null && dao != null) {
        // greenDAO's between becomes SQL BETWEEN, which includes both ends, so a record created
        // exactly at from or to is counted.
        val query = dao.queryBuilder()
                .where(
                    FoodAnalysisResultDao.Properties.CreateTime.between(from, to),
                    FoodAnalysisResultDao.Properties.DeleteFlag.eq(0)
                )
                .buildCount()
        count = query.count()
    }
    return count
}
