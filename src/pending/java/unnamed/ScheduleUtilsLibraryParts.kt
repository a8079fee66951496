package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.ads.zzagn
import com.google.android.gms.internal.ads.zzdrf
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import stepcounter.pedometer.stepstracker.activity.WakeUpProxyActivity
import stepcounter.pedometer.stepstracker.common.ConstantIntType
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver
import stepcounter.pedometer.stepstracker.service.CheckJobScheduleService
import stepcounter.pedometer.stepstracker.service.HeartRateNotifier
import stepcounter.pedometer.stepstracker.service.NotificationScheduler
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils

// Library code that R8 had merged into ScheduleUtils (text, media, Compose, serialization internals),
// moved out of it unchanged: nothing in the app calls it and it needs library internals that are not in the tree.
object ScheduleUtilsLibraryParts {

        @JvmField
        @Volatile
        var holder: SharedHolder? = null

        @JvmField
        @Volatile
        var backupHolder: SharedHolder? = null

        @JvmStatic
        fun capturedClass(serialDescriptor: SerialDescriptor): KClass<*>? {
            if (serialDescriptor is WrappedDescriptor) {
                return capturedClass(serialDescriptor.original)
            }
            return null
        }

        @JvmStatic
        fun arity(expectedArity: Int, obj: Any?): Boolean {
            return obj is FunctionMarker && (when (obj) {
                is ArityFunction -> obj.arity
                is Fn0 -> 0
                is Fn1 -> 1
                is Fn2 -> 2
                is Fn3 -> 3
                is Fn4 -> 4
                is Fn5 -> 5
                is Fn6 -> 6
                is Fn7 -> 7
                is Fn8 -> 8
                is ComposableBlock -> 9
                is Fn10 -> 10
                is Fn11 -> 11
                is ComposableBlock -> 13
                is ComposableBlock -> 14
                is ComposableBlock -> 15
                is ComposableBlock -> 16
                is ComposableBlock -> 17
                is ComposableBlock -> 18
                is ComposableBlock -> 19
                is ComposableBlock -> 20
                is ComposableBlock -> 21
                else -> -1
            }) == expectedArity
        }

        @JvmStatic
        fun arrayOf(value: Any?): Boolean {
            return value is List<*> && (value !is MappedMarker || value is MutableListMarker)
        }

        @JvmStatic
        fun interleave(str: String, str2: String): String? {
            val diff = str.length - str2.length
            if (diff < 0 || diff > 1) {
                CommonUtils.throwIllegalArgument("Invalid input received")
                return null
            } else {
                val sb = StringBuilder(str.length + str2.length)
                var i2 = 0
                while (i2 < str.length) {
                    sb.append(str[i2])
                    if (str2.length > i2) {
                        sb.append(str2[i2])
                    }
                    i2++
                }
                return sb.toString()
            }
        }

        @JvmStatic
        fun outputCuesForEvent(subtitle: CueTimeline, eventIndex: Int, output: CueConsumer) {
            val eventTime = subtitle.eventTime(eventIndex)
            val cues = subtitle.cuesAt(eventTime)
            if (!cues.isEmpty()) {
                if (eventIndex == subtitle.eventTimeCount() - 1) {
                    Logger.fail()
                    return
                }
                val duration = subtitle.eventTime(eventIndex + 1) - subtitle.eventTime(eventIndex)
                if (duration > 0L) {
                    output.accept(TimedCues(cues, eventTime, duration))
                }
            }
        }

        @JvmStatic
        fun parsePssh(bArr: ByteArray): PsshInfo? {
            val reader = ByteReader(bArr)
            if (reader.limit >= 32) {
                reader.setPosition(0)
                // Atom size must match the data, followed by the 'pssh' atom type
                if (reader.readInt() == reader.bytesLeft() + 4 && reader.readInt() == 1886614376) {
                    val version = AtomUtils.parseVersion(reader.readInt())
                    if (version > 1) {
                        CommonUtils3.logWarning(version, "Unsupported pssh version: ", "PsshAtomUtil")
                        return null
                    }
                    val uuid = UUID(reader.readLong(), reader.readLong())
                    if (version == 1) {
                        reader.skipBytes(reader.readUnsignedIntToInt() * 16)
                    }
                    val dataSize = reader.readUnsignedIntToInt()
                    if (dataSize == reader.bytesLeft()) {
                        val payload = ByteArray(dataSize)
                        reader.readBytes(0, dataSize, payload)
                        return PsshInfo(uuid, version, payload)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun except(obj: Any?, className: String): Nothing {
            val message = Strings.concat(if (obj == null) "null" else obj.javaClass.name, " cannot be cast to ", className)
            val exception = ClassCastException(message)
            KotlinChecks.sanitizeStackTrace(exception, ScheduleUtils::class.java.name)
            throw exception
        }

        @JvmStatic
        fun outputCues(subtitle: CueTimeline, options: OutputOptions, output: CueConsumer) {
            val startTimeUs = options.startTimeUs
            var index = 0
            var startIndex: Int
            if (startTimeUs == -9223372036854775807L) {
                startIndex = 0
            } else {
                startIndex = subtitle.nextEventIndex(startTimeUs)
                if (startIndex == -1) {
                    startIndex = subtitle.eventTimeCount()
                }
                if (startIndex > 0 && subtitle.eventTime(startIndex - 1) == startTimeUs) {
                    startIndex--
                }
            }
            // Whether cues active at the start time were output as a partial range
            var outputtedPartial = false
            if (startTimeUs != -9223372036854775807L && startIndex < subtitle.eventTimeCount()) {
                val cues = subtitle.cuesAt(startTimeUs)
                val nextEventTime = subtitle.eventTime(startIndex)
                if (!cues.isEmpty()) {
                    val start = options.startTimeUs
                    if (start < nextEventTime) {
                        output.accept(TimedCues(cues, start, nextEventTime - start))
                        outputtedPartial = true
                    }
                }
            }
            var i = startIndex
            while (i < subtitle.eventTimeCount()) {
                outputCuesForEvent(subtitle, i, output)
                i++
            }
            if (options.outputAllCues) {
                if (outputtedPartial) {
                    startIndex--
                }
                while (index < startIndex) {
                    outputCuesForEvent(subtitle, index, output)
                    index++
                }
                if (outputtedPartial) {
                    output.accept(TimedCues(subtitle.cuesAt(startTimeUs), subtitle.eventTime(startIndex), startTimeUs - subtitle.eventTime(startIndex)))
                }
            }
        }

        @JvmStatic
        fun invoke(value: Float): SpringConfig {
            return SpringConfig(value, SpringDefaults.stiffness, 0.01f)
        }

        @JvmStatic
        fun render(name: String, rotation: Float, pivotX: Float, pivotY: Float, scaleX: Float, scaleY: Float, translationX: Float, translationY: Float, clipPathData: List<*>, content: ComposableBlock, screen: UiComposer, changed: Int) {
            screen.startRestartGroup(-213417674)
            screen.changed(name)
            screen.changedFloat(rotation)
            screen.changedFloat(pivotX)
            screen.changedFloat(pivotY)
            screen.changedFloat(scaleX)
            screen.changedFloat(scaleY)
            screen.changedFloat(translationX)
            screen.changedFloat(translationY)
            screen.startDefaults()
            if ((changed and 1) != 0 && !screen.defaultsInvalid()) {
                screen.skipToGroupEnd()
            }
            screen.endDefaults()
            val factory = VectorNodeFactory.GROUP
            screen.startReplaceableGroup(-548224868)
            if (screen.applier !is VectorTreeApplier) {
                CodecUtils.throwInvalidApplier()
                throw NullPointerException()
            }
            screen.start(125, null, 1, null)
            screen.nodeExpected = true
            if (screen.inserting) {
                screen.createNode(factory)
            } else {
                screen.useNode()
            }
            ActionTarget.set(screen, GroupProperties.NAME, name)
            ActionTarget.set(screen, GroupProperties.ROTATION, rotation)
            ActionTarget.set(screen, GroupProperties.PIVOT_X, pivotX)
            ActionTarget.set(screen, GroupProperties.PIVOT_Y, pivotY)
            ActionTarget.set(screen, GroupProperties.SCALE_X, scaleX)
            ActionTarget.set(screen, GroupProperties.SCALE_Y, scaleY)
            ActionTarget.set(screen, GroupProperties.TRANSLATE_X, translationX)
            ActionTarget.set(screen, GroupProperties.TRANSLATE_Y, translationY)
            ActionTarget.set(screen, GroupProperties.CLIP_PATH, clipPathData)
            screen.startReplaceableGroup(-983907633)
            content.invoke(screen, 6)
            screen.end(false)
            screen.end(true)
            screen.end(false)
            val block = screen.endRestartGroup() ?: return
            block.updateBlock = GroupRestart(name, rotation, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, content, changed)
        }

        @JvmStatic
        fun renderPath(pathData: List<*>, fillType: Int, name: String, fill: PaintBrush?, fillAlpha: Float, stroke: PaintBrush?, strokeAlpha: Float, strokeWidth: Float, strokeCap: Int, strokeJoin: Int, strokeMiter: Float, trimStart: Float, trimEnd: Float, trimOffset: Float, screen: UiComposer, changed: Int) {
            screen.startRestartGroup(-1478270750)
            screen.startReplaceableGroup(1886828752)
            if (screen.applier !is VectorTreeApplier) {
                CodecUtils.throwInvalidApplier()
                throw NullPointerException()
            }
            screen.start(125, null, 1, null)
            screen.nodeExpected = true
            if (screen.inserting) {
                screen.createNode(VectorNodeFactory(0, 8))
            } else {
                screen.useNode()
            }
            ActionTarget.set(screen, PathProperties.NAME, name)
            ActionTarget.set(screen, PathProperties.PATH_DATA, pathData)
            ActionTarget.set(screen, PathProperties.FILL_TYPE, FillRule(fillType))
            ActionTarget.set(screen, PathProperties.FILL, fill)
            ActionTarget.set(screen, PathProperties.FILL_ALPHA, fillAlpha)
            ActionTarget.set(screen, PathProperties.STROKE, stroke)
            ActionTarget.set(screen, PathProperties.STROKE_ALPHA, strokeAlpha)
            ActionTarget.set(screen, PathProperties.STROKE_WIDTH, strokeWidth)
            ActionTarget.set(screen, PathProperties.STROKE_JOIN, JoinStyle(strokeJoin))
            ActionTarget.set(screen, PathProperties.STROKE_CAP, CapStyle(strokeCap))
            ActionTarget.set(screen, PathProperties.STROKE_MITER, strokeMiter)
            ActionTarget.set(screen, PathProperties.TRIM_START, trimStart)
            ActionTarget.set(screen, PathProperties.TRIM_END, trimEnd)
            ActionTarget.set(screen, PathProperties.TRIM_OFFSET, trimOffset)
            screen.end(true)
            screen.end(false)
            val block = screen.endRestartGroup() ?: return
            block.updateBlock = PathRestart(pathData, fillType, name, fill, fillAlpha, stroke, strokeAlpha, strokeWidth, strokeCap, strokeJoin, strokeMiter, trimStart, trimEnd, trimOffset, changed)
        }

        @JvmStatic
        fun primitiveDescriptor(serialName: String): PrimitiveDescriptor? {
            val kind = PrimitiveKinds.STRING
            if (!Texts.isBlank(serialName)) {
                for (entry in BuiltinSerializers.BY_CLASS.values) {
                    val serializer = entry as KSerializer<*>
                    if (serialName == serializer.descriptor.serialName) {
                        CommonUtils.throwIllegalArgument(Indents.trim(CommonUtils3.builderOf("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                                serialName, " there already exists ").append(Reflect.kotlinClass(serializer.javaClass).simpleName)
                                .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                                .toString()))
                        return null
                    }
                }
                return PrimitiveDescriptor(serialName, kind)
            }
            CommonUtils.throwIllegalArgument("Blank serial names are prohibited")
            return null
        }

        @JvmStatic
        fun Collection(set: LinkedHashSet<*>): MutableCollection<*> {
            if (set is MappedMarker && set !is MutableCollectionMarker) {
                except(set, "kotlin.collections.MutableCollection")
            }
            return set
        }

        @JvmStatic
        fun asMutableList(obj: Any?): MutableList<*>? {
            if (obj is MappedMarker && obj !is MutableListMarker) {
                except(obj, "kotlin.collections.MutableList")
            }
            try {
                return obj as MutableList<*>?
            } catch (e: ClassCastException) {
                KotlinChecks.sanitizeStackTrace(e, ScheduleUtils::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun asMutableMap(obj: Any?): MutableMap<*, *>? {
            if (obj is MappedMarker && obj !is MutableMapMarker) {
                except(obj, "kotlin.collections.MutableMap")
            }
            try {
                return obj as MutableMap<*, *>?
            } catch (e: ClassCastException) {
                KotlinChecks.sanitizeStackTrace(e, ScheduleUtils::class.java.name)
                throw e
            }
        }

        // Suspends until no pointer of the current event is pressed
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: PointerScope) {
            var changes: List<*> = scope.host.lastEvent.changes
            while (true) {
                var anyPressed = false
                for (i in 0 until changes.size) {
                    if ((changes[i] as PointerChange).pressed) {
                        anyPressed = true
                        break
                    }
                }
                if (!anyPressed) {
                    return
                }
                changes = scope.awaitEvent(PointerPass.Final).changes
            }
        }

        @JvmStatic
        fun query(expectedArity: Int, obj: Any?) {
            if (obj != null && !arity(expectedArity, obj)) {
                except(obj, "kotlin.jvm.functions.Function$expectedArity")
            }
        }

        @JvmStatic
        fun Field(serialName: String, kind: DescriptorKind, typeParameters: Array<SerialDescriptor>, builder: Fn1): BuiltDescriptor? {
            if (!Texts.isBlank(serialName)) {
                if (kind != StructureKinds.CLASS) {
                    val descriptorBuilder = DescriptorBuilder(serialName)
                    builder.invoke(descriptorBuilder)
                    return BuiltDescriptor(serialName, kind, descriptorBuilder.elementNames.size, ArrayExt.toList(typeParameters), descriptorBuilder)
                }
                CommonUtils.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }
            CommonUtils.throwIllegalArgument("Blank serial names are prohibited")
            return null
        }

        @JvmStatic
        fun buildEmptyDescriptor(serialName: String, kind: DescriptorKind, typeParameters: Array<SerialDescriptor>): BuiltDescriptor? {
            if (!Texts.isBlank(serialName)) {
                if (kind != StructureKinds.CLASS) {
                    val descriptorBuilder = DescriptorBuilder(serialName)
                    return BuiltDescriptor(serialName, kind, descriptorBuilder.elementNames.size, ArrayExt.toList(typeParameters), descriptorBuilder)
                }
                CommonUtils.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                return null
            }
            CommonUtils.throwIllegalArgument("Blank serial names are prohibited")
            return null
        }

        // Reads SEI messages and forwards caption payloads to the outputs
        @JvmStatic
        fun readSeiMessages(presentationTimeUs: Long, data: ByteReader, outputs: Array<SampleOutput>) {
            while (true) {
                if (data.bytesLeft() <= 1) {
                    return
                }
                var payloadType = 0
                do {
                    if (data.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val typeByte = data.readUnsignedByte()
                    payloadType += typeByte
                } while (typeByte == 255)
                var payloadSize = 0
                do {
                    if (data.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val sizeByte = data.readUnsignedByte()
                    payloadSize += sizeByte
                } while (sizeByte == 255)
                var nextPosition = data.position + payloadSize
                if (payloadSize != -1 && payloadSize <= data.bytesLeft()) {
                    if (payloadType == 4 && payloadSize >= 8) {
                        val countryCode = data.readUnsignedByte()
                        val providerCode = data.readUnsignedShort()
                        val userIdentifier = if (providerCode == 49) data.readInt() else 0
                        val userDataTypeCode = data.readUnsignedByte()
                        if (providerCode == 47) {
                            data.skipBytes(1)
                        }
                        var isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
                        if (providerCode == 49) {
                            // User identifier 'GA94'
                            isCaption = isCaption and (userIdentifier == 1195456820)
                        }
                        if (isCaption) {
                            readCcData(presentationTimeUs, data, outputs)
                        }
                    }
                } else {
                    MediaLog.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPosition = data.limit
                }
                data.setPosition(nextPosition)
            }
        }

        @JvmStatic
        fun readCcData(presentationTimeUs: Long, data: ByteReader, outputs: Array<SampleOutput>) {
            val firstByte = data.readUnsignedByte()
            if ((firstByte and 0x40) != 0) {
                data.skipBytes(1)
                val sampleLength = (firstByte and 0x1f) * 3
                val sampleStartPosition = data.position
                for (output in outputs) {
                    data.setPosition(sampleStartPosition)
                    output.sampleData(sampleLength, data)
                    if (presentationTimeUs != -9223372036854775807L) {
                        output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeRotatedBitmap(length: Int, data: ByteArray): Bitmap {
            var rotation = 0
            val bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
                ?: throw DecodeErrors.create(IllegalStateException(), "Could not decode image data")
            val exif = ByteArrayInputStream(data).use { stream -> ExifReader(stream) }
            when (exif.getInt(1, "Orientation")) {
                3, 4 -> rotation = 180
                5, 8 -> rotation = 270
                6, 7 -> rotation = 90
                else -> {}
            }
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
            return bitmap
        }

        // Runs the block for each gesture while the coroutine is active, waiting for all pointers to go up in between
        @JvmStatic
        suspend fun forEachGesture(scope: GestureScope, block: suspend GestureScope.() -> Unit) {
            val context = coroutineContext
            while (ActionTarget.isActive(context)) {
                try {
                    block(scope)
                    scope.awaitScope { awaitAllPointersUp(this) }
                } catch (e: CancellationException) {
                    if (!ActionTarget.isActive(context)) {
                        throw e
                    }
                    scope.awaitScope { awaitAllPointersUp(this) }
                }
            }
        }
}
