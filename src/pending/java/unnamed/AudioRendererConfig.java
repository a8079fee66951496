/*
 * Groups the format holder, audio sink and audio capabilities used by one audio renderer, and
 * creates a TrueHdChunkWriter for the held format when needed.
 */
package unnamed;

public final class AudioRendererConfig {

    public final FormatHolder formatHolder;
    public final AudioSink audioSink;
    public final AudioCapabilities audioCapabilities;
    public final TrueHdChunkWriter trueHdParser;
    public int pendingFlags;

    public AudioRendererConfig(FormatHolder formatHolder, AudioSink audioSink, AudioCapabilities audioCapabilities) {
        this.formatHolder = formatHolder;
        this.audioSink = audioSink;
        this.audioCapabilities = audioCapabilities;
        // Any other MIME type, including a null one, leaves trueHdParser null.
        this.trueHdParser = "audio/true-hd".equals(formatHolder.format.mimeType) ? new TrueHdChunkWriter(0) : null;
    }
}
