package unnamed

import android.content.Context
import kotlin.random.Random

/**
 * The app-signature check of the save and confirm dialogs: the signature text of the installed app
 * (AppSignatureVerifier reads it), a random source for the partial comparison, and the stop when it fails.
 */
object Verifier {
    @JvmField
    val random: Random = Random(System.currentTimeMillis())

    @JvmStatic
    fun getCheckString(context: Context): String = AppSignatureVerifier.getSignature(context)

    /** A failed check ends the app. */
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException("System.exit returned normally, while it was supposed to halt JVM.")
}
