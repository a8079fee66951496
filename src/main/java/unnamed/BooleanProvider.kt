package unnamed

/** Answers whether a view may be bound now. */
fun interface BooleanProvider {
    fun invoke(): Any
}
