package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.hardware.camera2.CameraCharacteristics
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.SparseArray
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzcvv
import com.google.android.gms.internal.ads.zzfos
import com.google.android.gms.internal.ads.zzguk
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

abstract class CodecUtils : zzagn {
    companion object {
        @JvmField
        var lastRunTime = 0L

        // 一次性唤起时间限制
        @JvmField
        var lastPromptTime = 0L

        @JvmStatic
        fun Byte.isNotContinuationByte(): Boolean {
            return this > -65 // -65 is 0b10111111
        }

        const val defaultFlags = 0

        @JvmStatic
        fun TaskState.toBundle(): ExtrasHolder {
            val extras = Bundle()
            val response = ExtrasHolder()

            extras.putString(SharedUtils.str("", ""), label)
            extras.putBoolean(SharedUtils.str("", ""), !note.isNullOrEmpty())
            extras.putBoolean(SharedUtils.str("", ""), attachment != null)
            extras.putInt(SharedUtils.str("", ""), status?.ordinal ?: -1)
            response.setExtras(extras)

            return response
        }

        @JvmField
        val pool = SizedPool(2)

        @JvmStatic
        fun appendTrimmedSegment(
            segments: ValueHolder,
            s: String,
            start: Int,
            end: Int,
            label: String
        ) {
            val trim = StringExt.strip(s.substring(start, end)).toString()

            if (trim.isNotEmpty()) {
                (segments.value as ArrayList<LabeledText>).add(LabeledText(trim, label))
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, length: Int): ByteArray? {
            val buffer = ByteArray(length)
            var bytesRead = 0

            while (bytesRead < length) {
                val n = stream.read(buffer, bytesRead, length - bytesRead)

                if (n < 0) {
                    SwitchDispatcher.raiseState("Not enough bytes to read: $length")

                    return null
                }

                bytesRead += n
            }

            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateStream(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            val inflater = Inflater()
            var msg = ""

            try {
                val data = ByteArray(uncompressedSize)
                val tmp = ByteArray(2 * 1024)
                var outputSize = 0
                var totalBytesRead = 0

                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                    val bytesRead = stream.read(tmp)

                    if (bytesRead < 0) {
                        msg = "Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes"
                        break
                    }

                    inflater.setInput(tmp, 0, bytesRead)

                    try {
                        outputSize += inflater.inflate(data, outputSize, data.size - outputSize)
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message) // invalid data
                    }

                    totalBytesRead += bytesRead
                }

                when {
                    msg.isNotEmpty() -> throw IllegalStateException(msg) // 状态异常
                    totalBytesRead != compressedSize -> throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead")
                    !inflater.finished() -> throw IllegalStateException("Inflater did not finish")
                    else -> return data
                }
            } finally {
                inflater.end()
            }
        }

        // 按小端序读取无符号整数
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndian(stream: InputStream, length: Int): Long {
            val bytes = readFully(stream, length)
            var value = 0L

            for (index in 0 until length) {
                value += (bytes!![index].toLong() and 0xFFL) shl (index * 8)
            }

            return value
        }

        @JvmStatic
        fun ComposeState.obtainStateFlow(): StateHolder {
            startGroup(206, ComposeKeys.referenceKey, 0, null)

            if (isInserting) {
                val editor = writer
                val parentIndex = editor.parentIndex
                val address = editor.addressOf(parentIndex)
                val groups = editor.groups
                val flagsIndex = address * 5 + 1
                val flags = groups[flagsIndex]

                // 给当前父分组打上标记位
                if (flags and 0x8000000 == 0) {
                    groups[flagsIndex] = flags or 0x8000000
                    if (!GroupFlags.containsMark(groups, address)) {
                        editor.updateMark(editor.parentOf(editor.groups, parentIndex))
                    }
                }
            }

            var holder = nextSlot() as? StateState

            if (holder == null) {
                holder = StateState(StateHolder(this, keyHash, forceScopes, markersEnabled, composition.observer))
                updateState(holder)
            }

            val states = holder.ref

            var scope = currentState

            if (scope == null) {
                var parent = reader.parent
                val key = ComposeKeys.localMapKey

                if (isInserting && hasWriterScope) {
                    var index = writer.parentIndex

                    while (index > 0) {
                        val editor = writer

                        if (editor.groups[editor.addressOf(index) * 5] == 202) {
                            val keyEditor = writer
                            val address = keyEditor.addressOf(index)
                            val objectKey = if (GroupFlags.hasObjectKey(keyEditor.groups, address)) {
                                val base = address * 5
                                val slotStart = keyEditor.groups[base + 4]
                                val offset = when (keyEditor.groups[base + 1] shr 30) {
                                    0 -> 0
                                    1, 2, 4 -> 1
                                    3, 5, 6 -> 2
                                    else -> 3
                                }
                                keyEditor.slots[offset + slotStart]
                            } else {
                                null
                            }

                            if (objectKey == key) {
                                val auxEditor = writer
                                val auxAddress = auxEditor.addressOf(index)
                                val aux = if (GroupFlags.hasAux(auxEditor.groups, auxAddress)) {
                                    val dataStart = auxEditor.dataIndex(auxEditor.groups, auxAddress)
                                    val offset = when (auxEditor.groups[auxAddress * 5 + 1] shr 29) {
                                        0 -> 0
                                        1, 2, 4 -> 1
                                        3, 5, 6 -> 2
                                        else -> 3
                                    }
                                    auxEditor.slots[offset + dataStart]
                                } else {
                                    SlotMarkers.empty
                                }

                                scope = aux as ScopeMap
                                currentState = scope
                                states.scopeState.value = scope
                                onBlock(false)

                                return states
                            }
                        }

                        val next = writer
                        index = next.parentOf(next.groups, index)
                    }
                }

                if (reader.groupsSize > 0) {
                    while (parent > 0) {
                        val scanner = reader
                        val groups = scanner.groups
                        val base = parent * 5

                        if (groups[base] == 202 && scanner.objectKeyAt(groups, parent) == key) {
                            val updates = providerUpdates
                            var found: ScopeMap? = null

                            if (updates != null) {
                                found = (updates.values as SparseArray<*>).get(parent) as ScopeMap?
                            }

                            if (found == null) {
                                val auxScanner = reader
                                found = auxScanner.auxAt(auxScanner.groups, parent) as ScopeMap
                            }

                            scope = found
                            currentState = scope
                            states.scopeState.value = scope
                            onBlock(false)

                            return states
                        }

                        parent = reader.groups[base + 2]
                    }
                }

                scope = parentScope
                currentState = scope
            }

            states.scopeState.value = scope

            onBlock(false)

            return states
        }

        @JvmStatic
        fun String.underlineText(): SpannableStringBuilder {
            return SpannableStringBuilder(this).apply {
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        suspend fun writeSource(source: DataSource, output: OutputStream) {
            output.use {
                when (source) {
                    is ByteArrayHolder -> it.write(source.bytes())
                    is FileSource -> SharedUtils.copyStream(source.handle(), it, Long.MAX_VALUE)
                    is SinkMarker -> { }
                    else -> throw UnsupportedSourceException()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ByteArrayOutputStream.writeLongLE(value: Long, bytes: Int) {
            val buffer = ByteArray(bytes)
            for (i in 0 until bytes) {
                buffer[i] = ((value shr (8 * i)) and 0xFFL).toByte()
            }
            this.write(buffer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ByteArrayOutputStream.writeShortLE(value: Int) {
            writeLongLE(value.toLong(), 2)
        }

        // 扩展：提取 Double 的“尾数位”（包含隐含位）
        @JvmStatic
        fun Double.extractMantissa(): Long {
            zzguk.b("not a normal value", isFiniteDouble())
            val exponent = Math.getExponent(this)
            val bits = java.lang.Double.doubleToRawLongBits(this) and 0xfffffffffffffL
            return if (exponent == -1023) {
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        // 扩展：判断 Double 是否是有限值（指数不等于 MAX_EXPONENT + 1 时）
        @JvmStatic
        fun Double.isFiniteDouble(): Boolean {
            return Math.getExponent(this) <= 1023
        }

        @JvmStatic
        fun Int.intToHighBits(): Long {
            PackedInts.base
            return this.toLong() shl Long.SIZE_BITS - Int.SIZE_BITS
        }

        @JvmStatic
        suspend fun ValueCollector.emitValue(value: Any?, result: Any?): Nothing {
            emit(value)

            throw ResumeFailure(result)
        }

        @JvmStatic
        fun formatSizeError(index: Int, size: Int, desc: String): String? {
            if (index < 0) {
                return Formats.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                return Formats.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                SwitchDispatcher.raiseArgument("negative size: $size")
                return null
            }
        }


        @JvmStatic
        fun contrastRatio(color: Long, alpha: Float, foreground: Long, background: Long): Float {
            val composite = ColorMath.blend(ColorTools.withAlpha(color, alpha), background)
            val first = ColorMath.luminance(ColorMath.blend(foreground, composite)) + 0.05f
            val second = ColorMath.luminance(composite) + 0.05f
            return Math.max(first, second) / Math.min(first, second)
        }

        @JvmStatic
        fun checkArgumentFormat(template: String, value: Long, condition: Boolean) {
            if (!condition)
                SwitchDispatcher.raiseArgument(Formats.lenientFormat(template, value))
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition)
                SwitchDispatcher.raiseArgument(message)
        }

        @JvmStatic
        fun assertTrue(condition: Boolean) {
            if (!condition) {
                Checks.failState()
            }
        }

        @JvmStatic
        fun checkArgumentWithValue(condition: Boolean, template: String, value: Any?) {
            if (!condition)
                SwitchDispatcher.raiseArgument(Formats.lenientFormat(template, value))
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                var s = ""
                if (index < 0) {
                    s = Formats.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    SwitchDispatcher.raiseArgument("negative size: $size")
                    return
                } else {
                    s = Formats.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(s)
            }
        }

        @JvmStatic
        fun checkNoNullElements(count: Int, elements: Array<Any?>) {
            for (index in 0 until count) {
                if (elements[index] == null) {
                    CameraLog.raiseNull("at index $index")
                    break
                }
            }
        }

        @JvmStatic
        fun Context?.trackDailyAppOpen() {
            if (this != null && FoodScanUnlocker.checkEligibility(this)) {
                val day = LocaleUtils.today()
                val now = System.currentTimeMillis()

                if (!DayUtils.isSameDay(now, lastPromptTime)) {
                    lastPromptTime = now

                    CommonUtils4.trackDailyActiveUser(
                        this,
                        SharedUtils.str("", ""),
                        SharedUtils.str("", ""),
                        day,
                        SharedUtils.str("", "")
                    )
                }
            }
        }

        @JvmStatic
        fun Activity?.trackRetention() {
            if (this != null && !MetadataDecoder.isBlocked(this)) {
                val firstTime = StepUtils.getFirstRealDate(this)
                val currentTime = DayUtils.todayStart()
                val day = DayUtils.daysBetween(firstTime, currentTime) + 1
                val isReactivation = CommonUtils4.hasSendTime(this, SharedUtils.str("", ""))
                val isRetention = CommonUtils4.hasSendTime(this, SharedUtils.str("", ""))

                if (isReactivation && day >= 1) {
                    val lastTime = DayUtils.parseTime(CommonUtils4.getLastSendTime(this, SharedUtils.str("", "")))
                    val range = DayUtils.daysBetween(if (lastTime < firstTime) firstTime else lastTime, currentTime) + 1
                    val category = SharedUtils.str("", "")
                    val action = SharedUtils.str("", "")
                    val eventId = KitUtils.join(range, "", "", Utils.dayLabel(day))
                    CommonUtils4.trackDailyActiveUser(
                        this,
                        category,
                        action,
                        eventId,
                        "" + (action + "_" + eventId)
                    )
                }

                if (isRetention && day >= 1) {
                    val lastTime = DayUtils.parseTime(CommonUtils4.getLastSendTime(this, SharedUtils.str("", "")))
                    val range = DayUtils.daysBetween(if (lastTime >= firstTime) lastTime else firstTime, currentTime) + 1

                    CommonUtils4.trackDailyActiveWithDefaults(
                        this,
                        SharedUtils.str("", ""),
                        SharedUtils.str("", ""),
                        KitUtils.join(range, "", "", Utils.dayLabel(day)),
                        16
                    )
                }

                if (!isRetention && !isReactivation && day >= 1) {
                    CommonUtils4.trackDailyActiveWithDefaults(
                        this,
                        SharedUtils.str("", ""),
                        SharedUtils.str("", ""),
                        day.toString(),
                        16
                    )
                }
            }
        }

        @JvmStatic
        fun Context.trackSessionMilestones() {
            val daysActive = DayUtils.daysBetween(StepUtils.getFirstRealDate(this), DayUtils.todayStart()) + 1

            if (FlagHelper.helper.isStoredFlagSet(this)) {
                val eventId = FlagHelper.helper.getCachedString(this)

                CommonUtils4.trackDailyActiveUser(
                    this,
                    SharedUtils.str("", ""),
                    SharedUtils.str("", ""),
                    eventId,
                    SharedUtils.str("", "")
                )

                if (daysActive >= 2) {
                    CommonUtils4.trackUniqueVisit(
                        this,
                        SharedUtils.str("", ""),
                        SharedUtils.str("", ""),
                        eventId,
                        SharedUtils.str("", "")
                    )
                }
                if (daysActive >= 8) {
                    CommonUtils4.trackUniqueVisit(
                        this,
                        SharedUtils.str("", ""),
                        SharedUtils.str("", ""),
                        eventId,
                        SharedUtils.str("", "")
                    )
                }
            }
        }

        @JvmStatic
        fun checkFutureNotNull(future: ListenableFuture<*>?, value: Any?, template: String) {
            if (future == null) {
                CameraLog.raiseNull(Formats.lenientFormat(template, value))
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                CameraLog.raiseNull(message)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                CameraLog.raiseIndex(formatSizeError(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(if (start < 0 || start > size) {
                    formatSizeError(start, size, "start index")
                } else {
                    if (end < 0 || end > size) {
                        formatSizeError(end, size, "end index")
                    } else {
                        Formats.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    }
                })
            }
        }

        @JvmStatic
        fun checkStateOrLog(message: String, condition: Boolean) {
            if (!condition) {
                SwitchDispatcher.raiseState(message)
            }
        }

        @JvmStatic
        fun closeChannel(channel: FlushChannel, cause: Throwable?) {
            if (cause === null) {
                val completion = pool
                try {
                    Dispatch.resume(Coroutines.intercepted(BlockContinuation(channel::flushAndClose)), Unit)
                    return
                } catch (e1: Throwable) {
                    CommonUtils4.propagate(completion, e1)
                    throw NullPointerException()
                }
            }
            channel.closeWith(cause)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeResource(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable === null) {
                return
            }
            if (cause === null) {
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    if (closeable !== ForkJoinPool.commonPool()) { // 排除公共池
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else if (closeable is MediaDrm) {
                    closeable.release()
                } else {
                    Checks.failState()
                }
            } else {
                try {
                    KitUtils.closeQuietly(closeable)
                } catch (e1: Throwable) {
                    PercentFormatter.addSuppressed(cause, e1)
                }
            }
        }

        // 压缩数据
        @JvmStatic
        @Throws(IOException::class)
        fun compress(data: ByteArray): ByteArray {
            val deflater = Deflater(Deflater.BEST_SPEED)
            val result = ByteArrayOutputStream()

            try {
                DeflaterOutputStream(result, deflater).use {
                    it.write(data)
                }
            } finally {
                deflater.end()
            }

            return result.toByteArray()
        }

        @JvmField
        val bitratesV1L1 = intArrayOf()
        @JvmField
        val bitratesV2L1 = intArrayOf()
        @JvmField
        val bitratesV1L2 = intArrayOf()
        @JvmField
        val bitratesV1L3 = intArrayOf()
        @JvmField
        val bitratesV2L23 = intArrayOf()

        @JvmField
        val mimeTypes = arrayOf("audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg")
        @JvmField
        val sampleRates = listOf(44100, 48000, 32000).toIntArray()

        @JvmField
        val adsInstance = zzcvv()
        @JvmField
        val adsSecondaryInstance = zzfos()

        @JvmStatic
        fun parseMp3FrameLength(header: Int): Int {
            if (header and -0x200000 != -0x200000)
                return -1

            val version = header ushr 19 and 3

            if (version == 1)
                return -1

            val layer = header ushr 17 and 3

            if (layer == 0)
                return -1

            val bitrateIndex = header ushr 12 and 15

            if (bitrateIndex == 0 || bitrateIndex == 0xF)
                return -1

            val sampleRateIndex = header ushr 10 and 3

            if (sampleRateIndex == 3)
                return -1

            val sampleRate = sampleRates[sampleRateIndex].let {
                when (version) {
                    2  -> it.div(2)
                    0  -> it.div(4)
                    else -> it
                }
            }
            val padding = header ushr 9 and 1

            if (layer == 3)
                return ((if (version == 3) {
                    bitratesV1L1[bitrateIndex - 1]
                } else {
                    bitratesV2L1[bitrateIndex - 1]
                }) * 12 / sampleRate + padding) * 4

            val bitrate = if (version == 3) {
                if (layer == 2)
                    bitratesV1L2[bitrateIndex - 1]
                else
                    bitratesV1L3[bitrateIndex - 1]
            } else {
                bitratesV2L23[bitrateIndex - 1]
            }

            if (version == 3)
                return FrameMath.scale(bitrate, 144, sampleRate, padding)

            return FrameMath.scale(if (layer == 1) 72 else 144, bitrate, sampleRate, padding)
        }

        @JvmStatic
        fun ApplierState.hasAnyPending(): Boolean {
            return this.current != null || pending != null || previous != null
        }

        @JvmStatic
        fun throwInvalidApplier(): Nothing {
            throw IllegalStateException("Invalid applier")
        }

        @JvmStatic
        @Throws(CameraException::class)
        fun CameraWrapper.hasBackwardCompatibleCapability(cameraId: String): Boolean {
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }
            val capabilities: IntArray?
            try {
                capabilities = cameraInfo(cameraId).query(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
            } catch (mi: CameraError) {
                throw CameraException(CameraErrorWrapper(mi))
            }
            capabilities?.let {
                return it.any { i -> i == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE }
            } ?: return false
        }
    }
}
