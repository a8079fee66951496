package unnamed

/** A queued poll of the food API: the task, the result it waits for, and the request to repeat. */
class TaskRequest(
    @JvmField val taskId: String,
    @JvmField val category: TaskCategory,
    @JvmField val fetch: TaskCallback
)
