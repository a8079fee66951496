/*
 * Sums carbohydrate, protein and fat over food analysis rows that are not flagged deleted and
 * whose creation time falls between startTime and endTime. Each row's per-serving values are
 * scaled by its serving count. invoke first calls FoodDatabaseManager.ensureDatabase, then builds
 * the SELECT from the DAO column names. It then walks the cursor, accumulating in BigDecimal, and
 * returns a three-element array.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

import java.math.BigDecimal

class NutritionSumCalculator(
    private val context: Context,
    private val startTime: Long,
    private val endTime: Long
) {

    /**
     * Returns [carb, protein, fat] in that order. When the database handle is null or the query
     * returns no cursor, all three values are 0.0.
     */
    suspend operator fun invoke(): DoubleArray {
        FoodDatabaseManager.ensureDatabase(context)

        val carbCol = FoodAnalysisResultDao.Properties.SingleCarb.columnName
        val protCol = FoodAnalysisResultDao.Properties.SingleProt.columnName
        val fatCol = FoodAnalysisResultDao.Properties.SingleFat.columnName
        val servingsCol = FoodAnalysisResultDao.Properties.TotalServings.columnName
        val deleteCol = FoodAnalysisResultDao.Properties.DeleteFlag.columnName
        val timeCol = FoodAnalysisResultDao.Properties.CreateTime.columnName

        // The selected column order (carb, protein, fat, servings) matters, because the cursor
        // loop reads the columns by index 0 to 3.
        val sql = CameraStateNames.startBuilder(
            "\n                    SELECT\n                        ",
            carbCol,
            ",\n                        ",
            protCol,
            ",\n                        "
        )
        CameraStateNames.appendParts(
            sql,
            fatCol,
            ",\n                        ",
            servingsCol,
            "\n                    FROM food_analysis_result\n                    WHERE "
        )
        // BETWEEN is inclusive at both ends, so rows created exactly at startTime or endTime are
        // counted. The two placeholders are bound as the decimal strings of the Long bounds.
        val query = sql.append(deleteCol)
            .append(" = 0\n                    AND ")
            .append(timeCol)
            .append(" BETWEEN ? AND ?\n                ")
            .toString().trimIndent()

        // BigDecimal totals keep per-row rounding from compounding across many rows. They are
        // converted back to double only at the return.
        var totalCarb = BigDecimal.ZERO
        var totalProt = BigDecimal.ZERO
        var totalFat = BigDecimal.ZERO

        val master = FoodDatabaseManager.database
        if (master != null) {
            val database = master.database.rawDatabase as SQLiteDatabase
            val cursor = database.rawQuery(
                query,
                arrayOf(startTime.toString(), endTime.toString())
            )
            if (cursor != null) {
                // use closes the cursor even if a read inside the loop throws.
                cursor.use {
                    while (cursor.moveToNext()) {
                        // Every nutrient is scaled by the same servings value. For example, a row
                        // with carb 12.5 and servings 2 adds multiplyScaled(12.5, 2) to the carb
                        // total.
                        val servings = cursor.getDouble(3)
                        val carb = cursor.getDouble(0)
                        totalCarb = totalCarb.add(FoodDatabaseManager.multiplyScaled(carb, servings))
                        val prot = cursor.getDouble(1)
                        totalProt = totalProt.add(FoodDatabaseManager.multiplyScaled(prot, servings))
                        val fat = cursor.getDouble(2)
                        totalFat = totalFat.add(FoodDatabaseManager.multiplyScaled(fat, servings))
                    }
                }
            }
        }

        return doubleArrayOf(
            totalCarb.toDouble(),
            totalProt.toDouble(),
            totalFat.toDouble()
        )
    }
}
