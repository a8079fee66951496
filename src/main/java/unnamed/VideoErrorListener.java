package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;

/**
 * A paywall video that can't play (VideoPlaybackRunnable), kind 1: the food-scan paywall hides its video view and
 * logs why; the error is handled, so no system dialog shows.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final Object target;
    public final int kind;

    public VideoErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (kind == 1) {
            FoodScanIapNewActivity activity = (FoodScanIapNewActivity) target;
            activity.getVideoView().setVisibility(View.GONE);
            app.support.AnalyticsLogger.logEvent(activity, "paywall_video_error", what, extra);
        }
        return true;
    }
}
