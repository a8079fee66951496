/*
 * Copies the Float under key into value, or defaultValue when absent; a stored Double there makes
 * the cast throw.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.FloatValue
import unnamed.PreferenceKey
import unnamed.StoredPreferences

internal fun readFloatTransform(
    value : FloatValue,
    key: String,
    defaultValue: Float,
    preferences: StoredPreferences
) {
    value.value =   preferences.get(PreferenceKey(key)) as Float? ?: defaultValue
}
