/*
 * Static helpers shared across the app, grouped in the companion object: argument checks, packing
 * floats into a Long, toggling immersive system-UI flags for a fixed set of activities, reflective
 * icon accessors for API levels below 28, JVM type-descriptor building, screen measurements, and
 * rounding of chart or goal values. The goal helpers depend on one another: calculateGoal calls
 * roundToNiceValue, and both it and roundToGoalStep take their base step from stepThresholds, or
 * from NotificationHelper3.waterUnit for index 4. The abstract instance members only define what
 * subclasses must provide; nothing in the companion calls them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.internal.ads.zzajt
import com.google.android.gms.internal.ads.zzajz
import com.google.android.gms.internal.ads.zzake
import com.google.android.gms.internal.ads.zzao
import com.google.android.gms.internal.ads.zzap
import com.google.android.gms.internal.ads.zzdar
import com.google.android.gms.internal.ads.zzeh
import com.google.android.gms.internal.ads.zzeu
import com.google.android.gms.internal.ads.zzfph
import com.google.android.gms.internal.ads.zzfx
import com.google.android.gms.internal.ads.zzgb
import com.google.android.gms.internal.ads.zzgxj
import com.google.android.gms.internal.ads.zzgxm
import com.google.android.gms.internal.ads.zzt
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity
import stepcounter.pedometer.stepstracker.activity.SplashInActivity
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

abstract class AppUtils {

    abstract fun setEnabled(b: Boolean)

    // 7 abstract functions
    abstract fun onDataChanged()

    abstract fun getIndex(item: ItemModel): Int

    abstract fun setProperties(item: ItemModel, set: Set<*>)

    abstract fun setMode(i: Int)

    abstract fun setState(i: Int)

    abstract fun isReady(): Boolean

    /**
     * Has an empty default body, so subclasses override it only when they react to visibility
     * changes.
     */
    open fun onVisibilityChanged(b: Boolean) {}

    companion object {
        @JvmField
        var pendingCount: Int = 0

        @JvmField
        @Volatile
        var initialized: Boolean = false

        /**
         * Indexed by tab in calculateGoal and roundToGoalStep, so valid indices are 0 to 4; any
         * other index throws ArrayIndexOutOfBoundsException. Both methods replace index 4 with a
         * value chosen by the water unit, so the stored 500 at that slot is never used there.
         */
        val stepThresholds: FloatArray = floatArrayOf(500.0f, 25.0f, 0.3f, 7.5f, 500.0f)

        /**
         * roundToNiceValue divides the magnitude by each entry to get its two candidate step
         * sizes.
         */
        val divisors: IntArray = intArrayOf(2, 5)

        /**
         * The candidate ratios that roundToGoalStep tests, one candidate per entry.
         */
        val ratioSteps: IntArray = intArrayOf(2, 3, 4)

        val dataTypes: IntArray = intArrayOf(13, 15, 14)

        val emptyAdsData: zzdar = zzdar()

        val emptyPayload: zzfph = zzfph()

        /** The hidden-text resolver under the name TypedDispatcher2 calls it by. */
        @JvmStatic
        fun resolveString(value: String, key: String): String = StringResolver.resolve(value, key)

        /**
         * Zero passes the check. The message embeds both arguments, so requireNonNegative(-1,
         * "count") throws "count (-1) must be >= 0".
         */
        @JvmStatic
        fun requireNonNegative(
            value: Long, name: String
        ) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * Always throws. The declared return type is Unit rather than Nothing, so the compiler
         * does not treat code after a call as unreachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        /**
         * Tests only bits 32 to 39. Any packSizeAndValue result built with 4294967296 has bit 32
         * set and reports false, while 0L reports true.
         */
        @JvmStatic
        fun isUnspecified(`value`: Long): Boolean {
            return (`value` and 0xFF_00000000L) == 0x00L
        }


        /**
         * The float's raw bits go into the low 32 bits. The mask stops sign extension: -1.0f has
         * bits 0xBF800000, which would otherwise fill the upper word with ones. size is ORed in
         * unchanged, so any low bits in it would merge with the value bits.
         */
        @JvmStatic
        fun packSizeAndValue(size: Long, value: Float): Long {
            val valueBits = java.lang.Float.floatToIntBits(value)
                .toLong() and 0xFF_FF_FF_FFL  //  value to 32 bits
            return size or valueBits
        }

        /**
         * val1 ends up in the upper 32 bits and val2 in the lower 32. Only val2 needs masking,
         * because shl 32 discards the sign-extended upper half of val1.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val high = java.lang.Float.floatToIntBits(val1).toLong()
            return (java.lang.Float.floatToIntBits(val2).toLong() and 0xFF_FF_FF_FFL) or (high shl 32)
        }

        /**
         * Narrows to Float first, so precision beyond a float is lost. The tag 4294967296 equals
         * 1L shl 32.
         */
        @JvmStatic
        fun packDouble(`value`: Double): Long {
            return packSizeAndValue(
                4294967296L, `value`.toFloat()
            )
        }

        /**
         * The Int is converted to Float. Values above 2^24 are not exact, for example 16777217 is
         * packed as 16777216f.
         */
        @JvmStatic
        fun packInt(`value`: Int): Long {
            return packSizeAndValue(
                4294967296L, `value`.toFloat()
            )
        }

        /**
         * Has a side effect: on a true result the navigation bar is hidden through
         * setFullscreenFlag. Both conditions are evaluated first, so FeatureGate.isEnabled runs
         * even when the activity type already matches.
         */
        @JvmStatic
        fun isSplashOrGuideActivity(activity: Activity?): Boolean {
            if (activity == null) return false

            val enabled = FeatureGate.isEnabled(activity.applicationContext)

            val isGuide = isSplashOrGuideActivity2(activity)

            if (enabled || isGuide) {
                setFullscreenFlag(activity, true)
                return true
            }

            return false
        }

        /**
         * The is checks also match subclasses of the four listed activities.
         */
        @JvmStatic
        fun isSplashOrGuideActivity2(activity: Activity): Boolean {
            return activity is SplashInActivity ||
                    activity is EvraNixLanguageActivity ||
                    activity is ProfileGuideActivity ||
                    activity is UnlockWaterRibbonActivity
        }

        /**
         * Changes only the IMMERSIVE_STICKY and HIDE_NAVIGATION bits and keeps every other
         * visibility flag. Clearing uses the inverted mask. A null activity, window or decor view
         * leaves everything unchanged.
         */
        @JvmStatic
        fun setFullscreenFlag(activity: Activity?, fullscreen: Boolean) {
            if (activity == null) return
            val window = activity.window
            if (window == null || window.decorView == null) return

            var flags = window.decorView.systemUiVisibility

            flags = if (fullscreen) {
                flags or ((View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
            } else {
                flags and ((View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)).inv()
            }

            window.decorView.systemUiVisibility = flags
        }

        /** Whether the screen runs full screen: its navigation bar is set hidden (setFullscreenFlag). */
        @JvmStatic
        fun isFullscreen(activity: Activity?): Boolean {
            // Only HIDE_NAVIGATION is tested, so a decor view changed with hideNavigationBar also
            // counts. The sticky bit is not required.
            val decor = activity?.window?.decorView ?: return false
            return decor.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        }

        /**
         * Sets the same two bits as setFullscreenFlag(activity, true), but on any view, and never
         * clears them.
         */
        @JvmStatic
        fun hideNavigationBar(view: View?) {
            if (view == null) return
            view.systemUiVisibility = view.systemUiVisibility or
                    ((View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
        }




        /**
         * On API 28 and above the call is delegated. Below that, getType is looked up and invoked
         * reflectively on the object's runtime class. The three caught reflection failures are
         * logged and yield -1. A null icon throws NullPointerException at !!, and a non-Int result
         * throws ClassCastException; neither is caught.
         */
        @JvmStatic
        fun getIconType(icon: Any?): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return PlatformApiHelper.getIconType(icon)
            } else {
                try {
                    val method = icon!!.javaClass.getMethod("getType")
                    return method.invoke(icon) as Int
                } catch (e: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon type $icon", e)
                    return -1
                } catch (e: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon type $icon", e)
                    return -1
                } catch (e: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon type $icon", e)
                    return -1
                }
            }
        }

        /**
         * Uses the same reflective path as getIconType, but with getUri, and returns null when one
         * of the caught reflection failures occurs.
         */
        @JvmStatic
        fun getIconUri(icon: Any?): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return PlatformApiHelper.getIconUri(icon)
            } else {
                try {
                    val method = icon!!.javaClass.getMethod("getUri")
                    return method.invoke(icon) as Uri?
                } catch (e: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon uri", e)
                    return null
                } catch (e: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon uri", e)
                    return null
                } catch (e: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon uri", e)
                    return null
                }
            }
        }

        /**
         * Builds an intent whose action and category come from StringDecoder and sets CLEAR_TOP.
         * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
         */
        @JvmStatic
        fun launchHomeIntent(context: Context?) {
            if (context == null) return

            val intent = Intent(StringDecoder.decode("", ""))
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(StringDecoder.decode("", ""))

            // Nếu context không phải Activity, thêm FLAG_ACTIVITY_NEW_TASK
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Any Throwable from startActivity is printed and swallowed, so callers never learn
            // whether the launch happened.
            try {
                context.startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }


        /**
         * Uses the same reflective path as getIconType, but with getResId, and returns 0 when one
         * of the caught reflection failures occurs.
         */
        @JvmStatic
        fun getIconResId(icon: Any?): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return PlatformApiHelper.getIconResId(icon)
            } else {
                try {
                    val method = icon!!.javaClass.getMethod("getResId")
                    return method.invoke(icon) as Int
                } catch (e: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon resource", e)
                    return 0
                } catch (e: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon resource", e)
                    return 0
                } catch (e: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon resource", e)
                    return 0
                }
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun appendTypeDescriptor(
            builder: StringBuilder, type: Class<*>
        ) {
            var type: Class<*> = type
            while (type.isArray) {
                (builder as Appendable).append("[")
                type = type.componentType!!
            }

            if (type == Void.TYPE) {
                (builder as Appendable).append("V")
                return
            }
            if (type == Int::class.javaPrimitiveType) {
                (builder as Appendable).append("I")
                return
            }
            if (type == Long::class.javaPrimitiveType) {
                (builder as Appendable).append("J")
                return
            }
            if (type == Short::class.javaPrimitiveType) {
                (builder as Appendable).append("S")
                return
            }
            if (type == Byte::class.javaPrimitiveType) {
                (builder as Appendable).append("B")
                return
            }
            if (type == Boolean::class.javaPrimitiveType) {
                (builder as Appendable).append("Z")
                return
            }
            if (type == Char::class.javaPrimitiveType) {
                (builder as Appendable).append("C")
                return
            }
            if (type == Float::class.javaPrimitiveType) {
                (builder as Appendable).append("F")
                return
            }
            if (type == Double::class.javaPrimitiveType) {
                (builder as Appendable).append("D")
                return
            }

            (builder as Appendable).append("L")
            // Only dots are replaced, so nested classes keep '$'; Map.Entry becomes
            // "Ljava/util/Map$Entry;".
            val name = type.name.replace('.', '/')
            (builder as Appendable).append(name)
            (builder as Appendable).append(";")
        }


        /**
         * Returns false only when the width is at least 480 px, the device is not small, and the
         * width exceeds 300 dp. For example, 1080 px at density 3 is 360 dp and gives false, while
         * 720 px at density 2.75 is about 262 dp and gives true.
         */
        @JvmStatic
        fun isTablet(context: Context): Boolean {
            val metrics = context.resources.displayMetrics

            // Kiểm tra width thực tế (px)
            val widthPixels = metrics.widthPixels

            if (widthPixels >= 480 && !DeviceUtils.isSmallDevice(context)) {
                if (!(metrics.widthPixels / metrics.density <= 300.0f)) {
                    return false
                }
            }
            return true
        }

        /**
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at start or end outside the span.
         */
        @JvmStatic
        fun setSpanObject(string: SpannableString, spanObject: Any, start: Int, end: Int) {
            string.setSpan(spanObject, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Rounds up to a multiple of 10^(digits before the dot - 1). For 1234.5 the text is
         * "1234.5", the dot is at 4, the scale is 1000 and the result is 2000; 7.2 uses scale 1
         * and gives 8. A minus sign counts as a digit, so -123.0 uses scale 1000 and gives 0.
         * Values whose Double text uses exponent form, such as "1.2E7", get scale 1.
         */
        @JvmStatic
        fun roundUpScale(f: Float): Long {
            val text = f.toDouble().toString()
            var dotIndex = text.indexOf('.')
            if (dotIndex == -1) {
                dotIndex = text.length
            }
            var scale = 1
            if (dotIndex > 1) {
                scale = 10.0.pow((dotIndex - 1).toDouble()).toInt()
            }
            return (ceil((f / scale).toDouble()) * scale).toLong()
        }

        @JvmStatic
        fun getScreenWidth(): Int {
            // Resources.getSystem() reflects the system display metrics, not the app's or the
            // context's configuration.
            return Resources.getSystem().displayMetrics.widthPixels
        }

        /**
         * Get screen height in pixels
         * @return Screen height in pixels
         */
        @JvmStatic
        fun getScreenHeight(): Int {
            return Resources.getSystem().displayMetrics.heightPixels
        }

        /**
         * Get window width in pixels
         * @param context Context
         * @return Window width in pixels
         */
        @JvmStatic
        fun getWindowWidth(context: Context): Int {
            // Reads the context's own resources, so it follows that context's configuration,
            // unlike getScreenWidth.
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * Get window height in pixels
         * @param context Context
         * @return Window height in pixels
         */
        @JvmStatic
        fun getWindowHeight(context: Context): Int {
            // On Android R and above this is the height of the current window bounds. Earlier
            // versions use the default display's real metrics. If the service lookup returns null,
            // R and above give 0, and older versions give the untouched heightPixels of a new
            // DisplayMetrics, which is 0.
            val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics =
                    (context.getSystemService(StringDecoder.decode("", "")) as WindowManager?)?.currentWindowMetrics
                windowMetrics?.bounds?.height() ?: 0
            } else {
                val windowManager =
                    (context.getSystemService(StringDecoder.decode("", "")) as WindowManager?)
                val display = windowManager?.defaultDisplay
                val metrics = DisplayMetrics()
                display?.getRealMetrics(metrics)
                metrics.heightPixels
            }
            return size
        }


        @JvmStatic
        fun dpToPx(dp: Float): Float {
            val density = Resources.getSystem().displayMetrics.density
            // The 0.5 offset lets a later truncation round to nearest. The Float still carries the
            // offset: 10 dp at density 2 returns 20.5.
            return dp * density + 0.5f
        }

        /**
         * Both branches use 16 sp text; only the padding differs, 2 dp when the system width is at
         * most 480 px and 6 dp otherwise. Each part is truncated to Int before summing: at density
         * 3 and font scale 1 this gives 48 + 18 = 66.
         */
        @JvmStatic
        fun getLabelHeight(context: Context): Float {
            val textSize: Int
            val padding: Int
            if (Resources.getSystem().displayMetrics.widthPixels <= 480) {
                textSize = density.DensityUtils.spToPx(context, 16.0f).toInt()
                padding = density.DensityUtils.dpToPxInt(context, 2.0f)
            } else {
                textSize = density.DensityUtils.spToPx(context, 16.0f).toInt()
                padding = density.DensityUtils.dpToPxInt(context, 6.0f)
            }
            return (padding + textSize).toFloat()
        }


        // Hàm tính toán mục tiêu
        @JvmStatic
        fun calculateGoal(tab: Int, value: Float, lastStep: Boolean): Int {
            // tab selects the base step. With lastStep set and value below 20 times the base, the
            // goal has a floor of 20 times the base. For example, tab 0 with value 3000 gives
            // max(10000, roundToNiceValue(3000, 500) = 4000) = 10000. The result is truncated to
            // Int.
            var baseStep = stepThresholds[tab]

            // Update value for Water
            if (tab == 4) {
                // Water replaces the table entry: 200 for ML, 0.1 for LITER, and 0.3 for any other
                // unit.
                baseStep =
                    if (NotificationHelper3.waterUnit == WaterUnit.ML.unitId()) {
                        200f
                    } else if (NotificationHelper3.waterUnit == WaterUnit.LITER.unitId()) {
                        0.1f
                    } else {
                        0.3f
                    }
            }

            // Calculate lastValue
            var lastValue: Double = if (lastStep) {
                if (value < baseStep * 20) (baseStep * 20).toDouble() else 0.0
            } else {
                0.0
            }

            // Calculate
            if (lastValue == 0.0) {
                lastValue = roundToNiceValue(value, baseStep).toDouble()
            } else if (tab == 0 || tab == 3 || tab == 1 || tab == 2) {
                // Tab 4 never reaches this branch, so when the floor applies a water goal is
                // exactly 20 times its base, without nice rounding.
                lastValue = max(lastValue, roundToNiceValue(value, baseStep).toDouble())
            }

            return lastValue.toInt()
        }

        @JvmStatic
        fun roundToNiceValue(value: Float, baseStep: Float): Int {
            val maxValue = max(value, baseStep).toDouble()
            // upper leaves 30% headroom above maxValue. max(value, baseStep) keeps small or zero
            // inputs at least one base step.
            val upper = 1.3f * maxValue

            // Fallback step: upper minus 0.8 times maxValue is half of maxValue, rounded up to a
            // multiple of baseStep. For 3000 with base 500 this is 1500.
            var maxTab = (ceil((upper - 0.8f * maxValue) / baseStep).toInt() * baseStep).toDouble()

            // Find the order of magnitude of the value
            var remaining = maxValue.toLong()
            // Finds the power of ten at or below the integer part of maxValue by dividing in
            // stages of 10^8, 10^4 and 10^2, then a final 10. For 3000 the magnitude is 1000, and
            // for 123456 it is 100000.
            var magnitude = 100000000L
            if (remaining >= 100000000L) {
                remaining /= 100000000L
            } else {
                magnitude = 1L
            }
            if (remaining >= 10000L) {
                remaining /= 10000L
                magnitude *= 10000L
            }
            if (remaining >= 100L) {
                remaining /= 100L
                magnitude *= 100L
            }
            if (remaining >= 10L) {
                magnitude *= 10L
            }

            // Select the step that leaves the smallest margin above the value
            var bestDiff = Double.MAX_VALUE
            var bestStep = -1.0
            for (i in 0..<2) {
                // Candidate steps are magnitude/2 and magnitude/5, rounded to whole multiples of
                // baseStep. For 1000 with base 500 these are 500 and 0. A zero step makes diff
                // NaN, which fails diff > 0.0 and is skipped.
                val step = Math.round(Math.round(magnitude / baseStep / divisors[i]) * baseStep).toDouble()
                // diff is how far the smallest multiple of step reaching upper overshoots
                // maxValue. For step 500 and upper 3900 it is 4000 - 3000 = 1000.
                val diff = ceil(upper / step) * step - maxValue
                if (diff > 0.0 && diff < bestDiff) {
                    bestStep = step
                    bestDiff = diff
                }
            }
            // With no usable candidate, bestStep stays -1 and the half-value fallback from above
            // is kept.
            if (bestStep > 0.0) {
                maxTab = bestStep
            }

            val rounded = ceil(upper / maxTab) * maxTab
            // When one step already covers upper, the result would equal the step itself, so it is
            // doubled to give at least two steps. With maxValue 3000 and step 500, the ceiling is
            // 8 steps = 4000, which is returned.
            return (if (rounded == maxTab) rounded * 2.0 else rounded).toInt()
        }

        @JvmStatic
        fun roundToGoalStep(value: Float, baseStep: Int): Float {
            // baseStep is used as the tab index, with the same water override as calculateGoal.
            val step = when (baseStep) {
                4 -> {
                    // Value for Water
                    if (NotificationHelper3.waterUnit == WaterUnit.ML.unitId()) {
                        200f
                    } else if (NotificationHelper3.waterUnit == WaterUnit.LITER.unitId()) {
                        0.1f
                    } else {
                        0.3f
                    }
                }

                else -> stepThresholds[baseStep]
            }

            // val1 is 40% of value and is rounded up to a multiple of step. val2 is 70% of value
            // and is then snapped to the nearest multiple of that.
            val val2 = 0.7f * value  // Base value (used for rounding)
            val val1 = value * 0.4f

            // Tìm bội số gần nhất cho val1
            val roundedVal1 = (ceil(val1.toDouble() / step).toInt() * step).toDouble()
            // For value 10000 with step 500: val1 = 4000, so roundedVal1 = 4000; 7000 / 4000 =
            // 1.75 rounds to 2, giving num40 = 8000.
            val num40 = (Math.round(val2 / roundedVal1) * roundedVal1).toFloat()  // Round val2 to multiple of val1

            // Variables to keep track of the best value and difference
            var maxTab: Double = -1.0
            var bestDiff = Double.MAX_VALUE

            // Check each ratio
            for (ratio in ratioSteps) {
                // Chia cho step, round to multiple of step
                var roundedValue = Math.round(floor((num40 / step / ratio).toDouble()).toInt() * step).toDouble()

                // Additional rounding for large values
                if (roundedValue >= 5000.0) {
                    // Candidates are snapped in a cascade to multiples of 5000, then 500, then 50;
                    // 7300 becomes 5000. Later steps leave a coarser multiple unchanged.
                    roundedValue = (Math.round(roundedValue / 5000.0) * 5000L).toDouble()
                }
                if (roundedValue >= 500.0) {
                    roundedValue = (Math.round(roundedValue / 500.0) * 500L).toDouble()
                }
                if (roundedValue >= 50.0) {
                    roundedValue = (Math.round(roundedValue / 50.0) * 50L).toDouble()
                }

                // Calculate ratio difference
                val ratioCheck = (num40 / roundedValue).let { abs(it - ratio) }
                val diff: Double = ratioCheck

                // Update best value if the current is better
                if (diff < bestDiff) {
                    maxTab = roundedValue
                    bestDiff = diff
                }
            }

            // Return the best value or fallback to roundedVal1
            return (if (maxTab > 0.0) maxTab else roundedVal1).toFloat()
        }

    }
}
