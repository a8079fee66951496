/*
 * Copies the Long under key into value, or defaultValue when absent; a stored Int makes the cast
 * throw, not widen.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.LongHolder
import unnamed.PreferenceKey
import unnamed.StoredPreferences

internal fun readLongTransform(
    value : LongHolder,
    key: String,
    defaultValue: Long,
    preferences: StoredPreferences
) {
    value.value =   preferences.get(PreferenceKey(key)) as Long? ?: defaultValue
}
