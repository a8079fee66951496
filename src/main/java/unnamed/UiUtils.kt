/*
 * Provides static helpers for view sizing, keyboard handling, text encoding and process lookup,
 * all reached through the UiUtils object. Most view helpers read a dimension resource, multiply it
 * by a caller-supplied factor and write the result back into the view's layout params, padding or
 * text size. The only mutable state the shown methods use is processNameCache, which
 * getProcessName writes on each uncached lookup and reads on later calls. Keyboard and intent
 * helpers catch exceptions and only print them, so callers never see a failure.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzdze
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.firebase_auth_api.zzaih

import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.ArrayList

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import stepcounter.pedometer.stepstracker.R

object UiUtils {
    /**
     * Holds the raw process name from the last lookup in getProcessName, colon included; a null or
     * empty value makes the next call look it up again.
     */
    var processNameCache: String? = null
    val PARCELABLE_TYPES: Array<Class<*>> = arrayOf(
        Serializable::class.java, Parcelable::class.java, String::class.java, SparseArray::class.java,
        Binder::class.java, Size::class.java, SizeF::class.java
    )
    val lock = Any()
    val adsHolder = zzdze()

    @JvmStatic
    fun dpToPx(f: Float): Int = (Resources.getSystem().getDisplayMetrics().density * f + 0.5f).toInt()
    @JvmStatic
    fun dpToPxWithContext(context: Context?, f: Float): Int = ((if (context == null) Resources.getSystem().displayMetrics.density else context.resources.displayMetrics.density) * f + 0.5f).toInt()
    @JvmStatic
    fun dpToPxFloat(f: Float): Float = Resources.getSystem().getDisplayMetrics().density * f + 0.5f
    @JvmStatic
    fun dpToPxFloatWithContext(context: Context?, f: Float): Float = (if (context == null) Resources.getSystem().displayMetrics.density else context.resources.displayMetrics.density) * f + 0.5f
    @JvmStatic
    fun formatFloat(f: Float): String {
        var f2 = f
        val max = Math.max(1, 0)
        val pow = Math.pow(10.0, max.toDouble()).toFloat()
        val f3 = f2 * pow
        var i = f3.toInt()
        f2 = if (f3 - i.toFloat() >= 0.5f) (i + 1).toFloat() else i.toFloat()
        val f4 = f2 / pow
        return if (max > 0) f4.toString() else f4.toInt().toString()
    }
    @JvmStatic
    fun setViewHeightFromDimen(view: View, id: Int, f: Float) {
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams != null) {
            layoutParams.height = (f * view.resources.getDimensionPixelSize(id).toFloat()).toInt()
            view.setLayoutParams(layoutParams)
        }
    }
    @JvmStatic
    fun setTopMarginFromDimen(view: View, id: Int, f: Float) {
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = (f * view.resources.getDimensionPixelSize(id).toFloat()).toInt()
            view.setLayoutParams(layoutParams)
        }
    }
    @JvmStatic
    fun setBottomMarginFromDimen(view: View, f: Float) {
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = (f * view.resources.getDimensionPixelSize(R.dimen.cm_dp_12).toFloat()).toInt()
            view.setLayoutParams(layoutParams)
        }
    }
    @JvmStatic
    fun setPaddingTopFromDimen(view: View, f: Float) {
        val dimensionPixelSize: Int = (view.resources.getDimensionPixelSize(R.dimen.cm_dp_24).toFloat() * f).toInt()
        view.setPadding(view.getPaddingLeft(), dimensionPixelSize, view.getPaddingRight(), view.getPaddingBottom())
    }
    @JvmStatic
    fun setViewSizeFromDimen(view: View, id: Int, f: Float) {
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams != null) {
            val dimensionPixelSize: Int = (view.resources.getDimensionPixelSize(id).toFloat() * f).toInt()
            layoutParams.height = dimensionPixelSize
            layoutParams.width = dimensionPixelSize
            view.setLayoutParams(layoutParams)
        }
    }
    @JvmStatic
    fun setTextSizeFromDimen(view: TextView, id: Int, f: Float) {
        view.setTextSize(f * (view.resources.getDimension(id) / view.resources.displayMetrics.scaledDensity))
    }
    @JvmStatic
    fun getScreenHeight(context: Context?): Int {
        if (context == null) {
            return Resources.getSystem().displayMetrics.heightPixels
        }
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getConfigurationKey(context: Context): String {
        val resources: Resources? = context.resources
        if (resources != null) {
            try {
                val configuration: Configuration? = resources.configuration
                val f = if (configuration != null) configuration.fontScale else 0.0f
                val f2 = resources.displayMetrics.scaledDensity
                val sb = StringBuilder()
                sb.append(f)
                sb.append(StringDecoder.decode("", ""))
                sb.append(f2)
                val configurationKey = sb.toString()
                val debugEnabled = DebugFlags.enabled
                return configurationKey
            } catch (exception2: Exception) {
                exception2.printStackTrace()
            }
        }
        return StringDecoder.decode("", "")
    }
    @JvmStatic
    fun openUrlIntent(context: Context, config: AppRateConfig) {
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(config.url as String?))
            if (!TextUtils.isEmpty(config.packageName as String?)) {
                intent.setPackage(config.packageName as String?)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent2 = Intent("android.intent.action.VIEW", Uri.parse(config.url as String?))
                intent2.flags = 268435456
                context.startActivity(intent2)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }
    @JvmStatic
    fun containsEditText(i: Int, view: View?): Boolean {
        if (view == null || i > 30) {
            return false
        }
        if (view is EditText) {
            return true
        }
        if (view !is ViewGroup) {
            return false
        }
        var i2 = 0
        while (i2 < view.childCount) {
            if (containsEditText(i + 1, view.getChildAt(i2))) {
                return true
            }
            i2++
        }
        return false
    }
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context != null && view != null) {
            val inputMethodManager = context.applicationContext.getSystemService(StringDecoder.decode("", "")) as InputMethodManager?
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 2)
            }
        }
    }
    @JvmStatic
    fun hideSoftKeyboard(activity: BaseActivity) {
        try {
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val systemService = activity.getSystemService(StringDecoder.decode("", ""))
                if (systemService == null) {
                    throw NullPointerException(StringDecoder.decode("", ""))
                }
                (systemService as InputMethodManager).hideSoftInputFromWindow(currentFocus.applicationWindowToken, 0)
                return
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }
    @JvmStatic
    fun getProcessName(): String? {
        val name: String?
        if (!TextUtils.isEmpty(processNameCache)) {
            name = processNameCache
        } else {
            var currentProcName: String? = null
            if (Build.VERSION.SDK_INT >= 28) {
                currentProcName = try {
                    Application.getProcessName()
                } catch (e: Throwable) {
                    null
                }
            }
            // The cache is overwritten even with null, so a failed lookup is retried on the next
            // call rather than remembered.
            processNameCache = currentProcName
            if (!TextUtils.isEmpty(currentProcName)) {
                name = processNameCache
            } else {
                var reflectedName: String? = null
                try {
                    val declaredMethod: Method = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader).getDeclaredMethod("currentProcessName")
                    declaredMethod.isAccessible = true
                    val objInvoke: Any? = declaredMethod.invoke(null)
                    if (objInvoke is String) {
                        reflectedName = objInvoke
                    }
                } catch (e: Throwable) {
                }
                // Whatever reflection produced, null included, becomes the cached value; the colon
                // replacement below is applied on every return, so the cache keeps the raw form.
                processNameCache = reflectedName
                name = processNameCache
            }
        }
        // ':' separators in the process name are returned as '_'
        return if (!TextUtils.isEmpty(name) && name!!.contains(":")) name.replace(":", "_") else name
    }
    @JvmStatic
    fun isNullOrEmpty(collection: List<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean {
        return list != null && !list.isEmpty()
    }
    @JvmStatic
    fun computeScaleFactors(windowManager: WindowManager?, resources: Resources): ActionResult? {
        val f: Float
        val f2: Float
        val dimension: Float = resources.getDimension(R.dimen.cm_dp_10)
        val i: Int
        if (windowManager != null) {
            // API 30 and above use the current window bounds; older versions use the display's
            // real size, which includes system bars.
            i = if (Build.VERSION.SDK_INT >= 30) {
                windowManager.getCurrentWindowMetrics().getBounds().height()
            } else {
                val point = Point()
                windowManager.getDefaultDisplay().getRealSize(point)
                point.y
            }
        } else {
            i = resources.getDisplayMetrics().heightPixels
        }
        val i2: Int = resources.getDisplayMetrics().widthPixels
        val height: Float = i.toFloat() / i2.toFloat()
        if (!(height < 1.5f)) {
            val scaledDimension: Float = i.toFloat() / 780.0f * 10.0f
            if (!(dimension <= scaledDimension)) {
                f = scaledDimension / dimension
                f2 = if (height >= 2.1666667f) 1.0f else Math.max(0.88f, ((height - 1.6666666f) / 0.5000001f) * 0.12f + 0.88f)
                return ActionResult(f2, f)
            }
        }
        return null
    }
    @JvmStatic
    fun encodeToBytes(charsetEncoder: CharsetEncoder, charSequence: CharSequence, i: Int, i2: Int): ByteArray {
        if (charSequence is String) {
            if (i == 0 && i2 == charSequence.length) {
                return charSequence.toByteArray(charsetEncoder.charset())
            }
            return charSequence.substring(i, i2).toByteArray(charsetEncoder.charset())
        }
        val encode: ByteBuffer = charsetEncoder.encode(CharBuffer.wrap(charSequence, i, i2))
        // The backing array is returned as-is only when it starts at offset 0 and holds exactly
        // the encoded bytes, because encoder buffers can carry spare capacity; otherwise the
        // remaining bytes are copied out.
        return if (encode.hasArray() && encode.arrayOffset() == 0 && encode.array().size == encode.remaining()) {
            encode.array()
        } else {
            val bArr = ByteArray(encode.remaining())
            encode.get(bArr)
            bArr
        }
    }
    @JvmStatic
    fun isSdkInRange(i: Int): Boolean {
        if (i != 8 && i != 7) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 31 && (i == 26 || i == 27)) {
                return true
            }
            return sdkInt >= 33 && i == 30
        }
        return true
    }
    @JvmStatic
    fun boxInteger(i: Int): Int? {
        return i
    }
    @JvmStatic
    fun boxLong(j: Long): Long? {
        return j
    }
    @JvmStatic
    fun clearInputFocus(editorInfo: EditorInfo?, inputConnection: InputConnection?, textView: TextView?) {
        if (inputConnection != null && editorInfo!!.hintText == null) {
            var parent: ViewParent? = textView!!.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }
}
