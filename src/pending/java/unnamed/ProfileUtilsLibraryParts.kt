package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.MediaFormat
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.gms.internal.ads.x
import com.google.android.gms.internal.ads.zzdoh
import com.google.android.gms.internal.ads.zzgmb
import com.google.android.gms.internal.ads.zziei
import com.google.android.gms.internal.firebase_auth_api.zzale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Library code that R8 had merged into ProfileUtils, moved out of it unchanged: nothing in the app calls it
// and it needs library internals that are not in the tree.
object ProfileUtilsLibraryParts {

    override fun toString(): String {
        return when (kind) {
            6 -> {
                val s: String?
                if (this is FlaggedTripleParams) {
                    val builder = StringBuilder()
                    BuilderHelpers.appendBoolean("", "", builder, flag)
                    CommonHelpers.appendInt(first, "HCAIbyNuHjo=", "", builder)
                    CommonHelpers.appendInt(second, "HCAIYTVoDzo=", "", builder)
                    CommonHelpers.appendInt(third, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else if (this is IntPairParams) {
                    val builder = StringBuilder()
                    CommonHelpers.appendInt(first, "", "", builder)
                    CommonHelpers.appendInt(second, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else if (this is RangePairParams) {
                    val builder = StringBuilder()
                    CommonHelpers.appendInt(first, "", "", builder)
                    CommonHelpers.appendInt(second, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else if (this is OffsetPairParams) {
                    val builder = StringBuilder()
                    CommonHelpers.appendInt(first, "", "jrqWrvom", builder)
                    CommonHelpers.appendInt(second, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else if (this is IndexPairParams) {
                    val builder = StringBuilder()
                    CommonHelpers.appendInt(first, "", "", builder)
                    CommonHelpers.appendInt(second, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else if (this is SingleIntParams) {
                    val builder = StringBuilder()
                    CommonHelpers.appendInt(value, "", "", builder)
                    s = CommonHelpers.finish("", "", builder)
                } else {
                    SwitchDispatcher.fail()
                    s = null
                }
                s!!
            }

            else -> super.toString()
        }
    }

        val PROFILE_MAGIC = byteArrayOf(112, 114, 111, 0)

        val METADATA_MAGIC = byteArrayOf(112, 114, 109, 0)

        @Throws(IOException::class)
        fun readDeltas(stream: ByteArrayInputStream, size: Int): IntArray {
            val result = IntArray(size)
            var lastClassIndex = 0
            for (i in 0 until size) {
                val deltaClassIndex = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                lastClassIndex += deltaClassIndex
                result[i] = lastClassIndex
            }
            return result
        }

        @Throws(IOException::class)
        fun readMetadata(
            fileInputStream: FileInputStream,
            magicBytes: ByteArray,
            magicV: ByteArray,
            baselineProfiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            return if (magicBytes.contentEquals(DialogUtils.magicBase)) {
                if (magicV.contentEquals(DialogUtils.magicV0)) {
                    SwitchDispatcher.throwIllegalState("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                    null
                } else if (magicBytes.contentEquals(DialogUtils.magicBase)) {
                    val version: Int = CodecUtils.readLittleEndianLong(fileInputStream, 1).toInt()
                    val uncompressedSize: Long = CodecUtils.readLittleEndianLong(fileInputStream, 4)
                    val size: Int = CodecUtils.readLittleEndianLong(fileInputStream, 4).toInt()
                    val data: ByteArray = CodecUtils.inflateStream(
                        fileInputStream,
                        size,
                        uncompressedSize.toInt()
                    )
                    if (fileInputStream.read() > 0) {
                        SwitchDispatcher.throwIllegalState("Content found after the end of file")
                        null
                    } else {
                        val byteArrayInputStream = ByteArrayInputStream(data)
                        try {
                            readDexMetadata(byteArrayInputStream, version, baselineProfiles)
                        } finally {
                            byteArrayInputStream.close()
                        }
                    }
                } else {
                    SwitchDispatcher.throwIllegalState("Unsupported meta version")
                    null
                }
            } else if (magicBytes.contentEquals(DialogUtils.magicMeta)) {
                val version2 = CodecUtils.readLittleEndianLong(fileInputStream, 2).toInt()
                val uncompressedSize2 = CodecUtils.readLittleEndianLong(fileInputStream, 4)
                val size2 = CodecUtils.readLittleEndianLong(fileInputStream, 4).toInt()
                val data2 = CodecUtils.inflateStream(fileInputStream, size2, uncompressedSize2.toInt())
                if (fileInputStream.read() > 0) {
                    SwitchDispatcher.throwIllegalState("Content found after the end of file")
                    return null
                }
                val byteStream = ByteArrayInputStream(data2)
                try {
                    readDexEntries(byteStream, magicV, version2, baselineProfiles)
                } finally {
                    byteStream.close()
                }
            } else {
                SwitchDispatcher.throwIllegalState("Unsupported meta version")
                null
            }
        }

        @Throws(IOException::class)
        fun readDexMetadata(
            stream: ByteArrayInputStream,
            version: Int,
            baselineProfiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            if (stream.available() == 0) return arrayOf()

            if (version != baselineProfiles.size) {
                SwitchDispatcher.throwIllegalState("Mismatched number of dex files found in metadata")
                return null
            }

            val dexFileNames = arrayOfNulls<String>(version)
            val hotMethodsSizeInBytes = IntArray(version)

            for (i in 0 until version) {
                val nameSize = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                hotMethodsSizeInBytes[i] = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                val nameBytes = CodecUtils.readFully(stream, nameSize)
                dexFileNames[i] = String(nameBytes, StandardCharsets.UTF_8)
            }

            for (i in 0 until version) {
                val baselineProfile = baselineProfiles[i]
                if (baselineProfile.dexName != dexFileNames[i]) {
                    SwitchDispatcher.throwIllegalState("Order of dexfiles in metadata did not match baseline")
                    return null
                }
                baselineProfile.classSetSize = hotMethodsSizeInBytes[i]
                baselineProfile.classes = readDeltas(stream, baselineProfile.classSetSize)
            }
            return baselineProfiles
        }

        @Throws(IOException::class)
        fun readDexEntries(
            stream: ByteArrayInputStream,
            magicV: ByteArray,
            version: Int,
            baselineProfiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            if (stream.available() == 0) return arrayOf()

            if (version != baselineProfiles.size) {
                SwitchDispatcher.throwIllegalState("Mismatched number of dex files found in metadata")
                return null
            }

            for (i in 0 until version) {
                CodecUtils.readLittleEndianLong(stream, 2)
                val keySize = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                val rawDexKey = String(CodecUtils.readFully(stream, keySize), StandardCharsets.UTF_8)
                val dexChecksum = CodecUtils.readLittleEndianLong(stream, 4)
                val numMethodIds = CodecUtils.readLittleEndianLong(stream, 2).toInt()

                var bestDexFile: DexProfileData? = null
                if (baselineProfiles.isNotEmpty()) {
                    var slashIndex = rawDexKey.indexOf("!")
                    if (slashIndex < 0) slashIndex = rawDexKey.indexOf(":")
                    val normalizedDexKey: String
                    if (slashIndex > 0) {
                        normalizedDexKey = rawDexKey.substring(slashIndex + 1)
                    } else {
                        normalizedDexKey = rawDexKey
                    }
                    for (candidate in baselineProfiles) {
                        if (candidate.dexName == normalizedDexKey) {
                            bestDexFile = candidate
                            break
                        }
                    }
                }

                if (bestDexFile == null) {
                    SwitchDispatcher.throwIllegalState("Missing profile key: $rawDexKey")
                    return null
                }

                bestDexFile.typeIdCount = dexChecksum
                val readDeltas = readDeltas(stream, numMethodIds)
                if (magicV.contentEquals(DialogUtils.magicV2)) {
                    bestDexFile.classSetSize = numMethodIds
                    bestDexFile.classes = readDeltas
                }
            }
            return baselineProfiles
        }

        @Throws(IOException::class)
        fun readProfile(
            fileInputStream: FileInputStream,
            magicBytes: ByteArray,
            profileKeyPrefix: String
        ): Array<DexProfileData>? {
            return when {
                magicBytes.contentEquals(DialogUtils.magicV1) -> {
                    val version = CodecUtils.readLittleEndianLong(fileInputStream, 1).toInt()
                    val uncompressedDataSize = CodecUtils.readLittleEndianLong(fileInputStream, 4)
                    val profilesData = CodecUtils.inflateStream(fileInputStream, CodecUtils.readLittleEndianLong(fileInputStream, 4).toInt(), uncompressedDataSize.toInt())
                    if (fileInputStream.read() > 0) {
                        SwitchDispatcher.throwIllegalState("Content found after the end of file")
                        null
                    } else {
                        val profilesStream = ByteArrayInputStream(profilesData)
                        try {
                            readDexProfiles(profilesStream, profileKeyPrefix, version)
                        } finally {
                            profilesStream.close()
                        }
                    }
                }

                else -> {
                    SwitchDispatcher.throwIllegalState("Unsupported version")
                    null
                }
            }
        }

        @Throws(IOException::class)
        fun readDexProfiles(
            stream: ByteArrayInputStream,
            profileKeyPrefix: String,
            version: Int
        ): Array<DexProfileData>? {
            if (stream.available() == 0) return arrayOf()

            val profiles = arrayOfNulls<DexProfileData>(version)

            for (i in 0 until version) {
                val rawNameSize = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                val classCount = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                val hotMethodRegionSize = CodecUtils.readLittleEndianLong(stream, 4).toInt()
                val checksum = CodecUtils.readLittleEndianLong(stream, 4)
                val numMethodIds = CodecUtils.readLittleEndianLong(stream, 4)
                val rawNameBytes = CodecUtils.readFully(stream, rawNameSize)

                profiles[i] = DexProfileData(
                    profileKeyPrefix,
                    String(rawNameBytes, StandardCharsets.UTF_8),
                    checksum,
                    classCount,
                    hotMethodRegionSize,
                    numMethodIds.toInt(),
                    IntArray(classCount),
                    TreeMap<Int, Int>()
                )
            }

            for (i in 0 until version) {
                val profile = profiles[i]!!
                val remainingBytes: Int = stream.available()
                val classesBytes = profile.hotMethodRegionSize
                val methodBytes = profile.numMethodIds
                val flags = profile.methods
                val endOfMethodData = remainingBytes - classesBytes
                var methodId = 0
                var streamAvailable: Int = stream.available()
                while (streamAvailable > endOfMethodData) {
                    val deltaMethodIndex = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                    methodId += deltaMethodIndex
                    flags[methodId] = 1
                    val profileInlineCache = CodecUtils.readLittleEndianLong(stream, 2).toInt()
                    for (ic in 0 until profileInlineCache) {
                        CodecUtils.readLittleEndianLong(stream, 2)
                        val mOffsetCount: Int = CodecUtils.readLittleEndianLong(stream, 1).toInt()
                        // counts of 6 and 7 carry no class entries
                        if (mOffsetCount != 6 && mOffsetCount != 7) {
                            repeat(mOffsetCount) {
                                CodecUtils.readLittleEndianLong(stream, 1)
                                val nClassCount: Int = CodecUtils.readLittleEndianLong(stream, 1).toInt()
                                repeat(nClassCount) {
                                    CodecUtils.readLittleEndianLong(stream, 2)
                                }
                            }
                        }
                    }
                    streamAvailable = stream.available()
                }

                if (stream.available() != endOfMethodData) {
                    SwitchDispatcher.throwIllegalState("Read too much data during profile line parse")
                    return null
                }

                profile.classes = readDeltas(stream, profile.classSetSize)

                val methodStorage = BitSet.valueOf(CodecUtils.readFully(stream, (methodBytes * 2 + 7 and 7.inv()) / 8))
                var bitIndex = 0
                while (bitIndex < methodBytes) {
                    var flag = 0
                    if (methodStorage.get(bitIndex)) {
                        flag = flag or 2
                    }
                    if (methodStorage.get(bitIndex + methodBytes)) {
                        flag = flag or 4
                    }
                    if (flag != 0) {
                        flags[bitIndex] = flag or (flags[bitIndex] ?: 0)
                    }
                    bitIndex++
                }
            }
            @Suppress("UNCHECKED_CAST")
            return profiles as Array<DexProfileData>
        }

        fun mapModifier(
            modifier: ComposeModifier,
            background: Boolean,
            render: ContentBlock
        ): ComposeModifier = ModifierUtils.wrap(modifier, ModifierLambda(3, render, background))

        fun setCodecSpecificData(format: MediaFormat, csd: List<ByteArray>) {
            csd.indices.forEach { i: Int ->
                val buffer = ByteBuffer.wrap(csd[i])
                format.setByteBuffer(KeyFormatter.withIndex(i, "csd-"), buffer)
            }
        }

        fun toRequestType(inputInt: Int): Int {
            if (inputInt != 0) {
                when (CommonHelpers.decrement(inputInt)) {
                    0 -> {
                        return 0
                    }

                    1 -> {
                        return 1
                    }

                    2 -> {
                        return 2
                    }

                    3 -> {
                        return 3
                    }

                    4 -> {
                        return 4
                    }

                    5 -> {
                        return 5
                    }

                    else -> {
                        SwitchDispatcher.fail()
                        return 0
                    }
                }
            } else {
                throw NullPointerException()
            }
        }

        suspend fun withConnectTimeout(
            connection: HttpURLConnection,
            request: RequestData,
            block: ConnectionBlock
        ): Any? {
            try {
                return block.invoke(connection)
            } catch (error: Throwable) {
                CoroutineUtils.yieldCurrent()
                if (error !is SocketTimeoutException) {
                    if (error !is ConnectException) {
                        throw error
                    }
                    val message = error.message
                    if (message == null || !message.contains("timed out", false)) {
                        throw error
                    }
                }
                val timeouts = request.attributes.getOrNull(EngineKeys.CAPABILITIES) as Map<*, *>?
                val settings = timeouts?.get(TimeoutKeys.PLUGIN) as TimeoutSettings?
                val connectTimeout: Any = settings?.connectTimeoutMillis ?: "unknown"
                throw ConnectTimeoutError(
                    "Connect timeout has expired [url=" + request.url + ", connect_timeout=" + connectTimeout + " ms]",
                    error
                )
            }
        }

        @Throws(JSONException::class)
        fun toList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (i in 0 until array.length()) {
                var value = array[i]
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                list.add(value)
            }
            return list
        }

        @Throws(JSONException::class)
        fun toMap(`object`: JSONObject): JsonMap {
            val map = JsonMap(0)
            val keysItr = `object`.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                var value: Any? = `object`[key]
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                } else if (value == JSONObject.NULL) {
                    value = null
                }
                map.put(key, value)
            }
            return map
        }

        fun deserializeRanges(scheduledRanges: ByteArray): RangeSpec {
            if (Build.VERSION.SDK_INT >= 28 && scheduledRanges.isNotEmpty()) {
                ByteArrayInputStream(scheduledRanges).use { bais ->
                    ObjectInputStream(bais).use { stream ->
                        val starts = IntArray(stream.readInt()) { stream.readInt() }
                        val ends = IntArray(stream.readInt()) { stream.readInt() }
                        return RangeSpecFactory.create(ends, starts)
                    }
                }
            }
            return RangeSpec(null)
        }

        fun writeProfile(
            stream: ByteArrayOutputStream,
            profileMagic: ByteArray,
            data: Array<DexProfileData>
        ): Boolean {
            val magicV2 = DialogUtils.magicV2
            val magicV3 = DialogUtils.magicV3
            val magicV0 = DialogUtils.magicV0
            if (profileMagic.contentEquals(magicV0)) {
                val sectionsToWrite = ArrayList<ProfileSection>(3)
                val compressedSectionData = ArrayList<ByteArray>(3)

                // dex files section
                val dexFilesSection = ByteArrayOutputStream().use { out ->
                    CodecUtils.writeShortLE(out, data.size)
                    var expectedSize = 2
                    for (dexProfileData in data) {
                        CodecUtils.writeLongLE(out, dexProfileData.dexChecksum, 4)
                        CodecUtils.writeLongLE(out, dexProfileData.typeIdCount, 4)
                        CodecUtils.writeLongLE(out, dexProfileData.numMethodIds.toLong(), 4)
                        val concatenatedKey = profileKey(magicV0, dexProfileData.apkName, dexProfileData.dexName)
                        expectedSize += 14
                        val keyLength = concatenatedKey.toByteArray(StandardCharsets.UTF_8).size
                        CodecUtils.writeShortLE(out, keyLength)
                        expectedSize += keyLength
                        out.write(concatenatedKey.toByteArray(StandardCharsets.UTF_8))
                    }
                    val writtenBytes = out.toByteArray()
                    if (expectedSize != writtenBytes.size) {
                        throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + writtenBytes.size)
                    }
                    ProfileSection(1, false, writtenBytes)
                }
                sectionsToWrite.add(dexFilesSection)

                // class indexes section
                val classesSection = ByteArrayOutputStream().use { out ->
                    var expectedSize = 0
                    for (dexProfileDataIndex in data.indices) {
                        val dexProfileData = data[dexProfileDataIndex]
                        CodecUtils.writeShortLE(out, dexProfileDataIndex)
                        expectedSize += 4
                        CodecUtils.writeShortLE(out, dexProfileData.classSetSize)
                        expectedSize += dexProfileData.classSetSize * 2
                        var lastClassIndex = 0
                        for (classIndex in dexProfileData.classes) {
                            CodecUtils.writeShortLE(out, classIndex - lastClassIndex)
                            lastClassIndex = classIndex
                        }
                    }
                    val writtenBytes = out.toByteArray()
                    if (expectedSize != writtenBytes.size) {
                        throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + writtenBytes.size)
                    }
                    ProfileSection(3, true, writtenBytes)
                }
                sectionsToWrite.add(classesSection)

                // method flags section
                val methodsSection = ByteArrayOutputStream().use { out ->
                    var expectedSize = 0
                    for (dexProfileIndex in data.indices) {
                        val dexProfileData = data[dexProfileIndex]
                        var flags = 0
                        for (entry in dexProfileData.methods.entries) {
                            flags = flags or entry.value
                        }

                        val bitSet = ByteArrayOutputStream().use { bitSetStream ->
                            writeMethodFlags(bitSetStream, flags, dexProfileData)
                            bitSetStream.toByteArray()
                        }
                        val indexes = ByteArrayOutputStream().use { indexStream ->
                            writeClassIndexes(indexStream, dexProfileData)
                            indexStream.toByteArray()
                        }

                        CodecUtils.writeShortLE(out, dexProfileIndex)
                        val itemSize = bitSet.size + 2 + indexes.size
                        expectedSize += 6
                        CodecUtils.writeLongLE(out, itemSize.toLong(), 4)
                        CodecUtils.writeShortLE(out, flags)
                        out.write(bitSet)
                        out.write(indexes)
                        expectedSize += itemSize
                    }
                    val writtenBytes = out.toByteArray()
                    if (expectedSize != writtenBytes.size) {
                        throw IllegalStateException("Expected size " + expectedSize + ", does not match actual size " + writtenBytes.size)
                    }
                    ProfileSection(4, true, writtenBytes)
                }
                sectionsToWrite.add(methodsSection)

                // header: section count, then type, offset and sizes of each section
                var dataOffset: Long = 12L + sectionsToWrite.size * 16
                CodecUtils.writeLongLE(stream, sectionsToWrite.size.toLong(), 4)
                for (section in sectionsToWrite) {
                    val sectionData = section.data
                    val sectionType: Long = when (section.type) {
                        1 -> 0L
                        2 -> 1L
                        3 -> 2L
                        4 -> 3L
                        5 -> 4L
                        else -> throw NullPointerException()
                    }

                    CodecUtils.writeLongLE(stream, sectionType, 4)
                    CodecUtils.writeLongLE(stream, dataOffset, 4)

                    val length: Int
                    if (section.compressed) {
                        val inflatedSize = sectionData.size.toLong()
                        val sectionCompressed = CodecUtils.compress(sectionData)
                        compressedSectionData.add(sectionCompressed)
                        CodecUtils.writeLongLE(stream, sectionCompressed.size.toLong(), 4)
                        CodecUtils.writeLongLE(stream, inflatedSize, 4)
                        length = sectionCompressed.size
                    } else {
                        compressedSectionData.add(sectionData)
                        CodecUtils.writeLongLE(stream, sectionData.size.toLong(), 4)
                        CodecUtils.writeLongLE(stream, 0L, 4)
                        length = sectionData.size
                    }
                    dataOffset += length.toLong()
                }

                for (section in compressedSectionData) {
                    stream.write(section)
                }
            } else {
                val magicV1 = DialogUtils.magicV1
                if (profileMagic.contentEquals(magicV1)) {
                    val profileMetadataBytes = toBytes(data, magicV1)
                    CodecUtils.writeLongLE(stream, data.size.toLong(), 1)
                    CodecUtils.writeLongLE(stream, profileMetadataBytes.size.toLong(), 4)
                    val compressedProfileMetadataBytes = CodecUtils.compress(profileMetadataBytes)
                    CodecUtils.writeLongLE(stream, compressedProfileMetadataBytes.size.toLong(), 4)
                    stream.write(compressedProfileMetadataBytes)
                    return true
                }
                if (profileMagic.contentEquals(magicV3)) {
                    CodecUtils.writeLongLE(stream, data.size.toLong(), 1)
                    for (dexProfileData in data) {
                        val methodsSize = dexProfileData.methods.size * 4
                        val dexKey: String = profileKey(magicV3, dexProfileData.apkName, dexProfileData.dexName)

                        CodecUtils.writeShortLE(stream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
                        CodecUtils.writeShortLE(stream, dexProfileData.classes.size)
                        CodecUtils.writeLongLE(stream, methodsSize.toLong(), 4)
                        CodecUtils.writeLongLE(stream, dexProfileData.dexChecksum, 4)
                        stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                        for (classMethodId in dexProfileData.methods.keys) {
                            CodecUtils.writeShortLE(stream, classMethodId)
                            CodecUtils.writeShortLE(stream, 0)
                        }
                        for (classIndex in dexProfileData.classes) {
                            CodecUtils.writeShortLE(stream, classIndex)
                        }
                    }
                } else {
                    val magicV4 = DialogUtils.magicV4
                    if (profileMagic.contentEquals(magicV4)) {
                        val bytes = toBytes(data, magicV4)
                        CodecUtils.writeLongLE(stream, data.size.toLong(), 1)
                        CodecUtils.writeLongLE(stream, bytes.size.toLong(), 4)
                        val assetsToWrite = CodecUtils.compress(bytes)
                        CodecUtils.writeLongLE(stream, assetsToWrite.size.toLong(), 4)
                        stream.write(assetsToWrite)
                        return true
                    }
                    if (!profileMagic.contentEquals(magicV2)) {
                        return false
                    }
                    CodecUtils.writeShortLE(stream, data.size)
                    for (dexProfileData in data) {
                        val methods = dexProfileData.methods
                        val dexKey: String = profileKey(magicV2, dexProfileData.apkName, dexProfileData.dexName)

                        CodecUtils.writeShortLE(stream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
                        CodecUtils.writeShortLE(stream, methods.size)
                        CodecUtils.writeShortLE(stream, dexProfileData.classes.size)
                        CodecUtils.writeLongLE(stream, dexProfileData.dexChecksum, 4)
                        stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                        for (classMethodId in methods.keys) {
                            CodecUtils.writeShortLE(stream, classMethodId)
                        }
                        for (classIndex in dexProfileData.classes) {
                            CodecUtils.writeShortLE(stream, classIndex)
                        }
                    }
                }
            }
            return true
        }

        @Throws(IOException::class)
        fun writeHotBits(stream: ByteArrayOutputStream, dexProfile: DexProfileData) {
            writeClassIndexes(stream, dexProfile)
            val methodIdBitSetSizeBytes = dexProfile.numMethodIds
            val classIndexes = dexProfile.classes
            var lastClassIndex = 0

            for (classIndex in classIndexes) {
                CodecUtils.writeShortLE(stream, classIndex - lastClassIndex)
                lastClassIndex = classIndex
            }

            val assignToFlagsBitmap = ByteArray(
                (methodIdBitSetSizeBytes * 2 + 7 and 7.inv()) / 8
            )

            for ((methodIndex, flags) in dexProfile.methods) {
                if ((flags and 2) != 0) {
                    assignToFlagsBitmap[methodIndex / 8] =
                        (assignToFlagsBitmap[methodIndex / 8].toInt() or (1 shl (methodIndex % 8))).toByte()
                }
                if ((flags and 4) == 0) {
                    continue
                }

                val bitIdx = (methodIndex + methodIdBitSetSizeBytes)
                assignToFlagsBitmap[bitIdx / 8] =
                    (assignToFlagsBitmap[bitIdx / 8].toInt() or (1 shl (bitIdx % 8))).toByte()
            }

            stream.write(assignToFlagsBitmap)
        }

        @Throws(IOException::class)
        fun writeDexHeader(
            stream: ByteArrayOutputStream,
            dexProfileData: DexProfileData,
            key: String
        ) {
            CodecUtils.writeShortLE(stream, key.toByteArray(StandardCharsets.UTF_8).size)
            CodecUtils.writeShortLE(stream, dexProfileData.classSetSize)
            CodecUtils.writeLongLE(stream, dexProfileData.hotMethodRegionSize.toLong(), 4)
            CodecUtils.writeLongLE(stream, dexProfileData.dexChecksum, 4)
            CodecUtils.writeLongLE(stream, dexProfileData.numMethodIds.toLong(), 4)
            stream.write(key.toByteArray(StandardCharsets.UTF_8))
        }

        @Throws(IOException::class)
        fun writeMethodFlags(
            stream: ByteArrayOutputStream,
            versionAnds: Int,
            dexProfile: DexProfileData
        ) {
            val numMethodIds = dexProfile.numMethodIds
            val result = ByteArray((Integer.bitCount(versionAnds and 1.inv()) * numMethodIds + 7 and 7.inv()) / 8)

            for ((methodIndex, flags) in dexProfile.methods) {
                var bitIndex = 0
                // flag bits 2 and 4 each get their own bitmap of numMethodIds bits
                var flag = 1
                while (flag <= 4) {
                    if (flag != 1 && (flag and versionAnds) != 0) {
                        if ((flag and flags) == flag) {
                            val idx = bitIndex * numMethodIds + methodIndex
                            result[idx / 8] = (result[idx / 8].toInt() or (1 shl (idx % 8))).toByte()
                        }
                        bitIndex++
                    }
                    flag = flag shl 1
                }
            }

            stream.write(result)
        }

        @Throws(IOException::class)
        fun writeClassIndexes(stream: ByteArrayOutputStream, dexProfileData: DexProfileData) {
            var lastMethodIndex = 0
            for ((methodIndex, flags) in dexProfileData.methods.entries) {
                if ((flags and 1) == 0) {
                    continue
                }

                val classIndexDiff: Int = methodIndex - lastMethodIndex
                CodecUtils.writeShortLE(stream, classIndexDiff)
                CodecUtils.writeShortLE(stream, 0)

                lastMethodIndex = methodIndex
            }
        }

        fun utf8Length(sequence: String): Int {
            val utf16Length: Int = sequence.length
            var utf8Length = utf16Length
            var i = 0

            // This loop optimizes for pure ASCII.
            while (i < utf16Length && sequence[i].code < 0x80) {
                i++
            }

            // This loop optimizes for chars less than 0x800.
            while (i < utf16Length) {
                val c = sequence[i].code
                if (c < 0x800) {
                    utf8Length += 127 - c ushr 31 // will return 0 for 0x80 and 1 for 0x7FF
                    i++
                    continue
                }

                // c >= 0x800
                var extraLength = 0
                try {
                    val length = sequence.length
                    while (i < length) {
                        val ch = sequence[i]
                        if (ch.code < 0x800) {
                            extraLength += 127 - ch.code ushr 31
                        } else {
                            extraLength += 2
                            if (ch in '\ud800'..'\udfff') {
                                if (Character.codePointAt(sequence, i) < 65536) {
                                    throw UnpairedSurrogateException("Unpaired surrogate at index $i of $length")
                                }
                                i++
                            }
                        }
                        i++
                    }
                } catch (e: UnpairedSurrogateException) {
                    return sequence.toByteArray(StandardCharsets.UTF_8).size
                }
                utf8Length += extraLength
                break
            }

            if (utf8Length >= utf16Length) {
                return utf8Length
            }
            // Only reached when the length has overflowed.
            SwitchDispatcher.throwIllegalArgument(
                BuilderHelpers.concatLong(utf8Length + 4294967296L, "UTF-8 length does not fit in int: ")
            )
            return 0
        }

        @Throws(zzale::class)
        fun decodeUtf8(index: Int, size: Int, bytes: ByteArray): String {
            if (size == 0) {
                return ""
            }
            if ((index or size or (bytes.size - index - size)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", bytes.size, index, size)
                )
            }
            var offset = index
            val limit = offset + size
            val resultArr = CharArray(size)
            var resultPos = 0
            // ASCII prefix
            while (offset < limit) {
                val b = bytes[offset]
                if (b < 0) {
                    break
                }
                offset++
                resultArr[resultPos] = b.toInt().toChar()
                resultPos++
            }
            while (offset < limit) {
                val byte1 = bytes[offset]
                offset++
                if (byte1 >= 0) {
                    resultArr[resultPos] = byte1.toInt().toChar()
                    resultPos++
                    while (offset < limit) {
                        val b = bytes[offset]
                        if (b < 0) {
                            break
                        }
                        offset++
                        resultArr[resultPos] = b.toInt().toChar()
                        resultPos++
                    }
                } else if (byte1 < -32) {
                    if (offset >= limit) {
                        throw zzale.c()
                    }
                    val byte2 = bytes[offset]
                    offset++
                    if (byte1 < -62 || DialogUtils.isNotTrailingByte(byte2)) {
                        throw zzale.c()
                    }
                    resultArr[resultPos] = ((byte2.toInt() and 0x3f) or ((byte1.toInt() and 0x1f) shl 6)).toChar()
                    resultPos++
                } else if (byte1 < -16) {
                    if (offset >= limit - 1) {
                        throw zzale.c()
                    }
                    val byte2 = bytes[offset]
                    val byte3 = bytes[offset + 1]
                    offset += 2
                    if (DialogUtils.isNotTrailingByte(byte2) ||
                        (byte1.toInt() == -32 && byte2 < -96) ||
                        (byte1.toInt() == -19 && byte2 >= -96) ||
                        DialogUtils.isNotTrailingByte(byte3)
                    ) {
                        throw zzale.c()
                    }
                    resultArr[resultPos] =
                        (((byte2.toInt() and 0x3f) shl 6) or ((byte1.toInt() and 0xf) shl 12) or (byte3.toInt() and 0x3f)).toChar()
                    resultPos++
                } else {
                    if (offset >= limit - 2) {
                        throw zzale.c()
                    }
                    val byte2 = bytes[offset]
                    val byte3 = bytes[offset + 1]
                    val byte4 = bytes[offset + 2]
                    offset += 3
                    if (DialogUtils.isNotTrailingByte(byte2) ||
                        ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0 ||
                        DialogUtils.isNotTrailingByte(byte3) ||
                        DialogUtils.isNotTrailingByte(byte4)
                    ) {
                        throw zzale.c()
                    }
                    val codePoint = ((byte2.toInt() and 0x3f) shl 12) or ((byte1.toInt() and 7) shl 18) or
                        ((byte3.toInt() and 0x3f) shl 6) or (byte4.toInt() and 0x3f)
                    // split into a surrogate pair
                    resultArr[resultPos] = ((codePoint ushr 10) + 55232).toChar()
                    resultArr[resultPos + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                    resultPos += 2
                }
            }
            return String(resultArr, 0, resultPos)
        }

        // Compiled composable form: restart group with change tracking of the content.
        fun showContent(modifier: ComposeModifier, content: ContentBlock, composer: ComposerHandle, changed: Int) {
            composer.startRestartGroup(-932836462)
            if ((((if (composer.changed(content)) 32 else 16) or changed) and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                ContentRenderer.render(composer, ContentFactory.create(modifier, content))
            }
            val scope = composer.endRestartGroup() ?: return
            scope.updateBlock = RestartLambda(modifier, content, changed, 1)
        }

        fun pushRope(source: zziei, target: ArrayDeque<zziei>) {
            if (source.z()) {
                val k: Int = source.k()
                var i: Int = Arrays.binarySearch(x.h, k)
                if (i < 0) {
                    i = -(i + 1) - 1
                }
                val g: Int = x.E(i + 1)
                if (target.isEmpty() || target.peek().k() >= g) {
                    target.push(source)
                } else {
                    val g2: Int = x.E(i)
                    var left: zziei = target.pop()

                    while (!target.isEmpty() && target.peek().k() < g2) {
                        val left2 = target.pop()
                        left = x(left2, left)
                    }
                    var right = x(left, source)
                    while (!target.isEmpty()) {
                        val j: Int = right.c
                        i = Arrays.binarySearch(x.h, j)
                        if (i < 0) {
                            i = -(i + 1) - 1
                        }
                        val i2: Int = x.E(i + 1)
                        if (target.peek().k() < i2) {
                            val left2 = target.pop()
                            right = x(left2, right)
                        } else {
                            break
                        }
                    }
                    target.push(right)
                }
            } else if (source is x) {
                pushRope(source.d, target)
                pushRope(source.e, target)
            } else {
                SwitchDispatcher.throwIllegalArgument("Has a new type of ByteString been created? Found " + source.javaClass)
            }
        }

        fun checkedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth >= minWidth) {
                if (maxHeight >= minHeight) {
                    if (minWidth >= 0 && minHeight >= 0) {
                        return ConstraintsPacker.pack(minWidth, maxWidth, minHeight, maxHeight)
                    }
                    SwitchDispatcher.throwIllegalArgumentFor(
                        MessageBuilder.twoValues(minWidth, minHeight, "minWidth(", ") and minHeight(", ") must be >= 0")
                    )
                } else {
                    ConstraintErrors.invalidRange(") must be >= than minHeight(", "maxHeight(", maxHeight, minHeight)
                }
            } else {
                ConstraintErrors.invalidRange(") must be >= than minWidth(", "maxWidth(", maxWidth, minWidth)
            }
            return 0L
        }

        suspend fun awaitClose(scope: ProducerScopeHandle, block: CloseAction) {
            if (coroutineContext[ContextKeys.job] !== scope) {
                SwitchDispatcher.throwIllegalState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
                    val continuation = ResumableContinuation(1, ContinuationUtils.intercept(uCont))
                    continuation.initCancellability()
                    (scope as ProducerCoroutine).channel.invokeOnClose(CloseResumer(continuation, 0))
                    continuation.getResult()
                }
            } finally {
                block.invoke()
            }
        }

        fun deserializeUris(uriState: ByteArray): LinkedHashSet<UriTrigger> {
            val pendingUris = mutableSetOf<UriTrigger>()
            if (uriState.isEmpty()) {
                return LinkedHashSet(pendingUris)
            }

            val bais = ByteArrayInputStream(uriState)
            try {
                ObjectInputStream(bais).use { stream ->
                    val size: Int = stream.readInt()
                    for (i in 0 until size) {
                        val uri = Uri.parse(stream.readUTF())
                        val flag: Boolean = stream.readBoolean()
                        pendingUris.add(UriTrigger(Objects.requireNonNull(uri), flag))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            bais.close()
            return LinkedHashSet(pendingUris)
        }

        fun rememberLambda(composer: ComposerHandle, key: Int, block: LambdaBlock): LambdaHolder {
            composer.startGroup(Integer.rotateLeft(key, 1), lock, 0, null)
            val current = composer.rememberedValue()
            val holder: LambdaHolder
            if (current === ComposerSentinels.EMPTY) {
                holder = LambdaHolder(key, true, block)
                composer.updateRememberedValue(holder)
            } else {
                holder = current as LambdaHolder
                if (holder.block != block) {
                    holder.block = block
                    if (holder.tracked) {
                        val scope = holder.scope
                        if (scope != null) {
                            scope.owner?.invalidate(scope, null)
                            holder.scope = null
                        }
                        val scopes = holder.scopes
                        if (scopes != null) {
                            val size = scopes.size
                            for (i in 0 until size) {
                                val restartScope = scopes[i] as RestartScope
                                restartScope.owner?.invalidate(restartScope, null)
                            }
                            scopes.clear()
                        }
                    }
                }
            }
            composer.endGroup(false)
            return holder
        }

        fun combineSizes(constraints: Long, size: Long): Long =
            SizeCodec.pack(
                MathUtil.clamp(
                    (size shr 32).toInt(),
                    LayoutConstraints.minWidth(constraints),
                    LayoutConstraints.maxWidth(constraints)
                ),
                MathUtil.clamp(
                    (size and 0xffffffffL).toInt(),
                    LayoutConstraints.minHeight(constraints),
                    LayoutConstraints.maxHeight(constraints)
                )
            )

        fun constrainHeight(height: Int, constraints: Long): Int =
            MathUtil.clamp(height, LayoutConstraints.minHeight(constraints), LayoutConstraints.maxHeight(constraints))

        fun constrainWidth(width: Int, constraints: Long): Int =
            MathUtil.clamp(width, LayoutConstraints.minWidth(constraints), LayoutConstraints.maxWidth(constraints))

        @Throws(IOException::class)
        fun toBytes(dexProfileDataArray: Array<DexProfileData>, profileMagic: ByteArray): ByteArray {
            var expectedSize = 0
            for (dexProfileData: DexProfileData in dexProfileDataArray) {
                val headerSize = profileKey(
                    profileMagic,
                    dexProfileData.apkName,
                    dexProfileData.dexName
                ).toByteArray(StandardCharsets.UTF_8).size + 16
                val sectionSize = dexProfileData.classSetSize * 2 + headerSize + dexProfileData.hotMethodRegionSize
                expectedSize += (dexProfileData.numMethodIds * 2 + 7 and 7.inv()) / 8 + sectionSize
            }
            val output = ByteArrayOutputStream(expectedSize)

            if (profileMagic.contentEquals(DialogUtils.magicV4)) {
                dexProfileDataArray.forEach { dexProfileData: DexProfileData ->
                    val concatenatedKey: String =
                        profileKey(
                            profileMagic,
                            dexProfileData.apkName,
                            dexProfileData.dexName
                        )
                    writeDexHeader(output, dexProfileData, concatenatedKey)
                    writeHotBits(output, dexProfileData)
                }
            } else {
                dexProfileDataArray.forEach { dexProfileData: DexProfileData ->
                    val concatenatedKey: String =
                        profileKey(
                            profileMagic,
                            dexProfileData.apkName,
                            dexProfileData.dexName
                        )
                    writeDexHeader(output, dexProfileData, concatenatedKey)
                }
                dexProfileDataArray.forEach { dexProfileData ->
                    writeHotBits(output, dexProfileData)
                }
            }

            if (output.size() != expectedSize) {
                throw IllegalStateException("The bytes saved do not match expectation. actual=" + output.size() + " expected=" + expectedSize)
            }
            return output.toByteArray()
        }

        fun profileKey(magicBytes: ByteArray, profileFileKey: String, dexName: String): String {
            val separator =
                if (magicBytes.contentEquals(DialogUtils.magicV2) || magicBytes.contentEquals(DialogUtils.magicV3)) ":" else "!"
            if (profileFileKey.isEmpty()) {
                // No apk key: only normalize the separator.
                if ("!" == separator) {
                    return dexName.replace(":", "!")
                }
                if (":" == separator) {
                    return dexName.replace("!", ":")
                }
            } else {
                if (dexName == "classes.dex") {
                    return profileFileKey
                }
                if (!dexName.contains("!") && !dexName.contains(":")) {
                    if (!dexName.endsWith(".apk")) {
                        val prefix = if (magicBytes.contentEquals(DialogUtils.magicV2) ||
                            magicBytes.contentEquals(DialogUtils.magicV3)
                        ) ":" else "!"
                        return CommonHelpers.appendAll(CommonHelpers.builderOf(profileFileKey), prefix, dexName)
                    }
                } else {
                    if ("!" == separator) {
                        return dexName.replace(":", "!")
                    }
                    if (":" == separator) {
                        return dexName.replace("!", ":")
                    }
                }
            }
            return dexName
        }

        fun backoffPolicyToInt(policy: Int): Int {
            if (policy != 0) {
                if (policy == 1) {
                    return 2
                }
                SwitchDispatcher.throwIllegalArgument(MessageBuilder.oneValue(policy, "Could not convert ", " to BackoffPolicy"))
                return 0
            }
            return 1
        }

        fun networkTypeToInt(networkType: Int): Int {
            return when (networkType) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> {
                    if (Build.VERSION.SDK_INT >= 30 && networkType == 5) {
                        return 6
                    }
                    SwitchDispatcher.throwIllegalArgument(MessageBuilder.oneValue(networkType, "Could not convert ", " to NetworkType"))
                    0
                }
            }
        }

        fun outOfQuotaPolicyToInt(policy: Int): Int {
            if (policy != 0) {
                if (policy == 1) {
                    return 2
                }
                SwitchDispatcher.throwIllegalArgument(MessageBuilder.oneValue(policy, "Could not convert ", " to OutOfQuotaPolicy"))
                return 0
            }
            return 1
        }

        fun stateToInt(state: Int): Int {
            return when (state) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> {
                    SwitchDispatcher.throwIllegalArgument(MessageBuilder.oneValue(state, "Could not convert ", " to State"))
                    0
                }
            }
        }

        fun composableLambdaOf(modifier: ComposeModifier): LambdaHolder {
            val content = ModifierContentLambda(modifier, 5)
            return LambdaHolder(-1586257396, true, content)
        }

        fun inflateConstraints(widthRem: Int, heightRem: Int, constraints: Long): Long {
            val min = LayoutConstraints.minWidth(constraints) + widthRem
            val minWidth: Int = if (min < 0) 0 else min
            val maxWidth: Int = if (LayoutConstraints.maxWidth(constraints) == Int.MAX_VALUE) {
                LayoutConstraints.maxWidth(constraints)
            } else {
                val max = LayoutConstraints.maxWidth(constraints) + widthRem
                if (max < 0) 0 else max
            }
            val minHeight = LayoutConstraints.minHeight(constraints) + heightRem
            val minHeightRem: Int = if (minHeight < 0) 0 else minHeight
            val maxHeight: Int = if (LayoutConstraints.maxHeight(constraints) == Int.MAX_VALUE) {
                LayoutConstraints.maxHeight(constraints)
            } else {
                val max = LayoutConstraints.maxHeight(constraints) + heightRem
                if (max < 0) 0 else max
            }
            return checkedConstraints(minWidth, maxWidth, minHeightRem, maxHeight)
        }

        @JvmStatic
        fun constraintsOf(maxWidth: Int, maxHeight: Int, mask: Int): Long {
            return checkedConstraints(
                0,
                if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
                0,
                if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight
            )
        }

        @JvmStatic
        fun openAppSettings(activity: BaseAdActivity, requestCode: Int) {
            try {
                Handler(Looper.getMainLooper()).postDelayed(DelayedTask(10), 400L)
                val intent = Intent(StringVault.reveal("", ""))
                val uri = Uri.fromParts(StringVault.reveal("", ""), activity.packageName, null)
                intent.data = uri
                if (requestCode > 0) {
                    activity.startActivityForResult(intent, requestCode)
                } else {
                    activity.startActivity(intent)
                }
            } catch (e1: Throwable) {
                CrashReporter.getInstance().report(activity, e1)
            }
        }
}
