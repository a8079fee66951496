package unnamed

/** Which layout the food diary uses; the new one has the calorie header. */
class HistoryUiState(@JvmField val isNewUi: Boolean)
