/*
 * Parses an audio stream in LATM framing, matching the audio/mp4a-latm type it emits, into samples
 * on one track. onHeader must run first to create the track, onProgress supplies the timestamp of
 * the next frame, and onComplete resets the scanner. onPacket drives a four-state machine over
 * incoming bytes: states 0 and 1 hunt for a frame start, 2 reads the frame length, and 3 gathers
 * the frame into sampleBuffer. State 3 then parses the frame's optional config and its payload
 * with bitReader, which reads the same byte array. Each parsed frame writes one sample and
 * advances the time by frameDurationUs.
 */
package unnamed;

import java.util.Collections;

public final class LatmStreamReader implements StreamListener {
    /**
     * bitReader and sampleBuffer share one byte array; whenever the buffer is regrown, the reader
     * must be rebound to the new array.
     */
    public final BitScratch bitReader;
    public final ByteCursor sampleBuffer;

    public final String trackId;
    public SampleWriter2 trackOutput;

    public String language;
    public Format2 format;
    public String mimeCodecs;
    /**
     * sampleDuration holds the number of bits skipped after each payload when hasCrc is set.
     */
    public long sampleDuration;
    public int audioMuxVersion;
    public int bufferOffset;
    public int channelCount;
    public boolean hasCrc;
    /**
     * seenHeader stays false until a frame carrying its own config has been parsed; frames that
     * reuse a config are dropped before that.
     */
    public boolean seenHeader;
    public int frameLength;
    public int frameLengthType;
    public int objectType;
    public int sampleRate;
    public int state;
    public int syncHeaderByte;
    public long timeUs;
    public long frameDurationUs;

    public final int trackFlags;

    public LatmStreamReader(String trackId, int flags) {
        this.trackId = trackId;
        this.trackFlags = flags;
        this.sampleBuffer = new ByteCursor(1024);
        byte[] data = this.sampleBuffer.data;
        this.bitReader = new BitScratch(data, data.length, 3, (byte) 0);
        // This is the unset-time value that the packet loop checks. A frame parsed before
        // onProgress supplies a time fails ensureTrueOrFail.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void onHeader(OutputProvider output, TrackIdProvider idProvider) {
        // onPacket begins by checking trackOutput with ensureNotNull, so this must run before any
        // packet arrives.
        idProvider.generateId();
        idProvider.checkInitialized();
        this.trackOutput = output.createTrack(idProvider.id, 1);
        idProvider.checkInitialized();
        this.language = idProvider.name;
    }

    @Override
    public final void onFlag(boolean flag) {
    }

    @Override
    public final void onProgress(int flags, long timeUs) {
        this.timeUs = timeUs;
    }

    @Override
    public final void onPacket(ByteCursor input) throws StreamParseException {
        CommonUtils2.ensureNotNull(this.trackOutput);
        while (input.bytesLeft() > 0) {
            int state = this.state;
            boolean hasTime = true;
            if (state != 0) {
                if (state != 1) {
                    ByteCursor sampleBuffer = this.sampleBuffer;
                    BitScratch bitReader = this.bitReader;
                    if (state != 2) {
                        if (state == 3) {
                            // Only what the frame still lacks is copied. A frame split across
                            // packets is therefore assembled over several calls, and state 3
                            // persists until bufferOffset reaches frameLength.
                            int min = Math.min(input.bytesLeft(), this.frameLength - this.bufferOffset);
                            byte[] data = bitReader.data;
                            input.readBytes(this.bufferOffset, min, data);
                            if ((this.bufferOffset += min) == this.frameLength) {
                                bitReader.setPosition(0);
                                frame: {
                                    // A leading 0 bit means the frame carries its config. A 1 bit
                                    // means the previous config is reused; if none has been seen
                                    // yet, the whole frame is skipped.
                                    if (!bitReader.readBit()) {
                                        this.seenHeader = true;
                                        int muxVersion = bitReader.readBits(1);
                                        int muxVersionA;
                                        if (muxVersion == 1) {
                                            muxVersionA = bitReader.readBits(1);
                                        } else {
                                            muxVersionA = 0;
                                        }
                                        this.audioMuxVersion = muxVersionA;
                                        // A nonzero second version bit is unsupported and aborts
                                        // parsing.
                                        if (muxVersionA != 0) {
                                            throw StreamParseException.create(null, null);
                                        }
                                        if (muxVersion == 1) {
                                            // In version 1 a length-prefixed value is read and
                                            // discarded: a 2-bit count n selects (n + 1) * 8 bits,
                                            // so n = 1 reads 16 bits.
                                            bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                        }
                                        if (!bitReader.readBit()) {
                                            throw StreamParseException.create(null, null);
                                        }
                                        this.objectType = bitReader.readBits(6);
                                        int programCount = bitReader.readBits(4);
                                        int layerCount = bitReader.readBits(3);
                                        // Only one program with one layer is handled; any other
                                        // count aborts parsing.
                                        if (programCount != 0 || layerCount != 0) {
                                            throw StreamParseException.create(null, null);
                                        }
                                        if (muxVersion == 0) {
                                            // The config is parsed once to learn its size in bits.
                                            // The reader then rewinds and copies those bits out
                                            // whole, rounded up to bytes, so 13 bits become 2
                                            // bytes.
                                            int startPosition = bitReader.getPosition();
                                            int bitsBefore = bitReader.bitsLeft();
                                            AudioConfig config = AudioHeaderUtils.parseAudioConfig(bitReader, true);
                                            this.mimeCodecs = config.codecs;
                                            this.sampleRate = config.sampleRate;
                                            this.channelCount = config.channelCount;
                                            int configBits = bitsBefore - bitReader.bitsLeft();
                                            bitReader.setPosition(startPosition);
                                            byte[] configBytes = new byte[(configBits + 7) / 8];
                                            bitReader.readBitsInto(configBits, configBytes);
                                            Format2Builder builder = new Format2Builder();
                                            builder.language = this.language;
                                            builder.sampleMimeType = MimeTypeHelper.normalize("audio/mp4a-latm");
                                            builder.codecs = this.mimeCodecs;
                                            builder.channelCount = this.channelCount;
                                            builder.sampleRate = this.sampleRate;
                                            builder.initializationData = Collections.singletonList(configBytes);
                                            builder.trackId = this.trackId;
                                            builder.trackFlags = this.trackFlags;
                                            Format2 newFormat = new Format2(builder);
                                            // The format is pushed only when it changes, so
                                            // repeated identical configs do not re-signal the
                                            // track. The frame duration is 1024 samples in
                                            // microseconds: at 44100 Hz, 1024000000 / 44100 gives
                                            // 23219.
                                            if (!newFormat.equals(this.format)) {
                                                this.format = newFormat;
                                                this.frameDurationUs = 1024000000L / newFormat.sampleRate;
                                                this.trackOutput.setFormat(newFormat);
                                            }
                                        } else {
                                            int configLength = (int) (long) bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                            int bitsBefore = bitReader.bitsLeft();
                                            AudioConfig config = AudioHeaderUtils.parseAudioConfig(bitReader, true);
                                            this.mimeCodecs = config.codecs;
                                            this.sampleRate = config.sampleRate;
                                            this.channelCount = config.channelCount;
                                            // Version 1 states the config length up front, so
                                            // whatever the parser left unread is skipped: with a
                                            // length of 40 and 29 bits consumed, 11 bits are
                                            // skipped.
                                            bitReader.skipBits(configLength - (bitsBefore - bitReader.bitsLeft()));
                                        }
                                        int lengthType = bitReader.readBits(3);
                                        this.frameLengthType = lengthType;
                                        // The 3-bit length type decides how many following bits
                                        // are skipped: 0 skips 8, 1 skips 9, 3 to 5 skip 6, and 6
                                        // and 7 skip 1. Type 2 logs and abandons the rest of this
                                        // packet.
                                        if (lengthType != 0) {
                                            if (lengthType != 1) {
                                                if (lengthType != 3 && lengthType != 4 && lengthType != 5) {
                                                    if (lengthType != 6 && lengthType != 7) {
                                                        Logger2.onUnexpectedState();
                                                        return;
                                                    }
                                                    bitReader.skipBits(1);
                                                } else {
                                                    bitReader.skipBits(6);
                                                }
                                            } else {
                                                bitReader.skipBits(9);
                                            }
                                        } else {
                                            bitReader.skipBits(8);
                                        }
                                        boolean hasOtherData = this.hasCrc = bitReader.readBit();
                                        this.sampleDuration = 0L;
                                        // In version 0 the value is built from 8-bit chunks for as
                                        // long as each chunk's leading flag bit is 1. For example,
                                        // flag 1 with byte 1 followed by flag 0 with byte 32 gives
                                        // (1 << 8) + 32 = 288.
                                        if (hasOtherData) {
                                            if (muxVersion == 1) {
                                                this.sampleDuration = bitReader.readBits((bitReader.readBits(2) + 1) * 8);
                                            } else {
                                                boolean escape;
                                                do {
                                                    escape = bitReader.readBit();
                                                    this.sampleDuration = (this.sampleDuration << 8) + bitReader.readBits(8);
                                                } while (escape);
                                            }
                                        }
                                        // A set bit here is followed by 8 bits that are skipped.
                                        if (bitReader.readBit()) {
                                            bitReader.skipBits(8);
                                        }
                                    } else if (!this.seenHeader) {
                                        break frame;
                                    }
                                    // Whether the config was just parsed or reused, payload
                                    // reading accepts only mux version 0, objectType 0 and
                                    // frameLengthType 0.
                                    if (this.audioMuxVersion != 0) {
                                        throw StreamParseException.create(null, null);
                                    }
                                    if (this.objectType != 0) {
                                        throw StreamParseException.create(null, null);
                                    }
                                    if (this.frameLengthType != 0) {
                                        throw StreamParseException.create(null, null);
                                    }
                                    // payload length is a run of bytes, continued while a byte is 255
                                    int sampleSize = 0;
                                    int chunk;
                                    // For example, bytes 255, 255 and 10 give 520; a first byte
                                    // under 255 is the whole size.
                                    do {
                                        chunk = bitReader.readBits(8);
                                        sampleSize += chunk;
                                    } while (chunk == 255);
                                    int position = bitReader.getPosition();
                                    // On a byte boundary the payload is read in place from the
                                    // shared array. Otherwise its bits are copied to the start of
                                    // the array, so writeSampleData can read whole bytes.
                                    if ((position & 7) == 0) {
                                        sampleBuffer.setPosition(position >> 3);
                                    } else {
                                        bitReader.readBitsInto(sampleSize * 8, sampleBuffer.data);
                                        sampleBuffer.setPosition(0);
                                    }
                                    this.trackOutput.writeSampleData(sampleBuffer, sampleSize, 0);
                                    if (this.timeUs == -9223372036854775807L) {
                                        hasTime = false;
                                    }
                                    CommonUtils2.ensureTrueOrFail(hasTime);
                                    this.trackOutput.writeSampleMetadata(this.timeUs, 1, sampleSize, 0, null);
                                    // Timestamps advance by frameDurationUs per frame until
                                    // onProgress sets a new base time.
                                    this.timeUs += this.frameDurationUs;
                                    if (this.hasCrc) {
                                        bitReader.skipBits((int) this.sampleDuration);
                                    }
                                }
                                // Both parsed and skipped frames return the scanner to state 0 to
                                // search for the next frame start.
                                this.state = 0;
                            }
                            continue;
                        }
                        Logger2.onUnexpectedState();
                        return;
                    }
                    // The low 5 bits of the earlier byte and this byte form a 13-bit length of at
                    // most 8191. For example, low bits 5 and byte 0 give 1280, which exceeds the
                    // initial 1024-byte buffer and triggers a regrow.
                    int length = (this.syncHeaderByte & ~0xe0) << 8 | input.readUnsignedByte();
                    this.frameLength = length;
                    if (length > sampleBuffer.data.length) {
                        sampleBuffer.reset(length);
                        byte[] data = sampleBuffer.data;
                        bitReader.setData(data.length, data);
                    }
                    this.bufferOffset = 0;
                    this.state = 3;
                    continue;
                }
                int headerByte = input.readUnsignedByte();
                // The byte after 86 must have its top three bits set for the search to continue.
                // Another 86 keeps state 1 as a fresh candidate, and any other byte restarts the
                // search.
                if ((headerByte & 0xe0) == 224) {
                    this.syncHeaderByte = headerByte;
                    this.state = 2;
                    continue;
                }
                if (headerByte != 86) {
                    this.state = 0;
                }
                continue;
            }
            if (input.readUnsignedByte() == 86) {
                this.state = 1;
            }
        }
    }

    @Override
    public final void onComplete() {
        // Clearing seenHeader means frames after a reset are dropped until one brings its own
        // config again.
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.seenHeader = false;
    }
}
