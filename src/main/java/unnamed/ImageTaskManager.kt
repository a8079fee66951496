package unnamed

/** The food-scan task manager under the name some callers give it. */
typealias ImageTaskManager = BarcodeTaskService
