package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText
import coil.util.`_Lifecycles$awaitStarted$2$1`
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzdzc
import com.google.android.gms.internal.consent_sdk.zzpm
import com.google.android.gms.internal.play_billing.zzr
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.math.pow
import org.json.JSONObject

// Library code that R8 had merged into CommonUtils5, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object CommonUtils5LibraryParts {

        @JvmField
        val SHARED_STATE = WidgetMeasure()

        @JvmStatic
        fun UiModifier.padAll(padding: Float): UiModifier =
            then(PaddingElement(padding, padding, padding, padding))

        @JvmStatic
        fun parseCoverArt(u: ByteCursor): PictureFrame? {
            var value = u.readInt()
            val identifier = u.readInt()
            // 'data' atom
            if (identifier == 1684108385) {
                val typeFlags = u.readInt() and 0xffffff
                val mimeType = when (typeFlags) {
                    13 -> "image/jpeg"
                    14 -> "image/png"
                    else -> null
                }
                if (mimeType == null) {
                    TextFormat.warnWithValue(typeFlags, "Unrecognized cover art flags: ", "MetadataUtil")
                    return null
                }
                u.skipBytes(4)
                value -= 16
                if (value < 0 || value > u.data.size - u.position) {
                    Logger.warn("MetadataUtil", "Failed to parse cover art attribute")
                    return null
                }
                val pictureData = ByteArray(value)
                u.readBytes(0, value, pictureData)
                return PictureFrame(3, mimeType, null, pictureData)
            }
            Logger.warn("MetadataUtil", "Failed to parse cover art attribute")
            return null
        }

        @JvmStatic
        fun parseIndexCount(i: Int, u: ByteCursor, s: String): TextFrame? {
            val value = u.readInt()
            val identifier = u.readInt()
            if (identifier == 1684108385 && value >= 22) {
                u.skipBytes(10)
                val int = u.readUnsignedShort()
                if (int > 0) {
                    var s1 = ErrorFactory.join(int, "")
                    val z = u.readUnsignedShort()
                    if (z > 0) {
                        s1 += "/$z"
                    }
                    return TextFrame(s, null, ImmutableList2.of(s1))
                }
            }
            Logger.warn("MetadataUtil", "Failed to parse index/count attribute: " + BoxTypeNames.toText(i))
            return null
        }

        @JvmStatic
        fun parseDataInt(u: ByteCursor): Int {
            val value = u.readInt()
            val identifier = u.readInt()
            if (identifier == 1684108385) {
                u.skipBytes(8)

                when (value - 16) {
                    1 -> return u.readUnsignedByte()
                    2 -> return u.readUnsignedShort()
                    3 -> return u.readUnsignedInt24()
                    // only values that fit into a signed int
                    4 -> if (u.data[u.position].toInt() and 0x80 == 0) return u.readUnsignedIntToInt()
                }
            }
            Logger.warn("MetadataUtil", "Failed to parse data atom to int")
            return -1
        }

        @JvmStatic
        fun parseUint8Attribute(
            i: Int,
            s: String,
            u: ByteCursor,
            isTextInformationFrame: Boolean,
            isBoolean: Boolean
        ): Id3Frame? {
            var dataInt = parseDataInt(u)
            if (isBoolean) {
                dataInt = min(1, dataInt)
            }
            if (dataInt >= 0) {
                return if (isTextInformationFrame)
                    TextFrame(s, null, ImmutableList2.of(dataInt.toString()))
                else
                    CommentFrame2("und", s, dataInt.toString())
            }
            Logger.warn("MetadataUtil", "Failed to parse uint8 attribute: " + BoxTypeNames.toText(i))
            return null
        }

        @JvmStatic
        fun parseTextAttribute(
            i: Int,
            u: ByteCursor,
            s: String
        ): TextFrame? {
            val value = u.readInt()
            val identifier = u.readInt()
            if (identifier == 1684108385) {
                u.skipBytes(8)
                val valueResult = u.readString(value - 16)
                return TextFrame(s, null, ImmutableList2.of(valueResult))
            }
            Logger.warn("MetadataUtil", "Failed to parse text attribute: " + BoxTypeNames.toText(i))
            return null
        }

        @JvmStatic
        fun ContextChain.plusContext(context: ContextChain): ContextChain =
            if (context === EmptyContextChain.INSTANCE) this else context.fold(this, ContextCombiner(3)) as ContextChain

        @JvmStatic
        fun <T> setOf(vararg elements: T): Set<T> {
            val length = elements.size
            if (length != 0) {
                if (length != 1) {
                    val set = LinkedHashSet<T>(CollectionSizing.mapCapacity(elements.size))
                    ArrayCopy.toCollection(elements, set)
                    return set
                }
                return singletonSet(elements[0])
            }
            return EmptySet.INSTANCE
        }

        @JvmStatic
        fun insetSize(size: Long, insetAmount: Float): Long {
            return ActivityHelper.packSize(
                maxOf(0f, SizeMath.width(size) - insetAmount), // Don't return negative width
                maxOf(0f, SizeMath.height(size) - insetAmount)  // Don't return negative height
            )
        }

        /**
         * Peeks through the leading boxes of an MP4 stream without consuming it.
         *
         * @param expectFragmented Whether a fragmented file is expected.
         * @param acceptHeic Whether the `heic` brand is accepted.
         * @return Whether a supported brand was found and the fragmented state matches [expectFragmented].
         */
        @JvmStatic
        fun ByteStreamInput.scanMp4Boxes(expectFragmented: Boolean, acceptHeic: Boolean): Boolean {
            val inputLength = length
            val lengthKnown = inputLength != -1L
            var limit = (if (lengthKnown && inputLength <= 4096L) inputLength else 4096L).toInt()
            val scratch = BitBuffer(64)
            var position = 0
            var foundBrand = false
            val fragmented: Boolean

            while (true) {
                if (position >= limit) {
                    fragmented = false
                    break
                }
                scratch.reset(8)
                if (!peekFully(scratch.data, 0, 8, true)) {
                    fragmented = false
                    break
                }

                var boxDataSize = scratch.readUnsignedInt()
                val boxType = scratch.readInt()
                val boxHeaderSize: Int

                if (boxDataSize == 1L) {
                    // 64-bit box size
                    peekBytes(8, 8, scratch.data)
                    scratch.setLimit(16)
                    boxDataSize = scratch.readUnsignedLongToLong()
                    boxHeaderSize = 16
                } else {
                    if (boxDataSize == 0L) {
                        // Box extends to the end of the input
                        val currentLength = length
                        if (currentLength != -1L) {
                            boxDataSize = currentLength - peekPosition() + 8L
                        }
                    }
                    boxHeaderSize = 8
                }

                val headerSize = boxHeaderSize.toLong()
                if (boxDataSize < headerSize) return false
                position += boxHeaderSize

                // 'moov': scan its children too
                if (boxType == 1836019574) {
                    limit += boxDataSize.toInt()
                    if (lengthKnown && limit > inputLength) {
                        limit = inputLength.toInt()
                    }
                    continue
                }

                // 'moof' or 'mvex'
                if (boxType == 1836019558 || boxType == 1836475768) {
                    fragmented = true
                    break
                }

                if (position + boxDataSize - headerSize < limit) {
                    val boxContentSize = (boxDataSize - headerSize).toInt()
                    position += boxContentSize
                    // 'ftyp'
                    if (boxType == 1718909296) {
                        if (boxContentSize < 8) return false
                        scratch.reset(boxContentSize)
                        peekBytes(0, boxContentSize, scratch.data)
                        val brandCount = boxContentSize / 4
                        brands@ for (i in 0 until brandCount) {
                            if (i != 1) {
                                val brand = scratch.readInt()
                                // '3gp' prefix or 'heic'
                                if (brand ushr 8 != 3368816 && (brand != 1751476579 || !acceptHeic)) {
                                    var known = false
                                    for (k in 0 until 29) {
                                        if (EMPTY_INTS_BOX[k] == brand) {
                                            known = true
                                            break
                                        }
                                    }
                                    if (!known) continue@brands
                                }
                                foundBrand = true
                                break
                            }
                            // The second entry is the minor version, not a brand.
                            scratch.skipBytes(4)
                        }
                        if (!foundBrand) return false
                    } else if (boxContentSize != 0) {
                        advancePeek(boxContentSize)
                    }
                    continue
                }
                fragmented = false
                break
            }
            return foundBrand && expectFragmented == fragmented
        }

        @JvmStatic
        fun applyCenterHorizontal(optimizations: Int, layout: LayoutWidget, measurer: Measurer, oppositeDimension: Boolean) {
            var bias = layout.horizontalBias
            val leftAnchor = layout.leftAnchor
            var left = leftAnchor.target.finalValue()
            val rightAnchor = layout.rightAnchor
            var right = rightAnchor.target.finalValue()
            val l = leftAnchor.margin() + left
            val r = right - rightAnchor.margin()
            if (left == right) { // Center
                bias = 0.5f
            } else {
                left = l
                right = r
            }
            val width = layout.width()
            var gap = right - left - width
            if (left > right) {
                gap = left - right - width
            }
            val start = (if (gap > 0) bias * gap + 0.5f else bias * gap).toInt().let { if (left > right) left - it else left + it }
            layout.setFinalHorizontal(start, if (left > right) start - width else start + width)
            resolveHorizontal(optimizations + 1, layout, measurer, oppositeDimension)
        }

        @JvmStatic
        fun applyChainHorizontal(
            optimizations: Int,
            parent: LayoutWidget,
            measurer: Measurer,
            widget: LayoutWidget,
            oppositeDimension: Boolean
        ) {
            val bias = widget.horizontalBias
            val leftAnchor = widget.leftAnchor
            val left = leftAnchor.target.finalValue()
            val l = leftAnchor.margin() + left
            val rightAnchor = widget.rightAnchor
            val r = rightAnchor.target.finalValue() - rightAnchor.margin()
            if (r >= l) {
                var dimension = widget.width()
                if (widget.visibility != 8) {
                    val widthDefault = widget.widthDefault
                    if (widthDefault == 2) {
                        val parentWidth = if (parent is WidgetContainer) parent.width() else parent.parent.width()
                        dimension = (widget.horizontalBias * 0.5f * parentWidth).toInt()
                    } else if (widthDefault == 0) {
                        dimension = r - l
                    }
                    dimension = maxOf(widget.minWidth, dimension)
                    val maxWidth = widget.maxWidth
                    if (maxWidth > 0) dimension = minOf(maxWidth, dimension)
                }
                val start = l + (bias * (r - l - dimension) + 0.5f).toInt()
                widget.setFinalHorizontal(start, dimension + start)
                resolveHorizontal(optimizations + 1, widget, measurer, oppositeDimension)
            }
        }

        @JvmStatic
        fun applyCenterVertical(optimizations: Int, layout: LayoutWidget, measurer: Measurer) {
            var bias = layout.verticalBias
            val topAnchor = layout.topAnchor
            var top = topAnchor.target.finalValue()
            val bottomAnchor = layout.bottomAnchor
            var bottom = bottomAnchor.target.finalValue()
            val t = topAnchor.margin() + top
            val b = bottom - bottomAnchor.margin()
            if (top == bottom) { // Center
                bias = 0.5f
            } else {
                top = t
                bottom = b
            }
            val height = layout.height()
            var gap = bottom - top - height
            if (top > bottom) {
                gap = top - bottom - height
            }
            val offset = (if (gap > 0) bias * gap + 0.5f else bias * gap).toInt()
            var start = top + offset
            var end = start + height
            if (top > bottom) {
                start = top - offset
                end = start - height
            }
            layout.setFinalVertical(start, end)
            applyVerticalChain(optimizations + 1, layout, measurer)
        }

        @JvmStatic
        fun applyChainVertical(optimizations: Int, parent: LayoutWidget, measurer: Measurer, widget: LayoutWidget) {
            val bias = widget.verticalBias
            val topAnchor = widget.topAnchor
            val top = topAnchor.target.finalValue()
            val t = topAnchor.margin() + top
            val bottomAnchor = widget.bottomAnchor
            val b = bottomAnchor.target.finalValue() - bottomAnchor.margin()
            if (b >= t) {
                var dimension = widget.height()
                if (widget.visibility != 8) {
                    val heightDefault = widget.heightDefault
                    if (heightDefault == 2) {
                        dimension = (bias * 0.5f * (if (parent is WidgetContainer) parent.height() else parent.parent.height())).toInt()
                    } else if (heightDefault == 0) {
                        dimension = b - t
                    }
                    dimension = maxOf(widget.minHeight, dimension)
                    val maxHeight = widget.maxHeight
                    if (maxHeight > 0) dimension = minOf(maxHeight, dimension)
                }
                val start = t + (bias * (b - t - dimension) + 0.5f).toInt()
                widget.setFinalVertical(start, dimension + start)
                applyVerticalChain(optimizations + 1, widget, measurer)
            }
        }

        @JvmStatic
        fun applyVerticalChain(
            optimizations: Int,
            layout: LayoutWidget,
            measurer: Measurer
        ) {
            if (layout.verticalResolved) {
                return
            }
            if (layout !is WidgetContainer
                && layout.isMeasureRequested()
                && isDirectlyMeasurable(layout)
            ) {
                WidgetContainer.measure(layout, measurer, WidgetMeasure())
            }
            val topAnchor = layout.anchor(3)
            val bottomAnchor = layout.anchor(5)
            val topAnchorValue = topAnchor.finalValue()
            val bottomAnchorValue = bottomAnchor.finalValue()

            // MARK: TOP
            val topDependents = topAnchor.dependents
            if (topDependents != null && topAnchor.hasFinalValue) {
                for (d in topDependents) {
                    val widget = d.owner
                    val i = optimizations + 1
                    val measurable = isDirectlyMeasurable(widget)
                    val top = widget.topAnchor
                    val bottom = widget.bottomAnchor

                    if (widget.isMeasureRequested() && measurable) {
                        WidgetContainer.measure(widget, measurer, WidgetMeasure())
                    }

                    val topTarget = top.target
                    val bottomTarget = bottom.target
                    val isInMatchParent =
                        if (d === top && bottomTarget != null && bottomTarget.hasFinalValue) true
                        else d === bottom && topTarget != null && topTarget.hasFinalValue

                    val heightRule = widget.dimensionBehaviors[1]
                    if (heightRule == 3 && !measurable) {
                        if (heightRule == 3
                            && widget.maxHeight >= 0
                            && widget.minHeight >= 0
                            && (widget.visibility == 8 || widget.heightDefault == 0 && widget.dimensionRatio == 0f)
                            && !widget.isInVerticalChain()
                            && isInMatchParent
                            && !widget.isInVerticalChain()
                        ) {
                            applyChainVertical(i, layout, measurer, widget)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) continue
                    if (d === top && bottom.target == null) {
                        val top2 = top.margin() + topAnchorValue
                        widget.setFinalVertical(top2, widget.height() + top2)
                        applyVerticalChain(i, widget, measurer)
                        continue
                    }
                    if (d === bottom && top.target == null) {
                        val top2 = topAnchorValue - bottom.margin()
                        widget.setFinalVertical(top2 - widget.height(), top2)
                        applyVerticalChain(i, widget, measurer)
                        continue
                    }
                    if (isInMatchParent && !widget.isInVerticalChain()) {
                        applyCenterVertical(i, widget, measurer)
                    }
                }
            }

            if (layout !is GuideWidget) {
                // MARK: BOTTOM
                val bottomDependents = bottomAnchor.dependents
                if (bottomDependents != null && bottomAnchor.hasFinalValue) {
                    for (d in bottomDependents) {
                        val widget = d.owner
                        val i = optimizations + 1
                        val measurable = isDirectlyMeasurable(widget)
                        val top = widget.topAnchor
                        val bottom = widget.bottomAnchor

                        if (widget.isMeasureRequested() && measurable) {
                            WidgetContainer.measure(widget, measurer, WidgetMeasure())
                        }

                        val topTarget = top.target
                        val bottomTarget = bottom.target
                        val isInMatchParent =
                            if (d === top && bottomTarget != null && bottomTarget.hasFinalValue) true
                            else d === bottom && topTarget != null && topTarget.hasFinalValue

                        val heightRule = widget.dimensionBehaviors[1]
                        if (heightRule == 3 && !measurable) {
                            if (heightRule == 3
                                && widget.maxHeight >= 0
                                && widget.minHeight >= 0
                                && (widget.visibility == 8 || widget.heightDefault == 0 && widget.dimensionRatio == 0f)
                                && !widget.isInVerticalChain()
                                && isInMatchParent
                                && !widget.isInVerticalChain()
                            ) {
                                applyChainVertical(i, layout, measurer, widget)
                            }
                            continue
                        }
                        if (widget.isMeasureRequested()) continue
                        if (d === top && bottom.target == null) {
                            val top2 = top.margin() + bottomAnchorValue
                            widget.setFinalVertical(top2, widget.height() + top2)
                            applyVerticalChain(i, widget, measurer)
                            continue
                        }
                        if (d === bottom && top.target == null) {
                            val top2 = bottomAnchorValue - bottom.margin()
                            widget.setFinalVertical(top2 - widget.height(), top2)
                            applyVerticalChain(i, widget, measurer)
                            continue
                        }
                        if (isInMatchParent && !widget.isInVerticalChain()) {
                            applyCenterVertical(i, widget, measurer)
                        }
                    }
                }

                // MARK: BASELINE
                val baselineAnchor = layout.anchor(6)
                val baselineDependents = baselineAnchor.dependents
                if (baselineDependents != null && baselineAnchor.hasFinalValue) {
                    val baselineAnchorValue = baselineAnchor.finalValue()
                    for (d in baselineDependents) {
                        val widget = d.owner
                        val i = optimizations + 1
                        val measurable = isDirectlyMeasurable(widget)
                        val base = widget.baselineAnchor

                        if (widget.isMeasureRequested() && measurable) {
                            WidgetContainer.measure(widget, measurer, WidgetMeasure())
                        }

                        if (widget.dimensionBehaviors[1] == 3 && !measurable || widget.isMeasureRequested() || d !== base) {
                            continue
                        }

                        val baseline2 = d.margin() + baselineAnchorValue
                        if (widget.hasBaseline) {
                            val topP = baseline2 - widget.baselineDistance
                            val bottomP = widget.rawHeight + topP
                            widget.posY = topP
                            widget.topAnchor.setFinalValue(topP)
                            widget.bottomAnchor.setFinalValue(bottomP)
                            base.setFinalValue(baseline2)
                            widget.baselineResolved = true
                        }
                        applyVerticalChain(i, widget, measurer)
                    }
                }
                layout.verticalResolved = true
            }
        }

        /**
         * Encodes the string with the given charset, reporting malformed or unmappable input.
         */
        @JvmStatic
        fun encodeString(text: String, charset: Charset): ByteArray {
            val utf8 = TextCharsets.UTF8
            if (charset == utf8) {
                val length = text.length
                RuntimeHelpers.checkBounds(0, length, text.length)
                val encoder: CharsetEncoder = utf8.newEncoder()
                val action = CodingErrorAction.REPORT
                val buffer: ByteBuffer = encoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .encode(CharBuffer.wrap(text, 0, length))
                // Reuse the backing array when it holds exactly the encoded bytes
                if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                    val remaining = buffer.remaining()
                    if (remaining == buffer.array().size) {
                        return buffer.array()
                    }
                }
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                return bytes
            }
            return EncoderHelper.encode(charset.newEncoder(), text, 0, text.length)
        }

        /**
         * Packs the bits of [width] and [height] into a Long.
         */
        @JvmStatic
        fun packSizeF(width: Float, height: Float): Long {
            val packed = (width.toBits().toLong() shl 32) or (height.toBits().toLong() and 0xFFFFFFFFL)
            PackedSize.packedDefault
            return packed
        }

        /**
         * Packs the bits of [x] and [y] into a Long.
         */
        @JvmStatic
        fun packPointF(x: Float, y: Float): Long {
            val packed = (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL)
            PackedPoint.packedDefault
            return packed
        }

        @JvmStatic
        fun eventsToBundles(events: ArrayList<TrackedEvent>): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()
            val size = events.size
            var index = 0
            while (index < size) {
                val event = events[index]
                index++
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundles.add(bundle)
            }
            return bundles
        }

        /**
         * Forces the view to rebuild its display list through hidden View members.
         */
        @JvmStatic
        fun invalidateDisplayList(v: View) {
            try {
                if (!ViewLayer.reflectionInitialized) {
                    ViewLayer.reflectionInitialized = true

                    if (Build.VERSION.SDK_INT < 28) {
                        ViewLayer.updateDisplayListMethod = View::class.java
                            .getDeclaredMethod("updateDisplayListIfDirty")
                        ViewLayer.recreateDisplayListField = View::class.java
                            .getDeclaredField("mRecreateDisplayList")
                    } else {
                        // Looked up through Class methods to get past hidden API restrictions
                        ViewLayer.updateDisplayListMethod = Class::class.java
                            .getDeclaredMethod("getDeclaredMethod", String::class.java, Array<Class<*>>::class.java)
                            .invoke(
                                View::class.java,
                                "updateDisplayListIfDirty",
                                arrayOf<Class<*>>()
                            ) as Method

                        ViewLayer.recreateDisplayListField = Class::class.java
                            .getDeclaredMethod("getDeclaredField", String::class.java)
                            .invoke(View::class.java, "mRecreateDisplayList") as Field
                    }
                    ViewLayer.updateDisplayListMethod?.isAccessible = true
                    ViewLayer.recreateDisplayListField?.isAccessible = true
                }

                ViewLayer.recreateDisplayListField?.setBoolean(v, true)

                ViewLayer.updateDisplayListMethod?.invoke(v)
            } catch (t: Throwable) {
                ViewLayer.reflectionFailed = true
            }
        }

        /**
         * Suspends until the lifecycle has reached at least the started state.
         */
        @JvmStatic
        suspend fun awaitStarted(lifecycle: AppLifecycle) {
            if (lifecycle.currentState().compareTo(LifecycleState.STARTED) >= 0) return
            var observer: AppLifecycleObserver? = null
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val cancellable = SuspendedContinuation(1, RuntimeHelpers.intercepted(continuation))
                    cancellable.initCancellability()
                    val startObserver = `_Lifecycles$awaitStarted$2$1`(cancellable)
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                    cancellable.getResult()
                }
            } finally {
                val registered = observer
                if (registered != null) {
                    lifecycle.removeObserver(registered)
                }
            }
        }

        /**
         * Escapes bytes in the format used in protocol buffer text format, which is the same as the
         * format used for C string literals.
         */
        @JvmStatic
        fun escapeBytes(input: zzpm): String {
            val result = StringBuilder(input.h())
            for (i in 0..<input.h()) {
                val char = input.d(i).toInt()
                when (char) {
                    0x07 -> result.append("\\a")
                    '\b'.code -> result.append("\\b")
                    '\t'.code -> result.append("\\t")
                    '\n'.code -> result.append("\\n")
                    0x0b -> result.append("\\v")
                    0x0c -> result.append("\\f")
                    '\r'.code -> result.append("\\r")
                    '\\'.code -> result.append("\\\\")
                    '\''.code -> result.append("\\\'")
                    '\"'.code -> result.append("\\\"")
                    in ' '.code..'~'.code -> result.append(char.toChar())
                    else -> {
                        result.append('\\')
                        result.append(((char ushr 6 and 3) + '0'.code).toChar())
                        result.append(((char ushr 3 and 7) + '0'.code).toChar())
                        result.append(((char and 7) + '0'.code).toChar())
                    }
                }
            }
            return result.toString()
        }

        @JvmStatic
        fun normalizeEmpty(holder: MapHolder): MapHolder {
            val table = holder.table
            table.compact()
            if (table.size > 0) {
                return holder
            }
            return MapHolder.EMPTY
        }

        @JvmStatic
        fun isDirectlyMeasurable(widget: LayoutWidget): Boolean {
            val behaviors = widget.dimensionBehaviors
            val horizontal = behaviors[0]
            val vertical = behaviors[1]
            val parent = widget.parent
            val container: LayoutWidget? = if (parent != null) parent as WidgetContainer else null
            if (container != null) {
                container.dimensionBehaviors[0]
            }
            if (container != null) {
                container.dimensionBehaviors[1]
            }
            val horizontalFixed = horizontal == 1 || widget.hasFixedWidth() || horizontal == 2
                    || (horizontal == 3 && widget.widthDefault == 0 && widget.dimensionRatio == 0f && widget.hasDanglingDimension(0))
                    || (horizontal == 3 && widget.widthDefault == 1 && widget.hasResolvedTargets(0, widget.width()))
            val verticalFixed = vertical == 1 || widget.hasFixedHeight() || vertical == 2
                    || (vertical == 3 && widget.heightDefault == 0 && widget.dimensionRatio == 0f && widget.hasDanglingDimension(1))
                    || (vertical == 3 && widget.heightDefault == 1 && widget.hasResolvedTargets(1, widget.height()))
            return widget.dimensionRatio > 0f && (horizontalFixed || verticalFixed) || horizontalFixed && verticalFixed
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            IndexErrors.throwOutOfBounds(TextFormat.formatPair(index, size, "index: ", ", size: "))
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            IndexErrors.throwOutOfBounds(TextFormat.formatPair(index, size, "index: ", ", size: "))
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 <= radix && radix < 37) {
                return
            }
            val builder = ImmutableList2Lerp.builderOf(radix, "radix ", " was not in valid range ")
            RadixErrors.throwInvalidRadix(IntStepRange(2, 36, 1), builder)
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) {
                    return
                }
                ArgumentErrors.throwIllegalArgument(TextFormat.formatPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
                return
            }
            RangeErrors.throwOutOfRange(size, Formats.formatTriple(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "))
        }

        /**
         * Blends two ARGB colors, interpolating the color channels in linear space.
         */
        @JvmStatic
        fun blendColor(ratio: Float, start: Int, end: Int): Int {
            if (start == end) return start

            val startA = (start shr 24 and 0xFF) / 255.0f
            val startLinearR = srgbToLinear((start shr 16 and 0xFF) / 255.0f) // sR
            val startLinearG = srgbToLinear((start shr 8 and 0xFF) / 255.0f)  // sG
            val startLinearB = srgbToLinear((start and 0xFF) / 255.0f)        // sB

            val endA = (end shr 24 and 0xFF) / 255.0f
            val endLinearR = srgbToLinear((end shr 16 and 0xFF) / 255.0f)     // sR
            val endLinearG = srgbToLinear((end shr 8 and 0xFF) / 255.0f)      // sG
            val endLinearB = srgbToLinear((end and 0xFF) / 255.0f)            // sB

            // interpolate in linear space
            val a = ImmutableList2Lerp.lerp(endA, startA, ratio, startA)
            val r = ImmutableList2Lerp.lerp(endLinearR, startLinearR, ratio, startLinearR)
            val g = ImmutableList2Lerp.lerp(endLinearG, startLinearG, ratio, startLinearG)
            val b = ImmutableList2Lerp.lerp(endLinearB, startLinearB, ratio, startLinearB)

            // convert back to sRGB in the [0..255] range
            return (Math.round(a * 255.0f) shl 24) or
                    (Math.round(linearToSrgb(r) * 255.0f) shl 16) or
                    (Math.round(linearToSrgb(g) * 255.0f) shl 8) or
                    Math.round(linearToSrgb(b) * 255.0f)
        }

        @JvmStatic
        fun resolveHorizontal(
            optimizations: Int,
            layout: LayoutWidget,
            measurer: Measurer,
            oppositeDimension: Boolean
        ) {
            if (layout.horizontalResolved) {
                return
            }
            if (layout !is WidgetContainer
                && layout.isMeasureRequested()
                && isDirectlyMeasurable(layout)
            ) {
                WidgetContainer.measure(layout, measurer, WidgetMeasure())
            }

            val startAnchor = layout.anchor(2)
            val endAnchor = layout.anchor(4)
            val startAnchorValue = startAnchor.finalValue()
            val endAnchorValue = endAnchor.finalValue()

            // MARK: first pass
            val startDependents = startAnchor.dependents
            if (startDependents != null && startAnchor.hasFinalValue) {
                for (d in startDependents) {
                    val widget = d.owner
                    val i = optimizations + 1
                    val measurable = isDirectlyMeasurable(widget)
                    val left = widget.leftAnchor
                    val right = widget.rightAnchor

                    if (widget.isMeasureRequested() && measurable) {
                        WidgetContainer.measure(widget, measurer, WidgetMeasure())
                    }

                    val leftTarget = left.target
                    val rightTarget = right.target
                    val isInMatchParent =
                        if (d === left && rightTarget != null && rightTarget.hasFinalValue) true
                        else d === right && leftTarget != null && leftTarget.hasFinalValue

                    val widthRule = widget.dimensionBehaviors[0]
                    if (widthRule == 3 && !measurable) {
                        if (widthRule == 3 && widget.maxWidth >= 0 && widget.minWidth >= 0
                            && (widget.visibility == 8 || widget.widthDefault == 0 && widget.dimensionRatio == 0f)
                            && !widget.isInHorizontalChain() && isInMatchParent && !widget.isInHorizontalChain()
                        ) {
                            applyChainHorizontal(i, layout, measurer, widget, oppositeDimension)
                        }
                        continue
                    }
                    if (widget.isMeasureRequested()) continue
                    if (d === left && right.target == null) {
                        val marginVal = left.margin() + startAnchorValue
                        widget.setFinalHorizontal(marginVal, widget.width() + marginVal)
                        resolveHorizontal(i, widget, measurer, oppositeDimension)
                        continue
                    }
                    if (d === right && left.target == null) {
                        val marginVal = startAnchorValue - right.margin()
                        widget.setFinalHorizontal(marginVal - widget.width(), marginVal)
                        resolveHorizontal(i, widget, measurer, oppositeDimension)
                        continue
                    }
                    if (isInMatchParent && !widget.isInHorizontalChain()) {
                        applyCenterHorizontal(i, widget, measurer, oppositeDimension)
                    }
                }
            }

            if (layout !is GuideWidget) {
                // MARK: second pass
                val endDependents = endAnchor.dependents
                if (endDependents != null && endAnchor.hasFinalValue) {
                    for (d in endDependents) {
                        val widget = d.owner
                        val i = optimizations + 1
                        val measurable = isDirectlyMeasurable(widget)
                        val left = widget.leftAnchor
                        val right = widget.rightAnchor

                        if (widget.isMeasureRequested() && measurable) {
                            WidgetContainer.measure(widget, measurer, WidgetMeasure())
                        }

                        val leftTarget = left.target
                        val rightTarget = right.target
                        val isInMatchParent =
                            if (d === left && rightTarget != null && rightTarget.hasFinalValue) true
                            else d === right && leftTarget != null && leftTarget.hasFinalValue

                        val widthRule = widget.dimensionBehaviors[0]
                        if (widthRule == 3 && !measurable) {
                            if (widthRule == 3 && widget.maxWidth >= 0 && widget.minWidth >= 0
                                && ((widget.visibility == 8 || widget.widthDefault == 0 && widget.dimensionRatio == 0f)
                                        && !widget.isInHorizontalChain() && isInMatchParent && !widget.isInHorizontalChain())
                            ) {
                                applyChainHorizontal(i, layout, measurer, widget, oppositeDimension)
                            }
                            continue
                        }
                        if (widget.isMeasureRequested()) continue
                        if (d === left && right.target == null) {
                            val marginVal = left.margin() + endAnchorValue
                            widget.setFinalHorizontal(marginVal, widget.width() + marginVal)
                            resolveHorizontal(i, widget, measurer, oppositeDimension)
                            continue
                        }
                        if (d === right && left.target == null) {
                            val marginVal = endAnchorValue - right.margin()
                            widget.setFinalHorizontal(marginVal - widget.width(), marginVal)
                            resolveHorizontal(i, widget, measurer, oppositeDimension)
                            continue
                        }
                        if (isInMatchParent && !widget.isInHorizontalChain()) {
                            applyCenterHorizontal(i, widget, measurer, oppositeDimension)
                        }
                    }
                }
                layout.horizontalResolved = true
                return
            }
        }

        @JvmStatic
        fun UiModifier.applyCustomInset(innerPadding: PaddingValues): UiModifier {
            return then(PaddingValuesElement(innerPadding))
        }
}
