package app.tuple

/** Two values (a range's start and end, a view's width and height). */
data class ValuePair<A, B>(val first: A, val second: B)
