/*
 * Declares player event callbacks, each a default method with an empty body. An implementer
 * overrides only the events it cares about and silently ignores the rest. The callbacks cover
 * loading, playing and playback state, errors, timeline and position changes, playback modes,
 * volume and device info, metadata, cues, video and surface size, decoder releases and track
 * selection.
 */
package unnamed;

import java.util.List;

public interface PlayerEventListener {
    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * Separate from onIsLoadingChanged with the same parameter; overriding one does not receive
     * calls made to the other.
     */
    default void onLoadingChanged(boolean isLoading) {
    }

    default void onTimelineChanged(rd4 mediaItem, int reason) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayerErrorChanged(rc2 error) {
    }

    /**
     * Distinct from onPlayerErrorChanged; an implementer wanting both notifications must override
     * both.
     */
    default void onPlayerError(rc2 error) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onPositionDiscontinuity(z75 oldPosition, z75 newPosition, int reason) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    /**
     * Combines play-when-ready with playback state in one call, unlike onPlayWhenReadyChanged and
     * onPlaybackStateChanged.
     */
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onShuffleModeEnabledChanged(int shuffleMode) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onSeekProcessed() {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onDeviceInfoChanged(ov1 deviceInfo) {
    }

    default void onMetadata(v75 metadata) {
    }

    default void onAudioAttributesChanged(yd4 audioAttributes) {
    }

    default void onCues(List list) {
    }

    default void onMediaItemChanged(zh4 mediaMetadata) {
    }

    default void onVideoSizeChanged(r75 videoSize) {
    }

    default void onAudioDecoderReleased(zb7 decoderCounters) {
    }

    default void onVideoDecoderReleased(fy6 decoderCounters) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onMediaMetadataChanged(b91 mediaMetadata) {
    }

    default void onTrackSelectionParametersChanged(t75 parameters) {
    }

    default void onTracksChanged(ly6 tracks) {
    }
}
