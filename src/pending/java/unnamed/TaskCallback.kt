package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskCallback(
    private val cache: BarcodeTaskService,
    private val key: String,
    private val mode: Int,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun warm(): Any? = withContext(
        Dispatchers.IO,
        NutrientsFetcher(cache, key, null, mode) as suspend CoroutineScope.() -> Any?
    )
}
