package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzflu;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import stepcounter.pedometer.stepstracker.hr.core.utils.hrv.HeartHealthConfig$HRVLevel;
import stepcounter.pedometer.stepstracker.hr.core.utils.hrv.HeartHealthConfig$HealthLevel;

/**
 * Library code R8 had merged into CommonUtils (WAV/ID3/MP3 header parsing, kotlinx.serialization JSON coder checks
 * and descriptor hashes, Room FTS triggers, a char-tree builder, Compose rounded-rect checks, coroutine reads) and the
 * app's uncalled HRV health-level text (its HeartHealthConfig levels and bound tables are not in the tree): moved out
 * unchanged so that the helpers the app calls in CommonUtils compile on their own.
 */
public abstract class CommonUtilsLibraryParts extends CommonUtils {
    public static final int[] sampleRates = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static final byte[] headerPrefix = {0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113};
    public static final byte[] headerSuffix = {0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
    public static final zzflu emptyMarker = new zzflu();

    /**
     * Skips chunks until one whose header size field equals i. That field holds the id that gets
     * compared and logged, and the header offset field holds the payload length.
     */
    public static BoxHeader findWavChunk(int i, StreamInput streamInput, ByteCursor byteCursor) throws MalformedDataException {
        BoxHeader from = BoxHeader.parseFromBuffer(streamInput, byteCursor);
        while (from.size != i) {
            BooleanAppender.logIntMessage(from.size, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            // The skip is the payload plus the 8 header bytes, plus one pad byte when the payload
            // is odd. For example, an offset of 13 skips 22 bytes.
            long j = from.offset + 8;
            if (from.offset % 2 != 0) {
                j++;
            }
            // The skip is passed on as an int, so values above Integer.MAX_VALUE are rejected here
            // rather than wrapped to a negative number.
            if (j > 2147483647L) {
                throw MalformedDataException.create("Chunk is too large (~2GB+) to skip; id: " + from.size);
            }
            streamInput.advancePeekPosition((int) j);
            from = BoxHeader.parseFromBuffer(streamInput, byteCursor);
        }
        return from;
    }

    public static final String toDescriptorString(SerialDescriptor serialDescriptor) {
        return CollectionUtils.joinToString(MathUtil.rangeUntil(0, serialDescriptor.getElementsCount()), ", ", serialDescriptor.getSerialName() + "(", ")", new IndexedLambda(serialDescriptor, 23), 24);
    }

    /**
     * If the channel is closed with a cause, that cause is rethrown. Below 1048576 buffered bytes
     * this returns Unit at once. Otherwise it calls awaitContent and hands back
     * COROUTINE_SUSPENDED so the caller suspends.
     */
    public static final Object runSuspending(ReadChannel channel, ContinuationBase continuationBase) {
        UnitValue unit = UnitValue.INSTANCE;
        Throwable closedCause = channel.getClosedCause();
        if (closedCause != null) {
            throw sneakyThrow(closedCause);
        } else if ((int) channel.getReadBuffer().size < 1048576 || channel.awaitContent(continuationBase) != SuspendMarker.COROUTINE_SUSPENDED) {
            return unit;
        } else {
            return SuspendMarker.COROUTINE_SUSPENDED;
        }
    }

    /**
     * Four fixed bytes are followed by i as a 24-bit big-endian value. Bits above 24 are dropped,
     * so 0x012345 is written as 01 23 45.
     */
    public static void writeHeader(int i, ByteCursor byteCursor) {
        byteCursor.reset(7);
        byte[] bArr = byteCursor.data;
        bArr[0] = -84;
        bArr[1] = 64;
        bArr[2] = -1;
        bArr[3] = -1;
        bArr[4] = (byte) ((i >> 16) & 255);
        bArr[5] = (byte) ((i >> 8) & 255);
        bArr[6] = (byte) (i & 255);
    }

    /**
     * Returns null when the list is empty or any entry reports length 0.
     */
    public static ConfigAdapter buildCharTree(List list, LengthSelector lengthSelector, CharSelector charSelector) {
        Object obj;
        list.getClass();
        Iterator it = list.iterator();
        // Finds a longest entry. Only whether one exists is used afterwards.
        if (!it.hasNext()) {
            obj = null;
        } else {
            obj = it.next();
            if (it.hasNext()) {
                Comparable num = (Comparable) lengthSelector.invoke(obj);
                do {
                    Object next = it.next();
                    Comparable num2 = (Comparable) lengthSelector.invoke(next);
                    if (num.compareTo(num2) < 0) {
                        obj = next;
                        num = num2;
                    }
                } while (it.hasNext());
            }
        }
        if (obj != null) {
            ((Number) lengthSelector.invoke(obj)).intValue();
            if (!list.isEmpty()) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    if (((Number) lengthSelector.invoke(it2.next())).intValue() == 0) {
                        SwitchDispatcher.throwIllegalArgument("There should be no empty entries");
                        return null;
                    }
                }
            }
            ArrayList arrayList = new ArrayList();
            buildCharTreeLevel(arrayList, list, 0, lengthSelector, charSelector);
            arrayList.trimToSize();
            EmptyEntries emptyList = EmptyEntries.INSTANCE;
            new CharTreeNode((char) 0, emptyList, arrayList);
            return new ConfigAdapter(15);
        }
        Logger2.reportError("Unable to build char tree from an empty list");
        return null;
    }

    /**
     * Groups entries by their character at position i, in first-seen order. Each group becomes a
     * node holding the entries that end at i + 1, with children built from the longer ones.
     * Callers pass only entries longer than i, so charSelector is never asked past an entry's end.
     */
    public static void buildCharTreeLevel(ArrayList arrayList, List list, int i, LengthSelector lengthSelector, CharSelector charSelector) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Character ch = (Character) charSelector.invoke(next, Integer.valueOf(i));
            ch.getClass();
            Object obj = linkedHashMap.get(ch);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(ch, obj);
            }
            ((List) obj).add(next);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            char charValue = ((Character) entry.getKey()).charValue();
            List<Object> list2 = (List) entry.getValue();
            int i2 = i + 1;
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : list2) {
                if (((Number) lengthSelector.invoke(obj2)).intValue() > i2) {
                    arrayList3.add(obj2);
                }
            }
            buildCharTreeLevel(arrayList2, arrayList3, i2, lengthSelector, charSelector);
            arrayList2.trimToSize();
            ArrayList arrayList4 = new ArrayList();
            for (Object obj3 : list2) {
                if (((Number) lengthSelector.invoke(obj3)).intValue() == i2) {
                    arrayList4.add(obj3);
                }
            }
            arrayList.add(new CharTreeNode(charValue, arrayList4, arrayList2));
        }
    }

    /**
     * Rates i3 against lookupBounds and i4 against lookupBoundsAlt. The midpoint uses integer
     * division: with bounds 20 and 60, a reading of 41 is upper normal and 40 is lower normal.
     */
    public static String buildHealthLevelText(int i, int i2, int i3, int i4) {
        StringBuffer stringBuffer = new StringBuffer();
        int[] lookupBounds = lookupBounds(i, i2);
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        int i5 = lookupBounds[0];
        int i6 = lookupBounds[1];
        HeartHealthConfig$HRVLevel firstLevel;
        if (i3 < i5) {
            firstLevel = HeartHealthConfig$HRVLevel.LOW;
        } else if (i3 > i6) {
            firstLevel = HeartHealthConfig$HRVLevel.HIGH;
        } else if (i3 > (i5 + i6) / 2) {
            firstLevel = HeartHealthConfig$HRVLevel.UPPER_NORMAL;
        } else {
            firstLevel = HeartHealthConfig$HRVLevel.LOWER_NORMAL;
        }
        int[] lookupBoundsAlt = lookupBoundsAlt(i, i2);
        int i7 = lookupBoundsAlt[0];
        int i8 = lookupBoundsAlt[1];
        HeartHealthConfig$HRVLevel secondLevel = i4 < i7 ? HeartHealthConfig$HRVLevel.LOW : i4 > i8 ? HeartHealthConfig$HRVLevel.HIGH : i4 > (i7 + i8) / 2 ? HeartHealthConfig$HRVLevel.UPPER_NORMAL : HeartHealthConfig$HRVLevel.LOWER_NORMAL;
        int scoreSum = firstLevel.getScore() + secondLevel.getScore();
        int abs = Math.abs(firstLevel.getScore() - secondLevel.getScore());
        // the combined score picks the level; the gap between both readings refines it
        HeartHealthConfig$HealthLevel healthLevel;
        if (scoreSum == HeartHealthConfig$HealthLevel.EXCELLENT.getScoreSum()) {
            healthLevel = HeartHealthConfig$HealthLevel.EXCELLENT;
        } else if (scoreSum == HeartHealthConfig$HealthLevel.GOOD.getScoreSum()) {
            if (abs < 2) {
                healthLevel = HeartHealthConfig$HealthLevel.VERY_GOOD;
            } else {
                healthLevel = HeartHealthConfig$HealthLevel.GOOD;
            }
        } else if (scoreSum == HeartHealthConfig$HealthLevel.FAIR.getScoreSum()) {
            if (abs == 0) {
                healthLevel = HeartHealthConfig$HealthLevel.FAIR;
            } else {
                healthLevel = HeartHealthConfig$HealthLevel.ABNORMAL;
            }
        } else if (scoreSum == HeartHealthConfig$HealthLevel.POOR.getScoreSum()) {
            healthLevel = HeartHealthConfig$HealthLevel.POOR;
        } else if (HeartHealthConfig$HealthLevel.VERY_POOR.getScoreSum() <= scoreSum && scoreSum < 9) {
            healthLevel = HeartHealthConfig$HealthLevel.VERY_POOR;
        } else {
            healthLevel = HeartHealthConfig$HealthLevel.ABNORMAL;
        }
        stringBuffer.append(healthLevel.getCode());
        // Random 0/1 digits follow the level code, three of them or four for ordinals 0 to 2. The
        // same inputs can therefore give different text.
        stringBuffer.append(randomBit());
        stringBuffer.append(randomBit());
        stringBuffer.append(randomBit());
        int ordinal = healthLevel.ordinal();
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            stringBuffer.append(randomBit());
        }
        String stringBuffer2 = stringBuffer.toString();
        stringBuffer2.getClass();
        return stringBuffer2;
    }

    /**
     * Same check as isWavFile, over a StreamInput.
     */
    public static boolean isWavStream(StreamInput streamInput) {
        ByteCursor byteCursor = new ByteCursor(8);
        int i = BoxHeader.parseFromBuffer(streamInput, byteCursor).size;
        if (i != 1380533830 && i != 1380333108) {
            return false;
        }
        streamInput.peekFully(0, 4, byteCursor.data);
        byteCursor.setPosition(0);
        int g = byteCursor.readInt();
        if (g == 1463899717) {
            return true;
        }
        AdEventListener.warn("WavHeaderReader", "Unsupported form type: " + g);
        return false;
    }

    /**
     * Drops every trigger whose name starts with room_fts_content_sync_.
     */
    public static final void dropFtsSyncTriggers(DatabaseSession dialogContextImpl) throws IOException {
        GrowableList triggerNames = new GrowableList(10);
        Closeable closeable = (Closeable) dialogContextImpl.query(new PurchaseParams("SELECT name FROM sqlite_master WHERE type = 'trigger'", 2));
        try {
            Cursor cursor = (Cursor) closeable;
            while (cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable th) {
            CloseableUtils.closeFinally(closeable, th);
            throw th;
        }
        // The names are collected and the cursor closed before any DROP runs, so the schema does
        // not change while the query over sqlite_master is still open.
        closeable.close();
        Iterator it = CollectionUtils3.toReadOnlyList(triggerNames).listIterator(0);
        while (true) {
            GrowableListIterator triggerIterator = (GrowableListIterator) it;
            if (triggerIterator.hasNext()) {
                String str = (String) triggerIterator.next();
                str.getClass();
                if (NumberParser.startsWith(str, "room_fts_content_sync_", false)) {
                    ((SQLiteDatabase) dialogContextImpl.database).execSQL("DROP TRIGGER IF EXISTS ".concat(str));
                }
            } else {
                return;
            }
        }
    }

    /**
     * True only when the x and y radii of all four corners equal the top-left x radius.
     */
    public static final boolean allEqualComponents(RoundedBounds bounds) {
        bounds.getClass();
        long j = bounds.topLeft;
        return CornerRadiusMath.getX(j) == CornerRadiusMath.getY(j) && CornerRadiusMath.getX(j) == CornerRadiusMath.getX(bounds.topRight) && CornerRadiusMath.getX(j) == CornerRadiusMath.getY(bounds.topRight) && CornerRadiusMath.getX(j) == CornerRadiusMath.getX(bounds.bottomRight) && CornerRadiusMath.getX(j) == CornerRadiusMath.getY(bounds.bottomRight) && CornerRadiusMath.getX(j) == CornerRadiusMath.getX(bounds.bottomLeft) && CornerRadiusMath.getX(j) == CornerRadiusMath.getY(bounds.bottomLeft);
    }

    /**
     * Combines the serial name, the type parameters, the element names and the element kinds with
     * multiplier 31. A null name or kind counts as 0.
     */
    public static final int hashDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor[] serialDescriptorArr) {
        serialDescriptorArr.getClass();
        int hashCode = (serialDescriptor.getSerialName().hashCode() * 31) + Arrays.hashCode(serialDescriptorArr);
        ElementDescriptorIterator namesIterator = new ElementDescriptorIterator(serialDescriptor);
        int i = 1;
        while (true) {
            int i2 = 0;
            if (!namesIterator.hasNext()) {
                break;
            }
            int i3 = i * 31;
            String name = ((SerialDescriptor) namesIterator.next()).getSerialName();
            if (name != null) {
                i2 = name.hashCode();
            }
            i = i3 + i2;
        }
        ElementDescriptorIterator kindsIterator = new ElementDescriptorIterator(serialDescriptor);
        int i4 = 1;
        while (kindsIterator.hasNext()) {
            Dimension kind = ((SerialDescriptor) kindsIterator.next()).getKind();
            i4 = (i4 * 31) + (kind != null ? kind.hashCode() : 0);
        }
        return (((hashCode * 31) + i) * 31) + i4;
    }

    /**
     * Returns 0 or 1.
     */
    public static int randomBit() {
        IntStepRange range = new IntStepRange(0, 9, 1);
        RandomSource defaultRandom = Randoms.DEFAULT;
        return MathUtil.randomIn(range) % 2;
    }

    /**
     * Same scan as findWavChunk, for the other reader types. Testing the low bit matches the
     * odd-length check there.
     */
    public static BoxHeader findWavChunkFromStream(int i, zzagi input, zzeu scratch) throws zzat {
        BoxHeader parseFromReader = BoxHeader.parseFromReader(input, scratch);
        while (parseFromReader.size != i) {
            StringBuilder sb = new StringBuilder(String.valueOf(parseFromReader.size).length() + 28);
            EncoderRegistry2.logWithBuilder(parseFromReader.size, "Ignoring unknown WAV chunk: ", "WavHeaderReader", sb);
            long j = parseFromReader.offset + 8;
            if ((parseFromReader.offset & 1) != 0) {
                j++;
            }
            if (j > 2147483647L) {
                throw zzat.b(new StringBuilder(40).append("Chunk is too large (~2GB+) to skip; id: ").append(parseFromReader.size).toString());
            }
            input.b((int) j);
            parseFromReader = BoxHeader.parseFromReader(input, scratch);
        }
        return parseFromReader;
    }

    /**
     * Fails through Checks.failWithType unless the encoder is a ByteEncoder. Otherwise nothing
     * happens.
     */
    public static final void assertJsonEncoder(Encoder encoder) {
        encoder.getClass();
        ByteEncoder byteEncoder = encoder instanceof ByteEncoder ? (ByteEncoder) encoder : null;
        if (byteEncoder == null) {
            Checks.failWithType(ClassRefs.kotlinClassOf(encoder.getClass()), "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
        }
    }

    /**
     * Returns the decoder as a ByteDecoder, or fails through Checks.failWithType.
     */
    public static final ByteDecoder asJsonDecoder(Decoder decoder) {
        decoder.getClass();
        ByteDecoder byteDecoder = decoder instanceof ByteDecoder ? (ByteDecoder) decoder : null;
        if (byteDecoder != null) {
            return byteDecoder;
        }
        Checks.failWithType(ClassRefs.kotlinClassOf(decoder.getClass()), "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    /**
     * The table is read in rows of four: min, max, lower bound, upper bound. The first row whose
     * inclusive range holds i2 wins. With no match, the first row's bounds are returned, and any
     * trailing partial row is ignored.
     */
    public static int[] lookupBounds(int i, int i2) {
        int[] iArr = i == 1 ? CollectionUtils3.boundsTableTypeOne : CollectionUtils3.boundsTableDefault;
        int[] iArr2 = {iArr[2], iArr[3]};
        int length = iArr.length / 4;
        for (int i3 = 0; i3 < length; i3++) {
            int i4 = i3 * 4;
            int i5 = iArr[i4];
            if (i2 <= iArr[i4 + 1] && i5 <= i2) {
                iArr2[0] = iArr[i4 + 2];
                iArr2[1] = iArr[i4 + 3];
                return iArr2;
            }
        }
        return iArr2;
    }

    /**
     * Entries are 18 bytes each: two longs plus 2 skipped bytes. A 24-bit length of 54 gives 3
     * entries.
     */
    public static MessageEnvelope parseSeekTable(ByteCursor byteCursor) {
        byteCursor.skipBytes(1);
        int w = byteCursor.readUnsignedInt24();
        long j = ((long) byteCursor.position) + ((long) w);
        int i = w / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                break;
            }
            long n = byteCursor.readLong();
            // A first long of -1 ends the table early, and both arrays are trimmed to the entries
            // read so far.
            if (n == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = n;
            jArr2[i2] = byteCursor.readLong();
            byteCursor.skipBytes(2);
            i2++;
        }
        // This always moves to the declared end of the table, even after an early stop, so the
        // next read starts after it.
        byteCursor.skipBytes((int) (j - ((long) byteCursor.position)));
        return new MessageEnvelope(13, jArr, jArr2);
    }

    /**
     * Same row layout and fallback as lookupBounds, over the alternate tables.
     */
    public static int[] lookupBoundsAlt(int i, int i2) {
        int[] iArr = i == 1 ? CollectionUtils3.altBoundsTableTypeOne : CollectionUtils3.altBoundsTableDefault;
        int[] iArr2 = {iArr[2], iArr[3]};
        int length = iArr.length / 4;
        for (int i3 = 0; i3 < length; i3++) {
            int i4 = i3 * 4;
            int i5 = iArr[i4];
            if (i2 <= iArr[i4 + 1] && i5 <= i2) {
                iArr2[0] = iArr[i4 + 2];
                iArr2[1] = iArr[i4 + 3];
                return iArr2;
            }
        }
        return iArr2;
    }

    /**
     * Builds six boundaries around the bounds. For bounds 20 and 60 this gives {0, 19, 20, 60, 61,
     * 1000}.
     */
    public static ArrayList buildRanges(Context context, int i, int i2) {
        int[] iArr = {0, 0, 0, 0, 0, 1000};
        int[] lookupBounds = lookupBounds(i, i2);
        int i3 = lookupBounds[0];
        int i4 = lookupBounds[1];
        iArr[1] = i3 - 1;
        iArr[2] = i3;
        iArr[3] = i4;
        iArr[4] = i4 + 1;
        iArr[5] = 1000;
        return CollectionUtils3.buildRangeItems(context, iArr);
    }

    public static FrameHeaderInfo parseFrameHeader(BitScratch bits) {
        // Reads a frame header from the bit reader. The 16-bit sync word and the size field give
        // the total byte count, and a 4-bit index into sampleRates gives the third value, which is
        // 0 when the index is not valid for the chosen base rate.
        int i;
        int i2 = bits.readBits(16);
        int i3 = bits.readBits(16);
        // A size field of 65535 switches to a 24-bit size with a 7-byte header instead of 4. For
        // example, a 16-bit size of 100 gives a total of 104, or 106 when the sync word is 44097.
        if (i3 == 65535) {
            i3 = bits.readBits(24);
            i = 7;
        } else {
            i = 4;
        }
        int i4 = i3 + i;
        if (i2 == 44097) {
            i4 += 2;
        }
        if (bits.readBits(2) == 3) {
            do {
                bits.readBits(2);
            } while (bits.readBit());
        }
        int i5 = bits.readBits(10);
        if (bits.readBit() && bits.readBits(3) > 0) {
            bits.skipBits(2);
        }
        int i8 = bits.readBit() ? 48000 : 44100;
        int i9 = bits.readBits(4);
        int[] iArr = sampleRates;
        int i10 = 0;
        // At 44100 only index 13 is accepted, and at 48000 indexes 0 to 13 are. Anything else
        // leaves the value at 0.
        if (i8 == 44100 && i9 == 13) {
            i10 = iArr[i9];
        } else if (i8 == 48000 && i9 < 14) {
            i10 = iArr[i9];
            // some frame rates add one to the count depending on the sequence counter
            int i11 = i5 % 5;
            // Example: at 48000, index 3 reads 1601, and a counter of 6 gives 6 % 5 = 1, so the
            // result is 1602.
            if (i11 == 1 || i11 == 3) {
                if (i9 == 3 || i9 == 8) {
                    i10++;
                }
            } else if (i11 == 2) {
                if (i9 == 8 || i9 == 11) {
                    i10++;
                }
            } else if (i11 == 4) {
                if (i9 == 3 || i9 == 8 || i9 == 11) {
                    i10++;
                }
            }
        }
        return new FrameHeaderInfo(i8, i4, i10);
    }

    /**
     * The string is stored under the fragment's own argumentKey.
     */
    public static ArgumentFragment newArgumentFragment(String str) {
        ArgumentFragment fragment = new ArgumentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(fragment.argumentKey, str);
        fragment.applyArguments(bundle);
        return fragment;
    }

    /**
     * Peeks over consecutive tags that start at the current position. Only the first tag is
     * decoded; later tags are just skipped.
     */
    public static TagMetadata peekId3Data(StreamInput streamInput, boolean parseFrames) {
        FrameFilter filter = parseFrames ? null : Id3TagDecoder.DEFAULT_FILTER;
        ByteCursor scratch = new ByteCursor(10);
        TagMetadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                streamInput.peekFully(0, 10, scratch.data);
            } catch (Exception e) {
                // running out of input ends the scan
                if (e instanceof EOFException) {
                    break;
                }
                throw e;
            }
            scratch.setPosition(0);
            // "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int tagSize = scratch.readSynchSafeInt();
            // Adds the 10 header bytes to the synchsafe body size, so a body of 1000 spans 1010
            // bytes.
            int totalSize = tagSize + 10;
            if (metadata == null) {
                byte[] tagData = new byte[totalSize];
                System.arraycopy(scratch.data, 0, tagData, 0, 10);
                streamInput.peekFully(10, tagSize, tagData);
                metadata = new Id3TagDecoder(filter).decode(totalSize, tagData);
            } else {
                streamInput.movePeekPosition(tagSize);
            }
            peekedBytes += totalSize;
        }
        // Leaves the peek position just past every tag seen, so the caller's next peek starts
        // after them.
        streamInput.resetPeekPosition();
        streamInput.movePeekPosition(peekedBytes);
        // Returns null both when no tag was found and when the first tag decoded to no entries.
        if (metadata != null && metadata.entries.length != 0) {
            return metadata;
        }
        return null;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Only two header ids are accepted, and then the 4 bytes at peek offset 0 must equal
     * 1463899717.
     */
    public static boolean isWavFile(zzagi input) {
        zzeu scratch = new zzeu(8);
        int i = BoxHeader.parseFromReader(input, scratch).size;
        if (i != 1380533830 && i != 1380333108) {
            return false;
        }
        input.u(0, 4, scratch.a);
        scratch.E(0);
        int b = scratch.b();
        if (b == 1463899717) {
            return true;
        }
        zzeh.e("WavHeaderReader", "Unsupported form type: " + b);
        return false;
    }
}
