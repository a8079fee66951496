/*
 * Seek map for constant-size blocks: each block holds framesPerBlock frames in bytesPerBlock bytes
 * starting at dataStart, so a time maps to a block index by arithmetic, and the index maps back to
 * a byte offset and a block start time.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final long blockCount;
    public final long dataStart;
    public final long durationUs;
    public final int framesPerBlock;
    public final BlockFormat format;

    public ConstantBitrateSeekMap(BlockFormat format, int i, long j, long j2) {
        this.format = format;
        this.framesPerBlock = i;
        this.dataStart = j;
        // Integer division drops a trailing partial block, and bytesPerBlock of zero throws
        // ArithmeticException. Example: dataStart 44, end 25644 and 256 bytes per block give 100
        // blocks.
        this.blockCount = (j2 - j) / format.bytesPerBlock;
        this.durationUs = ListUtil.scaleLong(i * this.blockCount, 1000000L, format.sampleRate);
    }

    @Override // unnamed.SeekMap
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public final EndpointPair getSeekPoints(long j) {
        long j2 = j * this.format.sampleRate;
        int i = this.framesPerBlock;
        // Floor of the block holding time j; e.g. j = 1000000 µs at 8000 Hz with 505 frames per
        // block gives 8000000000 / 505000000 = 15. framesPerBlock of zero throws here.
        long j3 = j2 / (i * 1000000L);
        long blockCount = this.blockCount - 1;
        // Clamped to the last block, so seeks past the end stay inside the data.
        long clamp = ListUtil.clamp(j3, 0L, blockCount);
        int i2 = this.format.bytesPerBlock;
        long dataStart = this.dataStart;
        long scaleLong = ListUtil.scaleLong(i * clamp, 1000000L, this.format.sampleRate);
        SeekPoint seekPoint = new SeekPoint(scaleLong, (i2 * clamp) + dataStart);
        // Block 15 sits at byte 44 + 256 × 15 = 3884; if it starts before j and is not the last
        // block, block 16 at byte 4140 is the second point, otherwise both points are the same.
        if (scaleLong < j && clamp != blockCount) {
            long j4 = 1 + clamp;
            long scaleLong2 = ListUtil.scaleLong(i * j4, 1000000L, this.format.sampleRate);
            return new EndpointPair(seekPoint, new SeekPoint(scaleLong2, dataStart + (i2 * j4)));
        }
        return new EndpointPair(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap
    public final long getDurationUs() {
        return this.durationUs;
    }
}
