package unnamed

import android.content.Context

/** Checks that the context belongs to the genuine app before a dialog is shown (AppSignatureVerifier.verify). */
object ContextChecker {
    @JvmStatic
    fun check(context: Context) = AppSignatureVerifier.verify(context)
}
