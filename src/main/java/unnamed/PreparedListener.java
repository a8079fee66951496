/*
 * Starts a prepared MediaPlayer once, without looping, for the target that type selects: 0 means a
 * video view holder, and any other value means a widget guide dialog.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;


public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  public final int type;
  public final Context context;
  public final Object target;

  public PreparedListener(int i, Context context, Object obj) {
    this.type = i;
    this.context = context;
    this.target = obj;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    int i = this.type;
    Object obj = this.target;
    Context context = this.context;
    switch (i) {
      case 0:
        // a page video of the multi unlock screen is ready: it plays once
        VideoAchievementViewHolder videoAchievementViewHolder = (VideoAchievementViewHolder) obj;
        mediaPlayer.setLooping(false);
        try {
          mediaPlayer.start();
          // Clearing the listener after start stops a later prepare of the same view from running
          // this again.
          videoAchievementViewHolder.videoView.setOnPreparedListener(null);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      default:
        WidgetGuideDialog2 widgetGuideDialog2 = (WidgetGuideDialog2) obj;
        int step = WidgetGuideDialog2.INITIAL_STEP;
        mediaPlayer.setLooping(false);
        try {
          mediaPlayer.start();
        } catch (Exception e2) {
          e2.printStackTrace();
          // A failed start is logged with the context; replay is enabled below whether or not
          // start succeeded.
          LogHelper.getInstance().logException(context, e2, false);
          boolean z2 = StepUtils.widgetsFeatureFlag;
        }
        widgetGuideDialog2.setReplayEnabled(true);
        return;
    }
  }
}
