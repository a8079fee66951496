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
 * Library code R8 had merged into CommonUtils4 (Compose focus search and layout coordinates, protobuf
 * field decoding, coroutine timeouts and delays, vector icons, Firebase process details, ads internals), and reportLatestPurchase (no callers; it needs AnalyticsSender's Flutter bridge):
 * moved out unchanged so that the app's helpers in CommonUtils4 compile on their own.
 */
abstract class CommonUtils4LibraryParts : zzagn {

    companion object {
        // App code without callers: reports the newest purchase of a product over the Flutter channel of AnalyticsSender.
        @JvmStatic
        @Throws(JSONException::class)
        fun reportLatestPurchase(name: String, purchaseList: List<Purchase?>) {
            val matchedPurchases = purchaseList.filter { it?.c()?.contains(name) == true }
            val newestPurchase = matchedPurchases.maxByOrNull { it?.c?.optLong("purchaseTime") ?: 0L }
            newestPurchase?.let { purchase ->
                val purchaseJson = purchase.c
                val orderId = purchaseJson.optString("orderId")
                val orderIdValue = if (!TextUtils.isEmpty(orderId)) orderId else ""
                val purchaseToken: String = purchase.b()
                val purchaseTime = purchaseJson.optLong("purchaseTime")
                val payload = JSONObject()
                payload.put(StringPool.get("", ""), StringPool.get("", ""))
                payload.put(StringPool.get("", ""), StringPool.get("", ""))
                payload.put(StringPool.get("", ""), orderIdValue)
                payload.put(StringPool.get("", ""), purchaseToken)
                payload.put(StringPool.get("", ""), purchaseTime)
                payload.put(StringPool.get("", ""), System.currentTimeMillis())
                val channel = StringPool.get("", "")
                val message = payload.toString()
                AnalyticsSender.postMessage(channel, message)
            }
        }

        @JvmField
        var starIcon: VectorIcon? = null

        @JvmField
        val EMPTY_SERIALIZERS: Array<KSerializer<*>> = emptyArray()

        @JvmField
        val adsComponent: zzdle = zzdle()

        @JvmField
        val adsModule: zzghu = zzghu()

        // Searches the sorted children from last to first.
        @JvmStatic
        fun backwardSearchChildren(focusNode: FocusNode, onFound: FocusSearchCallback): Boolean {
            val children = focusNode.focusableChildren
            Arrays.sort(children.content, 0, children.size, OrderComparator(18))
            val sortedChildren = focusNode.focusableChildren
            val size = sortedChildren.size
            if (size > 0) {
                var i = size - 1
                val content = sortedChildren.content
                do {
                    val child = content[i] as FocusNode
                    if (Checks.isFocusable(child) && backwardFocusSearch(child, onFound)) {
                        return true
                    }
                } while (--i >= 0)
            }
            return false
        }

        @JvmStatic
        fun positionInRoot(coordinator: LayoutCoordinator): Long {
            val marker = OffsetConstants.marker
            return coordinator.localToRoot(OffsetConstants.zero)
        }

        @JvmStatic
        fun updateValueByActiveState(liveData: androidx.lifecycle.b, value: BaseFragment) {
            if (value.host == null) return
            liveData.j(value.requireView())
        }

        // focusDirection: 1 searches forward, 2 searches backward.
        @JvmStatic
        fun searchFocusInDirection(
            focusNode: FocusNode,
            sourceNode: FocusNode,
            focusDirection: Int,
            onFound: FocusSearchCallback
        ): Boolean {
            val focusState = focusNode.focusState
            val children = focusNode.focusableChildren
            val activeParent = FocusState.ActiveParent
            val deactivatedParent = FocusState.DeactivatedParent
            if (focusState != activeParent && focusState != deactivatedParent) {
                ErrorUtils.throwIllegalState("This function should only be used within a parent that has focus.")
                return false
            }
            Arrays.sort(children.content, 0, children.size, OrderComparator(18))
            if (focusDirection != 1) {
                if (focusDirection != 2) {
                    ErrorUtils.throwIllegalState("This function should only be used for 1-D focus search")
                    return false
                }
                var index = StepProgression(0, children.size - 1, 1).last
                if (index >= 0) {
                    var hasVisited = false
                    while (true) {
                        if (hasVisited) {
                            val child = children.content[index] as FocusNode
                            if (Checks.isFocusable(child) && backwardFocusSearch(child, onFound)) {
                                return true
                            }
                        }
                        if (Checks.areEqual(children.content[index], sourceNode)) {
                            hasVisited = true
                        }
                        if (index == 0) {
                            break
                        }
                        index--
                    }
                }
            } else {
                val rightBoundIndex = StepProgression(0, children.size - 1, 1).last
                if (rightBoundIndex >= 0) {
                    var hasVisited = false
                    var index = 0
                    while (true) {
                        if (hasVisited) {
                            val child = children.content[index] as FocusNode
                            if (Checks.isFocusable(child) && forwardFocusSearch(child, onFound)) {
                                return true
                            }
                        }
                        if (Checks.areEqual(children.content[index], sourceNode)) {
                            hasVisited = true
                        }
                        if (index == rightBoundIndex) {
                            break
                        }
                        index++
                    }
                }
            }
            if (focusDirection == 1 || focusNode.focusState == deactivatedParent || focusNode.parent == null) {
                return false
            }
            return onFound.invoke(focusNode) as Boolean
        }

        @JvmStatic
        fun setupTimeout(coroutine: TimeoutTask, block: SuspendBlock): Any? {
            val handle = getDelay(coroutine.continuation.getContext())
                .invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.timeoutContext)
            JobOps.invokeOnCompletion(coroutine, true, DisposeOnCompletionHandler(handle))
            return CoroutineOps.startUndispatched(coroutine, false, coroutine, block)
        }

        // Converts a duration to whole milliseconds, rounding up.
        @JvmStatic
        fun toDelayMillis(duration: Long): Long {
            val companion: DurationCompanion = DurationOps.COMPANION
            val sign: Int = if (duration > 0L) 1 else 0
            if (sign == 1) {
                return DurationOps.inWholeMilliseconds(
                    DurationOps.plus(duration, CoroutineOps.toDuration(999999L, TimeUnitKind.NANOSECONDS))
                )
            }
            if (sign == 0) {
                return 0L
            }
            ErrorUtils.throwNoWhenBranch()
            return 0L
        }

        @JvmStatic
        fun withTimeoutMillis(timeMillis: Long, block: SuspendBlock, continuation: ContinuationBase): Any? {
            if (timeMillis <= 0L) {
                throw TimedOutException("Timed out immediately", null)
            }
            return setupTimeout(TimeoutTask(timeMillis, continuation), block)
        }

        @JvmStatic
        fun withTimeoutOrNullMillis(timeMillis: Long, block: SuspendBlock, continuation: ContinuationBase): Any? {
            val state: TimeoutContinuation =
                if (continuation is TimeoutContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    TimeoutContinuation(continuation)
                }
            val result = state.result
            val label = state.label
            val coroutineRef: ObjectRef
            val timeout: TimedOutException
            if (label == 0) {
                CoroutineOps.throwOnFailure(result)
                if (timeMillis <= 0L) {
                    return null
                }
                coroutineRef = ObjectRef()
                timeout = try {
                    state.savedRef = coroutineRef
                    state.label = 1
                    val coroutine = TimeoutTask(timeMillis, state)
                    coroutineRef.element = coroutine
                    val outcome = setupTimeout(coroutine, block)
                    val suspended = SuspendState.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                    return outcome
                } catch (e: TimedOutException) {
                    e
                }
            } else {
                if (label != 1) {
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                coroutineRef = state.savedRef
                timeout = try {
                    CoroutineOps.throwOnFailure(result)
                    return result
                } catch (e: TimedOutException) {
                    e
                }
            }
            // Only a timeout raised by this call is turned into null
            if (timeout.coroutine !== coroutineRef.element) {
                throw timeout
            }
            return null
        }

        @JvmStatic
        fun withTimeoutOrNull(duration: Long, block: SuspendBlock, continuation: ContinuationBase): Any? {
            return withTimeoutOrNullMillis(toDelayMillis(duration), block, continuation)
        }

        @JvmStatic
        fun decodeVarint32(bytes: ByteArray, position: Int, registers: DecodeRegisters): Int {
            val next = position + 1
            val first = bytes[position]
            if (first >= 0) {
                registers.intValue = first.toInt()
                return next
            }
            return decodeVarint32Tail(first.toInt(), bytes, next, registers)
        }

        @JvmStatic
        fun decodeVarint32Tail(firstByte: Int, bytes: ByteArray, position: Int, registers: DecodeRegisters): Int {
            val byte1 = bytes[position]
            val afterByte1 = position + 1
            val low = firstByte and 0x7f
            if (byte1 >= 0) {
                registers.intValue = low or (byte1.toInt() shl 7)
                return afterByte1
            }
            val value1 = low or ((byte1.toInt() and 0x7f) shl 7)
            val afterByte2 = position + 2
            val byte2 = bytes[afterByte1]
            if (byte2 >= 0) {
                registers.intValue = value1 or (byte2.toInt() shl 14)
                return afterByte2
            }
            val value2 = value1 or ((byte2.toInt() and 0x7f) shl 14)
            val afterByte3 = position + 3
            val byte3 = bytes[afterByte2]
            if (byte3 >= 0) {
                registers.intValue = value2 or (byte3.toInt() shl 21)
                return afterByte3
            }
            val value3 = value2 or ((byte3.toInt() and 0x7f) shl 21)
            var index = position + 4
            val byte4 = bytes[afterByte3]
            if (byte4 >= 0) {
                registers.intValue = value3 or (byte4.toInt() shl 28)
                return index
            }
            val value4 = value3 or ((byte4.toInt() and 0x7f) shl 28)
            // skip the remaining bytes of an over-long varint
            var after: Int
            while (true) {
                after = index + 1
                if (bytes[index] >= 0) {
                    break
                }
                index = after
            }
            registers.intValue = value4
            return after
        }

        @JvmStatic
        fun decodeVarint64(bytes: ByteArray, position: Int, registers: DecodeRegisters): Int {
            val first = bytes[position].toLong()
            val next = position + 1
            if (first >= 0L) {
                registers.longValue = first
                return next
            }
            var index = position + 2
            var current = bytes[next]
            var value = (first and 0x7fL) or ((current.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            while (current < 0) {
                current = bytes[index]
                shift += 7
                value = value or ((current.toInt() and 0x7f).toLong() shl shift)
                index++
            }
            registers.longValue = value
            return index
        }

        @JvmStatic
        fun createPath(): PathWrapper {
            return PathWrapper(Path())
        }

        @JvmStatic
        fun decodeFixed32(position: Int, bytes: ByteArray): Int {
            val byte0 = bytes[position].toInt() and 0xff
            val byte1 = bytes[position + 1].toInt() and 0xff
            val byte2 = bytes[position + 2].toInt() and 0xff
            return ((bytes[position + 3].toInt() and 0xff) shl 24) or ((byte1 shl 8) or byte0 or (byte2 shl 16))
        }

        @JvmStatic
        fun backwardFocusSearch(focusNode: FocusNode, onFound: FocusSearchCallback): Boolean {
            when (focusNode.focusState.ordinal) {
                0, 2, 3 -> return backwardSearchChildren(focusNode, onFound)
                5 -> return backwardSearchChildren(focusNode, onFound) || onFound.invoke(focusNode) as Boolean
                1, 4 -> {
                    val focusedChild = focusNode.focusedChild
                    if (focusedChild != null) {
                        when (focusedChild.focusState.ordinal) {
                            0, 2 -> return searchFocusInDirection(focusNode, focusedChild, 2, onFound)
                            1 -> return backwardFocusSearch(focusedChild, onFound) ||
                                onFound.invoke(focusedChild) as Boolean
                            4 -> return backwardFocusSearch(focusedChild, onFound) ||
                                searchFocusInDirection(focusNode, focusedChild, 2, onFound)
                            3, 5 -> {
                                ErrorUtils.throwIllegalState("ActiveParent must have a focusedChild")
                                return false
                            }
                            else -> {
                                ErrorUtils.throwNoWhenBranch()
                                return false
                            }
                        }
                    }
                    ErrorUtils.throwIllegalState("ActiveParent must have a focusedChild")
                    return false
                }
                else -> {
                    ErrorUtils.throwNoWhenBranch()
                    return false
                }
            }
        }

        @JvmStatic
        fun decodeFixed64(position: Int, bytes: ByteArray): Long {
            return (bytes[position].toLong() and 0xffL) or
                ((bytes[position + 1].toLong() and 0xffL) shl 8) or
                ((bytes[position + 2].toLong() and 0xffL) shl 16) or
                ((bytes[position + 3].toLong() and 0xffL) shl 24) or
                ((bytes[position + 4].toLong() and 0xffL) shl 32) or
                ((bytes[position + 5].toLong() and 0xffL) shl 40) or
                ((bytes[position + 6].toLong() and 0xffL) shl 48) or
                ((bytes[position + 7].toLong() and 0xffL) shl 56)
        }

        @JvmStatic
        fun bitsNeededForSize(size: Int): Int {
            if (size < 8191) {
                return 13
            }
            if (size < 32767) {
                return 15
            }
            if (size < 65535) {
                return 16
            }
            if (size < 262143) {
                return 18
            }
            ErrorUtils.throwIllegalArgument(MiscUtils.formatInt(size, "Can't represent a size of ", " in Constraints"))
            return 0
        }

        @JvmStatic
        fun decodeString(bytes: ByteArray, position: Int, registers: DecodeRegisters): Int {
            val next = decodeVarint32(bytes, position, registers)
            val length = registers.intValue
            if (length >= 0) {
                if (length == 0) {
                    registers.objectValue = ""
                    return next
                }
                registers.objectValue = Utf8Decoder.decodeUtf8(bytes, next, length)
                return next + length
            }
            ParseErrors.throwInvalid("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            return 0
        }

        @JvmStatic
        fun boundsInParent(element: PlacedElement): BoundsRect {
            val parent = element.getParentCoordinates()
            if (parent != null) {
                return parent.localBoundingBoxOf(element, true)
            }
            // size packs width in the high 32 bits and height in the low 32 bits
            val size = element.size
            return BoundsRect(
                0.0f,
                0.0f,
                (size shr 32).toInt().toFloat(),
                (size and 0xffffffffL).toInt().toFloat()
            )
        }

        @JvmStatic
        fun decodeBytes(bytes: ByteArray, position: Int, registers: DecodeRegisters): Int {
            val next = decodeVarint32(bytes, position, registers)
            val length = registers.intValue
            if (length >= 0) {
                if (length <= bytes.size - next) {
                    if (length == 0) {
                        registers.objectValue = zziei.b
                        return next
                    }
                    registers.objectValue = zziei.B(next, length, bytes)
                    return next + length
                }
                ParseErrors.throwInvalid("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                return 0
            }
            ParseErrors.throwInvalid("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            return 0
        }

        @JvmStatic
        fun boundsInRoot(coordinator: LayoutCoordinator): BoundsRect {
            return findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, true)
        }

        @JvmStatic
        fun mergeMessageField(
            message: Any?,
            schema: ParseSchema,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            registers: DecodeRegisters
        ): Int {
            var index = position + 1
            var length = bytes[position].toInt()
            if (length < 0) {
                index = decodeVarint32Tail(length, bytes, index, registers)
                length = registers.intValue
            }
            if (length >= 0 && length <= limit - index) {
                checkRecursionLimit(++registers.recursionDepth)
                val end = index + length
                schema.mergeFrom(message, bytes, index, end, registers)
                registers.recursionDepth--
                registers.objectValue = message
                return end
            }
            ParseErrors.throwInvalid("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            return 0
        }

        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsNeededForSize(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsNeededForSize(widthValue)
            if (heightBits + widthBits <= 31) {
                val focus: Long = when (widthBits) {
                    13 -> 3L
                    18 -> 1L
                    15 -> 2L
                    16 -> 0L
                    else -> {
                        ErrorUtils.throwIllegalState("Should only have the provided constants.")
                        return 0L
                    }
                }
                val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
                val maxHeightValue = if (maxHeight != Int.MAX_VALUE) maxHeight + 1 else 0
                val heightOffset = ConstraintTables.minHeightOffsets[focus.toInt()]
                return (maxWidthValue.toLong() shl 33) or
                    ((minWidth.toLong() shl 2) or focus) or
                    (minHeight.toLong() shl heightOffset) or
                    (maxHeightValue.toLong() shl (heightOffset + 31))
            }
            ErrorUtils.throwIllegalArgument(
                MiscUtils.formatTwoInts(widthValue, heightValue, "Can't represent a width of ", " and height of ", " in Constraints")
            )
            return 0L
        }

        @JvmStatic
        fun mergeGroupField(
            message: Any?,
            schema: ParseSchema,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            endTag: Int,
            registers: DecodeRegisters
        ): Int {
            val groupSchema = schema as com.google.android.gms.internal.ads.v
            checkRecursionLimit(++registers.recursionDepth)
            val end = groupSchema.x(message, bytes, position, limit, endTag, registers)
            registers.recursionDepth--
            registers.objectValue = message
            return end
        }

        @JvmStatic
        fun createCameraSettings(width: Int, height: Int, format: Int, maxImages: Int): CameraSettings {
            val reader = ImageReader.newInstance(width, height, format, maxImages)
            return CameraSettings(reader)
        }

        @JvmStatic
        fun decodeVarint32List(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: zzify<*>,
            registers: DecodeRegisters
        ): Int {
            val intList = list as IntListImpl
            var index = decodeVarint32(bytes, position, registers)
            intList.zzi(registers.intValue)
            while (index < limit) {
                val next = decodeVarint32(bytes, index, registers)
                if (tag != registers.intValue) {
                    break
                }
                index = decodeVarint32(bytes, next, registers)
                intList.zzi(registers.intValue)
            }
            return index
        }

        @JvmStatic
        fun delayMillis(timeMillis: Long, continuation: ResumeCallback): Any? {
            if (timeMillis > 0L) {
                val task = CancellableTask(1, ContinuationUtils.intercepted(continuation))
                task.initCancellability()
                // Long.MAX_VALUE means waiting forever
                if (timeMillis < Long.MAX_VALUE) {
                    getDelay(task.taskContext).scheduleResume(timeMillis, task)
                }
                val result = task.getResult()
                if (result === SuspendState.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            return UnitValue.INSTANCE
        }

        @JvmStatic
        fun decodePackedVarint32List(
            bytes: ByteArray,
            position: Int,
            list: zzify<*>,
            registers: DecodeRegisters
        ): Int {
            val intList = list as IntListImpl
            var index = decodeVarint32(bytes, position, registers)
            val length = registers.intValue
            if (length >= 0) {
                if (length <= bytes.size - index) {
                    val end = length + index
                    while (index < end) {
                        index = decodeVarint32(bytes, index, registers)
                        intList.zzi(registers.intValue)
                    }
                    if (index == end) {
                        return index
                    }
                    ParseErrors.throwInvalid("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                    return 0
                }
                ParseErrors.throwInvalid("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                return 0
            }
            ParseErrors.throwInvalid("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            return 0
        }

        @JvmStatic
        fun delay(duration: Long, continuation: DelayContinuation): Any? {
            val result = delayMillis(toDelayMillis(duration), continuation)
            if (result === SuspendState.COROUTINE_SUSPENDED) {
                return result
            }
            return UnitValue.INSTANCE
        }

        @JvmStatic
        fun decodeMessageList(
            schema: ParseSchema,
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: zzify<Any?>,
            registers: DecodeRegisters
        ): Int {
            val message = schema.zza()
            var index = mergeMessageField(message, schema, bytes, position, limit, registers)
            schema.makeImmutable(message)
            registers.objectValue = message
            list.add(message)
            while (index < limit) {
                val next = decodeVarint32(bytes, index, registers)
                if (tag != registers.intValue) {
                    break
                }
                val nextMessage = schema.zza()
                index = mergeMessageField(nextMessage, schema, bytes, next, limit, registers)
                schema.makeImmutable(nextMessage)
                registers.objectValue = nextMessage
                list.add(nextMessage)
            }
            return index
        }

        @JvmStatic
        fun resumeWithErrorAndThrow(continuation: ResumeCallback, error: Throwable) {
            var cause = error
            if (cause is DispatchException) {
                cause = cause.wrappedCause
            }
            continuation.resumeWith(CoroutineOps.createFailure(cause))
            throw cause
        }

        @JvmStatic
        fun decodeUnknownField(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: zziib,
            registers: DecodeRegisters
        ): Int {
            if (tag ushr 3 != 0) {
                when (tag and 7) {
                    0 -> {
                        val next = decodeVarint64(bytes, position, registers)
                        unknownFields.d(tag, registers.longValue)
                        return next
                    }
                    1 -> {
                        unknownFields.d(tag, decodeFixed64(position, bytes))
                        return position + 8
                    }
                    2 -> {
                        val next = decodeVarint32(bytes, position, registers)
                        val length = registers.intValue
                        if (length >= 0) {
                            if (length <= bytes.size - next) {
                                if (length == 0) {
                                    unknownFields.d(tag, zziei.b)
                                } else {
                                    unknownFields.d(tag, zziei.B(next, length, bytes))
                                }
                                return next + length
                            }
                            ParseErrors.throwInvalid("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                            return 0
                        }
                        ParseErrors.throwInvalid("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                        return 0
                    }
                    3 -> {
                        // start group: read nested fields until the matching end-group tag
                        val endTag = (tag and 7.inv()) or 4
                        val group = zziib.a()
                        checkRecursionLimit(++registers.recursionDepth)
                        var lastTag = 0
                        var index = position
                        while (index < limit) {
                            index = decodeVarint32(bytes, index, registers)
                            lastTag = registers.intValue
                            if (lastTag == endTag) {
                                break
                            }
                            index = decodeUnknownField(lastTag, bytes, index, limit, group, registers)
                        }
                        registers.recursionDepth--
                        if (index <= limit && lastTag == endTag) {
                            unknownFields.d(tag, group)
                            return index
                        }
                        ParseErrors.throwInvalid("Failed to parse the message.")
                        return 0
                    }
                    5 -> {
                        unknownFields.d(tag, decodeFixed32(position, bytes))
                        return position + 4
                    }
                    else -> {
                        ParseErrors.throwInvalid("Protocol message contained an invalid tag (zero).")
                        return 0
                    }
                }
            }
            ParseErrors.throwInvalid("Protocol message contained an invalid tag (zero).")
            return 0
        }

        @JvmStatic
        fun findRootCoordinates(coordinator: LayoutCoordinator): LayoutCoordinator {
            var root = coordinator
            var parent = coordinator.getParentCoordinates()
            while (parent != null) {
                root = parent
                parent = parent.getParentCoordinates()
            }
            var current = root
            var wrappedBy = root.wrappedBy
            while (wrappedBy != null) {
                current = wrappedBy
                wrappedBy = wrappedBy.wrappedBy
            }
            return current
        }

        @JvmStatic
        fun skipField(tag: Int, bytes: ByteArray, position: Int, limit: Int, registers: DecodeRegisters): Int {
            if (tag ushr 3 != 0) {
                when (tag and 7) {
                    0 -> return decodeVarint64(bytes, position, registers)
                    1 -> return position + 8
                    2 -> return decodeVarint32(bytes, position, registers) + registers.intValue
                    3 -> {
                        val endTag = (tag and 7.inv()) or 4
                        checkRecursionLimit(++registers.recursionDepth)
                        var lastTag = 0
                        var index = position
                        while (index < limit) {
                            index = decodeVarint32(bytes, index, registers)
                            lastTag = registers.intValue
                            if (lastTag == endTag) {
                                break
                            }
                            index = skipField(lastTag, bytes, index, limit, registers)
                        }
                        registers.recursionDepth--
                        if (index <= limit && lastTag == endTag) {
                            return index
                        }
                        ParseErrors.throwInvalid("Failed to parse the message.")
                        return 0
                    }
                    5 -> return position + 4
                    else -> {
                        ParseErrors.throwInvalid("Protocol message contained an invalid tag (zero).")
                        return 0
                    }
                }
            }
            ParseErrors.throwInvalid("Protocol message contained an invalid tag (zero).")
            return 0
        }

        @JvmStatic
        fun fixedConstraints(width: Int, height: Int): Long {
            if (width >= 0 && height >= 0) {
                return createConstraints(width, width, height, height)
            }
            ErrorUtils.throwInvalidArgument(MiscUtils.formatTwoInts(width, height, "width(", ") and height(", ") must be >= 0"))
            return 0L
        }

        @JvmStatic
        fun checkRecursionLimit(depth: Int) {
            if (depth < 100) {
                return
            }
            ParseErrors.throwInvalid("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
        }

        @JvmStatic
        fun forwardFocusSearch(focusNode: FocusNode, onFound: FocusSearchCallback): Boolean {
            val focusState = focusNode.focusState
            val children = focusNode.focusableChildren
            when (focusState.ordinal) {
                0, 2, 3 -> {
                }
                1, 4 -> {
                    val focusedChild = focusNode.focusedChild
                    if (focusedChild != null) {
                        return forwardFocusSearch(focusedChild, onFound) ||
                            searchFocusInDirection(focusNode, focusedChild, 1, onFound)
                    }
                    ErrorUtils.throwIllegalState("ActiveParent must have a focusedChild")
                    return false
                }
                5 -> return onFound.invoke(focusNode) as Boolean
                else -> {
                    ErrorUtils.throwNoWhenBranch()
                    return false
                }
            }
            Arrays.sort(children.content, 0, children.size, OrderComparator(18))
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    val child = content[i] as FocusNode
                    if (Checks.isFocusable(child) && forwardFocusSearch(child, onFound)) {
                        return true
                    }
                } while (++i < size)
            }
            return false
        }

        @JvmStatic
        fun toSnapshot(record: StateRecord): ItemSnapshot {
            return ItemSnapshot(record.id, record.data)
        }

        @JvmStatic
        fun getProcessInfoList(context: Context): ArrayList<OfferItemConfirmEvent> {
            val uid = context.applicationInfo.uid
            val processName = context.applicationInfo.processName
            val systemService = context.getSystemService("activity")
            val manager: ActivityManager? = if (systemService is ActivityManager) systemService else null
            var runningAppProcesses: List<*>? = manager?.runningAppProcesses
            if (manager == null || runningAppProcesses == null) {
                runningAppProcesses = EmptyListHolder.INSTANCE
            }
            val processes = CollectionOps.toArrayList(runningAppProcesses)
            val sameUidProcesses = ArrayList<Any?>()
            for (item in processes) {
                if ((item as ActivityManager.RunningAppProcessInfo).uid == uid) {
                    sameUidProcesses.add(item)
                }
            }
            val result = ArrayList<OfferItemConfirmEvent>(SizeOps.collectionSizeOrDefault(sameUidProcesses, 10))
            for (item in sameUidProcesses) {
                val info = item as ActivityManager.RunningAppProcessInfo
                result.add(
                    OfferItemConfirmEvent(
                        Objects.requireNonNull(info.processName),
                        info.pid,
                        info.importance,
                        Checks.areEqual(info.processName, processName)
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun getDelay(context: TaskContext): DelayProvider {
            val element: ContextElement? = context.get(ContextKeys.INTERCEPTOR)
            val delay: DelayProvider? = if (element is DelayProvider) element else null
            return delay ?: DefaultDelays.INSTANCE
        }

        @JvmStatic
        fun getCurrentProcessInfo(context: Context): OfferItemConfirmEvent {
            val myPid = Process.myPid()
            val list = getProcessInfoList(context)
            var match: OfferItemConfirmEvent? = null
            for (item in list) {
                if (item.pid == myPid) {
                    match = item
                    break
                }
            }
            if (match == null) {
                val sdk = Build.VERSION.SDK_INT
                val processName: String
                if (sdk > 33) {
                    processName = Process.myProcessName()
                } else {
                    var name: String? = if (sdk < 28) null else Application.getProcessName()
                    if (name == null) {
                        name = ProcessUtils.a() ?: ""
                    }
                    processName = name
                }
                return OfferItemConfirmEvent(processName, myPid, 0, false)
            }
            return match
        }

        @JvmStatic
        fun getAttribute(map: AttributeMap, key: AttributeKey): Any? {
            return map.attributes.get(key)
        }

        @JvmStatic
        fun getStarIcon(): VectorIcon {
            val cached = starIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, ColorValues.unspecified, 5, false)
            val fillType = VectorDefaults.fillType
            val fill = SolidBrush(ColorValues.black)
            val nodes = arrayListOf(
                MoveToNode(12.0f, 17.27f),
                LineToNode(18.18f, 21.0f),
                RelativeLineToNode(-1.64f, -7.03f),
                LineToNode(22.0f, 9.24f),
                RelativeLineToNode(-7.19f, -0.61f),
                LineToNode(12.0f, 2.0f),
                LineToNode(9.19f, 8.63f),
                LineToNode(2.0f, 9.24f),
                RelativeLineToNode(5.46f, 4.73f),
                LineToNode(5.82f, 21.0f),
                CloseNode.INSTANCE
            )
            builder.checkNotBuilt()
            (MiscUtils.getFromEnd(1, builder.groupStack) as VectorGroup).children.add(
                VectorPathNode("", nodes, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f)
            )
            val icon = builder.build()
            starIcon = icon
            return icon
        }
    }
}
