package unnamed

/** A page whose ingredient the "serving" dialog edits. */
interface FoodResultListener {
    /** The ingredient being edited. */
    fun getFood(): FoodComponent?

    /** The ingredient with its new amount and unit; [removed] when it was taken out. */
    fun onServingUpdated(food: FoodComponent, removed: Boolean)
}
