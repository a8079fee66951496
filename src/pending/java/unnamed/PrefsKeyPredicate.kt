/*
 * Checks, once a suspend condition accepts the input, whether a named SharedPreferences file holds
 * any of a given set of keys, or any entry at all. The preferences are loaded through lazyPrefs.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PrefsKeyPredicate(
    context: Context,
    prefsName: String,
    set: Set<String>,
    condition: SuspendPredicate,
    dispatcher: TaskDispatcher
) {
    val context = context
    val dispatcher = dispatcher
    val keys: Set<String>?
    val lazyPrefs: Lazy2
    val prefsName = prefsName
    val condition = condition

    init {
        val prefsLoader = LazyInvoker(8, context, prefsName)
        lazyPrefs = Lazy2(prefsLoader)
        // Only this exact RegistryHolder.entries instance, compared by identity, means any key;
        // another set is converted by CollectionUtils.toSet.
        keys = if (set === RegistryHolder.entries) null else CollectionUtils.toSet(set)
    }

    suspend fun hasAnyKey(input: Any?): Boolean {
        val accepted = condition.invoke(input) as Boolean
        if (!accepted) return false
        val keySet = keys
        val prefsHolder = lazyPrefs
        if (keySet == null) {
            return (prefsHolder.value as SharedPreferences).all.isNotEmpty()
        }
        val iterable = keySet
        val value = prefsHolder.value as SharedPreferences
        // An empty key set always gives false.
        if (iterable is Collection<*> && iterable.isEmpty()) return false
        val iter = iterable.iterator()
        while (iter.hasNext()) {
            val next = iter.next()
            if (value.contains(next)) {
                return true
            }
        }
        return false
    }
}
