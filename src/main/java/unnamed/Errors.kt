/*
 * A collection of static helpers in one object: hex and SHA-1 text encoding, whole-file reads and
 * temp-file writes, device checks folded into a bit mask, a cached Play Services probe, and
 * analytics events sent only when canSendMetrics allows. sha1Hex digests bytes and passes them to
 * toHexString, which looks up characters in hexDigits. readText and writeText hand off to
 * readFileToString and writeStringAtomically. sendTimedEvent and sendStepEvent both check
 * canSendMetrics first, build one string, drop its last character and then log it. The mutable
 * fields, playServicesState above all, are shared by every caller.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.internal.ads.zzebr
import com.moloco.sdk.acm.db.MetricsDb_Impl
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents

object Errors {

    // the text of a file, or null when it can't be read
    @JvmStatic
    fun readText(file: java.io.File): String? = readFileToString(file)

    // writes the text through a temporary file, so a reader never sees half of it
    @JvmStatic
    fun writeText(file: java.io.File, text: String): Boolean = writeStringAtomically(file, text)


    val EMPTY_STRINGS: Array<String> = arrayOf<String>()
    /**
     * Lower-case digit table that toHexString indexes with values 0 to 15.
     */
    val hexDigits: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val hexDigitsAlt: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    var initialDelay: Int = 10
    var initialized: Boolean = false
    var maxDelay: Int = 10
    /**
     * Holds -1 before any probe, 1 after a probe that returned 0, and 0 after any other result or
     * a thrown probe.
     */
    var playServicesState: Int = -1
    val sentinel: zzebr = zzebr()
    var softCache: SoftReference<*>? = null
    var retryCount: Int = 10
    var sampleRate: Int = 1
    var defaultLimit: Int = 50
    var bufferSize: Int = 8192

    @JvmStatic
    fun toHexString(bs: ByteArray): String {
        // Each byte becomes exactly two characters, so a 20-byte digest yields 40 characters.
        val cs = CharArray(bs.size * 2)
        for (i in bs.indices) {
            val b: Int = bs[i].toInt()
            val i1: Int = i * 2
            val digits: CharArray = Errors.hexDigits
            // The 0xFF mask undoes the sign extension from toInt; for byte -1, b is -1, so (b and
            // 0xFF) ushr 4 is 15 and gives 'f'. Without the mask the shifted index would be far
            // outside the table.
            cs[i1] = digits[(b and 0xFF) ushr 4]
            cs[i1 + 1] = digits[b and 0xF]
        }
        return String(cs)
    }

    @JvmStatic
    fun isEmulator(): Boolean {
        // Decides from build strings alone, with no file or system service lookups.
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE
            .contains("ranchu")
    }

    @JvmStatic
    fun isRooted(): Boolean {
        val z: Boolean = isEmulator()
        val s: String? = Build.TAGS
        // test-keys counts only on a non-emulator, while Superuser.apk below counts on any device.
        if (!z && s != null && s.contains("test-keys")) {
            return true
        }
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        }
        // On an emulator the su binary is not checked, so only Superuser.apk can mark an emulator
        // as rooted.
        val file = File("/system/xbin/su")
        return if (z) false else file.exists()
    }

    @JvmStatic
    fun canSendMetrics(context: Context): Boolean {
        val r = LocaleHelper.isEnglish(context)
        val mode: Int = NetworkChecker.networkFlags
        val switchedOn = NetworkChecker.hasNetworkType(r86.i("", "")) || NetworkChecker.isOnline()
        val debug: Boolean = DebugFlags.enabled
        // True only when the English-locale check and the network check both pass.
        return r && switchedOn
    }

    @JvmStatic
    fun toPorterDuffMode(i: Int, mode: PorterDuff.Mode): PorterDuff.Mode {
        // Six codes map to fixed modes, and any other code returns the caller's fallback; 14 gives
        // MULTIPLY and 4 gives whatever mode was passed in.
        return when (i) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> mode
        }
    }

    @JvmStatic
    fun readFileToString(file: File): String? {
        // A missing file gives null without opening anything.
        if (file.exists()) {
            var fileInputStream: InputStream? = null
            val s: String
            try {
                fileInputStream = FileInputStream(file)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Reads in 4096-byte chunks until read returns -1, so files of any length collect
                // in memory.
                val bArr = ByteArray(4096)
                while (true) {
                    val read: Int = fileInputStream.read(bArr)
                    if (read == -1) {
                        break
                    }
                    byteArrayOutputStream.write(bArr, 0, read)
                }
                // The bytes are decoded as UTF-8 only after the whole file has been read.
                s = String(
                    byteArrayOutputStream.toByteArray(),
                    Charsets.UTF_8
                )
            } catch (th: Throwable) {
                // Any failure while reading closes the stream, ignores errors from close, and
                // returns null rather than partial text.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close()
                    } catch (th2: Throwable) {
                    }
                }
                return null
            }
            try {
                // A failure to close after a good read is ignored, and the text is still returned.
                fileInputStream?.close()
            } catch (th: Throwable) {
            }
            return s
        }
        return null
    }

    @JvmStatic
    fun setSurroundingText(
        info: EditorInfo,
        sequence: CharSequence?,
        i: Int,
        i1: Int
    ) {
        // extras may start out null, so a Bundle has to exist before the puts below.
        if (info.extras == null) {
            info.extras = Bundle()
        }
        var spannableStringBuilder: SpannableStringBuilder? = null
        if (sequence != null) {
            // The text is copied into a new builder, and a null sequence stores null under the
            // key.
            spannableStringBuilder = SpannableStringBuilder(sequence)
        }
        info.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            spannableStringBuilder
        )
        // The head and end offsets are stored exactly as given, with no check against the text
        // length.
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
            i
        )
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
            i1
        )
    }

    @JvmStatic
    fun sha1Hex(s: String): String {
        // Kotlin's toByteArray encodes with UTF-8, so equal strings always give the same digest.
        val bytes = s.toByteArray()
        val instance: MessageDigest
        try {
            instance = MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not create hashing algorithm: SHA-1, returning empty string.",
                e
            )
            // When SHA-1 is unavailable the error is logged and an empty string is returned, so
            // callers must handle "".
            return ""
        }
        instance.update(bytes)
        return Errors.toHexString(instance.digest())
    }

    @JvmStatic
    fun readStreamToString(stream: FileInputStream): String {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token and an empty stream gives "". use closes the scanner, which also closes the
        // stream.
        return java.util.Scanner(stream).useDelimiter("\\A").use { scanner ->
            if (scanner.hasNext()) scanner.next() else ""
        }
    }

    @JvmStatic
    fun sendTimedEvent(context: Context, s: String?, s1: String?, l: Long) {
        // Nothing is built or logged unless canSendMetrics passes.
        if (!canSendMetrics(context)) {
            return
        }
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(s1)) {
            StringBuilderUtils.appendAll(builder, s1, "Xw==", "")
        }
        val s2: String? = WidgetEvents.getDeviceId()
        if (!TextUtils.isEmpty(s2)) {
            StringBuilderUtils.appendAll(builder, s2, "Xw==", "")
        }
        // A negative duration leaves the numeric part out entirely. A value from 0 to 3600 is
        // appended as is, so 120 appends "120", while 4000 appends the r86.i value instead.
        if (l >= 0) {
            if (l <= 3600) {
                builder.append(l)
            } else {
                builder.append(r86.i("", ""))
            }
            builder.append(r86.i("", ""))
        }
        // Removes the last character of the built string; an empty builder is left as it is.
        if (builder.length > 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        app.support.AnalyticsLogger.logEvent(context, r86.i("", ""), s, builder.toString())
    }

    @JvmStatic
    fun sendStepEvent(context: Context?, s: String?) {
        // Needs a non-empty logSource, a non-null context and metrics permission, checked in that
        // order, so canSendMetrics never sees a null context.
        if (TextUtils.isEmpty(BasePermissionGuideDialog.logSource) || context == null || !canSendMetrics(context)) {
            return
        }
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(BasePermissionGuideDialog.logSource)) {
            StringBuilderUtils.appendAll(builder, BasePermissionGuideDialog.logSource, "Xw==", "")
        }
        val s2: String? = WidgetEvents.getDeviceId()
        if (!TextUtils.isEmpty(s2)) {
            StringBuilderUtils.appendAll(builder, s2, "Xw==", "")
        }
        if (builder.length > 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        app.support.AnalyticsLogger.logEvent(context, r86.i("", ""), s, builder.toString())
    }

    @JvmStatic
    fun writeStringAtomically(file: File, s: String?): Boolean {
        // Null text returns false without touching the disk.
        if (s == null) {
            return false
        }
        // The temporary path is the target's absolute path plus ".tmp", so for example notes.json
        // is written first as notes.json.tmp.
        val file2 = File(file.absolutePath + ".tmp")
        var fileOutputStream: FileOutputStream? = null
        var renamed = false
        var done = false
        try {
            val fileOutputStream2 =
                FileOutputStream(file2)
            try {
                fileOutputStream2.write(s.toByteArray(Charsets.UTF_8))
                fileOutputStream2.flush()
                fileOutputStream2.close()
            } catch (th2: Throwable) {
                // Keeps the stream so the failure path below can close it before the rethrow
                // reaches the outer catch.
                fileOutputStream = fileOutputStream2
                throw th2
            }
            // The old target is deleted first so the rename has no existing file in its way.
            if (file.exists()) {
                file.delete()
            }
            renamed = file2.renameTo(file)
            done = true
        } catch (th: Throwable) {
        }
        // The result reports whether the rename worked; a temp file left by a failed rename is
        // removed.
        if (done) {
            if (file2.exists()) {
                file2.delete()
            }
            return renamed
        }
        // After a write failure the stream is closed, the partial temp file is deleted, and the
        // target is left untouched.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close()
            } catch (th3: Throwable) {
            }
        }
        if (file2.exists()) {
            file2.delete()
        }
        return false
    }

    @JvmStatic
    fun mapToValue(i: Int): Int { // returns i + 1 for i in 0..5, else 1
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (i1 in values.indices) {
            val i2 = values[i1]
            if (i2 - 1 == i) {
                return i2
            }
        }
        return 1
    }

    @JvmStatic
    fun hashValue(o: Any?): Int {
        // A null input hashes to 0, because 0 rotated and multiplied stays 0; a non-null hash code
        // is multiplied, rotated left 15 bits and multiplied again.
        return java.lang.Integer.rotateLeft((if (o != null) -862048943 * o.hashCode() else 0), 15) * 461845907
    }

    @JvmStatic
    fun hexCharToInt(c: Char): Int {
        // ':' is the character after '9' and 'g' is the one after 'f', so these ranges are
        // inclusive of '9' and 'f'; 'B' gives 11 and 'z' throws.
        if ('0' <= c && c < ':') {
            return c - '0'
        }
        if ('a' <= c && c < 'g') {
            return (c - 'a') + 10
        }
        if ('A' <= c && c < 'G') {
            return (c - 'A') + 10
        }
        throw IllegalArgumentException("Unexpected hex digit: " + c)
    }

    /**
     * Synchronized on the object, so concurrent callers query ActivityManager one at a time.
     * totalMem is in bytes.
     */
    @Synchronized
    @JvmStatic
    fun getTotalMemory(context: Context): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }

    @JvmStatic
    fun isPlayServicesAvailable(by: HostActivity): Boolean {
        // The probe runs only while the state is -1.
        if (Errors.playServicesState == -1) {
            // Setting 0 before probing means a probe that throws is not retried and the method
            // returns false from then on.
            Errors.playServicesState = 0
            try {
                val c = GoogleApiAvailability.e.c(GoogleApiAvailabilityLight.a, by)
                val debug: Boolean = DebugFlags.enabled
                // Only a result of 0 marks the state 1, and each outcome is logged once.
                if (c == 0) {
                    Errors.playServicesState = 1
                    app.support.AnalyticsLogger.logEvent(by, r86.i("", ""), r86.i("", ""), "", null)
                } else {
                    app.support.AnalyticsLogger.logEvent(by, r86.i("", ""), r86.i("", ""), "", null)
                }
            } catch (e: Throwable) {
                app.support.AnalyticsLogger.logException(by, r86.i("", ""), e, false)
            }
        }
        if (Errors.playServicesState == 1) {
            return true
        }
        return false
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?, s: String) {
        // A null closeable is ignored. An IOException is logged with the caller's message s, while
        // other exceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", s, e)
            }
        }
    }

    @JvmStatic
    fun zigZagDecodeInt(i: Int): Int {
        // Maps unsigned zig-zag codes back to signed values: 0→0, 1→-1, 2→1, 3→-2, 4→2. For 3,
        // -(1) is all ones, and xor 1 gives -2.
        return -(i and 1) xor (i ushr 1)
    }

    @JvmStatic
    fun zigZagDecodeLong(l: Long): Long {
        // Same mapping for 64-bit values, with ushr keeping the shift unsigned.
        return -(l and 1) xor (l ushr 1)
    }

    @JvmStatic
    fun dpToPx(i: Int, context: Context): Float {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 10 dp on a screen of density 2.0 gives 20f
        // pixels.
        return TypedValue.applyDimension(
            1, i.toFloat(),
            context.getResources().getDisplayMetrics()
        )
    }

    @JvmStatic
    fun unsavableStateMessage(o: Any?): String {
        // The object's toString is put into the message, and null shows as "null".
        return "$o cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
    }

    @JvmStatic
    fun getDeviceFlags(): Int {
        // Bit 1 marks an emulator, bit 2 root, and bit 4 an attached or awaited debugger; an
        // emulator being debugged gives 5.
        var i = 0
        if (isEmulator()) {
            i = 0 or 1
        }
        if (isRooted()) {
            i = i or 2
        }
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            i = i or 4
        }
        return i
    }

    @JvmStatic
    fun getResourceId(context: Context, s: String, s2: String): Int {
        val resources: Resources = context.resources
        // The package is taken from the app icon's resource, so resources packaged under that name
        // are found.
        val identifier: Int = context.applicationContext.applicationInfo.icon
        val resourcePackageName: String = if (identifier > 0) {
            try {
                val name: String = context.resources.getResourcePackageName(identifier)
                // An icon from the framework ("android"), a missing icon, or one that is not found
                // all fall back to the app's own package name.
                if ("android" == name) {
                    context.getPackageName()
                } else {
                    name
                }
            } catch (e: Resources.NotFoundException) {
                context.getPackageName()
            }
        } else {
            context.getPackageName()
        }
        // getIdentifier returns 0 when no resource named s of type s2 exists in that package.
        return resources.getIdentifier(s, s2, resourcePackageName)
    }
}
