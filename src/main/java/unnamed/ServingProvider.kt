package unnamed

/** A page that takes an ingredient typed in the "add ingredient" dialog. */
interface ServingProvider {
    fun submit(food: FoodComponent, isNew: Boolean)

    /** Whether [name] is taken already (an ingredient of that name is in the list). */
    fun validate(name: String): Boolean
}
