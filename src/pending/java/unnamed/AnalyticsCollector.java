/*
 * Turns player and media-source callbacks into analytics events. Most callbacks build a
 * SessionState4 event time and pass it, with an integer event code and an event object, to
 * sendEvent, which records the time in listenersByEventId and queues the event on the ListenerSet.
 * Event times come from createEventTime, which pairs a timeline position with the player's current
 * timeline, window, playing period, content position and buffered duration. The mediaPeriodQueue
 * holds the known period ids, their timelines and the playing, reading and last period ids that
 * select that position. setPlayer must run before any callback, because the event-time builders
 * dereference the player and throw a NullPointerException while it is null.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AnalyticsCollector
        implements PlayerEventListener,
        HandlerCallback,
        AnalyticsEventListener {

    /**
     * Checked for null in the constructor. It supplies the ListenerSet's clock and the handler
     * made in setPlayer, while event times read SystemClock.elapsedRealtime directly.
     */
    public final Clock clock;
    public final MediaPeriodQueue mediaPeriodQueue;
    /**
     * Keyed by event code. Each sendEvent overwrites the entry for its code, so the map holds only
     * the latest event time per code.
     */
    public final SparseArray listenersByEventId;
    /**
     * Scratch Period passed to getPeriodByUid in generateEventTime and also shared with the
     * mediaPeriodQueue as its window.
     */
    public final Period window;
    /**
     * Scratch WindowInfo that timeline.getWindow fills in createEventTime to read a window's
     * default position.
     */
    public final WindowInfo period;
    public Player player;
    public HandlerWrapper handler;
    public ListenerSet listeners;
    public boolean released;

    public AnalyticsCollector(Clock clock) {
        clock.getClass();
        this.clock = clock;
        int sdkInt = ListUtil.SDK_INT;
        // Listeners are first bound to the constructing thread's looper, or to the main looper
        // when that thread has none; setPlayer later rebinds them.
        Looper looper = Looper.myLooper();
        Looper mainLooper = looper == null ? Looper.getMainLooper() : looper;
        this.listeners =
                new ListenerSet(
                        mainLooper,
                        clock,
                        new IntEvent(17));
        this.window = new Period();
        this.period = new WindowInfo();
        MediaPeriodQueue mediaPeriodQueue = new MediaPeriodQueue();
        mediaPeriodQueue.window = this.window;
        EmptyIterator emptyIterator = ImmutableList2.EMPTY_ITERATOR;
        // The queue starts with no period ids and an empty id-to-timeline map, so
        // generateEventTime falls back to the player's current window while the map is empty.
        mediaPeriodQueue.mediaPeriodIds = ImmutableList.EMPTY;
        mediaPeriodQueue.idToTimeline = ImmutableMap.EMPTY_MAP;
        this.mediaPeriodQueue = mediaPeriodQueue;
        this.listenersByEventId = new SparseArray();
    }

    // Builds an event time for the given timeline position together with the player's current state.
    public final SessionState4 createEventTime(
            Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId periodId;
        if (timeline.isEmpty()) {
            periodId = null;
        } else {
            periodId = mediaPeriodId;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isCurrentWindow =
                timeline.equals(((ExoPlayerImpl) this.player).getCurrentTimeline())
                        && windowIndex == ((ExoPlayerImpl) this.player).getCurrentWindowIndex();
        long contentPosition = 0L;
        if (periodId != null && periodId.isAd()) {
            if (isCurrentWindow
                    && ((ExoPlayerImpl) this.player).getCurrentAdGroupIndex() == periodId.adGroupIndex
                    && ((ExoPlayerImpl) this.player).getCurrentAdIndexInAdGroup()
                    == periodId.adIndexInAdGroup) {
                contentPosition = ((ExoPlayerImpl) this.player).getContentPosition();
            }
        } else if (isCurrentWindow) {
            contentPosition = ((ExoPlayerImpl) this.player).getCurrentPosition();
        } else if (!timeline.isEmpty()) {
            contentPosition =
                    ListUtil.toMicros(timeline.getWindow(windowIndex, this.period, 0L).defaultPositionUs);
        }
        MediaPeriodId playingPeriodId = (MediaPeriodId) this.mediaPeriodQueue.playingPeriodId;
        Timeline currentTimeline = ((ExoPlayerImpl) this.player).getCurrentTimeline();
        int currentWindowIndex = ((ExoPlayerImpl) this.player).getCurrentWindowIndex();
        long currentContentPosition = ((ExoPlayerImpl) this.player).getContentPosition();
        ExoPlayerImpl player = (ExoPlayerImpl) this.player;
        player.verifyApplicationThread();
        long totalBufferedDuration = ListUtil.toMicros(player.playbackInfo.totalBufferedDurationUs);
        return new SessionState4(
                elapsedRealtime,
                timeline,
                windowIndex,
                periodId,
                contentPosition,
                currentTimeline,
                currentWindowIndex,
                playingPeriodId,
                currentContentPosition,
                totalBufferedDuration);
    }

    /**
     * With a period id, generateEventTime times it in the id's own timeline from the queue when
     * that timeline is known. An unknown id gets the empty timeline, which makes createEventTime
     * drop the id. Without an id, the player's current timeline is used only when windowIndex is
     * inside it; for example, index 3 with 2 windows falls back to the empty timeline.
     */
    public final SessionState4 generateMediaPeriodEventTime(
            int windowIndex, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        Timeline emptyTimeline = Timeline.EMPTY;
        if (mediaPeriodId != null) {
            if ((Timeline)
                    ((ImmutableMap) this.mediaPeriodQueue.idToTimeline).get(mediaPeriodId) != null) {
                return generateEventTime(mediaPeriodId);
            }
            return createEventTime(emptyTimeline, windowIndex, mediaPeriodId);
        }
        Timeline currentTimeline = ((ExoPlayerImpl) this.player).getCurrentTimeline();
        return createEventTime(
                windowIndex < currentTimeline.getWindowCount() ? currentTimeline : emptyTimeline,
                windowIndex,
                null);
    }

    /**
     * Uses the queue's last period id, whereas getCurrentPlaybackEventTime uses the playing period
     * id. The track-selection, skip-silence, surface-size and volume callbacks use this one.
     */
    public final SessionState4 getCurrentEventTime() {
        return generateEventTime((MediaPeriodId) this.mediaPeriodQueue.lastPeriodId);
    }

    /**
     * Stores the event time under the code, replacing any earlier time with that code, then queues
     * the consumer on the current ListenerSet under the same code.
     */
    public final void sendEvent(SessionState4 sessionState4, int i, ValueConsumer valueConsumer) {
        this.listenersByEventId.put(i, sessionState4);
        this.listeners.queueEvent(i, valueConsumer);
    }

    public final void setPlayer(ExoPlayerImpl player, Looper looper) {
        // Allowed only when no player is set yet or the queue holds no period ids; otherwise
        // checkAssertion receives false.
        AppUtils3.checkAssertion(
                this.player == null || ((ImmutableList2) this.mediaPeriodQueue.mediaPeriodIds).isEmpty());
        player.getClass();
        this.player = player;
        this.handler =
                this.clock.createHandler(looper, null);
        ListenerSet listeners = this.listeners;
        // The ListenerSet is rebuilt on the given looper with the old listener collection and
        // clock, so listeners added before setPlayer are kept. The new set carries an event
        // holding this collector and the player.
        PairEvent event = new PairEvent(13, this, player);
        Clock listenerClock = (Clock) listeners.clock;
        this.listeners =
                new ListenerSet(
                        (CopyOnWriteArraySet) listeners.listeners,
                        looper,
                        listenerClock,
                        event);
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // Like most callbacks here, this sends a fixed event object under its code, 29, with the
        // playing period's event time.
        sendEvent(
                getCurrentPlaybackEventTime(), 29, new SimpleEvent(16));
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onMediaPeriodCreated(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        // Media-source events use codes from 1000 upward. They are timed by the window and period
        // they concern rather than by the player's playing period.
        sendEvent(
                generateMediaPeriodEventTime(windowIndex, mediaPeriodId),
                1002,
                new SimpleEvent(27));
    }

    @Override
    public final void onSeekProcessed() {
        // Code -1 is shared with onPlayerStateChanged.
        sendEvent(
                getCurrentPlaybackEventTime(), -1, new CountEvent(28));
    }

    @Override
    public final void onMediaItemChanged(MediaMetadata baseItem) {
        sendEvent(
                getCurrentPlaybackEventTime(), 14, new ParamEvent(16));
    }

    @Override
    public final void onMediaMetadataChanged(TimedEntryList mediaMetadata) {
        sendEvent(
                getCurrentPlaybackEventTime(), 28, new SimpleEvent(20));
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        sendEvent(
                getCurrentPlaybackEventTime(), 9, new ParamEvent(12));
    }

    @Override
    public final void onLoadError(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        SessionState4 generateMediaPeriodEventTime =
                generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        sendEvent(
                generateMediaPeriodEventTime,
                1003,
                new ParamEvent(
                        generateMediaPeriodEventTime, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        sendEvent(
                getCurrentPlaybackEventTime(), 12, new CountEvent(22));
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        sendEvent(
                getCurrentPlaybackEventTime(),
                30,
                new SimpleEvent(18));
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        Player player = this.player;
        player.getClass();
        // The playing period id is recomputed from the player and the queue's ids, and the queue's
        // timelines are refreshed from the player's timeline. Both happen before the event time is
        // built, so the event time reflects the player's state after the change.
        this.mediaPeriodQueue.playingPeriodId =
                MediaPeriodQueue.buildState(
                        player,
                        (ImmutableList2) this.mediaPeriodQueue.mediaPeriodIds,
                        (MediaPeriodId) this.mediaPeriodQueue.readingPeriodId,
                        (Period) this.mediaPeriodQueue.window);
        this.mediaPeriodQueue.updateTimeline(((ExoPlayerImpl) player).getCurrentTimeline());
        sendEvent(getCurrentPlaybackEventTime(), 0, new SimpleEvent(11));
    }

    @Override
    public final void onTrackSelectionParametersChanged(FrameSpec frameSpec) {
        SessionState4 currentEventTime = getCurrentEventTime();
        sendEvent(
                currentEventTime,
                25,
                new SessionEvent(currentEventTime, frameSpec));
    }

    @Override
    public final void onShuffleModeEnabledChanged(int reason) {
        sendEvent(
                getCurrentPlaybackEventTime(), 8, new IntEvent(22));
    }

    @Override
    public final void onTimelineChanged(MediaItem mediaItem, int mediaItemTransitionReason) {
        sendEvent(
                getCurrentPlaybackEventTime(), 1, new IntEvent(3));
    }

    @Override
    public final void onPositionDiscontinuity(
            PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        // A discontinuity with reason 1 clears released. The playing period id is then recomputed
        // before the event is timed, without the timeline refresh done in onRepeatModeChanged.
        if (reason == 1) {
            this.released = false;
        }
        Player player = this.player;
        player.getClass();
        this.mediaPeriodQueue.playingPeriodId =
                MediaPeriodQueue.buildState(
                        player,
                        (ImmutableList2) this.mediaPeriodQueue.mediaPeriodIds,
                        (MediaPeriodId) this.mediaPeriodQueue.readingPeriodId,
                        (Period) this.mediaPeriodQueue.window);
        SessionState4 currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(
                currentPlaybackEventTime,
                11,
                new StyleActionLibraryParts(
                        currentPlaybackEventTime, oldPosition, reason, newPosition, 1));
    }

    @Override
    public final void onCues(List cues) {
        SessionState4 currentPlaybackEventTime = getCurrentPlaybackEventTime();
        sendEvent(
                currentPlaybackEventTime,
                27,
                new ListEvent(
                        currentPlaybackEventTime, cues, 1));
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        sendEvent(
                getCurrentPlaybackEventTime(), 3, new IntEvent(27));
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        sendEvent(
                getCurrentPlaybackEventTime(), 7, new SimpleEvent(15));
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        sendEvent(
                getCurrentPlaybackEventTime(), 5, new CountEvent(21));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        sendEvent(
                getCurrentPlaybackEventTime(), 4, new IntEvent(14));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        sendEvent(
                getCurrentPlaybackEventTime(), 6, new SimpleEvent(3));
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        sendEvent(
                getCurrentPlaybackEventTime(), -1, new CountEvent(24));
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        sendEvent(
                getCurrentEventTime(), 23, new ParamEvent(7));
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        sendEvent(
                getCurrentEventTime(), 24, new IntEvent(0));
    }

    @Override
    public final void onVolumeChanged(float volume) {
        sendEvent(
                getCurrentEventTime(), 22, new SimpleEvent(14));
    }

    @Override
    public final void onUpstreamDiscarded(
            int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        SessionState4 generateMediaPeriodEventTime =
                generateMediaPeriodEventTime(windowIndex, mediaPeriodId);
        sendEvent(
                generateMediaPeriodEventTime,
                1004,
                new PairEvent(
                        15,
                        generateMediaPeriodEventTime,
                        mediaLoadData));
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        sendEvent(
                getCurrentPlaybackEventTime(), 19, new ParamEvent(6));
    }

    @Override
    public final void onVideoDecoderReleased(DecoderCounters decoderCounters) {
        BaseMediaPeriodId mediaPeriodId;
        SessionState4 generateEventTime;
        // A null decoderCounters fails the instanceof test. Like counters without a periodUid, it
        // is timed by the playing period; otherwise the event is timed by a period id wrapping
        // periodUid.
        if (!(decoderCounters instanceof DecoderCounters)
                || (mediaPeriodId = decoderCounters.periodUid) == null) {
            generateEventTime = getCurrentPlaybackEventTime();
        } else {
            generateEventTime = generateEventTime(new MediaPeriodId(mediaPeriodId));
        }
        sendEvent(
                generateEventTime,
                10,
                new ErrorEvent(
                        16,
                        generateEventTime,
                        decoderCounters));
    }

    @Override
    public final void onAudioDecoderReleased(DecoderCounters decoderCounters) {
        BaseMediaPeriodId mediaPeriodId;
        SessionState4 generateEventTime;
        // Same period choice as onVideoDecoderReleased, and the same event code, 10.
        if (!(decoderCounters instanceof DecoderCounters)
                || (mediaPeriodId = decoderCounters.periodUid) == null) {
            generateEventTime = getCurrentPlaybackEventTime();
        } else {
            generateEventTime = generateEventTime(new MediaPeriodId(mediaPeriodId));
        }
        sendEvent(
                generateEventTime,
                10,
                new SimpleEvent(2));
    }

    @Override
    public final void onMetadata(ImmutableListHolder metadata) {
        sendEvent(
                getCurrentPlaybackEventTime(), 27, new IntEvent(5));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError error) {
        sendEvent(
                getCurrentPlaybackEventTime(), 13, new IntEvent(8));
    }

    @Override
    public final void onMediaPeriodReleased(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        sendEvent(
                generateMediaPeriodEventTime(windowIndex, mediaPeriodId),
                1001,
                new ParamEvent(0));
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        sendEvent(
                getCurrentPlaybackEventTime(), 2, new IntEvent(28));
    }

    @Override
    public final void onLoadCanceled(
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {
        sendEvent(
                generateMediaPeriodEventTime(windowIndex, mediaPeriodId),
                1000,
                new SimpleEvent(24));
    }

    /**
     * Event time for the queue's playing period id, or for the player's current window when there
     * is none.
     */
    public final SessionState4 getCurrentPlaybackEventTime() {
        return generateEventTime((MediaPeriodId) this.mediaPeriodQueue.playingPeriodId);
    }

    /**
     * A period id with a timeline in the queue is timed in that timeline, with its window index
     * found by getPeriodByUid. Otherwise the player's current window and timeline are used without
     * a period id. The timeline becomes EMPTY when the window index is not below its window count;
     * for example, index 0 in a timeline with no windows.
     */
    public final SessionState4 generateEventTime(MediaPeriodId mediaPeriodId) {
        Timeline timeline;
        this.player.getClass();
        if (mediaPeriodId == null) {
            timeline = null;
        } else {
            timeline =
                    (Timeline) ((ImmutableMap) this.mediaPeriodQueue.idToTimeline).get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            int windowIndex =
                    timeline.getPeriodByUid(mediaPeriodId.periodUid, this.window).windowIndex;
            return createEventTime(timeline, windowIndex, mediaPeriodId);
        }
        int windowIndex =
                ((ExoPlayerImpl) this.player).getCurrentWindowIndex();
        Timeline currentTimeline =
                ((ExoPlayerImpl) this.player).getCurrentTimeline();
        if (windowIndex >= currentTimeline.getWindowCount()) {
            currentTimeline = Timeline.EMPTY;
        }
        return createEventTime(currentTimeline, windowIndex, null);
    }
}
