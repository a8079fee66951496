/*
 * Wraps another media source and exposes only a clipped part of its first window. Each period it
 * creates is wrapped in a ClippingMediaPeriod and tracked in mediaPeriods until released. Each new
 * timeline from the wrapped source goes through refreshClippedTimeline, which works out the clip
 * bounds, pushes them to the live periods and publishes a ClippedTimeline. If building that
 * timeline fails, the ClippingException is kept and rethrown by maybeThrowSourceInfoRefreshError,
 * and later timelines are ignored until releaseSourceInternal clears it.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends BaseMediaSource {
    public final boolean allowDynamicClipping;
    public ClippingException clippingError;
    public ClippedTimeline clippingTimeline;
    /**
     * Long.MIN_VALUE here means no end bound, and that value is carried through to windowEndUs.
     */
    public final long endUs;
    public final boolean enableInitialDiscontinuity;
    public final ArrayList mediaPeriods;
    public final boolean relativeToDefaultPosition;
    public final long startUs;
    public final Window2 window;
    /**
     * windowStartUs and windowEndUs are the clip bounds shifted by the window's offset in its
     * first period, and new periods are created with them.
     */
    public long windowEndUs;
    public long windowStartUs;

    @Override // unnamed.BaseMediaSource
    public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        // Each wrapped period starts with the bounds current at creation. A later refresh can
        // change them while it stays in mediaPeriods.
        MediaPeriod wrappedPeriod = ((BaseMediaSource) this).mediaSource.createPeriod(mediaPeriodId, allocator, startPositionUs);
        ClippingMediaPeriod clippingMediaPeriod = new ClippingMediaPeriod(wrappedPeriod, this.enableInitialDiscontinuity, this.windowStartUs, this.windowEndUs);
        this.mediaPeriods.add(clippingMediaPeriod);
        return clippingMediaPeriod;
    }

    @Override // unnamed.BaseMediaSource
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            // A stored clipping failure takes priority over any error from the wrapped source.
            ClippingException clippingException = this.clippingError;
            if (clippingException != null) {
                throw clippingException;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            // Rethrows unchanged, without wrapping, so a checked exception reaches the caller as
            // it was thrown.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.BaseMediaSource
    public final void refreshSourceInfo(Timeline timeline) {
        // After a failure the source stays failed, and new timelines are dropped until release.
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);
    }

    @Override // unnamed.BaseMediaSource
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ArrayList mediaPeriods = this.mediaPeriods;
        // The period must be one this source created and still tracks, which the assertion checks.
        AppUtils3.checkAssertion(mediaPeriods.remove(mediaPeriod));
        ((BaseMediaSource) this).mediaSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
        // Once the last period is gone and clipping is not dynamic, bounds that were frozen for
        // live periods can be recomputed from the last wrapped timeline. This throws if no
        // timeline has been seen yet.
        if (mediaPeriods.isEmpty() && !this.allowDynamicClipping) {
            ClippedTimeline clippedTimeline = this.clippingTimeline;
            clippedTimeline.getClass();
            refreshClippedTimeline(clippedTimeline.timeline);
        }
    }

    @Override // unnamed.BaseMediaSource
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Clearing both fields lets a later prepare start without the old failure or timeline.
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    public final void refreshClippedTimeline(Timeline timeline) {
        Window2 window = this.window;
        timeline.getWindow(0, window);
        long windowPositionInPeriodUs = window.positionInFirstPeriodUs;
        ClippedTimeline clippedTimeline = this.clippingTimeline;
        long endUs = this.endUs;
        ArrayList mediaPeriods = this.mediaPeriods;
        long periodStartUs;
        long periodEndUs;
        // While periods are live and clipping is not dynamic, the old bounds are kept and turned
        // back into window-relative values. For example, windowStartUs 7s at window offset 2s
        // gives periodStartUs 5s.
        if (clippedTimeline != null && !mediaPeriods.isEmpty() && !this.allowDynamicClipping) {
            // Keep the existing clipping while periods are still active
            periodStartUs = this.windowStartUs - windowPositionInPeriodUs;
            periodEndUs = endUs != Long.MIN_VALUE ? this.windowEndUs - windowPositionInPeriodUs : Long.MIN_VALUE;
        } else {
            periodStartUs = this.startUs;
            // For example, startUs 1s, endUs 4s and default position 10s give 11s to 14s. At
            // window offset 2s, windowStartUs is then 13s and windowEndUs 16s.
            if (this.relativeToDefaultPosition) {
                long defaultPositionUs = window.defaultPositionUs;
                periodStartUs += defaultPositionUs;
                periodEndUs = defaultPositionUs + endUs;
            } else {
                periodEndUs = endUs;
            }
            this.windowStartUs = windowPositionInPeriodUs + periodStartUs;
            this.windowEndUs = endUs != Long.MIN_VALUE ? windowPositionInPeriodUs + periodEndUs : Long.MIN_VALUE;
            int size = mediaPeriods.size();
            // Live periods take the new bounds, so they stay in step with the timeline about to be
            // published.
            for (int i = 0; i < size; i++) {
                ClippingMediaPeriod clippingMediaPeriod = (ClippingMediaPeriod) mediaPeriods.get(i);
                clippingMediaPeriod.startUs = this.windowStartUs;
                clippingMediaPeriod.endUs = this.windowEndUs;
            }
        }
        ClippedTimeline newTimeline;
        try {
            newTimeline = this.clippingTimeline = new ClippedTimeline(timeline, periodStartUs, periodEndUs);
        } catch (ClippingException e) {
            // The failure is given to every live period, and the return skips
            // onSourceInfoRefreshed, so no clipped timeline is published.
            this.clippingError = e;
            for (int i = 0; i < mediaPeriods.size(); i++) {
                ((ClippingMediaPeriod) mediaPeriods.get(i)).clippingError = this.clippingError;
            }
            return;
        }
        onSourceInfoRefreshed(newTimeline);
    }

    public ClippingMediaSource(MediaSource mediaSource, long startUs, long endUs, boolean enableInitialDiscontinuity, boolean allowDynamicClipping, boolean relativeToDefaultPosition) {
        super(mediaSource);
        mediaSource.getClass();
        // A negative start is rejected. The end is not checked here.
        AppUtils3.checkState(startUs >= 0);
        this.startUs = startUs;
        this.endUs = endUs;
        this.enableInitialDiscontinuity = enableInitialDiscontinuity;
        this.allowDynamicClipping = allowDynamicClipping;
        this.relativeToDefaultPosition = relativeToDefaultPosition;
        this.mediaPeriods = new ArrayList();
        this.window = new Window2();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter lets a checked Throwable be thrown as if unchecked, and the return
        // type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
