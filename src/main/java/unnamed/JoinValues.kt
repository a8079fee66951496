package unnamed

/** The values as one analytics label, joined by "_". */
fun joinValues(vararg values: Any?): String = values.joinToString("_") { it?.toString() ?: "" }
