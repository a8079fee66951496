/*
 * Gathers static helpers in a companion object: little-endian reading and writing of integers over
 * byte streams, Deflater compression and size-checked Inflater decompression, Double bit
 * extraction, argument, state, index and null checks, and analytics calls that report daily opens,
 * retention and session milestones through CommonUtils4. readLittleEndian builds on readFully,
 * writeShortLE on writeLongLE, and the position checks share formatSizeError for their messages.
 * trackDailyAppOpen reads and updates the mutable companion field lastPromptTime, which gates how
 * often it reports.
 */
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

        /**
         * Bytes are signed, so UTF-8 continuation bytes 0x80..0xBF are -128..-65; ASCII (0..127)
         * and lead bytes 0xC0..0xFF (-64..-1) are all greater than -65 and return true.
         */
        @JvmStatic
        fun Byte.isNotContinuationByte(): Boolean {
            return this > -65 // -65 is 0b10111111
        }

        const val defaultFlags = 0

        /**
         * Puts four facts of the TaskState into a fresh Bundle: the label, whether note is
         * non-empty, whether attachment is set, and the status ordinal, with -1 when status is
         * null. The Bundle is then attached to a new ExtrasHolder. Only the presence of the note
         * and attachment is stored, not their contents.
         */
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

        /**
         * Loops because InputStream.read may return fewer bytes than requested; each pass asks
         * only for the remainder, so exactly length bytes fill the buffer. A negative read means
         * the stream ended early, and the method calls SwitchDispatcher.throwIllegalState,
         * returning null if that call comes back. Length 0 returns an empty array; a negative
         * length fails when the array is allocated.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, length: Int): ByteArray? {
            val buffer = ByteArray(length)
            var bytesRead = 0

            while (bytesRead < length) {
                val n = stream.read(buffer, bytesRead, length - bytesRead)

                if (n < 0) {
                    SwitchDispatcher.throwIllegalState("Not enough bytes to read: $length")

                    return null
                }

                bytesRead += n
            }

            return buffer
        }

        /**
         * Feeds compressedSize bytes from the stream through an Inflater in chunks of at most 2048
         * bytes, writing output at outputSize so each inflate call fills only the remaining room
         * in an array of uncompressedSize bytes.
         */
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

                // The loop ends when the inflater reports finished, asks for a dictionary, or all
                // compressed bytes have been fed.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                    // Capping the request at the remaining count keeps the stream from being read
                    // past compressedSize; with compressedSize 5000 the reads ask for 2048, 2048
                    // and then 904.
                    val bytesRead = stream.read(tmp, 0, minOf(tmp.size, compressedSize - totalBytesRead))

                    if (bytesRead < 0) {
                        msg = "Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $compressedSize bytes"
                        break
                    }

                    inflater.setInput(tmp, 0, bytesRead)

                    try {
                        outputSize += inflater.inflate(data, outputSize, data.size - outputSize)
                    } catch (e: DataFormatException) {
                        // Wrapping DataFormatException means corrupt data reaches callers as
                        // IllegalStateException, like the other failures here.
                        throw IllegalStateException(e.message) // invalid data
                    }

                    totalBytesRead += bytesRead
                }

                when {
                    // The order decides which failure is reported: an early end of stream first,
                    // then a short byte count, then an unfinished inflater; data is returned only
                    // when all three pass. A dictionary request stops the loop unfinished and
                    // lands in one of the last two cases.
                    msg.isNotEmpty() -> throw IllegalStateException(msg) // 状态异常
                    totalBytesRead != compressedSize -> throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead")
                    !inflater.finished() -> throw IllegalStateException("Inflater did not finish")
                    else -> return data
                }
            } finally {
                // Releases the inflater's native memory on both the return and the throwing paths.
                inflater.end()
            }
        }

        // 按小端序读取无符号整数
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndian(stream: InputStream, length: Int): Long {
            // Byte 0 is least significant; each byte is masked with 0xFF to undo sign extension,
            // then shifted 8 bits per position. Example: bytes 0x34, 0x12 with length 2 give 0x34
            // + (0x12 shl 8) = 0x1234 = 4660. A Long holds the result for lengths up to 8.
            val bytes = readFully(stream, length)
            var value = 0L

            for (index in 0 until length) {
                value += (bytes!![index].toLong() and 0xFFL) shl (index * 8)
            }

            return value
        }

        @JvmStatic
        fun String.underlineText(): SpannableStringBuilder {
            return SpannableStringBuilder(this).apply {
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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
            // Only the low 16 bits survive; 70000 (0x11170) writes 0x70, 0x11, which reads back as
            // 4464.
            writeLongLE(value.toLong(), 2)
        }

        // 扩展：提取 Double 的“尾数位”（包含隐含位）
        @JvmStatic
        fun Double.extractMantissa(): Long {
            zzguk.b("not a normal value", isFiniteDouble())
            // Math.getExponent reports -1023 for zero and subnormal values, which have no implicit
            // leading bit.
            val exponent = Math.getExponent(this)
            val bits = java.lang.Double.doubleToRawLongBits(this) and 0xfffffffffffffL
            // Shifting subnormal bits left once and setting bit 52 for normal values make the
            // result times 2^(exponent - 52) equal the absolute value in both cases; for 1.0 the
            // exponent is 0 and the result is 2^52. The sign bit is dropped by the mask.
            return if (exponent == -1023) {
                bits shl 1
            } else {
                bits or 0x10000000000000L
            }
        }

        // 扩展：判断 Double 是否是有限值（指数不等于 MAX_EXPONENT + 1 时）
        @JvmStatic
        fun Double.isFiniteDouble(): Boolean {
            // Math.getExponent returns 1024 only for NaN and the infinities, so zero and subnormal
            // values also count as finite.
            return Math.getExponent(this) <= 1023
        }

        @JvmStatic
        fun formatSizeError(index: Int, size: Int, desc: String): String? {
            if (index < 0) {
                return Formats.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                return Formats.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                SwitchDispatcher.throwIllegalArgument("negative size: $size")
                return null
            }
        }


        @JvmStatic
        fun checkArgumentFormat(template: String, value: Long, condition: Boolean) {
            if (!condition)
                SwitchDispatcher.throwIllegalArgument(Formats.lenientFormat(template, value))
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition)
                SwitchDispatcher.throwIllegalArgument(message)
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
                SwitchDispatcher.throwIllegalArgument(Formats.lenientFormat(template, value))
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                var s = ""
                if (index < 0) {
                    s = Formats.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    SwitchDispatcher.throwIllegalArgument("negative size: $size")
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
                val day = ActivityHelper.today().toString()
                val now = System.currentTimeMillis()

                if (!ActivityHelper.isSameDay(now, lastPromptTime)) {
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
                val currentTime = ActivityHelper.todayStart()
                val day = ActivityHelper.daysBetween(firstTime, currentTime) + 1
                val isReactivation = CommonUtils4.hasSendTime(this, SharedUtils.str("", ""))
                val isRetention = CommonUtils4.hasSendTime(this, SharedUtils.str("", ""))

                if (isReactivation && day >= 1) {
                    val lastTime = ActivityHelper.dayOf(CommonUtils4.getSendTime(this, SharedUtils.str("", "")))
                    // Counting from the later of the last send day and the first date keeps range
                    // from reaching back before first use; if that later date is 3 days before
                    // today, daysBetween gives 3 and range is 4.
                    val range = ActivityHelper.daysBetween(if (lastTime < firstTime) firstTime else lastTime, currentTime) + 1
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
                    val lastTime = ActivityHelper.dayOf(CommonUtils4.getSendTime(this, SharedUtils.str("", "")))
                    // The condition is written the other way round but also picks the later of the
                    // two dates.
                    val range = ActivityHelper.daysBetween(if (lastTime >= firstTime) lastTime else firstTime, currentTime) + 1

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
            val daysActive = ActivityHelper.daysBetween(StepUtils.getFirstRealDate(this), ActivityHelper.todayStart()) + 1

            if (FlagHelper.isActive(this)) {
                val eventId = FlagHelper.getToken(this)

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
            // The message names the first problem found: a bad start, then a bad end, then a
            // reversed range; start 3, end 2, size 5 gives "end index (2) must not be less than
            // start index (3)".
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
                SwitchDispatcher.throwIllegalState(message)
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

        /**
         * Both instances are created once, when the companion object is initialized, and shared by
         * all callers.
         */
        @JvmField
        val adsInstance = zzcvv()
        @JvmField
        val adsSecondaryInstance = zzfos()

        @JvmStatic
        fun throwInvalidApplier(): Nothing {
            throw IllegalStateException("Invalid applier")
        }

    }
}
