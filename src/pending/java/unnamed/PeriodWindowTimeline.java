/*
 * Wraps a timeline and changes what it returns, in one of two modes. In mode 0, each period's
 * window is looked up into a reused scratch window: periods of live windows are rewritten with an
 * empty ad state, and the rest are marked as placeholders. In mode 1, a fixed SessionSpec is
 * stamped onto each window returned.
 */
package unnamed;

public final class PeriodWindowTimeline extends TimelineWrapper {
    /**
     * Holds a TimelineWindow used as scratch in mode 0, or the SessionSpec in mode 1.
     */
    public final Object window;
    public final int mode;

    public PeriodWindowTimeline(Timeline2 timeline, SessionSpec mediaItemInfo) {
        super(timeline);
        this.mode = 1;
        this.window = mediaItemInfo;
    }

    public PeriodWindowTimeline(Timeline2 timeline) {
        super(timeline);
        this.mode = 0;
        this.window = new TimelineWindow();
    }

    @Override
    public TimelinePeriod getPeriod(int index, TimelinePeriod outPeriod, boolean setIds) {
        switch (this.mode) {
            case 0: {
                Timeline2 timeline = this.timeline;
                TimelinePeriod period = timeline.getPeriod(index, outPeriod, setIds);
                if (timeline.getWindow(period.windowIndex, (TimelineWindow) this.window, 0L).isLive()) {
                    // Re-sets the period with its own id, uid, window index, duration and
                    // position, together with AdPlaybackState.EMPTY and true.
                    period.set(outPeriod.id, outPeriod.uid, outPeriod.windowIndex, outPeriod.durationUs, outPeriod.positionInWindowUs, AdPlaybackState.EMPTY, true);
                } else {
                    // Periods of non-live windows keep all their fields and only gain the
                    // placeholder flag.
                    period.isPlaceholder = true;
                }
                return period;
            }
            default:
                return super.getPeriod(index, outPeriod, setIds);
        }
    }

    @Override
    public TimelineWindow getWindow(int index, TimelineWindow outWindow, long defaultPositionProjectionUs) {
        switch (this.mode) {
            case 1: {
                super.getWindow(index, outWindow, defaultPositionProjectionUs);
                PlaybackProperties properties = (outWindow.sessionSpec = (SessionSpec) this.window).playbackProperties;
                return outWindow;
            }
            default:
                return super.getWindow(index, outWindow, defaultPositionProjectionUs);
        }
    }
}
