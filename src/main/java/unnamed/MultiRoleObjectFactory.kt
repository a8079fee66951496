package unnamed

/** Makes the object of its role: 1 the language dialog. */
class MultiRoleObjectFactory<T>(val role: Int) {

    @Suppress("UNCHECKED_CAST")
    fun create(): T = when (role) {
        1 -> LanguageSelectDialog() as T
        else -> throw IllegalArgumentException("no object for role $role")
    }
}
