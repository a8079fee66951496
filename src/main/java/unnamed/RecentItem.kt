package unnamed

/** The newest entry of a list that is ordered newest first, or null when it is empty. */
@Suppress("UNCHECKED_CAST")
fun <T> List<*>.getRecentItem(): T? = firstOrNull() as T?
