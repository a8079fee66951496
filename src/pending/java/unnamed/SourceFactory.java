/*
 * Builds a MediaSource from a MediaItem, a MediaConfig and a long value.
 */
package unnamed;

public interface SourceFactory {
    MediaSource create(MediaItem mediaItem, MediaConfig mediaConfig, long j);
}
