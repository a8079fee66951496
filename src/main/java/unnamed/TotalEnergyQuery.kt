/*
 * Sums energy times servings over undeleted food analysis rows whose create time falls in a range.
 * Invoking it first makes sure the database is set up. It then builds raw SQL from the DAO's
 * column names, walks the cursor and adds each scaled product to a BigDecimal, returning the total
 * as a Double.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao
import java.math.BigDecimal

/**
 * Totals the energy of undeleted food analysis results created within the time range
 */
internal class TotalEnergyQuery(
    private val context: Context,
    private val startTime: Long,
    private val endTime: Long
) {

    suspend operator fun invoke(): Double {
        FoodDatabaseManager.ensureDatabase(context)

        val energyColumn = FoodAnalysisResultDao.Properties.SingleEnergy.columnName
        val servingsColumn = FoodAnalysisResultDao.Properties.TotalServings.columnName
        val deleteColumn = FoodAnalysisResultDao.Properties.DeleteFlag.columnName
        val timeColumn = FoodAnalysisResultDao.Properties.CreateTime.columnName

        // BETWEEN is inclusive at both ends, so rows created exactly at startTime or endTime
        // count; both bounds are bound as strings.
        val sql = """
                    SELECT $energyColumn, $servingsColumn
                    FROM food_analysis_result
                    WHERE $deleteColumn = 0
                    AND $timeColumn BETWEEN ? AND ?
                """.trimIndent()

        var total = BigDecimal.ZERO

        // If the database is still null after ensureDatabase, the query is skipped and 0.0 is
        // returned.
        FoodDatabaseManager.database?.let { gramDb ->
            val rawDb = gramDb.database.rawDatabase as SQLiteDatabase

            rawDb.rawQuery(
                sql,
                arrayOf(startTime.toString(), endTime.toString())
            )?.use { cursor ->

                while (cursor.moveToNext()) {
                    val energy = cursor.getDouble(0)
                    val servings = cursor.getDouble(1)

                    val product = FoodDatabaseManager.multiplyScaled(energy, servings)

                    // Add to running total
                    total = total.add(product)
                }
            }
        }

        return total.toDouble()
    }
}
