/*
 * Callback contract for a media player: implementers receive timeline, metadata, track, size,
 * volume, cue, error, position, loading and playback-state changes. No method has a default body,
 * so every implementer must define all of them, including both overloads of onCues and of
 * onPositionDiscontinuity.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {

    void onTimelineChanged(Timeline2 timeline, int reason);

    void onMediaMetadataChanged(MediaMetadata2 metadata);

    void onMetadata(TimedMetadata metadata);

    void onEvents(PlayerHandle player, PlayerEvents events);

    void onPlaybackParametersChanged(PlaybackParameters parameters);

    void onSurfaceSizeChanged(int width, int height);

    void onSkipSilenceEnabledChanged(boolean enabled);

    void onTracksChanged(TrackInfo tracks);

    void onRenderedFirstFrame();

    void onAvailableCommandsChanged(PlayerCommands availableCommands);

    void onVolumeChanged(float volume);

    void onVideoSizeChanged(VideoDimensions videoSize);

    void onCues(CueBatch cueGroup);

    /**
     * This overload delivers cues as a plain List rather than a CueBatch.
     */
    void onCues(List cues);

    void onPositionDiscontinuity(int reason);

    void onMediaItemTransition(SessionSpec mediaItem, int reason);

    void onPlayerError(PlaybackError error);

    void onPlayerErrorChanged(PlaybackError error);

    void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason);

    void onIsPlayingChanged(boolean isPlaying);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    void onPlaybackStateChanged(int playbackState);

    void onLoadingChanged(boolean isLoading);

    void onIsLoadingChanged(boolean isLoading);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    /**
     * This form carries the positions before and after the jump as well as the reason.
     */
    void onPositionDiscontinuity(MediaItemPosition oldPosition, MediaItemPosition newPosition, int reason);
}
