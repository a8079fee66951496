/*
 * Opens a settings screen for this package and then shows the permission guide over it. An
 * explicit intent for a fixed component is launched, with the package name as an extra, if an
 * activity resolves for it. Otherwise a fallback intent carrying a package URI is launched. Launch
 * failures are logged, not thrown.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.delay
import unnamed.StringResolver

private suspend fun WidgetsListActivity.clickGoToWidgetSetPage() {
    val intent = Intent(StringResolver.resolve("", ""))
    val componentName = ComponentName(
        StringResolver.resolve("", ""),
        StringResolver.resolve("", "")
    )
    intent.setComponent(componentName)
    // MATCH_DEFAULT_ONLY counts only activities that accept default-category intents. A null
    // result selects the fallback branch.
    val info = intent.resolveActivityInfo(packageManager, PackageManager.MATCH_DEFAULT_ONLY)
    if (info != null) {
        intent.putExtra(StringResolver.resolve("", ""), packageName)
        try {
            startActivity(intent)
        } catch (t: Throwable) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + t)
        }
    } else {
        try {
            val i = Intent(StringResolver.resolve("", ""))
            // NEW_TASK with CLEAR_TOP starts the fallback screen in its own task, clearing any
            // activities above an existing instance.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val packageURI = Uri.fromParts(StringResolver.resolve("", ""), packageName, null)
            i.data = packageURI
            startActivity(i)
        } catch (t: Throwable) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + t)
        }
    }
    // The page is marked as opened even when both launches failed. The 200 ms pause lets the
    // settings screen come up before the transparent guide activity is started on top of it.
    WidgetsListActivity.markWidgetSetPageOpened(context = this)
    delay(200)
    val intentShowDialog = Intent(this, WidgetPermissionGuideTransparentActivity::class.java)
    startActivity(intentShowDialog)
}
