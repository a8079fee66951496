package unnamed

/** Which result a poll of the food API waits for: the ingredients of a photo, or nutrients. */
enum class TaskCategory {
    INGREDIENTS,
    NUTRIENTS
}
