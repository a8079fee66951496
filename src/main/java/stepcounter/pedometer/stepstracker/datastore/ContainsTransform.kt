/*
 * Writes into value whether the snapshot's map keys include the key that ObjectEquality.keyOf
 * builds from key.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.BooleanHolder
import unnamed.ObjectEquality
import unnamed.StoredPreferences

internal fun containsTransform(
    value: BooleanHolder,
    key: String,
    preferences: StoredPreferences
) {
    value.value = preferences.asMap().keys.contains(ObjectEquality.keyOf(key))
}
