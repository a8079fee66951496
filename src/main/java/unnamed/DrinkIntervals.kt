package unnamed

// The drink-water reminder intervals, in minutes, by the index the settings store.
object DrinkIntervals {
    @JvmField
    val minutes: List<Int> = listOf(30, 60, 90, 120, 150, 180)
}
