/*
 * Loads the food list, hands a DataUpdater to each pending logger callback once, marks loading
 * finished under a mutex, and returns the data with two hashes.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

suspend fun collectIngredients(
    component: FoodListRepository,
    logger: DataLogger
): HashedResult {
    val initQuery = Mutex()

    val foods = AnimationState()

    val holder = ListenerHolder2()

    holder.await = component.getFoodList(true).data

    val listener = DataUpdater(initQuery, foods, holder, component)
    logger.tertiary?.forEach { log -> log(listener) }
    // Clearing the list keeps the callbacks from running again.
    logger.tertiary = null

    initQuery.lock()
    try {
        foods.finished = true
    } finally {
        initQuery.unlock()
    }
    val data = holder.await
    // Null data gives a hash of 0.
    val dataHash = data?.hashCode() ?: 0
    val dataResult = component.getDataResult()
    val hashedData = dataResult.getDataHash()

    return HashedResult(dataHash, hashedData, data)
}
