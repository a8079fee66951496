/*
 * Implements ClipboardSource over the system ClipboardManager, fetched once at construction from
 * the given context.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context

class ClipboardProvider(context: Context) : ClipboardSource {
    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
