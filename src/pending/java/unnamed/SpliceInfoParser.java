/*
 * Parses an SCTE-35 splice info section into a list holding at most one command. parsePayload
 * first makes sure the timestamp adjuster matches the entry's subsample offset. It then reads the
 * header bit by bit with bitScratch to get the 33-bit PTS adjustment, the command length and the
 * command type, and reads the command body byte by byte with bitBuffer. Both readers are reset
 * over the same array and limit. The adjuster survives across calls and is reused while the offset
 * stays unchanged. Types 0, 4, 5, 6 and 255 yield a command; any other type yields an empty list.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceInfoParser extends PayloadDecoder {
    /**
     * Byte reader for the command body, reset onto each section's array.
     */
    public final BitBuffer bitBuffer = new BitBuffer(4, false);
    /**
     * Bit reader used only for the header fields.
     */
    public final BitScratch bitScratch = new BitScratch(2);
    /**
     * Kept across calls and rebuilt only when a section's subsample offset differs from its
     * timestampOffset.
     */
    public PtsAdjuster timestampAdjuster;

    public SpliceInfoParser() {
        super(0);
    }

    @Override // unnamed.PayloadDecoder
    public final TimedEntryList parsePayload(CounterEntry counterEntry, ByteBuffer sectionData) {
        BitBuffer bitBuffer = this.bitBuffer;
        BitScratch bitScratch = this.bitScratch;
        PtsAdjuster timestampAdjuster = this.timestampAdjuster;
        boolean offsetUnchanged = false;
        if (timestampAdjuster != null) {
            long currentOffset;
            synchronized (timestampAdjuster) {
                currentOffset = timestampAdjuster.timestampOffset;
            }
            // A null adjuster or a differing offset both leave offsetUnchanged false and force a
            // rebuild; for example, an adjuster offset of 1000 against an entry offset of 2000
            // creates a new adjuster.
            offsetUnchanged = counterEntry.subsampleOffset == currentOffset;
        }
        if (!offsetUnchanged) {
            PtsAdjuster newAdjuster = new PtsAdjuster(counterEntry.baseTime);
            this.timestampAdjuster = newAdjuster;
            // The new adjuster is primed with baseTime minus subsampleOffset before any command
            // timestamp is converted.
            newAdjuster.adjustSampleTimestamp(counterEntry.baseTime - counterEntry.subsampleOffset);
        }
        // array() requires an array-backed buffer and throws otherwise; both readers receive the
        // same array and limit.
        byte[] array = sectionData.array();
        int limit = sectionData.limit();
        bitBuffer.reset(limit, array);
        bitScratch.reset(limit, array);
        // 39 header bits come before the PTS adjustment: table id 8, syntax and private flags 2,
        // SAP type 2, section length 12, protocol version 8, encrypted flag 1 and encryption
        // algorithm 6.
        bitScratch.skipBits(39);
        // 33-bit value: one high bit followed by 32 low bits
        long timestampAdjustment = ((long) bitScratch.readBits(1) << 32) | (bitScratch.readBits(32) & 0xFFFFFFFFL);
        // Skips the 8-bit CW index and the 12-bit tier.
        bitScratch.skipBits(20);
        int commandLength = bitScratch.readBits(12);
        int commandType = bitScratch.readBits(8);
        // The byte reader jumps past the whole header, 39 + 33 + 20 + 12 + 8 = 112 bits or 14
        // bytes, and so lands on the first command byte.
        bitBuffer.skipBytes(14);
        EntryItem entryItem = null;
        // Command types are 0 null, 4 schedule, 5 insert, 6 time signal and 255 private; any other
        // value leaves entryItem null.
        if (commandType == 0) {
            entryItem = new NullSpliceCommand();
        } else if (commandType != 255) {
            if (commandType == 4) {
                // Schedule: one count byte, then that many events; a count of 0 gives an empty
                // schedule.
                int spliceCount = bitBuffer.readUnsignedByte();
                ArrayList events = new ArrayList(spliceCount);
                for (int index = 0; index < spliceCount; index++) {
                    long spliceEventId = bitBuffer.readUnsignedInt();
                    boolean cancelIndicator;
                    // The top bit of this byte is the cancel indicator; the other seven bits are
                    // ignored.
                    if ((bitBuffer.readUnsignedByte() & 0x80) != 0) {
                        cancelIndicator = true;
                    } else {
                        cancelIndicator = false;
                    }
                    ArrayList components = new ArrayList();
                    boolean outOfNetworkIndicator;
                    boolean programSpliceFlag;
                    boolean autoReturn;
                    int uniqueProgramId;
                    int availNum;
                    int availsExpected;
                    long spliceTime;
                    long breakDuration;
                    // A cancelled event carries no further fields, so nothing more is read and
                    // fixed defaults fill the record.
                    if (!cancelIndicator) {
                        int flags = bitBuffer.readUnsignedByte();
                        outOfNetworkIndicator = (flags & 0x80) != 0;
                        if ((flags & 0x40) != 0) {
                            programSpliceFlag = true;
                        } else {
                            programSpliceFlag = false;
                        }
                        boolean durationFlag = (flags & 0x20) != 0;
                        // -9223372036854775807L marks a time that is not set
                        spliceTime = programSpliceFlag ? bitBuffer.readUnsignedInt() : -9223372036854775807L;
                        if (!programSpliceFlag) {
                            // Component mode: each component is a tag byte followed by a 32-bit
                            // time.
                            int componentCount = bitBuffer.readUnsignedByte();
                            components = new ArrayList(componentCount);
                            for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {
                                components.add(new ComponentSplice(bitBuffer.readUnsignedByte(), bitBuffer.readUnsignedInt()));
                            }
                        }
                        if (durationFlag) {
                            long durationFlags = bitBuffer.readUnsignedByte();
                            autoReturn = (durationFlags & 0x80L) != 0L;
                            // The duration is 33 bits of 90 kHz ticks (the low bit of the flag
                            // byte plus 32 more bits), converted to microseconds; for example,
                            // 90000 ticks * 1000 / 90 = 1,000,000.
                            breakDuration = ((durationFlags & 1L) << 32 | bitBuffer.readUnsignedInt()) * 1000L / 90L;
                        } else {
                            autoReturn = false;
                            breakDuration = -9223372036854775807L;
                        }
                        // These reads must follow the wire order exactly, because each read
                        // advances bitBuffer.
                        uniqueProgramId = bitBuffer.readUnsignedShort();
                        availNum = bitBuffer.readUnsignedByte();
                        availsExpected = bitBuffer.readUnsignedByte();
                    } else {
                        outOfNetworkIndicator = false;
                        programSpliceFlag = false;
                        autoReturn = false;
                        uniqueProgramId = 0;
                        availNum = 0;
                        availsExpected = 0;
                        spliceTime = -9223372036854775807L;
                        breakDuration = -9223372036854775807L;
                    }
                    events.add(new ParcelableSettings(spliceEventId, cancelIndicator, outOfNetworkIndicator, programSpliceFlag, components, spliceTime, autoReturn, breakDuration, uniqueProgramId, availNum, availsExpected));
                }
                entryItem = new SpliceScheduleCommand(events);
            } else if (commandType == 5) {
                // Never null here, because the start of parsePayload installs an adjuster whenever
                // none exists.
                PtsAdjuster insertAdjuster = this.timestampAdjuster;
                long spliceEventId = bitBuffer.readUnsignedInt();
                boolean cancelIndicator = (bitBuffer.readUnsignedByte() & 0x80) != 0;
                List components = Collections.EMPTY_LIST;
                boolean outOfNetworkIndicator;
                boolean programSpliceFlag;
                boolean spliceImmediateFlag;
                boolean autoReturn;
                int uniqueProgramId;
                int availNum;
                int availsExpected;
                long spliceTime;
                long breakDuration = -9223372036854775807L;
                if (!cancelIndicator) {
                    int flags = bitBuffer.readUnsignedByte();
                    outOfNetworkIndicator = (flags & 0x80) != 0;
                    programSpliceFlag = (flags & 0x40) != 0;
                    boolean durationFlag = (flags & 0x20) != 0;
                    spliceImmediateFlag = (flags & 0x10) != 0;
                    // The time is parsed, with the PTS adjustment applied, only when the splice
                    // covers the whole program and is not immediate.
                    spliceTime = programSpliceFlag && !spliceImmediateFlag ? TimeRange.parseTimestamp(timestampAdjustment, bitBuffer) : -9223372036854775807L;
                    if (!programSpliceFlag) {
                        int componentCount = bitBuffer.readUnsignedByte();
                        ArrayList componentList = new ArrayList(componentCount);
                        for (int index = 0; index < componentCount; index++) {
                            int componentTag = bitBuffer.readUnsignedByte();
                            long componentTime;
                            // Immediate splices carry no component times, so the unset marker is
                            // stored and still passed through adjustTsTimestamp.
                            if (!spliceImmediateFlag) {
                                componentTime = TimeRange.parseTimestamp(timestampAdjustment, bitBuffer);
                            } else {
                                componentTime = -9223372036854775807L;
                            }
                            // Each component keeps both its raw time and the adjuster's converted
                            // time.
                            componentList.add(new ScheduledComponent(componentTag, componentTime, insertAdjuster.adjustTsTimestamp(componentTime)));
                        }
                        components = componentList;
                    }
                    if (durationFlag) {
                        long durationFlags = bitBuffer.readUnsignedByte();
                        autoReturn = (durationFlags & 0x80L) != 0L;
                        breakDuration = ((durationFlags & 1L) << 32 | bitBuffer.readUnsignedInt()) * 1000L / 90L;
                    } else {
                        autoReturn = false;
                    }
                    uniqueProgramId = bitBuffer.readUnsignedShort();
                    availNum = bitBuffer.readUnsignedByte();
                    availsExpected = bitBuffer.readUnsignedByte();
                } else {
                    outOfNetworkIndicator = false;
                    programSpliceFlag = false;
                    spliceImmediateFlag = false;
                    autoReturn = false;
                    uniqueProgramId = 0;
                    availNum = 0;
                    availsExpected = 0;
                    spliceTime = -9223372036854775807L;
                    breakDuration = -9223372036854775807L;
                }
                // The command keeps the raw splice time and its adjusted form side by side.
                entryItem = new SpliceInsertCommand(spliceEventId, cancelIndicator, outOfNetworkIndicator, programSpliceFlag, spliceImmediateFlag, spliceTime, insertAdjuster.adjustTsTimestamp(spliceTime), components, autoReturn, breakDuration, uniqueProgramId, availNum, availsExpected);
            } else if (commandType == 6) {
                PtsAdjuster signalAdjuster = this.timestampAdjuster;
                // Time signal: a single splice time, kept both raw and adjusted.
                long parsedTimestamp = TimeRange.parseTimestamp(timestampAdjustment, bitBuffer);
                entryItem = new TimeRange(parsedTimestamp, signalAdjuster.adjustTsTimestamp(parsedTimestamp));
            }
        } else {
            long identifier = bitBuffer.readUnsignedInt();
            // The 4 identifier bytes already read count toward commandLength; for example, a
            // length of 10 leaves 6 private bytes, while a length under 4 makes the array size
            // negative and throws.
            int privateLength = commandLength - 4;
            byte[] privateBytes = new byte[privateLength];
            bitBuffer.readBytes(0, privateLength, privateBytes);
            entryItem = new PrivateCommand(identifier, privateBytes, timestampAdjustment);
        }
        // An unrecognised command type returns an empty list rather than null.
        if (entryItem == null) {
            return new TimedEntryList();
        }
        return new TimedEntryList(new TimedEntry[]{entryItem});
    }
}
