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

// Library code that R8 had merged into CodecUtils, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object CodecUtilsLibraryParts {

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
        fun contrastRatio(color: Long, alpha: Float, foreground: Long, background: Long): Float {
            val composite = ColorMath.blend(ColorTools.withAlpha(color, alpha), background)
            val first = ColorMath.luminance(ColorMath.blend(foreground, composite)) + 0.05f
            val second = ColorMath.luminance(composite) + 0.05f
            return Math.max(first, second) / Math.min(first, second)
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
