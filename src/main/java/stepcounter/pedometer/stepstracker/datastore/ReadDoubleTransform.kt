/*
 * Copies the Double under key into value, using defaultValue when absent; an entry of another type
 * makes the cast throw.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.DoubleHolder
import unnamed.PreferenceKey
import unnamed.StoredPreferences

internal fun readDoubleTransform(
    value : DoubleHolder,
    key: String,
    defaultValue: Double,
    preferences: StoredPreferences
) {
    value.value =   preferences.get(PreferenceKey(key)) as Double? ?: defaultValue
}
