/*
 * Splits an MPEG program stream into elementary streams and hands each PES packet's payload and
 * presentation time to an audio, video or private-stream reader. sniff checks for a pack header
 * before parsing, and read is then called repeatedly. read returns 0 to continue, 1 after setting
 * seekPosition, or -1 at the end. While the input length is known, the first calls measure the
 * duration from the first and last pack timestamps, and then the seek map is set once. Later calls
 * each consume one pack header, system header or PES packet, and seek clears per-stream timing.
 */
package unnamed;

import android.util.SparseArray;

public final class PsExtractor implements Extractor {

    // Extractor outputs

    public ExtractorOutput output;

    /**
     * Set when an audio or video PES reader is created; with both set, track discovery ends 8192
     * bytes past firstPosition.
     */
    public boolean hasAudioTrack;
    public boolean hasVideoTrack;
    /**
     * Input position at which the most recent audio, video or private-stream reader was created.
     */
    public long firstPosition;
    /**
     * Once true, no new PES readers are made and endTracks has already been called on the output.
     */
    public boolean sniffDone;

    public final TimestampAdjuster timestampAdjuster;
    public final ByteCursor scratch;
    /**
     * PES readers keyed by the stream id byte of the start code.
     */
    public final SparseArray pesReaders;
    public final PsDurationReader psDurationReader;
    /**
     * Guards the one-time choice between a searching seek map and an unseekable one.
     */
    public boolean seekerCreated;
    public RawDataBlock seeker;

    public PsExtractor() {
        timestampAdjuster = new TimestampAdjuster(0L);
        scratch = new ByteCursor(4096);
        pesReaders = new SparseArray();
        psDurationReader = new PsDurationReader(0);
    }

    @Override
    public final boolean sniff(StreamInput input) {
        // Fourteen bytes cover the fixed part of a pack header.
        byte[] scratchArray = new byte[14];
        DefaultStreamInput defaultInput = (DefaultStreamInput) input;
        defaultInput.tryPeekFully(scratchArray, 0, 14, false);
        if (0x000001BA != ((scratchArray[0] & 0xFF) << 24 | (scratchArray[1] & 0xFF) << 16 | (scratchArray[2] & 0xFF) << 8 | (scratchArray[3] & 0xFF))) {
            return false;
        }
        // Marker bits inside the header must hold their fixed values; any mismatch rejects the
        // stream.
        if ((scratchArray[4] & 0xC4) != 0x44 || (scratchArray[6] & 0x04) != 0x04
                || (scratchArray[8] & 0x04) != 0x04 || (scratchArray[9] & 0x01) != 0x01
                || (scratchArray[12] & 0x03) != 0x03) {
            return false;
        }
        // The low three bits of byte 13 give the stuffing length; after skipping it, the next
        // three bytes must form another 0x000001 start code prefix.
        defaultInput.tryAdvancePeekPosition(scratchArray[13] & 0x07, false);
        defaultInput.tryPeekFully(scratchArray, 0, 3, false);
        return 0x000001 == ((scratchArray[0] & 0xFF) << 16 | (scratchArray[1] & 0xFF) << 8 | (scratchArray[2] & 0xFF));
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
        boolean shouldResetTimestampAdjuster;

        // The timestamp adjuster is reset when it has no first timestamp yet, or when its last
        // adjusted timestamp is set, non-zero and differs from the seek time.
        long firstSampleTimestampUs;
        synchronized (timestampAdjuster) {
            firstSampleTimestampUs = timestampAdjuster.firstSampleTimestampUs;
        }
        shouldResetTimestampAdjuster = firstSampleTimestampUs == -9223372036854775807L;
        if (!shouldResetTimestampAdjuster) {
            long lastAdjustedTimestampUs = timestampAdjuster.getLastAdjustedTimestampUs();
            shouldResetTimestampAdjuster = lastAdjustedTimestampUs != -9223372036854775807L &&
                    (lastAdjustedTimestampUs != 0) && lastAdjustedTimestampUs != timeUs;
        }
        if (shouldResetTimestampAdjuster) {
            timestampAdjuster.reset(timeUs);
        }
        if (seeker != null) {
            seeker.setSeekTargetUs(timeUs);
        }
        SparseArray localPesReaders = pesReaders;
        // Each reader forgets its first DTS and resets its stream reader, so timing is picked up
        // again from the next packet read.
        for (int i = 0; i < localPesReaders.size(); i++) {
            PesReader pesReader = (PesReader) localPesReaders.valueAt(i);
            pesReader.seenFirstDts = false;
            pesReader.streamReader.seek();
        }
    }

    @Override
    public final void release() {
        // Do nothing.
    }

    /**
     * Returns -1 when fewer than four bytes are left, when the next start code cannot be peeked,
     * or when the end code is found.
     */
    @Override
    public final int read(StreamInput input, PositionHolder seekPosition)
            throws ParserException {
        // init must have supplied an output before the first read.
        CommonUtils2.ensureNotNull(output);
        long inputLength = input.getLength();
        boolean isDurationRead = inputLength != -1L;

        // Read the stream duration first while the input length is known.
        if (isDurationRead && !psDurationReader.isDurationReadFinished) {
            // Duration steps run one per call: last timestamp, then first timestamp, then their
            // difference. Each step returns so the caller can seek or call again.
            TimestampAdjuster durationAdjuster = psDurationReader.timestampAdjuster;
            ByteCursor durationBuffer = psDurationReader.buffer;
            if (!psDurationReader.lastTimestampRead) {
                long length = input.getLength();
                // Only the final 20000 bytes, or the whole input if it is shorter, are searched.
                // For a 1,000,000-byte input searchStart is 980000, and if the input is elsewhere
                // the method returns 1 to request a seek there.
                int searchBytes = (int) Math.min(20000L, length);
                long searchStart = length - searchBytes;
                if (input.getPosition() != searchStart) {
                    seekPosition.position = searchStart;
                    return 1;
                }
                durationBuffer.reset(searchBytes);
                input.resetPeekPosition();
                input.copyBytes(0, searchBytes, durationBuffer.data);
                long lastTimestamp = -9223372036854775807L;
                int start = durationBuffer.position;
                // Scanning backwards means the last pack header carrying a valid timestamp wins.
                for (int pos = durationBuffer.limit - 4; pos >= start; pos--) {
                    if (PsDurationReader.readIntAt(pos, durationBuffer.data) == 0x000001BA) {
                        durationBuffer.setPosition(pos + 4);
                        long timestamp = PsDurationReader.readTimestamp(durationBuffer);
                        if (timestamp != -9223372036854775807L) {
                            lastTimestamp = timestamp;
                            break;
                        }
                    }
                }
                psDurationReader.lastTimestamp = lastTimestamp;
                psDurationReader.lastTimestampRead = true;
                return 0;
            }
            // Without a last timestamp the duration stays unknown and the duration phase ends.
            if (psDurationReader.lastTimestamp == -9223372036854775807L) {
                psDurationReader.finish(input);
                return 0;
            }
            if (!psDurationReader.firstTimestampRead) {
                // The first timestamp comes from the first 20000 bytes, which requires the input
                // to be at position 0.
                int searchBytes = (int) Math.min(20000L, input.getLength());
                if (input.getPosition() != 0L) {
                    seekPosition.position = 0L;
                    return 1;
                }
                durationBuffer.reset(searchBytes);
                input.resetPeekPosition();
                input.copyBytes(0, searchBytes, durationBuffer.data);
                int pos = durationBuffer.position;
                int end = durationBuffer.limit;
                long firstTimestamp;
                while (true) {
                    // The scan stops once fewer than four bytes remain for a start code; reaching
                    // that point means no valid pack timestamp was found.
                    if (pos >= end - 3) {
                        firstTimestamp = -9223372036854775807L;
                        break;
                    }
                    if (PsDurationReader.readIntAt(pos, durationBuffer.data) == 0x000001BA) {
                        durationBuffer.setPosition(pos + 4);
                        firstTimestamp = PsDurationReader.readTimestamp(durationBuffer);
                        if (firstTimestamp != -9223372036854775807L) {
                            break;
                        }
                    }
                    pos++;
                }
                psDurationReader.firstTimestamp = firstTimestamp;
                psDurationReader.firstTimestampRead = true;
                return 0;
            }
            long firstTimestamp = psDurationReader.firstTimestamp;
            if (firstTimestamp == -9223372036854775807L) {
                psDurationReader.finish(input);
                return 0;
            }
            long adjustedFirstTimestamp = durationAdjuster.adjustTimestamp(firstTimestamp);
            psDurationReader.durationUs = durationAdjuster.scaleTimestamp(psDurationReader.lastTimestamp) - adjustedFirstTimestamp;
            psDurationReader.finish(input);
            return 0;
        }
        // Runs once, after the duration phase: a known duration gives a seeker whose seek map is
        // published, otherwise the output gets an unseekable map.
        if (!seekerCreated) {
            seekerCreated = true;
            long durationUs = psDurationReader.durationUs;
            if (durationUs != -9223372036854775807L) {
                TimestampSearcher timestampSearcher =
                        new TimestampSearcher(psDurationReader.timestampAdjuster);
                this.seeker = new RawDataBlock(
                        new AdapterHub(16),
                        timestampSearcher,
                        durationUs,
                        durationUs + 1L,
                        0L,
                        inputLength,
                        188L,
                        1000);
                output.setSeekMap((SeekMap) seeker.seekMap);
            } else {
                output.setSeekMap(new UnseekableSeekMap(durationUs));
            }
        }

        // While a seek is pending, the seeker drives the input instead of packet parsing.
        if (seeker != null && seeker.pendingSeek != null) {

            return seeker.handlePendingSeek(input, seekPosition); // handles seek operations
        }

        input.resetPeekPosition();

        int pesId;
        PesReader pesReader;
        // With a known length, fewer than four bytes left means no further start code can be read.
        long peekBytesLeft = inputLength != -1L ? inputLength - input.getPeekPosition() : -1;
        if (peekBytesLeft != -1 && peekBytesLeft < 4) {
            return -1;
        }
        if (!input.tryPeekFully(scratch.data, 0, 4, true)) {
            return -1;
        }
        scratch.setPosition(0);
        int packetStartCode = scratch.readInt();
        // System header: its 16-bit length plus the 6 bytes of start code and length field are
        // skipped without parsing.
        if (packetStartCode == 0x000001BB) {
            input.copyBytes(0,2, scratch.data);
            scratch.setPosition(0);
            input.advancePeekPosition((scratch.readUnsignedShort() + 6));
            return 0;
        } else if (packetStartCode == 0x000001BA) {
            // Pack header: the low three bits read at offset 9 are the stuffing length, so a
            // stuffing length of 3 moves the peek position 14 + 3 = 17 bytes.
            input.copyBytes(0,10,scratch.data);

            scratch.setPosition(9);
            int packStuffingLength = (scratch.readUnsignedByte()) & 0x07;
            // Skip pack_stuffing_length bytes and continue with next PES header.
            input.advancePeekPosition((14 + packStuffingLength));
            return 0;
        } else if (packetStartCode == 0x000001B9) {
            return -1;
        } else if (((packetStartCode & 0xFFFFFF00) >> 8)
                != 0x000001) { // check for 0x000001 start code
            // Not a start code prefix, so the peek position slides by one byte to find the next
            // one.
            input.advancePeekPosition(1);
            return 0;
        }

        // It's a PES packet.
        pesId = packetStartCode & 0xFF;
        // The low byte of the start code is the stream id, which selects the PES reader.
        pesReader = (PesReader) pesReaders.get(pesId);

        // Readers are created only during discovery; a stream first seen after sniffDone has no
        // reader, so its packets are skipped.
        if (!sniffDone) {
            // We need to create the PES reader.
            if (pesReader == null) {
                // Id 0xBD gets a private-stream reader, ids 0xC0 to 0xDF get an audio reader and
                // ids 0xE0 to 0xEF get a video reader; any other id stays without a reader.
                StreamListener elementaryStreamReader;
                if (pesId == 0x000000BD) { // audio stream ID
                    elementaryStreamReader = new PrivateStreamReader();
                    hasAudioTrack = true;
                    firstPosition = input.getPosition();
                } else if ((packetStartCode & 0x000000E0) == 0x000000C0) {
                    elementaryStreamReader = new AudioStreamReader(null, 0);
                    hasAudioTrack = true;
                    firstPosition = input.getPosition();
                } else if ((packetStartCode & 0x000000F0) == 0x000000E0) {
                    elementaryStreamReader = new VideoStreamReader((VideoStreamConfig) null);
                    hasVideoTrack = true;
                    firstPosition = input.getPosition();
                } else {
                    elementaryStreamReader = null;
                }
                if (elementaryStreamReader != null) {
                    TrackIdGenerator trackIdGenerator =
                            new TrackIdGenerator(pesId, 0x00000100, 1, (byte) 0);
                    elementaryStreamReader.onHeader(output, trackIdGenerator);
                    pesReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    pesReaders.put(pesId, pesReader);
                }
            }
            // Discovery stops 8192 bytes after the latest track start when both audio and video
            // were found, and otherwise after 1048576 bytes. For example, with the latest track
            // starting at 1000 and both kinds present, endTracks is called once the position
            // passes 9192.
            long maxSubsequentSampleOffset =
                    hasAudioTrack && hasVideoTrack ? firstPosition + 8192 : 1048576;
            if (input.getPosition() > maxSubsequentSampleOffset) {
                sniffDone = true;
                output.endTracks();
            }
        }

        input.copyBytes(0, 2, scratch.data);
        scratch.setPosition(0);
        // The 16-bit PES length excludes the 4-byte start code and the 2-byte length field, hence
        // the added 6.
        int pesPacketLength = (scratch.readUnsignedShort()) + 6;
        // A packet from a stream with no reader is skipped whole.
        if (pesReader == null) {
            input.advancePeekPosition(pesPacketLength);
            return 0;
        } else {
            // Read and parse the PES packet.
            scratch.reset(pesPacketLength);

            // The whole packet is read into scratch, and parsing then begins after its 6-byte
            // start code and length.
            int stillReadRemainingLength = pesPacketLength;
            input.readFully(scratch.data, 0, stillReadRemainingLength);
            scratch.setPosition(6);
            StreamListener elementaryStreamReader = pesReader.streamReader;
            BitScratch scratchBits = pesReader.headerBits;

            // parse PES header flags
            scratch.readBytes(0, 3, scratchBits.data);
            // The second flag byte carries the PTS and DTS flags in its top two bits, and the
            // third byte gives the length of the optional header fields read next.
            scratchBits.setPosition(0);
            scratchBits.skipBits(8);
            pesReader.ptsFlag = scratchBits.readBit(); // sets PTS flag
            pesReader.dtsFlag = scratchBits.readBit(); // sets DTS flag
            scratchBits.skipBits( 6);

            // process additional fields
            scratch.readBytes(0, scratchBits.readBits(8), scratchBits.data);
            scratchBits.setPosition(0);
            long dtsUs = 0;
            pesReader.timeUs = 0;
            if (pesReader.ptsFlag) {
                scratchBits.skipBits( 4);
                // The 33-bit PTS is built from 3-, 15- and 15-bit parts, skipping the marker bit
                // after each part.
                long pts = (long) scratchBits.readBits( 3) << 30;
                scratchBits.skipBits(1);
                pts |= scratchBits.readBits(15) << 15;
                scratchBits.skipBits(1);
                pts |= scratchBits.readBits(15);
                scratchBits.skipBits( 1);
                // The DTS is read only until one has been seen for this reader, and seek clears
                // that flag. Its adjusted value is discarded; it only passes through the adjuster
                // ahead of the first adjusted PTS.
                if (!pesReader.seenFirstDts && pesReader.dtsFlag) {
                    // Read the DTS.
                    scratchBits.skipBits(4);
                    dtsUs = (long) scratchBits.readBits( 3) << 30;
                    scratchBits.skipBits( 1);
                    dtsUs |= scratchBits.readBits( 15) << 15;
                    scratchBits.skipBits( 1);
                    dtsUs |= scratchBits.readBits( 15);
                    scratchBits.skipBits( 1);
                    pesReader.timestampAdjuster.adjustTimestamp(dtsUs);
                    pesReader.seenFirstDts = true;
                }
                pesReader.timeUs = pesReader.timestampAdjuster.adjustTimestamp(pts);
            }
            // Each packet is passed on with its adjusted PTS, or with 0 when the packet has no
            // PTS.
            pesReader.streamReader.onProgress(4, pesReader.timeUs);
            elementaryStreamReader.onPacket(scratch);
            elementaryStreamReader.onFlag(false);
            scratch.setLimit(scratch.data.length);
            return 0;
        }
    }
}
