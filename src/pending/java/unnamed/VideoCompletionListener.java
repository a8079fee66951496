package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;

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
    GetMultiAchievementUiActivity homeVr = this.activity;
    
    VideoAchievementViewHolder achievementItemRvViewHolder = this.views;
    
    GetMultiAchievementUiActivity.onVideoCompleted(activity);
    
    VideoView nVideoView = achievementItemRvViewHolder.video;
    AppCompatImageView imgCover = achievementItemRvViewHolder.icon;
    
    nVideoView.setOnCompletionListener(null);
    
    this.activity.getViewPager().setUserInputEnabled(true);
    
    Bitmap bmpCover = this.activity.coverBitmap;
    if (bmpCover != null) {
      imgCover.getClass();
      imgCover.setVisibility(0);
      com.bumptech.glide.a.c(homeVr).b(homeVr).m(bmpCover)
      .V(0.5F)
      .q(GetMultiAchievementUiActivity.getCoverTransformation(homeVr))
      .i(95)
      .f(DiskCacheStrategy.e)
      .g()
      .M(imgCover);
      
      nVideoView.stopPlayback();
      
      ObjectAnimator nAnimation = ObjectAnimator.ofFloat(nVideoView, StringResolver.decode("", ""), new float[] { 1.0F, 0.0F });
      
      nAnimation.setDuration(50L);
      nAnimation.start();
      ViewAnimatorListener nListener = new ViewAnimatorListener(achievementItemRvViewHolder, 5);
      nAnimation.addListener(nListener);
      
      nAnimation.addListener(nListener);
    }
  }
}
