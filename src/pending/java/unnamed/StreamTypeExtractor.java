/*
 * Identifies the stream from its first page, then delegates to a matching reader. sniffStreamType
 * picks a FlacStreamReader, VorbisStreamReader or OpusStreamReader. read lazily creates that
 * reader and one track, then steps the reader's state machine: 0 reads header packets and picks a
 * seeker, 1 skips to the stored payload start, 2 emits audio packets and serves seeks, and 3 marks
 * the end. read returns 0 to be called again, 1 when seekPosition holds a position to jump to, and
 * -1 at the end. init must run before read.
 */
package unnamed;

import java.io.EOFException;
import java.util.Arrays;

public final class StreamTypeExtractor implements ContainerExtractor {
    public OutputSink output;
    public PayloadReader reader;
    public boolean readerInitialized;

    @Override
    public final void init(OutputSink output) {
        this.output = output;
    }

    @Override
    public final boolean sniff(ByteStreamInput input) throws EOFException {
        try {
            return sniffStreamType(input);
        } catch (BitstreamException e) {
            return false;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        PayloadReader reader = this.reader;
        if (reader != null) {
            PacketReader packetReader = (PacketReader) reader.packetReader;
            PageHeader header = (PageHeader) packetReader.header;
            header.flags = 0;
            header.granule = 0L;
            header.sequence = 0;
            header.headerSize = 0;
            header.bodySize = 0;
            ((BitBuffer) packetReader.packet).reset(0);
            packetReader.segmentIndex = -1;
            packetReader.populated = false;

            // Seeking to position 0 resets the reader, passing true only while no seek map has
            // been published. Otherwise, once past the headers, the target granule is sampleRate *
            // timeUs / 1000000; for example, 48000 and 2500000 give 120000.
            if (position == 0L) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                long targetGranule = reader.targetGranule = reader.sampleRate * timeUs / 1000000L;
                SeekableStreamReader seeker = (SeekableStreamReader) reader.seeker;
                int version = ListUtil.VERSION;
                seeker.seek(targetGranule);
                reader.state = 2;
            }
        }
    }

    @Override
    public final int read(ByteStreamInput input, SeekPosition seekPosition) throws EOFException, BitstreamException {
        AppUtils3.checkNotNull(this.output);
        if (this.reader == null) {
            if (sniffStreamType(input)) {
                ((BufferedStreamInput) input).peekOffset = 0;
            } else {
                throw BitstreamException.create("Failed to determine bitstream type", null);
            }
        }
        if (!this.readerInitialized) {
            // On the first call only, a single track 0 is created and tracks are ended before the
            // reader is reset with its output and track attached.
            TrackSink track = this.output.createTrack(0, 1);
            this.output.endTracks();
            PayloadReader newReader = this.reader;
            newReader.output = this.output;
            newReader.trackOutput = track;
            newReader.reset(true);
            this.readerInitialized = true;
        }
        PayloadReader reader = this.reader;
        PacketReader packetReader = (PacketReader) reader.packetReader;
        AppUtils3.checkNotNull((TrackSink) reader.trackOutput);
        int version = ListUtil.VERSION;
        int state = reader.state;
        if (state != 0) {
            if (state == 1) {
                int skip = (int) reader.payloadStartPosition;
                ((BufferedStreamInput) input).skip(skip);
                reader.state = 2;
                return 0;
            }
            if (state == 2) {
                // A non-negative result is a byte position for the caller to read from next.
                // Results below -1 encode a granule as -(r + 2), so -7 becomes 5; -1 means
                // neither.
                long seekResult = ((SeekableStreamReader) reader.seeker).readFromInput(input);
                if (seekResult >= 0) {
                    seekPosition.position = seekResult;
                    return 1;
                }
                if (seekResult < -1) {
                    reader.applySeekPosition(-(seekResult + 2));
                }
                if (!reader.seekMapSet) {
                    SeekIndex seekIndex = ((SeekableStreamReader) reader.seeker).createSeekMap();
                    AppUtils3.checkNotNull(seekIndex);
                    ((OutputSink) reader.output).setSeekIndex(seekIndex);
                    reader.seekMapSet = true;
                }
                // A positive pendingBytes means the packet that ended header reading is still
                // held, so it is processed without reading another.
                if (reader.pendingBytes <= 0 && !packetReader.readPacket(input)) {
                    reader.state = 3;
                    return -1;
                }
                reader.pendingBytes = 0L;
                BitBuffer packet = (BitBuffer) packetReader.packet;
                long granules = reader.preparePayload(packet);
                if (granules >= 0) {
                    long currentGranule = reader.currentGranule;
                    // Packets are written only once the running granule reaches targetGranule;
                    // resetting the target to -1 then lets every later packet through. Timestamps
                    // come from the granule, so 96000 at 48000 Hz gives 2000000 microseconds.
                    if (currentGranule + granules >= reader.targetGranule) {
                        long sampleTimeUs = currentGranule * 1000000L / reader.sampleRate;
                        ((TrackSink) reader.trackOutput).writeSampleData(packet.limit, packet);
                        ((TrackSink) reader.trackOutput).writeSampleMetadata(sampleTimeUs, 1, packet.limit, 0, null);
                        reader.targetGranule = -1L;
                    }
                }
                reader.currentGranule += granules;
                return 0;
            }
            if (state != 3) {
                Logger2.onUnexpectedState();
                return 0;
            }
            return -1;
        }
        BitBuffer packet;
        // Packets are fed to readHeaders until it returns false. Each time, pendingBytes records
        // the bytes since the last payload start, and the start moves past the packet only while
        // headers continue.
        while (true) {
            boolean hasPacket = packetReader.readPacket(input);
            packet = (BitBuffer) packetReader.packet;
            if (hasPacket) {
                long position = ((BufferedStreamInput) input).position;
                long payloadStart = reader.payloadStartPosition;
                reader.pendingBytes = position - payloadStart;
                if (!reader.readHeaders(packet, payloadStart, (Link) reader.setupData)) {
                    break;
                }
                reader.payloadStartPosition = ((BufferedStreamInput) input).position;
            } else {
                reader.state = 3;
                return -1;
            }
        }
        MediaFormat2 mediaFormat2 = (MediaFormat2) ((Link) reader.setupData).value;
        // The sample rate is taken from the format's accessibilityChannel field, and the format is
        // sent to the track only once.
        reader.sampleRate = mediaFormat2.accessibilityChannel;
        if (!reader.formatSet) {
            ((TrackSink) reader.trackOutput).setFormat(mediaFormat2);
            reader.formatSet = true;
        }
        HeaderSeeker headerSeeker = (HeaderSeeker) ((Link) reader.setupData).next;
        // Without a reader-provided seeker, an unknown length of -1 gets
        // MultiRoleFactoryLibraryParts(11). A known length gets a PageSeeker built from the
        // payload start, the total length, the current page size, its granule and whether flag 4
        // marks the page as last.
        if (headerSeeker != null) {
            reader.seeker = headerSeeker;
        } else {
            long length = ((BufferedStreamInput) input).length;
            if (length == -1L) {
                reader.seeker = new MultiRoleFactoryLibraryParts(11);
            } else {
                PageHeader header = (PageHeader) packetReader.header;
                boolean lastPage = (header.flags & 4) != 0;
                reader.seeker = new PageSeeker(reader, reader.payloadStartPosition, length, header.headerSize + header.bodySize, header.granule, lastPage);
            }
        }
        reader.state = 2;
        byte[] data = packet.data;
        // The packet buffer is resized to 65025 bytes or to its current limit, whichever is
        // larger, unless it is already exactly 65025.
        if (data.length == 65025) {
            return 0;
        }
        byte[] grownData = Arrays.copyOf(data, Math.max(65025, packet.limit));
        packet.setData(packet.limit, grownData);
        return 0;
    }

    public final boolean sniffStreamType(ByteStreamInput input) throws EOFException, BitstreamException {
        PageHeader header = new PageHeader(0);
        // Only a first page with flag 2 set is probed. Up to 8 bytes of its body are copied, and
        // the buffer is rewound before each signature check.
        if (header.populate(input, true) && (header.flags & 2) == 2) {
            int length = Math.min(header.bodySize, 8);
            BitBuffer buffer = new BitBuffer(length);
            input.copyBytes(0, length, buffer.data);
            buffer.setPosition(0);
            // 127 followed by the ASCII signature "FLAC"
            if (buffer.bytesLeft() >= 5 && buffer.readUnsignedByte() == 127 && buffer.readUnsignedInt() == 1179402563L) {
                this.reader = new FlacStreamReader(0);
                return true;
            }
            buffer.setPosition(0);
            boolean isVorbis = false;
            try {
                isVorbis = AudioHeaderUtils.verifyHeader(1, buffer, true);
            } catch (BitstreamException e) {
                // a malformed header counts as no match
            }
            if (isVorbis) {
                this.reader = new VorbisStreamReader(0);
            } else {
                buffer.setPosition(0);
                if (!OpusStreamReader.matchesSignature(buffer, OpusStreamReader.SIGNATURE)) {
                    return false;
                }
                this.reader = new OpusStreamReader(0);
            }
            return true;
        }
        return false;
    }
}
