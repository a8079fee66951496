package stepcounter.pedometer.stepstracker.achievements

import android.app.ActivityManager
import android.content.Context

/**
 * The quality (percent) the achievement screens load their big images at: full on devices with
 * much memory, less on smaller ones (also used to scale the icons of the list).
 */
fun Context.getColorIndex(): Int {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 86
    val memoryClass = am.memoryClass
    return when {
        memoryClass >= 256 -> 100
        memoryClass >= 192 -> 93
        memoryClass >= 128 -> 86
        else -> 70
    }
}

val Context.colorIndex: Int
    @JvmName("colorIndexOf")
    get() = getColorIndex()
