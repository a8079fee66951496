/*
 * Loads non-deleted food analysis results, newest first, with an optional limit to rows created at
 * or before beforeTime. It keeps only rows whose create time is the latest within some group of
 * equal title, single energy and ingredient names. The database is ensured first, and the query
 * runs as raw SQL on the underlying SQLite database. Each cursor row becomes an entity whose JSON
 * fields are deserialized before it is collected.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao

class RecentAnalysisLoader(
    private val context: Context,
    private val beforeTime: Long?
) {
    suspend fun load(): ArrayList<FoodAnalysisResult> {
        FoodDatabaseManager.ensureDatabase(context)

        val createTimeColumn = FoodAnalysisResultDao.Properties.CreateTime
        // When beforeTime is null, the condition is empty, so both the outer query and the grouped
        // subquery cover all rows; with beforeTime 1000, "<= 1000" is added to both.
        val timeCondition = if (beforeTime == null) "" else "AND ${createTimeColumn.columnName} <= $beforeTime"
        val deleteFlagColumn = FoodAnalysisResultDao.Properties.DeleteFlag.columnName
        val createTimeColumnName = createTimeColumn.columnName

        val query = """
                    SELECT * FROM ${"food_analysis_result"} 
                    WHERE $deleteFlagColumn = 0 
                    $timeCondition
                    AND $createTimeColumnName IN (
                        SELECT MAX($createTimeColumnName) as max_id
                        FROM ${"food_analysis_result"} 
                        WHERE $deleteFlagColumn = 0
                        $timeCondition
                        GROUP BY ${FoodAnalysisResultDao.Properties.Title.columnName}, ${FoodAnalysisResultDao.Properties.SingleEnergy.columnName}, ${FoodAnalysisResultDao.Properties.IngredientNames.columnName}
                    )
                    ORDER BY $createTimeColumnName DESC
                """.trimIndent()

        val selectionArgs = arrayOf<String>()
        val result = mutableListOf<FoodAnalysisResult>()

        return try {
            // A missing session or a null cursor yields an empty list instead of an error.
            val session = FoodDatabaseManager.database ?: return arrayListOf()
            val cursor: Cursor = (session.database.rawDatabase as SQLiteDatabase)
                .rawQuery(query, selectionArgs) ?: return arrayListOf()

            cursor.use { cursor ->
                val dao = FoodDatabaseManager.database?.foodAnalysisResultDao

                while (cursor.moveToNext()) {
                    if (dao != null) {
                        val entity = FoodAnalysisResultDao.fromCursor(cursor)
                        entity.deserializeFromJson()
                        result.add(entity)
                    }
                }
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList(result)
        }
    }
}
