/*
 * Copies the Boolean under key into value, using defaultValue when absent; an entry of another
 * type makes the cast throw.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.BooleanHolder
import unnamed.PreferenceKey
import unnamed.StoredPreferences

internal fun readBooleanTransform(
    value: BooleanHolder,
    key: String,
    defaultValue: Boolean,
    preferences: StoredPreferences
) {
    value.value =   preferences.get(PreferenceKey(key)) as Boolean? ?: defaultValue
}
