/*
 * Seek map that gets seek points from sourceMap and adds offset.shift to both returned positions,
 * keeping their times unchanged. The map passed to super can differ from sourceMap.
 */
package unnamed;

public final class OffsetSeekMap3 extends SeekMapBase {
    public final OffsetValue offset;
    public final SeekMapSource sourceMap;

    public OffsetSeekMap3(OffsetValue offsetValue, SeekMapSource seekMapSource, SeekMapSource seekMapSource2) {
        super(seekMapSource);
        this.offset = offsetValue;
        this.sourceMap = seekMapSource2;
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        // With a shift of 100 and source positions 0 and 4096, the result holds 100 and 4196.
        SeekPoints seekPoints = this.sourceMap.getSeekPoints(j);
        TimePosition timePosition = seekPoints.first;
        long j2 = timePosition.position;
        long j3 = this.offset.shift;
        return new SeekPoints(new TimePosition(timePosition.timeUs, j2 + j3), new TimePosition(seekPoints.second.timeUs, j3 + seekPoints.second.position));
    }
}
