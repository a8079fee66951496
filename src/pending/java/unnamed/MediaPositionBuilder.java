/*
 * Collects playback position values into fields and copies them into a MediaPosition or a
 * MediaPositionSnapshot.
 */
package unnamed;

public final class MediaPositionBuilder {
    public long presentationTimeUs;
    public long startPositionUs;
    public long endPositionUs;
    public float playbackSpeed;
    public float bufferedFraction;

    public MediaPositionBuilder() {
        // Each field starts at a large negative default, and build passes it on unchanged if it
        // was never set.
        this.presentationTimeUs = -9223372036854775807L;
        this.startPositionUs = -9223372036854775807L;
        this.endPositionUs = -9223372036854775807L;
        this.playbackSpeed = -3.4028235E38f;
        this.bufferedFraction = -3.4028235E38f;
    }

    public MediaPositionSnapshot buildFromSelf() {
        return new MediaPositionSnapshot(this);
    }

    public MediaPosition build() {
        return new MediaPosition(this.presentationTimeUs, this.startPositionUs, this.endPositionUs, this.playbackSpeed, this.bufferedFraction);
    }

    /**
     * Skips those defaults, so every field stays at Java's zero.
     */
    public MediaPositionBuilder(int i) {
    }
}
