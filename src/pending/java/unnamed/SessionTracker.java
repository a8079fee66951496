/*
 * Maps playback positions, given as a window index and an optional period id, to session
 * descriptors keyed by generated ids, and tracks which session is current. onEvent and
 * updateSession both resolve sessions through findOrCreateSession, which also fills in missing
 * window sequence numbers as a side effect. updateSession then marks sessions created and active
 * and hands the active one to the event logger. eventLogger must be set before events arrive,
 * since updateSession dereferences it first.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class SessionTracker {
    public final HashMap sessionsById = new HashMap<>();
    public final TimelinePeriod itemQueue = new TimelinePeriod();
    public final TimelineWindow sessionQueue = new TimelineWindow();
    public MediaTimeline currentSource = MediaTimeline.EMPTY;
    public String currentSessionId;
    public SessionEventLogger eventLogger;
    public static final IdSupplier idGenerator = new IdSupplier(1);
    public static final Random random = new Random();

    /**
     * Picks the matching session with the smallest window sequence number, and registers a new
     * session under a fresh id when none match.
     */
    public final SessionDescriptor findOrCreateSession(int windowIndex, PeriodId periodId) {
        HashMap sessions = this.sessionsById;
        SessionDescriptor bestMatch = null;
        long bestMatchSequence = Long.MAX_VALUE;
        for (SessionDescriptor descriptor : (Collection<SessionDescriptor>) sessions.values()) {
            long sequence = descriptor.windowSequenceNumber;
            BasePeriodId adPeriodId = descriptor.adPeriodId;
            // a session without a sequence number takes it from the first period of its window
            if (sequence == -1L && windowIndex == descriptor.windowIndex && periodId != null) {
                descriptor.windowSequenceNumber = periodId.windowSequenceNumber;
            }
            // Without a period id only the window index must match. With one, a content session
            // matches a non-ad period with its sequence number, and an ad session matches only the
            // same sequence, ad group and ad index.
            if (periodId == null) {
                if (windowIndex != descriptor.windowIndex) {
                    continue;
                }
            } else {
                long periodSequence = periodId.windowSequenceNumber;
                if (adPeriodId == null ? periodId.isAd() || periodSequence != descriptor.windowSequenceNumber
                        : periodSequence != adPeriodId.windowSequenceNumber || periodId.adGroupIndex != adPeriodId.adGroupIndex
                                || periodId.adIndexInAdGroup != adPeriodId.adIndexInAdGroup) {
                    continue;
                }
            }
            long candidateSequence = descriptor.windowSequenceNumber;
            // A candidate without a sequence number (-1) takes the lead, and a later one whose
            // number is not lower is skipped. For example, matches with sequences 5 and 3 yield
            // the one with 3.
            if (candidateSequence != -1L && candidateSequence >= bestMatchSequence) {
                // On equal sequence numbers the later candidate wins only when both it and the
                // current best are ad sessions.
                if (candidateSequence == bestMatchSequence) {
                    int apiLevel = ListUtil.apiLevel;
                    if (bestMatch.adPeriodId != null && adPeriodId != null) {
                        bestMatch = descriptor;
                    }
                }
                continue;
            }
            bestMatch = descriptor;
            bestMatchSequence = candidateSequence;
        }
        if (bestMatch == null) {
            String sessionId = (String) idGenerator.get();
            bestMatch = new SessionDescriptor(this, sessionId, windowIndex, periodId);
            sessions.put(sessionId, bestMatch);
        }
        return bestMatch;
    }

    public final synchronized String getSessionIdFor(MediaTimeline timeline, PeriodId periodId) {
        // The period lookup supplies the window index and writes into the shared itemQueue scratch
        // object.
        return findOrCreateSession(timeline.getPeriodByUid(periodId.periodUid, this.itemQueue).windowIndex, periodId).sessionId;
    }

    public final void onEvent(PlaybackEvent playbackEvent) {
        MediaTimeline timeline = playbackEvent.timeline;
        int windowIndex = playbackEvent.windowIndex;
        PeriodId periodId = playbackEvent.periodId;
        // An empty timeline clears the current session and registers nothing.
        if (timeline.isEmpty()) {
            this.currentSessionId = null;
            return;
        }
        // Read before currentSessionId is replaced, so the ad check below compares against the
        // session that was playing.
        SessionDescriptor previousSession = (SessionDescriptor) this.sessionsById.get(this.currentSessionId);
        this.currentSessionId = findOrCreateSession(windowIndex, periodId).sessionId;
        updateSession(playbackEvent);
        if (periodId != null) {
            long sequence = periodId.windowSequenceNumber;
            if (periodId.isAd()) {
                // Staying in the same ad of the same window adds nothing. Any other ad makes sure
                // a content session for the ad's window sequence exists.
                if (previousSession != null && previousSession.windowSequenceNumber == sequence) {
                    BasePeriodId adPeriodId = previousSession.adPeriodId;
                    if (adPeriodId != null && adPeriodId.adGroupIndex == periodId.adGroupIndex && adPeriodId.adIndexInAdGroup == periodId.adIndexInAdGroup) {
                        return;
                    }
                }
                findOrCreateSession(windowIndex, new PeriodId(periodId.periodUid, sequence));
                this.eventLogger.getClass();
            }
        }
    }

    public final synchronized void updateSession(PlaybackEvent playbackEvent) {
        this.eventLogger.getClass();
        if (playbackEvent.timeline.isEmpty()) {
            return;
        }
        SessionDescriptor currentSession = (SessionDescriptor) this.sessionsById.get(this.currentSessionId);
        PeriodId periodId = playbackEvent.periodId;
        if (periodId != null && currentSession != null) {
            long sequence = currentSession.windowSequenceNumber;
            // Events for an earlier window sequence than the current session, or for another
            // window while that session has no sequence yet, are ignored.
            if (sequence == -1L ? currentSession.windowIndex != playbackEvent.windowIndex : periodId.windowSequenceNumber < sequence) {
                return;
            }
        }
        SessionDescriptor sessionState = findOrCreateSession(playbackEvent.windowIndex, periodId);
        if (this.currentSessionId == null) {
            this.currentSessionId = sessionState.sessionId;
        }
        BasePeriodId eventPeriodId = playbackEvent.periodId;
        if (eventPeriodId != null && eventPeriodId.isAd()) {
            BasePeriodId adPeriodId = playbackEvent.periodId;
            // For an ad event, a session for the period built from its uid, sequence and ad group
            // index is created and marked created once.
            PeriodId contentPeriodId = new PeriodId(adPeriodId.periodUid, adPeriodId.windowSequenceNumber, adPeriodId.adGroupIndex);
            SessionDescriptor contentSession = findOrCreateSession(playbackEvent.windowIndex, contentPeriodId);
            if (!contentSession.created) {
                contentSession.created = true;
                playbackEvent.timeline.getPeriodByUid(playbackEvent.periodId.periodUid, this.itemQueue);
                Math.max(0L, ListUtil.usToMs(this.itemQueue.getAdGroupTimeUs(playbackEvent.periodId.adGroupIndex)) + ListUtil.usToMs(this.itemQueue.positionInWindowUs));
                this.eventLogger.getClass();
            }
        }
        if (!sessionState.created) {
            sessionState.created = true;
            this.eventLogger.getClass();
        }
        // Only the current session is activated, and only once. For a non-ad period the logger
        // ends its previous session and starts a new metrics builder under this id before reading
        // the timeline.
        if (sessionState.sessionId.equals(this.currentSessionId) && !sessionState.active) {
            sessionState.active = true;
            SessionEventLogger logger = this.eventLogger;
            String sessionId = sessionState.sessionId;
            logger.getClass();
            BasePeriodId activePeriodId = playbackEvent.periodId;
            if (activePeriodId == null || !activePeriodId.isAd()) {
                logger.endSession();
                logger.activeSessionId = sessionId;
                logger.metricsBuilder = MetricsBuilderUtils.withPlayerInfo(MetricsBuilderUtils.wrap(MetricsCompat.newBuilder()));
                logger.updateTimeline(playbackEvent.timeline, playbackEvent.periodId);
            }
        }
    }
}
