package unnamed

/** Answers whether the diary list is busy (e.g. selecting), so that a tap on a row is ignored. */
fun interface SelectionCheck {
    fun invoke(): Any
}
