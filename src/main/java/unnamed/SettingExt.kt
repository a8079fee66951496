package unnamed

import android.content.Context

// The settings store (StepUtils) under the extension names some callers use: a null value reads the setting,
// another one writes it.

/** Reads (value null) or writes the boolean setting [key]. */
fun Context.boolPref(storageName: Boolean?, key: String, defVal: Boolean): Boolean =
    StepUtils.boolPref(this, storageName, key, defVal)

/** Reads (value null) or writes the int setting [key]; [paraId] is its default. */
fun Context.intSetting(paraId: Int, storageName: Int?, key: String): Int =
    StepUtils.intSetting(paraId, this, storageName, key)

/** Reads (value null) or writes the long setting [key]. */
fun Context.longSetting(key: String, storageName: Long?, defVal: Long): Long =
    StepUtils.longSetting(this, key, storageName, defVal)
