/*
 * Holds one view of player state (timeline, period ids, positions, tracks, play flags and
 * parameters) and makes changed copies through its with methods rather than by changing fields.
 * Only the four buffered and position fields are volatile and non-final. getCurrentPositionUs
 * reads positionUs and positionUpdateTimeMs as a matched pair and, when isPlaying holds,
 * extrapolates from them at the playback speed. createInitial supplies a starting snapshot with an
 * empty timeline and zero positions.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlaybackSnapshot {
    /**
     * Placeholder period id wrapping a fresh Object; createInitial uses it for both periodId and
     * loadingPeriodId.
     */
    public static final TagState DUMMY_PERIOD_ID;
    public final Timeline2 timeline;
    public final TagState periodId;
    public final long requestedPositionUs;
    public final long contentPositionUs;
    public final int playbackState;
    public final PlaybackError playbackError;
    public final boolean isLoading;
    public final TrackGroupSet trackGroups;
    public final HeightPickerHelper trackSelectorResult;
    public final List staticMetadata;
    public final TagState loadingPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    public final boolean sleepingForOffload;
    /**
     * Unlike the other fields these are volatile and not final, so each write is visible to other
     * threads, though a consistent pair still needs the retry loop in getCurrentPositionUs.
     */
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public volatile long bufferedPositionUs;
    public volatile long positionUpdateTimeMs;

    static {
        TagState mediaPeriodId = new TagState(new Object());
        DUMMY_PERIOD_ID = mediaPeriodId;
    }

    public PlaybackSnapshot(Timeline2 timeline, TagState periodId, long requestedPositionUs, long contentPositionUs, int playbackState, PlaybackError playbackError, boolean isLoading, TrackGroupSet trackGroups, HeightPickerHelper trackSelectorResult, List staticMetadata, TagState loadingPeriodId, boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Returns the stored position unless isPlaying holds. Otherwise it takes the last position
     * through usToMs, adds the real time elapsed since positionUpdateTimeMs times
     * playbackParameters.speed, and converts back with msToUs; 500 ms elapsed at speed 1.5 adds
     * 750 to the millisecond value.
     */
    public final long getCurrentPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        long updateTimeMs;
        long lastPositionUs;
        // Re-read until the position and its timestamp belong together.
        do {
            updateTimeMs = this.positionUpdateTimeMs;
            lastPositionUs = this.positionUs;
        } while (updateTimeMs != this.positionUpdateTimeMs);
        long elapsedMs = SystemClock.elapsedRealtime() - updateTimeMs;
        return Util2.msToUs(Util2.usToMs(lastPositionUs) + (long) (elapsedMs * this.playbackParameters.speed));
    }

    /**
     * True only when playbackState is 3, playWhenReady is set and playbackSuppressionReason is 0;
     * anything else freezes the reported position.
     */
    public final boolean isPlaying() {
        return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
    }

    /**
     * Keeps the current timeline and replaces the period id, the three positions, the total
     * buffered duration and the track data, stamping positionUpdateTimeMs with the current elapsed
     * real time so extrapolation restarts from the new positionUs.
     */
    public final PlaybackSnapshot withNewTimeline(TagState periodId, long positionUs, long requestedPositionUs, long contentPositionUs, long totalBufferedDurationUs, TrackGroupSet trackGroups, HeightPickerHelper trackSelectorResult, List staticMetadata) {
        return new PlaybackSnapshot(this.timeline, periodId, requestedPositionUs, contentPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    /**
     * Copy that changes only loadingPeriodId; periodId and the position timestamp stay as they
     * were.
     */
    public final PlaybackSnapshot withPeriod(TagState loadingPeriodId) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Starting state: empty timeline, DUMMY_PERIOD_ID for both periods, the sentinel requested
     * position, playbackState 1, playWhenReady false with change reason 1, no error, empty tracks
     * and metadata, default parameters, and every position and timestamp 0.
     */
    public static PlaybackSnapshot createInitial(HeightPickerHelper emptyTrackSelectorResult) {
        EmptyTimeline emptyTimeline = Timeline2.EMPTY;
        TagState mediaPeriodId = DUMMY_PERIOD_ID;
        return new PlaybackSnapshot(emptyTimeline, mediaPeriodId, -9223372036854775807L, 0L, 1, null, false, TrackGroupSet.EMPTY, emptyTrackSelectorResult, ImmutableList.EMPTY, mediaPeriodId, false, 1, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Freezes the extrapolated position: getCurrentPositionUs becomes positionUs and the current
     * elapsed real time becomes the timestamp, so later extrapolation starts from here.
     */
    public final PlaybackSnapshot withUpdatedTime() {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getCurrentPositionUs(), SystemClock.elapsedRealtime(), this.sleepingForOffload);
    }

    /**
     * Copy with only the error replaced; passing null clears it.
     */
    public final PlaybackSnapshot withPlaybackError(PlaybackError playbackError) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Only playbackState changes and the old timestamp is kept, so if the new state makes
     * isPlaying true, extrapolation counts from the old positionUpdateTimeMs.
     */
    public final PlaybackSnapshot withPlaybackState(int playbackState) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Only the timeline is replaced; period ids and positions carry over unchanged.
     */
    public final PlaybackSnapshot withTimeline(Timeline2 timeline) {
        return new PlaybackSnapshot(timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playWhenReadyChangeReason, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }

    /**
     * Replaces the play flag and both reason codes, taking playWhenReady last unlike the
     * constructor; like withPlaybackState it keeps the old timestamp.
     */
    public final PlaybackSnapshot withPlayWhenReady(int playWhenReadyChangeReason, int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.requestedPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.sleepingForOffload);
    }
}
