/*
 * Companion helpers for logging analytics events only when send times in the PrefStore from
 * StepUtils.getDataStore allow it, plus rounding, copying collections to arrays, resource sizes
 * and camera and network checks. The daily and unique-visit trackers first read a stored long
 * timestamp under a "dau_" or "uv_" key. They write the new time before logging through
 * CloseableUtils.logAnalyticsEvent, so a repeat call in the same day, or ever, returns false and
 * logs nothing. hasSendTime, getSendTime and isNeverSent read those timestamps without writing.
 * hasCamera fills the shared cameraAvailable field on first use and reuses it afterwards.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.util.ProcessUtils
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzdle
import com.google.android.gms.internal.ads.zzghu
import com.google.android.gms.internal.ads.zziei
import com.google.android.gms.internal.ads.zzify
import com.google.android.gms.internal.ads.zziib
import java.util.Arrays
import java.util.Calendar
import java.util.Objects
import kotlinx.serialization.KSerializer
import org.json.JSONException
import org.json.JSONObject
import stepcounter.pedometer.stepstracker.datastore.PrefStore
import java.lang.reflect.Array as JArray

/**
 * The app's shared helpers under this name: analytics events (once a day / once ever, with suffixes),
 * send times kept in the data store, rounding, screen and resource sizes, camera and network checks.
 * The library code R8 had merged into the same class is in the file next to this one ending in LibraryParts.kt.
 */
abstract class CommonUtils4 {

    companion object {
        // event labels made of the parts that are set (BasePermissionGuideDialog, EditStepsDialogFragment, ...)
        @JvmStatic
        fun joinNonEmpty(vararg parts: String?): String =
            parts.filter { !it.isNullOrEmpty() }.joinToString("_")

        @JvmField
        var cachedFlag: Boolean? = null

        // Cached result of the camera availability check
        @JvmField
        var cameraAvailable: Boolean? = null

        const val ZERO: Int = 0

        /**
         * Shared zero-length array that collectionToArray returns for empty input, so every empty
         * result is this same instance.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * A null context returns true, so the event counts as already sent. The key is "uv_" +
         * eventName + "_", with a trailing underscore and "uv_null_" for a null name. It matches
         * trackUniqueVisit only when that method is given this exact key as eventKey.
         */
        @JvmStatic
        fun hasSendTime(context: Context?, eventName: String?): Boolean {
            context ?: return true
            val longData: PrefStore = StepUtils.getDataStore(context)
            // 0L is passed as the default value, and the result is cast to Number because
            // getValue's result is widened to a long here.
            val sendTime = (longData.getValue(context, "uv_${eventName}_", 0L) as Number).toLong()
            Log.e(
                "testt",
                "lastSendTime: uv_${eventName}_, ${sendTime}"
            )
            return sendTime > 0
        }

        /**
         * Unlike hasSendTime, the key s is used exactly as given, and a stored value of zero or
         * below counts as never sent.
         */
        @JvmStatic
        fun isNeverSent(by: HostActivity, s: String): Boolean {
            val secondaryStore: PrefStore = StepUtils.getDataStore(by)
            val lastSendTime = (secondaryStore.getValue(by, s, 0L) as Number).toLong()
            Log.e(
                "testt",
                "lastSendTime: $s, ${lastSendTime}"
            )
            return lastSendTime <= 0
        }

        /**
         * Large values are clamped before rounding. For example, 3.0e9 gives Int.MAX_VALUE, 2.5
         * gives 3 and -2.5 gives -2, because Math.round rounds halves toward positive infinity.
         * For NaN the result goes through ErrorUtils.throwIllegalArgument, and the trailing 0 is
         * returned only if that call returns.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (!value.isNaN()) {
                // The bounds are checked as doubles, so converting Math.round's long result to Int
                // cannot wrap around.
                if (value > 2.147483647E09) {
                    return Int.MAX_VALUE
                }
                if (value < -2.147483648E09) {
                    return Int.MIN_VALUE
                }
                return Math.round(value).toInt()
            }
            ErrorUtils.throwIllegalArgument("Cannot round NaN value.")
            return 0
        }

        /**
         * Math.round(Float) already returns an Int that saturates at the Int bounds, so no
         * clamping is needed. For example, 1.5f gives 2 and -1.5f gives -1.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            ErrorUtils.throwIllegalArgument("Cannot round NaN value.")
            return 0
        }

        /**
         * Math.round(Double) saturates at Long.MIN_VALUE and Long.MAX_VALUE. Only NaN is refused.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            if (!value.isNaN()) {
                return Math.round(value)
            }
            ErrorUtils.throwIllegalArgument("Cannot round NaN value.")
            return 0L
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        @JvmStatic
        fun trackDailyActiveUser(
            context: Context?,
            googleAdId: String?,
            tag: String?,
            action: String?,
            uniqueKey: String,
        ): Boolean {
            context ?: return false
            val longData: PrefStore = StepUtils.getDataStore(context)
            val lastSendTime = (longData.getValue(context, "dau_${uniqueKey}", 0L) as Number).toLong()
            val currentTime = Calendar.getInstance().timeInMillis
            // The event is logged at most once per calendar day per uniqueKey, as judged by
            // DateUtils.isSameDay. For example, a last send at 23:50 followed by a call at 00:10
            // the next day logs again. A stored 0 means the first run.
            if (lastSendTime == 0L || !app.data.DateUtils.isSameDay(lastSendTime, currentTime)) {
                longData.put(context, "dau_${uniqueKey}", currentTime, false)
                // When googleAdId is empty, tag and action go to the three-argument
                // logAnalyticsEvent. Otherwise googleAdId leads the five-argument form, with null
                // as the last argument.
                if (googleAdId.isNullOrEmpty()) {
                    CloseableUtils.logAnalyticsEvent(context, tag, action)
                } else {
                    CloseableUtils.logAnalyticsEvent(context, googleAdId, tag, action, null)
                }
                return true
            } else {
                return false
            }
        }

        // Bit 8 of defaultsMask replaces the label with an empty string.
        @JvmStatic
        fun trackDailyActiveWithDefaults(
            context: Context?,
            source: String?,
            category: String?,
            label: String? = null,
            defaultsMask: Int = 8
        ) {
            // With the default mask of 8 the label is ignored and may be null. With bit 8 clear, a
            // null label makes label!! throw a NullPointerException.
            val labelValue: String = if ((defaultsMask and 8) != 0) "" else label!!
            // The action argument becomes labelValue when it is non-blank, and "" otherwise. The
            // daily key is built by join3 from category, "_" and labelValue, so with mask 8 and
            // category "steps" the parts are "steps", "_" and "".
            trackDailyActiveUser(
                context,
                source,
                category,
                if (!labelValue.isBlank() && !"".isBlank()) {
                    StringConcat.join3(labelValue, "_", "")
                } else if (!labelValue.isBlank()) {
                    labelValue
                } else {
                    ""
                },
                StringConcat.join3(category, "_", labelValue)
            )
        }

        @JvmStatic
        fun logEvent(
            context: Context?,
            event: String?,
            param: String
        ) {
            // A null context drops the event without logging anything.
            context?.let { CloseableUtils.logAnalyticsEvent(it, event, param) }
        }

        @JvmStatic
        fun logEventWithSuffix(
            context: Context?,
            event: String?,
            param: String,
            suffix: String
        ) {
            // For example, param "open" and suffix "home" are joined with "_". A blank param gives
            // "" even when a suffix is set, so a suffix is never sent on its own.
            val combinedParam = when {
                !param.isBlank() && !suffix.isBlank() -> StringConcat.join3(param, "_", suffix)
                !param.isBlank() -> param
                else -> ""
            }

            context?.let { CloseableUtils.logAnalyticsEvent(it, event, combinedParam) }
        }

        /**
         * The event is logged once for the life of the stored key. Any positive stored time blocks
         * it, with no daily reset.
         */
        @JvmStatic
        fun trackUniqueVisit(
            context: Context?,
            source: String?,
            category: String,
            action: String?,
            eventKey: String
        ): Boolean {
            context ?: return false
            val longData: PrefStore = StepUtils.getDataStore(context)
            // An empty eventKey builds "uv_" + category + "_" + action. For example, category
            // "guide" and action "show" give "uv_guide_show", and a null action gives
            // "uv_guide_null".
            val key = if (eventKey.length == 0) "uv_" + (category + "_" + action) else eventKey
            val lastSendTime = (longData.getValue(context, key, 0L) as Number).toLong()
            if (lastSendTime <= 0) {
                // The time is stored before logging, so a second call returns false even if the
                // logging call throws.
                longData.put(context, key, System.currentTimeMillis(), false)
                if (source.isNullOrEmpty()) {
                    CloseableUtils.logAnalyticsEvent(context, category, action)
                } else {
                    CloseableUtils.logAnalyticsEvent(context, source, category, action, null)
                }
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            // The array is presized from collection.size, but the iterator decides the final
            // length. It is trimmed if the iterator yields fewer elements and grown if it yields
            // more.
            val size = collection.size
            val empty = EMPTY_ARRAY
            if (size == 0) {
                return empty
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return empty
            }
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                // Worked case: a size of 4 with an iterator yielding 6. After the fourth element,
                // next=4 reaches the length, so the array grows to (4*3+1) ushr 1 = 6. The sixth
                // element then fills it, and it is returned at length 6.
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by half, capped below the VM array limit
                    var newSize = (next * 3 + 1) ushr 1
                    // ushr treats next*3+1 as unsigned, so the 1.5x growth stays correct until
                    // that product passes 2^32. Past that point newSize falls to next or below, so
                    // the size is capped at 2147483645, and OutOfMemoryError is thrown once next
                    // reaches the cap.
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator yielded fewer elements than size, so the copy is trimmed to the
                    // exact count.
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }

        /**
         * If the elements fit, they are written into array itself, followed by a null right after
         * the last one when there is room. Otherwise a new array of the same component type is
         * created reflectively. For example, a 5-slot array and 3 elements give slots 0 to 2
         * filled, slot 3 null, and the same array returned.
         */
        @JvmStatic
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var index = 0
            if (size == 0) {
                // An empty collection with a non-empty array nulls slot 0. A zero-length array is
                // returned untouched.
                if (array.size > 0) {
                    array[0] = null
                    return array
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?>
                    if (size <= array.size) {
                        result = array
                    } else {
                        val created = JArray.newInstance(array.javaClass.componentType, size)
                        @Suppress("UNCHECKED_CAST")
                        result = created as Array<Any?>
                    }
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // This branch runs only when next < result.size, so array[next] is in
                            // range. A grown or new array is instead trimmed to the element count.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return Arrays.copyOf(result, next)
                        }
                        index = next
                    }
                }
                // The size was non-zero but the iterator was empty, so only slot 0 is marked null.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Unlike joinNonEmpty, this also drops whitespace-only parts. For example, ("a", " ",
         * null, "b") gives "a_b", where joinNonEmpty would give "a_ _b".
         */
        @JvmStatic
        fun joinNonBlank(vararg parts: String?): String {
            val list = ArrayList<String>()
            for (part in parts) {
                if (part != null && !part.isBlank()) {
                    list.add(part)
                }
            }
            return list.joinToString("_")
        }

        @JvmStatic
        fun getDimension(resId: Int, context: Context): Float {
            return context.resources.getDimension(resId)
        }

        /**
         * Android's getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at one
         * pixel or more. getDimension above returns the unrounded float.
         */
        @JvmStatic
        fun getDimensionPixelSize(resId: Int, context: Context): Int {
            return context.resources.getDimensionPixelSize(resId)
        }

        /**
         * Reads the same "uv_<eventName>_" key as hasSendTime and returns 0 for a null context.
         */
        @JvmStatic
        fun getSendTime(context: Context?, eventName: String?): Long {
            if (context != null) {
                return (StepUtils.getDataStore(context).getValue(context, "uv_${eventName}_", 0L) as Number).toLong()
            }
            return 0L
        }

        /**
         * The answer is cached in cameraAvailable for the process once either check sets it. A
         * missing CameraManager or any exception from the camera id list leaves the field null,
         * which triggers the package-feature check.
         */
        @JvmStatic
        fun hasCamera(context: Context): Boolean {
            val cameraManager = context.applicationContext.getSystemService("camera") as CameraManager?
            if (cameraAvailable == null) {
                try {
                    cameraAvailable = cameraManager!!.cameraIdList.size > 0
                } catch (e: Exception) {
                }
            }
            if (cameraAvailable == null) {
                val packageManager: PackageManager? = context.applicationContext.packageManager
                // A null PackageManager counts as no camera.
                cameraAvailable = packageManager != null && packageManager.hasSystemFeature("android.hardware.camera.any")
            }
            return cameraAvailable!!
        }

        /**
         * Returns false for a missing ConnectivityManager, no active network, or any exception,
         * which is printed.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            return try {
                val connectivityManager =
                    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                val networkInfo = connectivityManager?.activeNetworkInfo
                null != networkInfo && networkInfo.isConnected
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // ---- the names other callers use for the same jobs ----

        /** Rounds half up, as Kotlin's roundToInt (NaN is refused). */
        @JvmStatic
        fun roundToInt(value: Double): Int = roundDoubleToInt(value)

        /**
         * Float overload. Math.round saturates at the Int bounds, and NaN is refused as in the
         * Double overload.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int = roundFloatToInt(value)

        @JvmStatic
        fun getDimensionFloat(resId: Int, context: Context): Float = getDimension(resId, context)

        /** trackDailyActiveWithDefaults: the daily event, bit 8 of the mask drops the label. */
        @JvmStatic
        fun logEventDefault(context: Context?, source: String?, category: String?, label: String?, defaultsMask: Int) =
            trackDailyActiveWithDefaults(context, source, category, label, defaultsMask)

        /** The non-empty tags joined by "_". */
        @JvmStatic
        fun joinTags(vararg tags: String?): String = joinNonEmpty(*tags)

        /** The non-empty parts joined by "_". */
        @JvmStatic
        fun join(vararg parts: String?): String = joinNonEmpty(*parts)

        /** The key of a retention event: the non-empty parts (group, cohort, user code, country) joined by "_". */
        @JvmStatic
        fun buildKey(group: String?, cohort: String?, userCode: String?, countryCode: String?): String =
            joinNonEmpty(group, cohort, userCode, countryCode)

        /**
         * Removes leading and trailing characters that Kotlin's isWhitespace accepts and returns a
         * CharSequence, not a String.
         */
        @JvmStatic
        fun trim(text: CharSequence): CharSequence = text.trim()

        @JvmStatic
        fun trackEvent(context: Context?, category: String?, action: String?, label: String?) {
            // Uses the five-argument logAnalyticsEvent, with label in the fourth slot and null
            // last.
            context?.let { CloseableUtils.logAnalyticsEvent(it, category, action, label, null) }
        }

        @JvmStatic
        fun sendEvent(context: Context?, category: String?, action: String?, value: String?, label: String?) {
            // Sends through AnalyticsLogger.logEvent rather than CloseableUtils, passing value
            // before label.
            context?.let { app.support.AnalyticsLogger.logEvent(it, category, action, value, label) }
        }

        /** The no-argument event marker the click handlers call beside AppUtils4's hook (as Analytics.track: sends nothing). */
        @JvmStatic
        fun logEvent() {
        }
    }
}
