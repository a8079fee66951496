/*
 * Runs one of several suspend jobs picked by the type given at construction, with first and second
 * holding that job's inputs as untyped values cast inside run. The Repository constructor picks
 * type 0, which loads from the repository and returns the item paired with true. Type 1 passes a
 * list of FoodAnalysisResult to the food database and returns its size. Type 2 checks a status and
 * either returns a cached value, perhaps starting a background job, or requests a new value. Any
 * other type hands a value from a k0 to the processor.
 */
package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult

class CoroutineTask(
    private val first: Any?,
    private val second: Any?,
    private val type: Int
) {
    constructor(repository: Repository) : this(null, repository, 0)

    suspend fun run(): Any = when (type) {
        0 -> {
            val repository = second as Repository
            val item =
                runCatching { repository.load(true) as IndexedItem }.getOrElse {
                    FailedItem((repository.storage().count() as Number).toInt(), it)
                }
            item to true
        }

        1 -> {
            val context = first as Context
            val list = second as ArrayList<FoodAnalysisResult>

            // The database is ensured before it is read. If it is still null, the DAO call is
            // skipped through ?., but the broadcast with the first element is still sent.
            FoodDatabaseManager.ensureDatabase(context)

            val dao = FoodDatabaseManager.database?.foodAnalysisResultDao

            dao?.f(list)
            FoodDatabaseManager.sendResultBroadcast(CollectionUtils.firstOf(list) as FoodAnalysisResult, true)

            list.size.toLong()
        }

        2 -> {
            val recorder = second as com.moloco.sdk.acm.recorder.c
            val service = first as com.moloco.sdk.internal.services.bidtoken.x

            val processor = service.c
            com.moloco.sdk.internal.services.bidtoken.x.d(
                "[Thread: " + Thread.currentThread().name + "] Acquired lock, fetching status of current token"
            )
            val status = processor.d() as com.moloco.sdk.internal.services.bidtoken.b
            com.moloco.sdk.internal.services.bidtoken.x.c(
                service,
                "[Thread: " + Thread.currentThread().name + "] bidToken status: " + status
            )

            val expiring = com.moloco.sdk.internal.services.bidtoken.b.EXPIRING

            // Both EXPIRING and NO_REFRESH_NEEDED return the processor's field d. Only EXPIRING
            // may also start a background job, and the recorded event says which case applied.
            if (status === expiring || status === com.moloco.sdk.internal.services.bidtoken.b.NO_REFRESH_NEEDED) {
                val cachedEvent =
                    com.bytedance.sdk.openadsdk.core.a.c(
                        "sbt_cached",
                        "result",
                        "true",
                        "initial_fetch",
                        "false"
                    )
                cachedEvent.a("expiring", (status === expiring).toString())
                recorder.a(cachedEvent)
                val cached = processor.d as com.moloco.sdk.internal.services.bidtoken.l
                if (status === expiring) {
                    com.moloco.sdk.internal.services.bidtoken.x.c(
                        service,
                        "[Thread: " + Thread.currentThread().name + "] bidToken is expiring, returning cached, and refreshing async"
                    )
                    com.moloco.sdk.internal.services.bidtoken.x.d(
                        "[Thread: " + Thread.currentThread().name + "] Refreshing token async"
                    )
                    val asyncEvent = com.moloco.sdk.acm.e("sbt_async_fetch")
                    val job = service.f
                    asyncEvent.a("async", (job?.isActive ?: false).toString())
                    recorder.a(asyncEvent)
                    val currentJob = service.f
                    // Keeps at most one job in service.f. A new one is launched only when none
                    // exists or the last one is no longer active, and it is stored so the next
                    // call sees it running.
                    if (currentJob == null || !currentJob.isActive) {
                        com.moloco.sdk.internal.services.bidtoken.x.d(
                            "[Thread: " + Thread.currentThread().name + "] Scheduling to fetch token from server"
                        )
                        service.f = CoroutineLauncher.launch(
                            service.b,
                            null,
                            null,
                            com.moloco.sdk.acm.a(service, recorder, null, 5),
                            3
                        )
                    } else {
                        com.moloco.sdk.internal.services.bidtoken.x.d(
                            "[Thread: " + Thread.currentThread().name + "] Async refresh already in progress. Returning"
                        )
                    }
                } else {
                    com.moloco.sdk.internal.services.bidtoken.x.c(
                        service,
                        "[Thread: " + Thread.currentThread().name + "] bidToken doesn't need refresh, returning cached"
                    )
                }
                return cached
            } else {
                com.moloco.sdk.internal.services.bidtoken.x.d(
                    "[Thread: " + Thread.currentThread().name + "] bidToken needs refresh, fetching new token"
                )

                // Every other status calls service.a with the default and two false flags, and
                // returns its result directly.
                val defaultToken = com.moloco.sdk.internal.services.bidtoken.e.b

                return service.a(recorder, defaultToken, false, false)
            }
        }

        else -> {
            // Runs for any type other than 0, 1 and 2, and returns Unit.
            val processor = (first as com.moloco.sdk.internal.services.bidtoken.x).c
            val token = (second as com.moloco.sdk.internal.k0).a as com.moloco.sdk.internal.services.bidtoken.l
            processor.i(token)

            Unit
        }
    }
}
