package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/** An intent that starts the screen again from scratch (after the language changed). */
fun Context.getRefreshModeIntent(screen: Class<*>): Intent =
    Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

/** Starts the intent; the host screen closes without an animation so the new one takes its place. */
fun Context.startActivityForSafe(intent: Intent, hostActivity: Activity?) {
    try {
        startActivity(intent)
        hostActivity?.finish()
        hostActivity?.overridePendingTransition(0, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
