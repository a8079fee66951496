/*
 * Copies the Int under key into value, or defaultValue when absent; a stored Long there makes the
 * cast throw.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.IntHolder
import unnamed.PreferenceKey
import unnamed.StoredPreferences

internal fun readIntTransform(
    value: IntHolder,
    key: String,
    defaultValue: Int,
    preferences: StoredPreferences
) {
    value.value =   preferences.get(PreferenceKey(key)) as Int? ?: defaultValue
}
