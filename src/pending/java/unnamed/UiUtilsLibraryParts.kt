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

// Library code that R8 had merged into UiUtils, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object UiUtilsLibraryParts {

    var sharedState: SharedState? = null

    fun trimIndent(str: String): String? {
        val lines: List<String> = StringMatcher.lines(str)
        val nonBlankLines: ArrayList<String> = ArrayList<String>()
        for (line in lines) {
            if (!StringMatcher.isBlank(line)) {
                nonBlankLines.add(line)
            }
        }
        val indents: ArrayList<Int> = ArrayList(CollectionsHelper.sizeOrDefault(nonBlankLines, 10))
        for (line in nonBlankLines) {
            val length: Int = line.length
            var i: Int = 0
            while (true) {
                if (i >= length) {
                    i = -1
                    break
                }
                if (!CommonUtils5.isWhitespace(line.get(i))) {
                    break
                }
                i++
            }
            if (i == -1) {
                i = line.length
            }
            indents.add(i)
        }
        // Smallest indent among the non-blank lines
        var minIndent: Int? = null
        val iterator = indents.iterator()
        if (iterator.hasNext()) {
            minIndent = iterator.next()
            while (iterator.hasNext()) {
                val candidate: Int = iterator.next()
                if (minIndent!!.compareTo(candidate) > 0) {
                    minIndent = candidate
                }
            }
        }
        val indent: Int = minIndent ?: 0
        val length2: Int = str.length
        val lastIndex: Int = lines.size - 1
        val result: ArrayList<String> = ArrayList<String>()
        var index = 0
        for (item in lines) {
            val trimmed: String?
            if (index != 0 && index != lastIndex || !StringMatcher.isBlank(item)) {
                if (indent < 0) {
                    Logger2.requireError(InlineHelpers.concat(indent, "Requested character count ", " is less than zero."))
                    return null
                }
                trimmed = item.substring(if (indent > item.length) item.length else indent)
            } else {
                trimmed = null
            }
            if (trimmed != null) {
                result.add(trimmed)
            }
            index = index + 1
        }
        val sb = StringBuilder(length2)
        Functions.joinTo(result, sb, "\n", null, 124)
        return sb.toString()
    }

    fun trimLeadingMarginText(str: String): String? {
        if (!StringMatcher.isBlank("|")) {
            val lines: List<String> = StringMatcher.lines(str)
            val length: Int = str.length
            val lastIndex: Int = lines.size - 1
            val arrayList: ArrayList<String> = ArrayList<String>()
            var index = 0
            for (line in lines) {
                val result: String?
                if (index != 0 && index != lastIndex || !StringMatcher.isBlank(line)) {
                    val lineLength: Int = line.length
                    var i = 0
                    while (true) {
                        if (i >= lineLength) {
                            i = -1
                            break
                        }
                        if (!CommonUtils5.isWhitespace(line.get(i))) {
                            break
                        }
                        i++
                    }
                    // Lines without the margin prefix are kept unchanged
                    val stripped: String? = if (i == -1 || !StringChecks.startsWith(line, i, "|", false)) {
                        null
                    } else {
                        line.substring("|".length + i)
                    }
                    result = stripped ?: line
                } else {
                    result = null
                }
                if (result != null) {
                    arrayList.add(result)
                }
                index = index + 1
            }
            val sb = StringBuilder(length)
            Functions.joinTo(arrayList, sb, "\n", null, 124)
            return sb.toString()
        }
        Logger2.argumentError("marginPrefix must be non-blank string.")
        return null
    }

    fun isCandidateBetter(rect2: Rect2, rect22: Rect2, rect23: Rect2, i: Int): Boolean {
        val sourceOverlaps = isOverlappingInDirection(i, rect23, rect2)
        val b = rect23.top
        val d = rect23.bottom
        val a = rect23.left
        val c = rect23.right
        val d2 = rect2.bottom
        val b2 = rect2.top
        val c2 = rect2.right
        val a2 = rect2.left
        if (!sourceOverlaps && isOverlappingInDirection(i, rect22, rect2)) {
            if (i == 3) {
                if (!(a2 >= c)) {
                    return true
                }
            } else if (i == 4) {
                if (!(c2 <= a)) {
                    return true
                }
            } else if (i == 5) {
                if (!(b2 >= d)) {
                    return true
                }
            } else {
                if (i != 6) {
                    Logger2.stateError("This function should only be used for 2-D focus search")
                    return false
                }
                if (!(d2 <= b)) {
                    return true
                }
            }
            if (i != 3 && i != 4) {
                val distance: Float = if (i == 3) {
                    a2 - rect22.right
                } else if (i == 4) {
                    rect22.left - c2
                } else if (i == 5) {
                    b2 - rect22.bottom
                } else if (i == 6) {
                    rect22.top - d2
                } else {
                    Logger2.stateError("This function should only be used for 2-D focus search")
                    return false
                }
                val coerceAtLeast = Math.max(0.0f, distance)
                val farEdgeDistance: Float = if (i == 3) {
                    a2 - a
                } else if (i == 4) {
                    c - c2
                } else if (i == 5) {
                    b2 - b
                } else if (i == 6) {
                    d - d2
                } else {
                    Logger2.stateError("This function should only be used for 2-D focus search")
                    return false
                }
                if (!(coerceAtLeast < Math.max(1.0f, farEdgeDistance))) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isOverlappingInDirection(i: Int, rect2: Rect2, rect22: Rect2): Boolean {
        if (i == 3 || i == 4) {
            if (!(rect2.bottom > rect22.top) || !(rect2.top < rect22.bottom)) return false
        } else {
            if (i != 5 && i != 6) {
                Logger2.stateError("This function should only be used for 2-D focus search")
                return false
            }
            if (!(rect2.right > rect22.left) || !(rect2.left < rect22.right)) return false
        }
        return true
    }

    fun isInDirection(i: Int, rect2: Rect2, rect22: Rect2): Boolean {
        val b = rect2.top
        val d = rect2.bottom
        val a = rect2.left
        val c = rect2.right
        val b1 = rect22.top
        val d1 = rect22.bottom
        val a1 = rect22.left
        val c1 = rect22.right
        if (i == 3) {
            if ((c1 > c || a1 >= c) && a1 > a) {
                return true
            }
        } else if (i == 4) {
            if ((a1 < a || c1 <= a) && c1 < c) {
                return true
            }
        } else if (i == 5) {
            if ((d1 > d || b1 >= d) && b1 > b) {
                return true
            }
        } else {
            if (i != 6) {
                Logger2.stateError("This function should only be used for 2-D focus search")
                return false
            }
            if ((b1 < b || d1 <= b) && d1 < d) {
                return true
            }
        }
        return false
    }

    fun calculateFocusScore(i: Int, rect2: Rect2, rect22: Rect2): Long {
        val b = rect2.top
        val a = rect2.left
        val b2 = rect22.top
        val a2 = rect22.left
        val distance: Float
        if (i == 3) {
            distance = a - rect22.right
        } else if (i == 4) {
            distance = a2 - rect2.right
        } else if (i == 5) {
            distance = b - rect22.bottom
        } else {
            if (i != 6) {
                Logger2.stateError("This function should only be used for 2-D focus search")
                return 0
            }
            distance = b2 - rect2.bottom
        }
        val majorAxisDistance: Long = Math.abs(Math.max(0.0f, distance)).toLong()
        val f2: Float
        val f3: Float
        if (i == 3 || i == 4) {
            f2 = rect2.height() / 2.0f + b
            f3 = rect22.height() / 2.0f + b2
        } else {
            if (i != 5 && i != 6) {
                Logger2.stateError("This function should only be used for 2-D focus search")
                return 0
            }
            f2 = rect2.width() / 2.0f + a
            f3 = rect22.width() / 2.0f + a2
        }
        val minorAxisDistance: Long = Math.abs(f2 - f3).toLong()
        return minorAxisDistance * minorAxisDistance + 13L * majorAxisDistance * majorAxisDistance
    }

    fun isSupportedValue(obj: Any?): Boolean {
        if (obj is ColorState<*>) {
            val policy = obj.policy
            return if (policy === Logger4.neverEqual || policy === BillingParamsBuilder.structural || policy === BillingParamsBuilder.referential) {
                val obj2 = obj.value
                if (obj2 != null) isSupportedValue(obj2) else true
            } else {
                false
            }
        }
        if (obj is ActionTarget && obj is Serializable) {
            return false
        }
        for (i in 0..6) {
            if (PARCELABLE_TYPES[i].isInstance(obj)) {
                return true
            }
        }
        return false
    }

    fun isPointInEllipse(f: Float, f2: Float, j: Long, f3: Float, f4: Float): Boolean {
        val fb: Float = f - f3
        val f5: Float = f2 - f4
        return (fb * fb) / (CornerRadii.x(j) * CornerRadii.x(j)) + (f5 * f5) / (CornerRadii.y(j) * CornerRadii.y(j)) <= 1.0f
    }

    fun getMonotonicFrameClock(k: CoroutineContext): MonotonicFrameClock? {
        val monotonicFrameClock = k.get(FeatureFlags2.clockKey) as MonotonicFrameClock?
        if (monotonicFrameClock != null) {
            return monotonicFrameClock
        }
        Logger2.stateError("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
        return null
    }

    @Throws(ParserError::class)
    fun checkOrThrow(str: String, z: Boolean) {
        if (!z) {
            throw ParserError.malformedContainer(str, null)
        }
    }

    @Throws(IOException::class)
    fun appendValue(sb: StringBuilder, obj: Any?, function1: UnaryFunction?) {
        if (function1 != null) {
            sb.append(function1.invoke(obj) as CharSequence?)
            return
        }
        if (obj == null || obj is CharSequence) {
            sb.append(obj as CharSequence?)
            return
        }
        if (obj is Char) {
            sb.append(obj)
            return
        }
        sb.append(obj.toString())
    }

    fun wrapWithContext(element: Element, k: CoroutineContext): CoroutineContext {
        return CommonUtils5.plusContext(element, k)
    }

    fun loadVectorPainter(id: Int, composer: Composer): Painter? {
        val collector: Painter?
        composer.startReplaceableGroup(473971343)
        val context = composer.consume(AndroidLocals.localContext) as Context
        val resources: Resources = context.resources
        composer.startReplaceableGroup(-492369756)
        var remembered: Any? = composer.rememberedValue()
        val empty = ComposerDefaults.EMPTY
        if (remembered === empty) {
            remembered = TypedValue()
            composer.updateRememberedValue(remembered)
        }
        composer.end(false)
        val typedValue = remembered as TypedValue
        resources.getValue(id, typedValue, true)
        val charSequence: CharSequence? = typedValue.string
        if (charSequence != null && StringMatcher.endsWith(".xml", charSequence)) {
            composer.startReplaceableGroup(-738265321)
            val theme: Resources.Theme = context.theme
            composer.startReplaceableGroup(2112503116)
            val cache = composer.consume(AndroidLocals.localVectorCache) as ImageVectorCache
            val cacheKey = ThemeResourceKey(theme, id)
            val cacheMap = cache.map
            val reference = cacheMap.get(cacheKey) as WeakReference<*>?
            var asset: VectorCacheEntry? = if (reference != null) reference.get() as VectorCacheEntry? else null
            if (asset == null) {
                val xmlResourceParser: XmlResourceParser = resources.getXml(id)
                var next: Int = xmlResourceParser.next()
                while (next != 2 && next != 1) {
                    next = xmlResourceParser.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                if (xmlResourceParser.getName() != "vector") {
                    Logger2.argumentError("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
                    return null
                }
                val touchSlop: AttributeSet = Xml.asAttributeSet(xmlResourceParser)
                val vectorParser = VectorParser(xmlResourceParser)
                val typedArray: TypedArray = vectorParser.obtainAttributes(resources, theme, touchSlop, TextJoiner.vectorAttrs)
                val autoMirrored: Boolean = if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                    typedArray.getBoolean(5, false)
                } else {
                    false
                }
                vectorParser.updateConfig(typedArray.changingConfigurations)
                val a: Float = vectorParser.getNamedFloat(typedArray, "viewportWidth", 7, 0.0f)
                val a2: Float = vectorParser.getNamedFloat(typedArray, "viewportHeight", 8, 0.0f)
                if (a <= 0.0f) {
                    throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                }
                if (a2 <= 0.0f) {
                    throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                }
                val dimension: Float = typedArray.getDimension(3, 0.0f)
                vectorParser.updateConfig(typedArray.changingConfigurations)
                val dimension2: Float = typedArray.getDimension(2, 0.0f)
                vectorParser.updateConfig(typedArray.changingConfigurations)
                val j2: Long = if (typedArray.hasValue(1)) {
                    val tintValue = TypedValue()
                    typedArray.getValue(1, tintValue)
                    if (tintValue.type == 2) {
                        ColorValues.unspecified
                    } else {
                        val tintList: ColorStateList? = ComposeNodes.getColorStateList(typedArray, xmlResourceParser, theme)
                        vectorParser.updateConfig(typedArray.changingConfigurations)
                        if (tintList != null) ColorMath.toColor(tintList.defaultColor) else ColorValues.unspecified
                    }
                } else {
                    ColorValues.unspecified
                }
                val colorFilter: Int = typedArray.getInt(6, -1)
                vectorParser.updateConfig(typedArray.changingConfigurations)
                val blendMode = if (colorFilter != -1) {
                    when (colorFilter) {
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        16 -> 12
                        14 -> 13
                        15 -> 14
                        else -> 5
                    }
                } else {
                    5
                }
                val f: Float = dimension / resources.displayMetrics.density
                val f2: Float = dimension2 / resources.displayMetrics.density
                typedArray.recycle()
                val builder = VectorBuilder("", f, f2, a, a2, j2, blendMode, autoMirrored)
                // Clip paths open an extra group that is closed together with the enclosing group
                var pendingGroups = 0
                while (xmlResourceParser.getEventType() != 1 && (xmlResourceParser.getDepth() >= 1 || xmlResourceParser.getEventType() != 3)) {
                    val xmlResourceParser2: XmlPullParser = vectorParser.parser
                    val eventType: Int = xmlResourceParser2.getEventType()
                    val nodes = builder.nodes
                    if (eventType != 2) {
                        if (eventType == 3 && "group" == xmlResourceParser2.getName()) {
                            pendingGroups++
                            for (groupIndex in 0 until pendingGroups) {
                                builder.ensureNotConsumed()
                                val closed = nodes.removeAt(nodes.size - 1) as GroupParams
                                (InlineHelpers.getFromEnd(1, nodes) as GroupParams).children.add(
                                    VectorGroup(
                                        closed.name,
                                        closed.rotate,
                                        closed.pivotX,
                                        closed.pivotY,
                                        closed.scaleX,
                                        closed.scaleY,
                                        closed.translationX,
                                        closed.translationY,
                                        closed.clipPathData,
                                        closed.children
                                    )
                                )
                            }
                            pendingGroups = 0
                        }
                    } else {
                        val tagName: String? = xmlResourceParser2.getName()
                        if (tagName != null) {
                            when (tagName) {
                                "group" -> {
                                    val groupArray: TypedArray = vectorParser.obtainAttributes(resources, theme, touchSlop, TextJoiner.groupAttrs)
                                    val rotation: Float = vectorParser.getNamedFloat(groupArray, "rotation", 5, 0.0f)
                                    val pivotX: Float = groupArray.getFloat(1, 0.0f)
                                    vectorParser.updateConfig(groupArray.changingConfigurations)
                                    val pivotY: Float = groupArray.getFloat(2, 0.0f)
                                    vectorParser.updateConfig(groupArray.changingConfigurations)
                                    val scaleX: Float = vectorParser.getNamedFloat(groupArray, "scaleX", 3, 1.0f)
                                    val scaleY: Float = vectorParser.getNamedFloat(groupArray, "scaleY", 4, 1.0f)
                                    val translateX: Float = vectorParser.getNamedFloat(groupArray, "translateX", 6, 0.0f)
                                    val translateY: Float = vectorParser.getNamedFloat(groupArray, "translateY", 7, 0.0f)
                                    val string: String? = groupArray.getString(0)
                                    vectorParser.updateConfig(groupArray.changingConfigurations)
                                    val groupName = if (string == null) "" else string
                                    groupArray.recycle()
                                    val defaultFillType = VectorDefaults.DEFAULT_FILL_TYPE
                                    builder.ensureNotConsumed()
                                    nodes.add(
                                        GroupParams(
                                            groupName,
                                            rotation,
                                            pivotX,
                                            pivotY,
                                            scaleX,
                                            scaleY,
                                            translateX,
                                            translateY,
                                            EmptyItems.INSTANCE,
                                            512
                                        )
                                    )
                                }

                                "path" -> {
                                    val pathArray: TypedArray = vectorParser.obtainAttributes(resources, theme, touchSlop, TextJoiner.pathAttrs)
                                    if (xmlResourceParser2.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                        Logger2.argumentError("No path data available")
                                        return null
                                    }
                                    val string2: String? = pathArray.getString(0)
                                    vectorParser.updateConfig(pathArray.changingConfigurations)
                                    val str = if (string2 == null) "" else string2
                                    val string3: String? = pathArray.getString(2)
                                    vectorParser.updateConfig(pathArray.changingConfigurations)
                                    val pathNodes = VectorDefaults.parsePathNodes(string3)
                                    val fillColor: ComplexColor = ComposeNodes.getComplexColor(pathArray, xmlResourceParser2, theme, "fillColor", 1)
                                    vectorParser.updateConfig(pathArray.changingConfigurations)
                                    val fillAlpha: Float = vectorParser.getNamedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                    val b = vectorParser.getNamedInt(pathArray, "strokeLineCap", 8, -1)
                                    val i4 = if (b != 1) {
                                        if (b != 2) {
                                            0
                                        } else {
                                            2
                                        }
                                    } else {
                                        1
                                    }
                                    val b2 = vectorParser.getNamedInt(pathArray, "strokeLineJoin", 9, -1)
                                    val i5 = if (b2 != 0) {
                                        if (b2 != 1) {
                                            if (b2 == 2) 2 else 0
                                        } else {
                                            1
                                        }
                                    } else {
                                        0
                                    }
                                    val strokeMiterLimit: Float = vectorParser.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                    val strokeColor: ComplexColor = ComposeNodes.getComplexColor(pathArray, xmlResourceParser2, theme, "strokeColor", 3)
                                    vectorParser.updateConfig(pathArray.changingConfigurations)
                                    val strokeAlpha: Float = vectorParser.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                    val strokeWidth: Float = vectorParser.getNamedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                    val trimPathEnd: Float = vectorParser.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                    val trimPathOffset: Float = vectorParser.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                    val trimPathStart: Float = vectorParser.getNamedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                    val b3 = vectorParser.getNamedInt(pathArray, "fillType", 13, 0)
                                    pathArray.recycle()
                                    val fillShader = fillColor.shader as Shader?
                                    val value: Brush? = if (fillShader != null || fillColor.color != 0) {
                                        if (fillShader != null) ShaderBrush(fillShader) else SolidColorBrush(ColorMath.toColor(fillColor.color))
                                    } else {
                                        null
                                    }
                                    val strokeShader = strokeColor.shader as Shader?
                                    val value2: Brush? = if (strokeShader != null || strokeColor.color != 0) {
                                        if (strokeShader != null) ShaderBrush(strokeShader) else SolidColorBrush(ColorMath.toColor(strokeColor.color))
                                    } else {
                                        null
                                    }
                                    val pathFillType = if (b3 == 0) 0 else 1
                                    builder.ensureNotConsumed()
                                    (nodes.get(nodes.size - 1) as GroupParams).children.add(
                                        VectorPath(
                                            str,
                                            pathNodes,
                                            pathFillType,
                                            value,
                                            fillAlpha,
                                            value2,
                                            strokeAlpha,
                                            strokeWidth,
                                            i4,
                                            i5,
                                            strokeMiterLimit,
                                            trimPathStart,
                                            trimPathEnd,
                                            trimPathOffset
                                        )
                                    )
                                }

                                "clip-path" -> {
                                    val clipArray: TypedArray = vectorParser.obtainAttributes(resources, theme, touchSlop, TextJoiner.clipPathAttrs)
                                    val string4: String? = clipArray.getString(0)
                                    vectorParser.updateConfig(clipArray.changingConfigurations)
                                    val str2 = if (string4 == null) "" else string4
                                    val string5: String? = clipArray.getString(1)
                                    vectorParser.updateConfig(clipArray.changingConfigurations)
                                    val clipNodes = VectorDefaults.parsePathNodes(string5)
                                    clipArray.recycle()
                                    builder.ensureNotConsumed()
                                    nodes.add(GroupParams(str2, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipNodes, 512))
                                    pendingGroups++
                                }
                            }
                        }
                    }
                    xmlResourceParser.next()
                }
                asset = VectorCacheEntry(builder.build(), vectorParser.config)
                cacheMap.put(cacheKey, WeakReference(asset))
            }
            val imageVector: ImageVector = asset.imageVector
            composer.end(false)
            collector = Rand.rememberVectorPainter(imageVector, composer)
            composer.end(false)
        } else {
            composer.startReplaceableGroup(-738265196)
            val boxedId: Any = id
            composer.startReplaceableGroup(511388516)
            val stringChanged: Boolean = composer.changed(charSequence)
            val changed: Boolean = composer.changed(boxedId) or stringChanged
            var obj3: Any? = composer.rememberedValue()
            if (changed || obj3 === empty) {
                try {
                    val bitmap: Bitmap = (resources.getDrawable(id, null) as BitmapDrawable).bitmap
                    obj3 = ImageBitmapWrapper(bitmap)
                } catch (th: Throwable) {
                    Logger2.argumentError("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
                    return null
                }
                composer.updateRememberedValue(obj3)
            }
            composer.end(false)
            val bitmapHolder: ImageBitmapWrapper = obj3 as ImageBitmapWrapper
            val size: Long = ActivityCheck.pack(bitmapHolder.bitmap.width, bitmapHolder.bitmap.height)
            val bitmapPainter = BitmapPainter(bitmapHolder, Position.ZERO_POSITION, size)
            composer.end(false)
            collector = bitmapPainter
        }
        composer.end(false)
        return collector
    }

    fun findBestCandidate(focusNodeVector: FocusNodeVector, rect: Rect2, i: Int): FocusNode? {
        var findBestCandidate: FocusNode? = null
        // Start from the source rectangle moved one step past itself in the search direction
        var rect3: Rect2 = when (i) {
            3 -> {
                rect.translate(rect.width() + 1.0f, 0.0f)
            }
            4 -> {
                rect.translate(-(rect.width() + 1.0f), 0.0f)
            }
            5 -> {
                rect.translate(0.0f, rect.height() + 1.0f)
            }
            6 -> {
                rect.translate(0.0f, -(rect.height() + 1.0f))
            }
            else -> {
                Logger2.stateError("This function should only be used for 2-D focus search")
                return null
            }
        }
        val size: Int = focusNodeVector.size
        if (size > 0) {
            val content = focusNodeVector.content
            var i2 = 0
            do {
                val focusNode: FocusNode = content[i2] as FocusNode
                if (FocusHelpers.isEligibleForFocus(focusNode)) {
                    val rect4: Rect2 = FocusHelpers.focusRect(focusNode)
                    if (isInDirection(i, rect4, rect) && (!isInDirection(i, rect3, rect) || isCandidateBetter(rect, rect4, rect3, i) || (!isCandidateBetter(rect, rect3, rect4, i) && calculateFocusScore(i, rect, rect4) < calculateFocusScore(i, rect, rect3)))) {
                        findBestCandidate = focusNode
                        rect3 = rect4
                    }
                }
                i2++
            } while (i2 < size)
        }
        return findBestCandidate
    }

    fun getIfKeyEquals(element: Element, key: Key): Element? {
        return if (element.key == key) element else null
    }

    fun applyReducer(element: Element, obj: Any?, reducer: BinaryFunction): Any? {
        return reducer.invoke(obj, element)
    }

    fun getIfKeyMatches(element: Element, key: Key): CoroutineContext {
        return if (element.key == key) EmptyContext.INSTANCE else element
    }

    fun searchChildrenForFocus(focusNode: FocusNode, focusNode2: FocusNode, i: Int, focusSearchCallback: FocusSearchCallback): Boolean {
        val children = focusNode.children
        val focusNodeVector = FocusNodeVector(arrayOfNulls<FocusNode>(children.size))
        focusNodeVector.insertAll(0, children)
        while (true) {
            if (!focusNodeVector.isNotEmpty()) {
                return false
            }
            val findBestCandidate: FocusNode? = findBestCandidate(focusNodeVector, FocusHelpers.focusRect(focusNode2), i)
            if (findBestCandidate == null) return false; else if (!findBestCandidate.focusState.isDeactivated()) {
                return focusSearchCallback.invoke(findBestCandidate) as Boolean
            }
            if (searchChildrenForFocus(findBestCandidate, focusNode2, i, focusSearchCallback)) {
                return true
            }
            focusNodeVector.remove(findBestCandidate)
        }
    }

    fun searchFocus(focusNode: FocusNode, i: Int, focusSearchCallback: FocusSearchCallback): Boolean {
        val i2: Int = focusNode.focusState.ordinal
        if (i2 != 0 && i2 != 2) {
            if (i2 == 3) {
                return false
            }
            if (i2 == 5) {
                return focusSearchCallback.invoke(focusNode) as Boolean
            }
            if (i2 != 1 && i2 != 4) {
                Logger2.unreachable()
                return false
            }
            val focusedChild: FocusNode? = focusNode.focusedChild
            if (focusedChild == null) {
                Logger2.stateError("ActiveParent must have a focusedChild")
                return false
            }
            when (focusedChild.focusState.ordinal) {
                0, 2 -> return searchChildrenForFocus(focusNode, focusedChild, i, focusSearchCallback)
                1, 4 -> {
                    if (!searchFocus(focusedChild, i, focusSearchCallback)) {
                        val focusState: FocusState = focusedChild.focusState
                        if (focusState != FocusState.ActiveParent && focusState != FocusState.DeactivatedParent) {
                            Logger2.stateError("Check failed.")
                            return false
                        }
                        val focusedChild2: FocusNode? = FocusHelpers.activeChild(focusedChild)
                        if (focusedChild2 == null) {
                            Logger2.stateError("ActiveParent must have a focusedChild")
                            return false
                        }
                        if (!searchChildrenForFocus(focusNode, focusedChild2, i, focusSearchCallback)) {
                            return false
                        }
                    }
                    return true
                }
                3, 5 -> {
                    Logger2.stateError("ActiveParent must have a focusedChild")
                    return false
                }
                else -> {
                    Logger2.unreachable()
                    return false
                }
            }
        }
        val eo: FocusNodeVector = FocusHelpers.focusableChildren(focusNode)
        if (eo.size <= 1) {
            val focusNodeSelect2 = (if (eo.isEmpty()) null else eo.content[0]) as FocusNode?
            if (focusNodeSelect2 != null) {
                return focusSearchCallback.invoke(focusNodeSelect2) as Boolean
            }
        } else {
            // Search from a zero-size rectangle at the edge opposite to the search direction
            val rect2: Rect2
            if (i == 4 || i == 6) {
                val bounds: Rect2 = FocusHelpers.focusRect(focusNode)
                rect2 = Rect2(bounds.left, bounds.top, bounds.left, bounds.top)
            } else {
                if (i != 3 && i != 5) {
                    Logger2.stateError("This function should only be used for 2-D focus search")
                    return false
                }
                val bounds: Rect2 = FocusHelpers.focusRect(focusNode)
                rect2 = Rect2(bounds.right, bounds.bottom, bounds.right, bounds.bottom)
            }
            val findBestCandidate: FocusNode? = findBestCandidate(eo, rect2, i)
            if (findBestCandidate != null) {
                return focusSearchCallback.invoke(findBestCandidate) as Boolean
            }
        }
        return false
    }

    // Binary search for offset + 1; returns the insertion point when it is not present
    fun findLineIndex(lineTable: LineTable, offset: Int): Int {
        val lineOffsets: IntArray = lineTable.lineOffsets
        val target = offset + 1
        var high = lineTable.lines.size - 1
        var low = 0
        var index: Int
        while (true) {
            if (low > high) {
                index = -low - 1
                break
            }
            index = (low + high) ushr 1
            val value = lineOffsets[index]
            if (value < target) {
                low = index + 1
                continue
            }
            if (value <= target) {
                break
            }
            high = index - 1
        }
        if (index >= 0) {
            return index
        }
        return index.inv()
    }

    fun convertProviderInfos(list: List<zzahk?>?): ArrayList<FactorInfo> {
        if (list != null && !list.isEmpty()) {
            val arrayList = ArrayList<FactorInfo>()
            for (info in list) {
                val factorInfo: FactorInfo? = if (info == null) {
                    null
                } else if (!TextUtils.isEmpty(info.a)) {
                    val str: String? = info.b
                    val str2: String? = info.c
                    val enrollmentTime: Long = info.d
                    val str4: String = info.a
                    Preconditions.f(str4)
                    PhoneFactorInfo(enrollmentTime, str, str2, str4)
                } else {
                    val factor: zzaih? = info.e
                    if (factor != null) {
                        TotpFactorInfo(info.b, info.c, info.d, factor)
                    } else {
                        null
                    }
                }
                if (factorInfo != null) {
                    arrayList.add(factorInfo)
                }
            }
            return arrayList
        } else {
            return ArrayList()
        }
    }
}
