package unnamed

import android.content.Context

/** Reads (value null) or writes the boolean setting [key]; returns the stored value. */
fun Context.booleanPref(key: String, value: Boolean?): Boolean =
    StepUtils.boolPref(this, value, key, false)
