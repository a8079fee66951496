/*
 * Seek index for one stream: parallel arrays pair frame numbers with offsets, and the per-frame
 * duration durationUs / timeScale converts between frames and time. getSeekPoints uses it to find
 * the indexed points at or around a requested time.
 */
package unnamed;

public final class SeekMapIndex {
    public final SampleWriter2 format;
    public final int tag;
    public final int altTag;
    public final int timeScale;
    public final long durationUs;
    public long[] offsets;
    public int[] frameIndices;

    public int keyframeCount;
    public int sampleIndex;
    public int lastKeyframe;
    public int lastSeek;
    public int seekIndex;

    public SeekMapIndex(int streamIndex, int trackType, long durationUs, int timeScale, SampleWriter2 format) {
        CommonUtils2.checkArgument(trackType == 1 || trackType == 2);
        this.durationUs = durationUs;
        this.timeScale = timeScale;
        this.format = format;
        // The stream index as two ASCII digits, combined with the type code.
        int indexDigits = (streamIndex % 10 + 48) << 8 | (streamIndex / 10 + 48);
        // tag joins a type code, chosen by trackType 2 versus 1, with those digits; altTag is set
        // only for trackType 2 and is -1 otherwise.
        this.tag = ((trackType == 2) ? 1667497984 : 1651965952) | indexDigits;
        this.altTag = (trackType == 2) ? indexDigits | 0x62640000 : -1;
        this.offsets = new long[512];
        this.frameIndices = new int[512];
    }

    /**
     * Time of an entry is its frame number times durationUs / timeScale, divided first in
     * integers: 1000000 over 30 gives 33333 per frame, so frame 60 maps to 1999980.
     */
    public final TimePosition seekPointAt(int index) {
        long j = this.frameIndices[index];
        long j2 = this.timeScale;
        return new TimePosition((this.durationUs / j2) * j, this.offsets[index]);
    }

    /**
     * Turns timeUs into a frame number with the same per-frame duration, finds the last indexed
     * frame at or below it, and returns that point twice on an exact hit; otherwise it pairs it
     * with the next entry while that index is inside the array, or repeats it.
     */
    public final TimePositionPair getSeekPoints(long timeUs) {
        long j2 = this.durationUs;
        long j3 = this.timeScale;
        int frame = (int) (timeUs / (j2 / j3));
        int index = Util2.binarySearchFloor(this.frameIndices, frame, true, true);
        if (this.frameIndices[index] == frame) {
            TimePosition point = seekPointAt(index);
            return new TimePositionPair(point, point);
        }
        TimePosition before = seekPointAt(index);
        int i = index + 1;
        return i < this.offsets.length ? new TimePositionPair(before, seekPointAt(i)) : new TimePositionPair(before, before);
    }
}
