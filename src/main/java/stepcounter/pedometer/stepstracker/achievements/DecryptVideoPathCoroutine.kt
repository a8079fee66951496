/*
 * Looks up the cached video file for a path, saves a frame near its start as the snapshot, and
 * returns the file path.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.media.MediaMetadataRetriever
import android.text.TextUtils

fun GetAchievementUiActivity.decryptVideoPath(path: String): String {
    val vf = AchievementVideoManager.getCachedFile(this, path, unlockedKeys.contains(path))
    if (!TextUtils.isEmpty(vf)) {
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(vf)
            // Time is in microseconds, so 1000 is one millisecond in.
            val snapshot = mmr.getFrameAtTime(1000)
            setSnapshot(snapshot)
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return vf
}
