/*
 * Single listener that links a player to its view controller. Player events refresh buttons,
 * progress, video size and subtitles, and hide the shutter. Layout changes reapply the texture
 * rotation, and clicks are passed on as taps. While an ad plays and hideControllerDuringAds is
 * set, position, play-when-ready and playback-state events hide the controller rather than calling
 * maybeShowController. onTracksChanged tracks lastKnownPeriodUid. It calls
 * setTimelineChanged(false) on the controller except when no tracks are present and the remembered
 * period still lies in the player's current window.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ui.SubtitleView;

public final class PlayerViewListener implements PlayerEventListener, View.OnLayoutChangeListener, View.OnClickListener, PlayerViewCallback, ControllerVisibilityListener {
    public final PlayerViewController playerView;
    /**
     * Reused object that timeline.getPeriod fills, so track changes do not allocate a Period each
     * time.
     */
    public final Period period;
    /**
     * Uid of the period whose tracks were last seen; null when the timeline is empty or that
     * period has left the current window.
     */
    public Object lastKnownPeriodUid;

    public PlayerViewListener(PlayerViewController playerView) {
        this.playerView = playerView;
        this.period = new Period();
    }

    @Override
    public final void onVideoSizeChanged(FrameSpec frameSpec) {
        this.playerView.updateVideoSize();
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        PlayerViewController playerView = this.playerView;
        if (playerView.isPlayingAd() && playerView.hideControllerDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
        }
    }

    @Override
    public void onClick(View view) {
        this.playerView.onTapped();
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The view is cast to TextureView, so attaching this listener to any other view type
        // throws ClassCastException.
        PlayerViewController.applyTextureRotation((TextureView) view, this.playerView.textureRotation);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerViewController playerView = this.playerView;
        playerView.updateButtons();
        // Buttons are refreshed in both branches; only the controller visibility depends on the ad
        // state.
        if (playerView.isPlayingAd() && playerView.hideControllerDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
            return;
        }
        playerView.maybeShowController(false);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PlayerViewController playerView = this.playerView;
        playerView.updateButtons();
        playerView.updateProgress();
        if (playerView.isPlayingAd() && playerView.hideControllerDuringAds) {
            ControllerView controller = playerView.controller;
            if (controller != null) {
                controller.hide();
            }
            return;
        }
        playerView.maybeShowController(false);
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Hides the shutter once the first frame renders; INVISIBLE keeps its layout space.
        View artworkView = this.playerView.shutterView;
        if (artworkView != null) {
            artworkView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onMetadata(ImmutableListHolder metadata) {
        SubtitleView subtitleView = this.playerView.subtitleView;
        if (subtitleView != null) {
            // The metadata items are passed to the subtitle view as its cues.
            subtitleView.setCues(metadata.items);
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerViewController playerViewController = this.playerView;
        Player player = this.playerView.player;
        // getClass() acts as a null check on the player; the cast then requires an ExoPlayerImpl.
        player.getClass();
        ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;
        Timeline timeline = exoPlayerImpl.getCurrentTimeline();
        if (timeline.isEmpty()) {
            this.lastKnownPeriodUid = null;
        } else {
            Tracks currentTracks = exoPlayerImpl.getCurrentTracks();
            // With tracks present, the uid of the current period is remembered;
            // updatePlaybackPosition runs before playbackInfo is read.
            if (!currentTracks.groups.isEmpty()) {
                exoPlayerImpl.updatePlaybackPosition();
                // An empty timeline in playbackInfo maps to period index 0.
                int periodIndex = exoPlayerImpl.playbackInfo.timeline.isEmpty() ? 0 : exoPlayerImpl.playbackInfo.timeline.getIndexOfPeriod(exoPlayerImpl.playbackInfo.periodId.periodUid);
                Period period = timeline.getPeriod(periodIndex, this.period, true);
                this.lastKnownPeriodUid = period.uid;
            } else if (this.lastKnownPeriodUid != null) {
                Object lastKnownPeriodUidObject = this.lastKnownPeriodUid;
                int lastPeriodIndex = timeline.getIndexOfPeriod(lastKnownPeriodUidObject);
                if (lastPeriodIndex != -1) {
                    int lastWindowIndex = timeline.getPeriod(lastPeriodIndex, this.period, false).windowIndex;
                    int playerWindowIndex = exoPlayerImpl.getCurrentWindowIndex();
                    if (playerWindowIndex == lastWindowIndex) {
                        return;
                    }
                }
                this.lastKnownPeriodUid = null;
            }
        }
        // Reached on every path except the early return above.
        playerViewController.setTimelineChanged(false);
    }
}
