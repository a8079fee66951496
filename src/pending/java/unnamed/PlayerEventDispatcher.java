/*
 * Delivers one kind of player event to a listener. The kind is fixed by eventId, and the values
 * come from the PlayerState captured at construction. Each invoke forwards the matching state
 * fields, so one instance can be passed to many listeners in turn.
 */
package unnamed;

public final class PlayerEventDispatcher implements ListenerEvent {
    public final int eventId;
    public final PlayerState playerState;

    public PlayerEventDispatcher(PlayerState state, int i) {
        this.eventId = i;
        this.playerState = state;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventId;
        PlayerState state = this.playerState;
        PlayerEventListener listener = (PlayerEventListener) obj;
        // Ids 0 to 7 each map to one callback. Any other id reports the video decoder release, and
        // both decoder callbacks receive the same decoderCounters.
        switch (i) {
            case 0:
                listener.onAudioDecoderReleased(state.decoderCounters);
                return;
            case 1:
                listener.onTracksChanged((TrackGroupInfo) state.trackSelection.tracks);
                return;
            case 2:
                boolean isLoading = state.isLoading;
                // getClass throws on a null listener before the callback is made.
                listener.getClass();
                listener.onIsLoadingChanged(state.isLoading);
                return;
            case 3:
                listener.onPlayerStateChanged(state.playWhenReady, state.playbackState);
                return;
            case 4:
                listener.onPlaybackStateChanged(state.playbackState);
                return;
            case 5:
                listener.onPlaybackSuppressionReasonChanged(state.playbackSuppressionReason);
                return;
            case 6:
                // Playing is derived by PlayerUtils from the whole state, not read from one field.
                listener.onIsPlayingChanged(PlayerUtils.isPlaying(state));
                return;
            case 7:
                listener.onPlayerError(state.playerError);
                return;
            default:
                listener.onVideoDecoderReleased(state.decoderCounters);
                return;
        }
    }
}
