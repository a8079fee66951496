/*
 * Wraps a one-period timeline and exposes a window clipped between start and end positions in
 * microseconds. The constructor clamps and checks the bounds once, storing start, end, derived
 * duration and liveness. getPeriod and getWindow then read index 0 of the wrapped timeline and
 * shift its values by the start.
 */
package unnamed;

public final class ClippedTimeline extends ForwardingTimeline {

    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final boolean liveWindow;

    /**
     * Creates a clipping timeline for the provided {@link Timeline}.
     *
     * @param timeline The timeline to clip.
     * @param startPositionUs The start position of the window in the new timeline, in microseconds.
     * @param endPositionUs The end position of the window in the new timeline, in microseconds, or
     *     {@link Long#MIN_VALUE} to keep the window's original end.
     * @throws ClippingException If clipping information is invalid.
     */
    public ClippedTimeline(Timeline timeline, long startPositionUs, long endPositionUs)
            throws ClippingException {
        super(timeline);
        // Exactly one period is required, since getPeriod and getWindow always read index 0.
        if (timeline.getPeriodCount() != 1) {
            throw new ClippingException(0);
        }
        Window2 window = timeline.getWindow(0, new Window2(), 0);
        startPositionUs = Math.max(0, startPositionUs);
        // A nonzero start needs a seekable window, unless the window is a placeholder.
        if (!window.isPlaceholder && startPositionUs != 0 && !window.isSeekable) {
            throw new ClippingException(1);
        }
        if (endPositionUs == Long.MIN_VALUE) {
            endPositionUs = window.durationUs;
        } else {
            endPositionUs = Math.max(0, endPositionUs);
        }
        // The end is capped and the start is checked only when the window duration is not the
        // special value -9223372036854775807. For example, duration 10,000,000 with end 12,000,000
        // gives end 10,000,000.
        if (window.durationUs != -9223372036854775807L) {
            if (endPositionUs > window.durationUs) {
                endPositionUs = window.durationUs;
            }
            if (startPositionUs > endPositionUs) {
                throw new ClippingException(2);
            }
        }
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
        this.durationUs =
                endPositionUs == -9223372036854775807L ? -9223372036854775807L : (endPositionUs - startPositionUs);
        // The clip stays live only if the end is the special value or equals the original window's
        // end.
        this.liveWindow =
                window.isLive
                        && (endPositionUs == -9223372036854775807L
                        || (window.durationUs != -9223372036854775807L && endPositionUs == window.durationUs));
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        timeline.getPeriod(0, period, setIds);
        // Offsets are relative to the clip start. With start 2,000,000, an offset of 0 becomes
        // -2,000,000, and a clip duration of 5,000,000 gives a period of 7,000,000.
        long positionInWindowUs = period.positionInWindowUs - startUs;
        long periodDurationUs =
                durationUs != -9223372036854775807L ? durationUs - positionInWindowUs : -9223372036854775807L;
        period.set(period.id, period.uid, 0, periodDurationUs, positionInWindowUs, AdState.NONE, false);
        return period;
    }

    @Override
    public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
        timeline.getWindow(0, window, 0);
        window.positionInFirstPeriodUs += startUs;
        window.durationUs = durationUs;
        window.isLive = liveWindow;
        // The default position is clamped into start..end, then made relative. Default 1s with
        // start 3s and end 8s gives 3s, then 0.
        if (window.defaultPositionUs != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(window.defaultPositionUs, startUs);
            window.defaultPositionUs = endUs == -9223372036854775807L ? window.defaultPositionUs : Math.min(window.defaultPositionUs, endUs);
            window.defaultPositionUs -= startUs;
        }
        long startMs = ListUtil.usToMs(startUs);
        // Absolute times move forward by the start in milliseconds, except where they hold the
        // special value.
        if (window.presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs += startMs;
        }
        if (window.windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs += startMs;
        }
        return window;
    }
}
