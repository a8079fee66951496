package unnamed;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;

/**
 * When the video finishes, swaps it for its cover image. The listener first detaches itself and
 * shows the cover. It then runs a 50 ms float animation from 1 to 0 on the video. Once that
 * animation ends, it stops playback and removes the video from layout. Both views come from the
 * held view holder.
 */
public final class VideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  public final GetMultiAchievementUiActivity activity;
  public final VideoAchievementViewHolder views;
  
  public VideoCompletionListener(GetMultiAchievementUiActivity activity, VideoAchievementViewHolder views) {
    this.activity = activity;this.views = views;
  }
  
  @Override
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    // the page video ended: its cover image takes its place
    VideoAchievementViewHolder holder = this.views;
    VideoView videoView = holder.videoView;
    AppCompatImageView cover = holder.imageView;
    // Clearing the listener first keeps a later completion callback from running this swap again.
    videoView.setOnCompletionListener(null);
    // The cover is shown before the video is hidden, so something stays on screen throughout.
    cover.setVisibility(android.view.View.VISIBLE);
    ObjectAnimator fade = ObjectAnimator.ofFloat(videoView, StringResolver.decode("", ""), 1.0F, 0.0F);
    fade.setDuration(50L);
    fade.addListener(new android.animation.AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(android.animation.Animator animation) {
        // Stopping and hiding wait for the animation's end, so the video stays in place for the 50
        // ms it runs.
        videoView.stopPlayback();
        videoView.setVisibility(android.view.View.GONE);
      }
    });
    fade.start();
  }
}
