package unnamed

/** A page that takes an ingredient typed in the "add ingredient" dialog. */
interface ServingProvider {
    fun submit(food: FoodComponent, isNew: Boolean)
}
