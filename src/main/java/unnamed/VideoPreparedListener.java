/*
 * A MediaPlayer prepared callback shared by four screens. Once the player is prepared, type
 * decides how target is cast and which setup runs. Types 0 and 1 mute the player and start the
 * activity's VideoView. Type 2 plays the clip once. Any other type pauses the player at its start
 * and reveals the video.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    /**
     * Kept as Object and cast according to type: 0 expects FoodScanIapActivity, 1
     * FoodScanIapNewActivity, 2 GetAchievementUiActivity, and anything else VideoPreviewPage. A
     * mismatched pair throws ClassCastException in onPrepared.
     */
    public final Object target;

    public VideoPreparedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0:
                setupVideo1((FoodScanIapActivity) target, mediaPlayer);
                break;
            case 1:
                setupVideo2((FoodScanIapNewActivity) target, mediaPlayer);
                break;
            case 2:
                setupVideo3((GetAchievementUiActivity) target, mediaPlayer);
                break;
            default:
                setupVideo((VideoPreviewPage) target, mediaPlayer);
                break;
        }
    }

    /**
     * Does not loop. Any exception is printed and logged as an event with the message appended, so
     * a null message is logged as "null".
     */
    private static void setupVideo1(FoodScanIapActivity activity, MediaPlayer player) {
        try {
            player.setVolume(0.0F, 0.0F);
            if (Build.VERSION.SDK_INT >= 26) {
                // Sets media usage and movie content type, but only when SDK_INT is 26 or higher.
                player.setAudioAttributes((new AudioAttributes.Builder()).setUsage(1).setContentType(3).build());
            }

            // Mode 2 is VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, which fills the view and
            // crops any overflow.
            player.setVideoScalingMode(2);
            VideoView videoView = activity.getVideoView();
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils4.logEventWithSuffix(activity, StringCodec.decode("", ""), StringCodec.decode("", ""), "" + e.getMessage());
        }

    }

    private static void setupVideo2(FoodScanIapNewActivity activity, MediaPlayer player) {
        try {
            // Unlike type 0, this one loops.
            player.setLooping(true);
            player.setVolume(0.0F, 0.0F);
            if (Build.VERSION.SDK_INT >= 26) {
                player.setAudioAttributes((new AudioAttributes.Builder()).setUsage(1).setContentType(3).build());
            }

            player.setVideoScalingMode(2);
            VideoView video = activity.getVideoView();
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils4.logEventWithSuffix(activity, StringCodec.decode("", ""), StringCodec.decode("", ""), "" + e.getMessage());
        }

    }

    private static void setupVideo3(GetAchievementUiActivity activity, MediaPlayer player) {
        player.setLooping(false);

        try {
            // The flag is set before start, so it stays true even if start throws.
            activity.videoFinished = true;
            player.start();
            // When isDiff1 holds, the listener is removed so that a later prepare of the same
            // VideoView does not run this setup again.
            if (GetAchievementUiActivity.isDiff1(activity)) {
                VideoView video = activity.videoView;
                if (video == null) {
                    LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
                    throw null;
                }

                video.setOnPreparedListener((MediaPlayer.OnPreparedListener)null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void setupVideo(VideoPreviewPage page, MediaPlayer player) {
        player.setLooping(false);
        player.start();
        // Starting, seeking to 0 and pausing leaves the player paused at the beginning before the
        // cover is hidden.
        player.seekTo(0);
        player.pause();
        View vVideoCover = page.vVideoCover;
        if (vVideoCover == null) {
            LateinitChecks.throwUninitialized(StringCodec.decode("", ""));
            throw null;
        } else {
            // 8 is View.GONE.
            vVideoCover.setVisibility(8);
        }
    }
}
