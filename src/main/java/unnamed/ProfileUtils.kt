/*
 * Collects static helpers for an activity's system bars, plus unrelated utilities for Bundle
 * unparcelling, cancellation unwrapping, UTF-8 encoding and validation, MediaFormat keys, a backup
 * directory and food JSON parsing. The bar helpers share a cached navigationBarHeight:
 * updateNavigationBarHeight fills it from insets, and getNavigationBarHeight reads it so that
 * applySystemBarStyle can size a spacer view. The status bar height goes through preferences
 * instead: saveStatusBarHeight stores the top inset and getStatusBarHeight reads it back. Both
 * preference paths expect Analytics6.sharedInstance to be set first. parseFoodItem builds its mass
 * units through parseUnit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.ads.x
import com.google.android.gms.internal.ads.zzdoh
import com.google.android.gms.internal.ads.zzgmb
import com.google.android.gms.internal.ads.zziei
import com.google.android.gms.internal.firebase_auth_api.zzale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Instances carry only the kind value; every behaviour here lives in the companion's static
 * members.
 */
abstract class ProfileUtils(val kind: Int) {

    companion object {
        /**
         * getStatusBarHeight returns this value only while it is positive; otherwise it falls back
         * to the stored preference.
         */
        @JvmField
        var statusBarHeight = 0

        /**
         * Written by updateNavigationBarHeight and read by getNavigationBarHeight; it starts at 0.
         */
        @JvmField
        var navigationBarHeight = 0

        val lock = Object()

        val adsDefaults = zzdoh()

        val adsRegistry = zzgmb()

        @JvmStatic
        fun updateNavigationBarHeight(activity: BaseAdActivity, insets: WindowInsetsCompat) {
            // The inset mask is passed through as it stands; only the bottom edge is used as the
            // bar height.
            val height = insets.getInsets(519).bottom
            if (height >= 0) {
                // The first reading is always taken while the cache is still 0, but later readings
                // replace it only when the activity has window focus.
                if (navigationBarHeight == 0 || activity.hasWindowFocus()) {
                    navigationBarHeight = height
                }
            }
        }

        @JvmStatic
        fun setupEdgeToEdge(activity: BaseAdActivity, decorView: View?, screen: InsetsAwareScreen?) {
            if (decorView == null) {
                return
            }

            // Window setup is skipped when the activity has no window, but the insets listener
            // below is still installed on the decor view.
            val window = activity.window
            window?.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

                // Contrast enforcement exists only from Android Q onward, so turning it off is
                // guarded to keep the bars fully transparent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.isStatusBarContrastEnforced = false
                    it.isNavigationBarContrastEnforced = false
                }

                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.navigationBarColor = Color.TRANSPARENT
            }

            // Before API 26 the platform cannot draw dark navigation icons, so a light-bar
            // activity gets a black bar instead of the transparent one set above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (activity.isNavBarLight && window != null) {
                    window.navigationBarColor = Color.BLACK
                }
            }

            ViewCompat.setOnApplyWindowInsetsListener(decorView, SwitchTask(2, activity, screen))
        }

        @JvmStatic
        fun saveStatusBarHeight(context: Context?, insets: WindowInsetsCompat) {
            if (context == null) {
                return
            }
            // The top inset of the same mask used for the navigation bar is treated as the status
            // bar height.
            val statusBarSize = insets.getInsets(519).top
            // With no Analytics6.sharedInstance the value is not stored, and
            // SwitchDispatcher.throwIllegalState is called with the init message instead.
            if (Analytics6.sharedInstance != null) {
                StepUtils.putInt(statusBarSize, context, "sp_key_status_bar_height")
            } else {
                SwitchDispatcher.throwIllegalState("Please call init(TargetApi35AdapterInterface) in your App class")
            }
        }

        @JvmStatic
        fun safeUnparcel(extras: Bundle?): Bundle? {
            return if (extras == null) {
                null
            } else {
                // The class loader is set before any read so that custom Parcelable values in the
                // extras can be resolved.
                val cl: ClassLoader? = ProfileUtils::class.java.classLoader
                extras.classLoader = cl
                try {
                    // Reading isEmpty forces the lazily parcelled Bundle to unparcel now, so a
                    // BadParcelableException surfaces here and the method returns null rather than
                    // a Bundle that fails later.
                    extras.isEmpty
                    extras
                } catch (e: BadParcelableException) {
                    Log.e("MediaSessionCompat", "Could not unparcel the data.")
                    null
                }
            }
        }

        @JvmStatic
        fun unwrapCancellation(error: Throwable): Throwable {
            var current: Throwable? = error
            while (current is CancellationException) {
                if (current == current.cause) {
                    return error
                }
                current = current.cause
            }
            return current ?: error
        }

        @JvmStatic
        fun encodeUtf8(sequence: String, bytes: ByteArray, offset: Int, length: Int): Int {
            val utf16Length = sequence.length
            val limit = offset + length
            var i = 0
            // ASCII prefix
            while (i < utf16Length) {
                val position = i + offset
                if (position >= limit) {
                    break
                }
                val c = sequence[i]
                // The fast loop copies ASCII one byte per char and stops at the first char of 0x80
                // or above, or when the buffer is full.
                if (c.code >= 0x80) {
                    break
                }
                bytes[position] = c.code.toByte()
                i++
            }
            if (i == utf16Length) {
                return offset + utf16Length
            }
            var position = offset + i
            while (i < utf16Length) {
                val c = sequence[i]
                if (c.code < 0x80 && position < limit) {
                    bytes[position] = c.code.toByte()
                    position++
                } else if (c.code < 0x800 && position <= limit - 2) {
                    // Only the low byte survives toByte, so OR-ing with 0x3c0 sets the 110 lead
                    // bits. For example, é (0xE9) gives 0xC3 0xA9.
                    bytes[position] = (c.code ushr 6 or 0x3c0).toByte()
                    bytes[position + 1] = (c.code and 0x3f or 0x80).toByte()
                    position += 2
                } else if (!(c in '\ud800'..'\udfff') && position <= limit - 3) {
                    bytes[position] = (c.code ushr 12 or 0x1e0).toByte()
                    bytes[position + 1] = (c.code ushr 6 and 0x3f or 0x80).toByte()
                    bytes[position + 2] = (c.code and 0x3f or 0x80).toByte()
                    position += 3
                } else {
                    // The else branch is reached either for a surrogate or when the char's bytes
                    // do not fit, so with fewer than four bytes left it throws. The exception is
                    // an unpaired surrogate, which is handed to the platform encoder.
                    if (position > limit - 4) {
                        if (c in '\ud800'..'\udfff') {
                            i++
                            if (i == sequence.length || !Character.isSurrogatePair(c, sequence[i])) {
                                // unpaired surrogate: let the platform encoder handle the whole string
                                val encoded = sequence.toByteArray(StandardCharsets.UTF_8)
                                // The fallback re-encodes the whole string from offset and
                                // overwrites anything the loops already wrote, so the size check
                                // compares against the full length.
                                if (encoded.size > length) {
                                    throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
                                }
                                System.arraycopy(encoded, 0, bytes, offset, encoded.size)
                                return offset + encoded.size
                            }
                        }
                        throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
                    }
                    i++
                    if (i == sequence.length || !Character.isSurrogatePair(c, sequence[i])) {
                        val encoded = sequence.toByteArray(StandardCharsets.UTF_8)
                        if (encoded.size > length) {
                            throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
                        }
                        System.arraycopy(encoded, 0, bytes, offset, encoded.size)
                        return offset + encoded.size
                    }
                    // A valid high/low pair becomes one code point in four bytes, and i now points
                    // at the low surrogate, which the shared i++ below steps past.
                    val codePoint = Character.toCodePoint(c, sequence[i])
                    bytes[position] = (codePoint ushr 18 or 0xf0).toByte()
                    bytes[position + 1] = (codePoint ushr 12 and 0x3f or 0x80).toByte()
                    bytes[position + 2] = (codePoint ushr 6 and 0x3f or 0x80).toByte()
                    bytes[position + 3] = (codePoint and 0x3f or 0x80).toByte()
                    position += 4
                }
                i++
            }
            return position
        }

        @JvmStatic
        fun isValidUtf8(index: Int, limit: Int, bytes: ByteArray): Boolean {
            var i = index
            // The leading run of non-negative (ASCII) bytes is skipped in a tight loop before the
            // general decoder starts.
            while (i < limit && bytes[i] >= 0) {
                i++
            }
            while (i < limit) {
                val next = i + 1
                val byte1 = bytes[i]
                if (byte1 >= 0) {
                    i = next
                    continue
                }
                if (byte1 < -32) {
                    // Lead bytes 0x80 to 0xC1 are rejected because they are either continuation
                    // bytes or overlong two-byte forms; a lead at the last index is also rejected.
                    if (next >= limit || byte1 < -62) {
                        return false
                    }
                    i += 2
                    if (bytes[next] > -65) {
                        return false
                    }
                } else if (byte1 < -16) {
                    // A three-byte sequence needs i + 2 < limit.
                    if (next >= limit - 1) {
                        return false
                    }
                    val byte2 = bytes[next]
                    // 0xE0 needs a second byte of at least 0xA0 to rule out overlong forms, and
                    // 0xED needs a second byte below 0xA0 to rule out encoded surrogates.
                    if (byte2 > -65 || (byte1.toInt() == -32 && byte2 < -96) || (byte1.toInt() == -19 && byte2 >= -96)) {
                        return false
                    }
                    if (bytes[i + 2] > -65) {
                        return false
                    }
                    i += 3
                } else {
                    if (next >= limit - 2) {
                        return false
                    }
                    val byte2 = bytes[next]
                    // The shifted sum is nonzero when lead and second byte fall outside U+10000 to
                    // U+10FFFF. For example, F0 8F gives -1 and is rejected, F0 90 gives 0 and is
                    // accepted, and F4 90 gives 1 and is rejected.
                    if (byte2 > -65 || ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0) {
                        return false
                    }
                    if (bytes[i + 2] > -65) {
                        return false
                    }
                    if (bytes[i + 3] > -65) {
                        return false
                    }
                    i += 4
                }
            }
            return true
        }

        @JvmStatic
        fun shiftBits(value: Int, index: Int) =
            value shl (3 * (index % 10) + 1)

        @JvmStatic
        fun applySystemBarStyle(window: Window?, anotherView: View?, isNavBarLight: Boolean, flags: Int) {
            // Light status bar icons are requested only when the navigation bar is light and bit 8
            // of flags is set.
            val backup = isNavBarLight && (flags and 8) != 0
            window?.let { statusWindow ->
                val decorView = statusWindow.decorView
                // Before API 26 a light navigation bar only gets its status bar appearance set,
                // the bar-background flag ensured and a black navigation bar; the spacer and
                // insets listener steps are skipped.
                if (Build.VERSION.SDK_INT < 26 && isNavBarLight) {
                    val legacyImpl = WindowCompat.getInsetsController(statusWindow, decorView)
                    legacyImpl.isAppearanceLightStatusBars = backup
                    val windowFlags = statusWindow.attributes?.flags ?: 0
                    if ((windowFlags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == 0) {
                        statusWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    statusWindow.navigationBarColor = Color.BLACK
                    return@let
                }

                // Whatever getNavigationBarHeight returns becomes the spacer view's height before
                // the insets listener is attached.
                val navHeightToApply = getNavigationBarHeight(decorView.context)

                anotherView?.let {
                    val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                    layoutParams.height = navHeightToApply
                    it.layoutParams = layoutParams
                }

                ViewCompat.setOnApplyWindowInsetsListener(
                    decorView,
                    SwitchingCallback(anotherView, 10)
                )

                val impl = WindowCompat.getInsetsController(statusWindow, decorView)
                impl.isAppearanceLightNavigationBars = isNavBarLight
                impl.isAppearanceLightStatusBars = backup
            }
        }

        @JvmStatic
        fun parseFoodItem(jsonObject: JSONObject): FoodComponent? {
            try {
                val name = jsonObject.optString("name")
                // Missing numbers default to 0, except density, which defaults to 1.0.
                val amount = jsonObject.optDouble("amount", 0.0)
                // The "servings" key wins when present; "serving" is read only as a fallback.
                val servings = (
                        if (jsonObject.has("servings")) {
                            jsonObject.optDouble("servings", 0.0)
                        } else {
                            jsonObject.optDouble("serving", 0.0)
                        }
                    )

                val isLiquid = jsonObject.optInt("is_liquid", 0)
                val density = jsonObject.optDouble("density", 1.0)
                val unit = jsonObject.optString("unit")
                var unitShow =
                    jsonObject.optString("unit_show")
                // fall back to the plain unit
                if (unitShow.isEmpty()) {
                    unitShow = unit
                }
                val inputId = jsonObject.optInt("input_id", 0)
                val energy = jsonObject.optDouble("energy", 0.0)

                // Each of the four mass units is parsed by parseUnit, so a missing or unit-less
                // sub-object leaves that slot null.
                val massUnitObj = jsonObject.optJSONObject("mass_unit")
                val massUnit: FoodUnits? = massUnitObj?.let {
                    FoodUnits(
                        parseUnit(it.optJSONObject("g")),
                        parseUnit(it.optJSONObject("ml")),
                        parseUnit(it.optJSONObject("oz")),
                        parseUnit(it.optJSONObject("fl oz"))
                    )
                }

                val nutrientsObj = jsonObject.optJSONObject("nutrients")
                val nutrients: NutrientSet? =
                    nutrientsObj?.let {
                        NutrientSet(
                            it.optDouble("Carb", 0.0),
                            it.optDouble("Energy", 0.0),
                            it.optDouble("Fat", 0.0),
                            it.optDouble("Fiber", 0.0),
                            it.optDouble("Prot", 0.0)
                        )
                    }

                val inputType =
                    jsonObject.optString("inputType")
                // optString yields an empty string for missing keys, so name, unit, unitShow and
                // inputType are turned into null here. The raw name is also passed a second time,
                // unconverted, as the last argument.
                return FoodComponent(
                    name.ifEmpty { null },
                    amount,
                    servings,
                    isLiquid,
                    density,
                    unit.ifEmpty { null },
                    unitShow.ifEmpty { null },
                    inputId,
                    massUnit,
                    energy,
                    inputType.ifEmpty { null },
                    nutrients,
                    name,
                )
            } catch (e: Exception) {
                // Any exception while reading the JSON is printed, and the item is dropped by
                // returning null.
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun getStepBackupDir(context: Context): File? {
            return try {
                // Uses device-protected storage so the directory sits outside credential-protected
                // storage; a context that is already device-protected is used as is.
                val deviceContext = if (!context.isDeviceProtectedStorage) context.createDeviceProtectedStorageContext() else context
                File(deviceContext.filesDir, "step_backup").let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                    // Returns null when mkdirs could not create the directory, and any Throwable
                    // during setup also yields null.
                    if (!it.exists()) null else it
                }
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        fun getNavigationBarHeight(context: Context?): Int {
            val cachedNavHeight = navigationBarHeight
            // The cached value is returned whenever it is zero or more, so the system dimension
            // lookup runs only while the field holds a negative value.
            if (cachedNavHeight >= 0) {
                return cachedNavHeight
            } else if (context == null) {
                return 0
            } else return try {
                val resources: Resources = context.resources
                // The "navigation_bar_height" dimension is looked up by name in the android
                // package; any failure is printed and 0 is returned.
                resources.getDimensionPixelSize(
                    resources.getIdentifier(
                        "navigation_bar_height",
                        "dimen",
                        "android"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int {
            val cachedStatusHeight = statusBarHeight
            if (cachedStatusHeight > 0) {
                return cachedStatusHeight
            } else if (context == null) {
                return 0
            } else if (Analytics6.sharedInstance != null) {
                // The stored preference, defaulting to 0, is the value written earlier by
                // saveStatusBarHeight.
                return StepUtils.getInt(0, context, "sp_key_status_bar_height")
            } else {
                SwitchDispatcher.throwIllegalState("Please call init(TargetApi35AdapterInterface) in your App class")
            }
            // Reached only if throwIllegalState returns, in which case the height is reported as
            // 0.
            return 0
        }

        @JvmStatic
        fun setIntegerIfSet(format: MediaFormat, key: String, value: Int) {
            // -1 means the value is not set, so the key is left out of the format rather than
            // written.
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        @JvmStatic
        fun parseUnit(unitObj: JSONObject?): UnitAmount? {
            // A null object gives null. So does a missing or empty "unit". A missing or empty
            // "unit_show" falls back to the unit string, and "amount" defaults to 0.
            return unitObj?.let {
                val unitString = it.optString("unit", "")
                val unitAmount = it.optDouble("amount", 0.0)
                val unitShow = it.optString("unit_show", unitString).ifEmpty { unitString }
                if (unitString.isEmpty()) null else UnitAmount(
                    unitString,
                    unitAmount,
                    Objects.requireNonNull(
                        unitShow
                    )
                )
            }
        }
    }
}
