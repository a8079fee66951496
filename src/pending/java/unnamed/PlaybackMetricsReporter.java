/*
 * Builds android.media.metrics reports for one PlaybackSession. updateMetrics fills a per-playback
 * builder with stream type, duration and playback type from the timeline. reportTrackChange sends
 * track change events immediately and marks data as pending. finishMetrics sends the builder with
 * DRM, source, content and byte totals when anything is pending, then resets per-playback state.
 * Byte counts live in two maps keyed by session id and are dropped on session release. The active
 * session id is read from SessionTracker under its lock.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;

/**
 * Collects playback metrics and reports them to a {@link PlaybackSession}.
 */
public final class PlaybackMetricsReporter {
    public final Context context;
    public final PlaybackSession playbackSession;
    public final TimelineWindow window;
    public final TimelinePeriod period;
    /**
     * Map from session id to Long bytes read from the network. finishMetrics reads it only for
     * activeSessionId.
     */
    public final HashMap networkBytesRead;
    /**
     * Map from session id to total Long bytes read, looked up the same way as networkBytesRead.
     */
    public final HashMap bytesRead;
    /**
     * Taken from elapsedRealtime at construction. Track change times are reported relative to it.
     */
    public final long startTimeMs;
    public int stallCount;
    public int errorCount;
    public boolean adaptive;
    public SessionListener sessionListener;
    /**
     * Builder for the playback being collected. finishMetrics sets it to null.
     */
    public PlaybackMetrics.Builder metricsBuilder;
    public String activeSessionId;
    public int drmType;
    public int sourceType;
    public int contentType;
    public Format2 videoFormat;
    public Format2 audioFormat;
    public Format2 subtitleFormat;
    /**
     * Set once data has been recorded. finishMetrics reports only while it is true.
     */
    public boolean pending;
    public Link primaryLink;
    public Link secondaryLink;
    public Link tertiaryLink;
    public int frameDropCount;
    public int streamType;
    public boolean liveStream;
    public final SessionTracker sessionTracker;

    public PlaybackMetricsReporter(Context context, PlaybackSession playbackSession) {
        // Only the application context is kept, so the reporter holds no reference to a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();
        this.networkBytesRead = new HashMap();
        this.bytesRead = new HashMap();
        this.startTimeMs = SystemClock.elapsedRealtime();
        this.stallCount = 0;
        this.errorCount = 0;
        this.sessionTracker = new SessionTracker();
        // The tracker gets a back-reference to this reporter after both objects exist.
        this.sessionTracker.reporter = this;
    }

    /**
     * Checks if the given link corresponds to the current active session.
     */
    public final boolean isActiveSession(Link link) {
        if (link == null) return false;
        // A link counts as active when its tag, treated as a String session id, equals the
        // tracker's activeId read under the tracker's lock.
        String id = (String) link.tag;
        String str;
        synchronized (sessionTracker) {
            str = sessionTracker.activeId;
        }
        return id.equals(str);
    }

    /**
     * Finishes metrics collection and reports it to the session.
     */
    public final void finishMetrics() {
        PlaybackMetrics.Builder builder = metricsBuilder;
        // Reports only when a builder exists and something is pending. The reset below runs in
        // every case, so a second call in a row sends nothing.
        if (builder != null && pending) {
            MetricsFieldSetter.setDrmType(builder, drmType);
            MetricsFieldSetter.setSourceType(metricsBuilder, sourceType);
            MetricsFieldSetter.setContentType(metricsBuilder, contentType);
            Long read = (Long) bytesRead.get(activeSessionId);
            // A session with no recorded count reports 0 bytes.
            MetricsFieldSetter.setBytesRead(metricsBuilder, read == null ? 0L : read.longValue());
            Long networkBytes = (Long) networkBytesRead.get(activeSessionId);
            MediaMetricsFactory.setNetworkBytesRead(metricsBuilder, networkBytes == null ? 0L : networkBytes.longValue());
            // Stream source is 1 only when more than zero bytes came from the network, and 0
            // otherwise, including when there is no entry.
            MediaMetricsFactory.setStreamSource(metricsBuilder, networkBytes != null && networkBytes.longValue() > 0L ? 1 : 0);
            playbackSession.reportPlaybackMetrics(metricsBuilder.build());
        }

        metricsBuilder = null;
        activeSessionId = null;
        drmType = 0;
        sourceType = 0;
        contentType = 0;
        videoFormat = null;
        audioFormat = null;
        subtitleFormat = null;
        pending = false;
    }

    /**
     * Updates metrics based on the given timeline and state.
     */
    public final void updateMetrics(Timeline2 timeline, TagState refInfo) {
        int index;
        PlaybackMetrics.Builder metricsObj = this.metricsBuilder;
        // Acts only when refInfo is non-null and its payload is found in the timeline. Otherwise
        // nothing is written and pending is left as it was.
        if (refInfo != null && (index = timeline.getIndex(refInfo.payload)) != -1) {
            TimelinePeriod timelinePeriod = this.period;
            int i = 0;
            timeline.getPeriod(index, timelinePeriod, false);
            int windowIndex = timelinePeriod.windowIndex;
            TimelineWindow window = this.window;
            timeline.getWindow(windowIndex, window);
            TrackInfo trackInfo = window.mediaItem.trackInfo;
            if (trackInfo != null) {
                // Track state maps to stream type as follows: 0 gives 3, 1 gives 5, 2 gives 4, and
                // any other value gives 1. A window with no trackInfo leaves the stream type at 0.
                int trackState = Util2.getTrackState(trackInfo.type, trackInfo.index);
                if (trackState != 0) {
                    if (trackState == 1) {
                        i = 5;
                    } else if (trackState != 2) {
                        i = 1;
                    } else {
                        i = 4;
                    }
                } else {
                    i = 3;
                }
            }
            MediaMetricsFactory.setStreamType(metricsObj, i);
            // Duration is sent only when it is not the sentinel Long.MIN_VALUE + 1 and the window
            // is neither dynamic, placeholder nor live.
            if (window.durationUs != -9223372036854775807L && !window.dynamic && !window.placeholder && !window.isLive()) {
                MediaMetricsFactory.setMediaDurationMillis(metricsObj, Util2.usToMs(window.durationUs));
            }
            // i is reused for playback type: 1 for a non-live window and 2 for a live one.
            if (!window.isLive()) {
                i = 1;
            } else {
                i = 2;
            }
            MediaMetricsFactory.setPlaybackType(metricsObj, i);
            this.pending = true;
        }
    }

    /**
     * Handles session release by removing data from trackers.
     */
    public final void onSessionReleased(EventTime eventTime, String sessionId) {
        TagState tag = eventTime.tag;
        // Metrics are finished only when the released session is the active one and the event's
        // tag is absent or invalid. Byte counts for the session are removed either way.
        if ((tag == null || !tag.isValid()) && sessionId.equals(this.activeSessionId)) {
            finishMetrics();
        }
        bytesRead.remove(sessionId);
        networkBytesRead.remove(sessionId);
    }

    /**
     * Reports a track change event with the given format.
     */
    public final void reportTrackChange(int trackType, long eventTimeMs, Format2 format) {
        // Event time is relative to construction. For example, an event at 15000 ms with
        // startTimeMs 12000 reports 3000.
        TrackChangeEvent.Builder trackChange = MediaMetricsFactory.createTrackChangeEventBuilder(trackType).setTimeSinceCreatedMillis(eventTimeMs - startTimeMs);
        if (format != null) {
            TrackBuilderHelper.prepare(trackChange);
            int i = 2;
            // Reason code 2 is set whenever a format is present.
            MetricsFieldSetter.setTrackChangeReason(trackChange, i);
            String str = format.sampleMimeType;
            if (str != null) {
                MetricsFieldSetter.setSampleMimeType(trackChange, str);
            }
            str = format.containerMimeType;
            if (str != null) {
                MetricsFieldSetter.setContainerMimeType(trackChange, str);
            }
            str = format.codecs;
            if (str != null) {
                MetricsFieldSetter.setCodecs(trackChange, str);
            }
            int bitrate = format.bitrate;
            // -1 marks an unset numeric field, and such fields are left off the event. frameRate
            // uses -1.0f the same way.
            if (bitrate != -1) {
                MetricsFieldSetter.setBitrate(trackChange, bitrate);
            }
            int width = format.width;
            if (width != -1) {
                MetricsFieldSetter.setWidth(trackChange, width);
            }
            int height = format.height;
            if (height != -1) {
                MetricsFieldSetter.setHeight(trackChange, height);
            }
            int channelCount = format.channelCount;
            if (channelCount != -1) {
                MetricsFieldSetter.setChannelCount(trackChange, channelCount);
            }
            int sampleRate = format.sampleRate;
            if (sampleRate != -1) {
                MediaMetricsFactory.setAudioSampleRate(trackChange, sampleRate);
            }
            String language = format.language;
            if (language != null) {
                int sdkInt = Util2.sdkInt;
                // The language is split on "-". "en-US" gives language "en" and region "US". "en"
                // gives no region. Because the limit is -1, trailing empty parts are kept, so
                // "en-" gives region "".
                String[] split = language.split("-", -1);
                Pair pair = Pair.create(split[0], split.length >= 2 ? split[1] : null);
                MediaMetricsFactory.setLanguage(trackChange, (String) pair.first);
                Object second = pair.second;
                if (second != null) {
                    MediaMetricsFactory.setLanguageRegion(trackChange, (String) second);
                }
            }
            float frameRate = format.frameRate;
            if (frameRate != -1.0f) {
                MediaMetricsFactory.setVideoFrameRate(trackChange, frameRate);
            }
        } else {
            // With no format, only the default track state is set on the event.
            MediaMetricsFactory.setTrackStateDefault(trackChange);
        }
        // pending is set even though the event is sent at once, so the next finishMetrics reports
        // the builder if one exists.
        this.pending = true;
        playbackSession.reportTrackChangeEvent(trackChange.build());
    }
}
