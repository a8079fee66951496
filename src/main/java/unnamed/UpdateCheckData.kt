package unnamed

import android.content.Context
import java.io.File

/** The update information cached for one version: the text of files/update/ver_<version> (UpdateCheckCoroutine downloads it). */
class UpdateCheckData(@JvmField val value: String) {
    companion object {
        /** The cached file's text, or null when nothing was downloaded for [version]. */
        @JvmStatic
        fun load(context: Context, version: String): UpdateCheckData? {
            val file = File(File(context.filesDir, "update"), "ver_$version")
            if (!file.exists() || file.length() <= 0L) return null
            return try {
                UpdateCheckData(file.readText())
            } catch (e: Exception) {
                null
            }
        }
    }
}
