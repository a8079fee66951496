/*
 * Fetches the cached video for a path, keeps a frame from one millisecond in as the activity's
 * cached bitmap, and returns the path.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.media.MediaMetadataRetriever
import android.text.TextUtils

fun GetMultiAchievementUiActivity.multiDecryptVideoPath(path: String): String {
    val vf = AchievementVideoManager.getCachedFile(this, path, trackedNames.contains(path))
    // An empty path skips frame reading and is returned as is.
    if (!TextUtils.isEmpty(vf)) {
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(vf)
            val bitmap = mmr.getFrameAtTime(1000)
            setCachedBitmap(bitmap)
            mmr.release()
        } catch (e: Exception) {
            // Failures are only printed, and the path is still returned.
            e.printStackTrace()
        }
    }
    return vf
}
