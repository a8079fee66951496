/*
 * Groups TrueHD samples into chunks of up to 16 and passes each chunk's time, flags, total size
 * and offset to the output's writeChunk. Nothing is grouped until sniffHeader has found a sync
 * header. After that, queueSample accumulates samples and flushChunk writes whatever is pending.
 * Each method has two overloads for two input or output types, and both follow the same logic.
 */
package unnamed;

public final class TrueHdChunkWriter {
    public long chunkTimeUs;
    public int chunkSize = 0;
    public int chunkFlags = 0;
    public int chunkSampleCount = 0;
    /**
     * Offset given with the most recent sample. Each new sample must satisfy expectedNextOffset <=
     * size + offset.
     */
    public int expectedNextOffset = 0;
    public boolean foundSyncHeader = false;
    public final byte[] scratch;

    public TrueHdChunkWriter(int variant) {
        // Both cases allocate the same 10-byte scratch buffer, which sniffHeader uses.
        switch (variant) {
            case 1:
                scratch = new byte[10];
                return;
            default:
                scratch = new byte[10];
                return;
        }
    }

    public final void flushChunk(YourChatModel output, ChunkCryptoData cryptoData) {
        // Writes only when samples are pending, passing the offset of the last queued sample.
        // Resetting the count makes the next queued sample start a fresh chunk.
        if (this.chunkSampleCount > 0) {
            output.writeChunk(this.chunkTimeUs, this.chunkFlags, this.chunkSize, this.expectedNextOffset, cryptoData);
            this.chunkSampleCount = 0;
        }
    }

    public final void flushChunk(SampleWriter2 output, SampleCryptoData cryptoData) {
        if (this.chunkSampleCount > 0) {
            output.writeChunk(this.chunkTimeUs, this.chunkFlags, this.chunkSize, this.expectedNextOffset, cryptoData);
            this.chunkSampleCount = 0;
        }
    }

    public final void queueSample(YourChatModel output, long timeUs, int flags, int size, int offset, ChunkCryptoData cryptoData) {
        // Precondition: the previous offset must not exceed the end of this sample; otherwise
        // checkFailed is called with the contiguity message.
        if (this.expectedNextOffset <= size + offset) {
            // Samples that arrive before a sync header has been found are not grouped at all.
            if (this.foundSyncHeader) {
                int previousCount = this.chunkSampleCount;
                this.chunkSampleCount = previousCount + 1;
                // The first sample of a chunk fixes its time and flags. Example: sizes 100, 120
                // and 90 give a chunkSize of 310 with the first sample's time.
                if (previousCount == 0) {
                    this.chunkTimeUs = timeUs;
                    this.chunkFlags = flags;
                    this.chunkSize = 0;
                }
                this.chunkSize += size;
                this.expectedNextOffset = offset;
                // When the chunk reaches 16 samples it is written at once.
                if (this.chunkSampleCount >= 16) {
                    flushChunk(output, cryptoData);
                }
            }
            return;
        }
        SwitchDispatcher.checkFailed("TrueHD chunk samples must be contiguous in the sample queue.");
    }

    public final void queueSample(SampleWriter2 output, long timeUs, int flags, int size, int offset, SampleCryptoData cryptoData) {
        // Applies the same check and grouping as the other overload, with CommonUtils2.checkState
        // in place of checkFailed.
        CommonUtils2.checkState("TrueHD chunk samples must be contiguous in the sample queue.", this.expectedNextOffset <= size + offset);
        if (this.foundSyncHeader) {
            int previousCount = this.chunkSampleCount;
            this.chunkSampleCount = previousCount + 1;
            if (previousCount == 0) {
                this.chunkTimeUs = timeUs;
                this.chunkFlags = flags;
                this.chunkSize = 0;
            }
            this.chunkSize += size;
            this.expectedNextOffset = offset;
            if (this.chunkSampleCount >= 16) {
                flushChunk(output, cryptoData);
            }
        }
    }

    // Looks for a TrueHD major sync header and derives the samples per sync frame from it.
    public final void sniffHeader(ByteStreamInput input) {
        if (this.foundSyncHeader) {
            return;
        }
        int sampleCount = 0;
        byte[] buffer = this.scratch;
        // Copies the first 10 bytes into scratch and calls resetPeekPosition before the bytes are
        // examined.
        input.copyBytes(0, 10, buffer);
        input.resetPeekPosition();
        if (buffer[4] == -8 && buffer[5] == 114 && buffer[6] == 111) {
            int syncByte = buffer[7];
            // Masking the low bit accepts byte 7 values of 186 and 187. A value of 187 moves the
            // rate field from byte 8 to byte 9.
            if ((syncByte & 254) == 186) {
                boolean extended = (syncByte & 255) == 187;
                // Bits 4 to 6 of that byte select the shift: 0 gives 40, 1 gives 80, and 7 gives
                // 5120. The result is never 0 here, so any matching header sets the flag.
                sampleCount = 40 << ((buffer[extended ? 9 : 8] >> 4) & 7);
            }
        }
        // Once set, the flag stays true, and every later call returns immediately.
        if (sampleCount != 0) {
            this.foundSyncHeader = true;
        }
    }

    /**
     * Performs the same scan as the other overload, reading from a StreamInput.
     */
    public final void sniffHeader(StreamInput input) {
        if (this.foundSyncHeader) {
            return;
        }
        int sampleCount = 0;
        byte[] buffer = this.scratch;
        input.copyBytes(0, 10, buffer);
        input.resetPeekPosition();
        if (buffer[4] == -8 && buffer[5] == 114 && buffer[6] == 111) {
            int syncByte = buffer[7];
            if ((syncByte & 254) == 186) {
                boolean extended = (syncByte & 255) == 187;
                sampleCount = 40 << ((buffer[extended ? 9 : 8] >> 4) & 7);
            }
        }
        if (sampleCount != 0) {
            this.foundSyncHeader = true;
        }
    }
}
