/*
 * Finishes resume setup. A non-first unlock returns to page 0, while a first unlock opens the
 * widget guide after 250 ms. Either path sets resumeReady last.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import kotlinx.coroutines.delay
import unnamed.StringResolver

private suspend fun WidgetsListActivity.checkFirstUnlock_SupportCreate_HasPermission(isFirstUnlock: Boolean) {
    if (!isFirstUnlock) {
        setPageIndex(0)
        delay(100)
        resumeReady = true
        return
    }
    delay(250)
    openWidgetGuide(StringResolver.resolve("", ""))
    delay(50)
    resumeReady = true
}
