package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first as firstOf

// The names the data store code uses for the DataStore library's preferences, keys and Flow.first.

typealias StoredPreferences = Preferences

/** The key of a stored value of any type; keys are equal by name. */
fun PreferenceKey(name: String): Preferences.Key<Any> = ObjectEquality.keyOf(name)

suspend fun <T> Flow<T>.first(predicate: suspend (T) -> Boolean): T = firstOf(predicate)
