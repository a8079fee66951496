/*
 * A seek map that always reports itself seekable and returns the fixed duration it was given.
 * getSeekPoints converts the requested time through timeMapper. It then passes that value, a fixed
 * 0, the period, the phase and the min and max bounds to SeekPositionCalculator.calculatePosition.
 * The result is a single seek point that pairs the caller's original time with the computed
 * position.
 */
package unnamed;

public final class ScaledSeekMap implements SeekMap {

    public final LongConverter timeMapper;
    public final long durationUs;
    public final long periodUs;
    public final long phaseUs;
    public final long minValue;
    public final long maxValue;

    public ScaledSeekMap(LongConverter timeMapper, long durationUs, long periodUs, long phaseUs, long minValue, long maxValue) {
        this.timeMapper = timeMapper;
        this.durationUs = durationUs;
        this.periodUs = periodUs;
        this.phaseUs = phaseUs;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final EndpointPair getSeekPoints(long timeUs) {
        long mappedTime = timeMapper.convert(timeUs);
        long minV = minValue;
        long periodUs = this.periodUs;
        long maxV = maxValue;

        long seekUs = SeekPositionCalculator.calculatePosition(mappedTime, 0L, periodUs, phaseUs, minV, maxV);

        EndpointPair endpoints;
        SeekPoint point;
        // Both ends of the pair are the same SeekPoint, so callers get one exact point rather than
        // a range. It keeps the unmapped timeUs next to the computed seekUs.
        endpoints = new EndpointPair(point = new SeekPoint(timeUs, seekUs), point);
        return endpoints;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
