package unnamed;

/**
 * The library code R8 had merged into StyleAction (ExoPlayer's analytics: a playback-metrics mode setter, a
 * ValueConsumer by kind), moved out unchanged. Only the library's AnalyticsCollector makes it; it stays in src/pending.
 */
public final class StyleActionLibraryParts implements ValueConsumer {
    public final int kind;
    public final int value;

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlaybackMetricsReporter playbackMetricsReporter = (PlaybackMetricsReporter) obj;
                int reporterMode = this.value;
                // Mode 1 also sets a flag that later mode changes never clear.
                if (reporterMode == 1) {
                    playbackMetricsReporter.modeOneUsed = true;
                }
                playbackMetricsReporter.mode = reporterMode;
                return;
            case 1:
                PlaybackMetricsTracker playbackMetricsTracker = (PlaybackMetricsTracker) obj;
                int trackerMode = this.value;
                if (trackerMode == 1) {
                    playbackMetricsTracker.modeOneUsed = true;
                }
                playbackMetricsTracker.mode = trackerMode;
                return;
            default:
                ((ModeListener) obj).onModeChanged(this.value);
                return;
        }
    }

    public StyleActionLibraryParts(Object first, Object second, int value, Object third, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
