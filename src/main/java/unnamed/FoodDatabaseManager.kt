/*
 * Keeps one process-wide greenDAO database holder for food analysis results, opens it lazily, and
 * helps callers use it and report changes to it. `ensureDatabase` and `withDatabaseRetry` both
 * reach `openDatabase`, which guards creation with `mutex` and also records `appContext`.
 * `sendResultBroadcast` reads `appContext` and falls back to `ApiConfig.getContext()` when no
 * database has been opened yet. `multiplyScaled` is an independent helper that rounds a product to
 * one decimal place.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.util.Log
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig

object FoodDatabaseManager {

    /**
     * Volatile so that the unlocked null checks in `ensureDatabase` and `openDatabase` see writes
     * made on other threads. It is null before the first open, after a failed open, and after a
     * close in `withDatabaseRetry`.
     */
    @Volatile
    @JvmField
    var database: DaoHolder? = null

    @JvmField
    var appContext: Context? = null

    /**
     * The lock is not reentrant, so `openDatabase` must not be called from code that already holds
     * it.
     */
    @JvmField
    val mutex = Mutex()

    @JvmStatic
    suspend fun ensureDatabase(context: Context?) {
        // With a null context and no database, nothing happens and `database` stays null.
        if (database == null) context?.let { openDatabase(it) }
    }

    // Runs block at most twice; after the first failure it reopens the database on SQLite errors
    // and waits briefly before retrying. Returns defaultValue when both attempts fail.
    @JvmStatic
    suspend fun <T> withDatabaseRetry(context: Context?, defaultValue: T, block: suspend () -> T): T {
        var lastError: Throwable? = null
        repeat(2) {
            try {
                // This returns from `withDatabaseRetry` itself, because `repeat` is inline.
                return block()
            } catch (e: Throwable) {
                lastError = e
                // `it` is 0 on the first attempt, so only that failure triggers a reopen and a 100
                // ms wait (100 × (0 + 1)). A second failure falls through to `defaultValue`, and
                // the error is not rethrown.
                if (it < 1) {
                    if (e is SQLiteException) {
                        // Failures while closing or reopening are absorbed, so the second attempt
                        // still runs.
                        runCatching {
                            try {
                                database?.first?.close()
                                database = null
                                Log.d("FoodAnalysisDbManager", "Database closed")
                            } catch (t: Throwable) {
                                Log.e("FoodAnalysisDbManager", "Error closing database", t)
                            }
                            if (context != null) openDatabase(context)
                        }
                    }
                    delay(100L * (it + 1))
                }
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun multiplyScaled(a: Double, b: Double): BigDecimal {
        // `BigDecimal(String)` throws on "NaN" or "Infinity", so such inputs yield zero instead.
        if (a.isNaN() || a.isInfinite() || b.isNaN() || b.isInfinite()) return BigDecimal.ZERO
        // Converting through `toString` keeps the short decimal form. For example, 1.25 × 1.0
        // becomes 1.250, which HALF_UP rounds to 1.3.
        return BigDecimal(a.toString())
            .multiply(BigDecimal(b.toString()))
            .setScale(1, RoundingMode.HALF_UP)
    }

    @JvmStatic
    fun sendResultBroadcast(entity: FoodAnalysisResult, isInsertedUpdated: Boolean?) {
        // Any failure, including a null `entity.id` hitting `!!`, is only logged as a warning.
        runCatching {
            val context = appContext ?: ApiConfig.getContext()
            val localBroadcastManager = IntentDispatcher.getInstance(context)
            Intent(ApiConfig.broadcastAction).apply {
                putExtra("action_id", entity.id!!.toLong())
                putExtra("action_create_time", entity.createTime)
                // A null flag is sent as false.
                putExtra("action_is_inserted_updated", isInsertedUpdated == true)
            }.let { localBroadcastManager.sendBroadcast(it) }
        }.onFailure { Log.w("FoodAnalysisDbManager", "Failed to send broadcast", it) }
    }

    suspend fun openDatabase(context: Context) {
        // This is a double-checked open: a fast unlocked check here, then a recheck under the
        // lock.
        if (database != null) return
        mutex.lock()
        try {
            if (database == null) {
                try {
                    appContext = context.applicationContext
                    val db = DatabaseOpenHelper(appContext, "food_analysis.db", 2).writableDatabase
                    val wrapper = StandardDatabase(db)
                    // The `true` argument asks for create-if-not-exists, so reopening an existing
                    // file keeps its table.
                    FoodAnalysisResultDao.createTable(wrapper, true)
                    database = DaoHolder(wrapper, hashMapOf(FoodAnalysisResultDao::class.java to DaoConfig(wrapper, FoodAnalysisResultDao::class.java)), 2)
                    Log.d("FoodAnalysisDbManager", "Database initialized successfully")
                } catch (t: Throwable) {
                    Log.e("FoodAnalysisDbManager", "Failed to initialize database", t)
                    t.printStackTrace()
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
