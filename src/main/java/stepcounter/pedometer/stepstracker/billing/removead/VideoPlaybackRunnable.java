/*
 * Reads the spacer's measured size to fit the food-scan video mockup, then starts its playback. It
 * works out how much height the spacer leaves once a mockup of width × 1.1111112 is placed in it.
 * When that leftover is under two scaled margins, it adds equal constraint margins on two sides of
 * the mockup. It then starts the setupVideoPlayback task on the activity's lifecycle scope, points
 * the VideoView at a URI built from the package name, and attaches prepared and error listeners.
 * An exception anywhere in that playback setup is reported and logged instead of thrown.
 */
package stepcounter.pedometer.stepstracker.billing.removead;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;

import unnamed.ChartLayoutConfig;
import unnamed.CloseableUtils;
import unnamed.CommonUtils4;
import unnamed.ConstraintSetEditor;
import unnamed.CrashReporter;
import unnamed.ExploreUtils;
import unnamed.Lazy2;
import unnamed.SectionPayloadReader;
import unnamed.StringResolver;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;

public final class VideoPlaybackRunnable implements Runnable{
    public final FoodScanIapNewActivity activity;
    public final Space spacer;

    public VideoPlaybackRunnable(FoodScanIapNewActivity activity, Space spacer) {
        this.activity = activity;
        this.spacer = spacer;
    }

    @Override
    public final void run() {
        Lazy2 layoutLazy = activity.contentLayout;
        // Returns before any view is measured or changed once the activity is no longer active.
        if (!activity.isActive()) return;

        int spacerWidth = spacer.getWidth();
        int spacerHeight = spacer.getHeight();
        float mockupHeight = (float) spacerWidth * 1.1111112F;
        float availableHeight = (float) spacerHeight;
        // Space left over once the mockup fills the spacer
        float extraSpace = availableHeight - (!(mockupHeight <= availableHeight) ? availableHeight : mockupHeight);
        ChartLayoutConfig config = activity.getLayoutConfig();
        float margin;
        // Same rule as the other scaled dimensions: use the resource when scaling is off,
        // otherwise designSize-relative scaling of marginTop.
        if (!config.scaleEnabled) {
            margin = CommonUtils4.getDimension(R.dimen.cm_dp_24, config.context);
        } else {
            float ratio = config.marginTop / config.designSize;
            float width = config.getLazyValue() * ratio;
            margin = config.scaleFactor * width;
        }
        float minSpace = margin * 2.0F;
        if (extraSpace < minSpace) {
            // Splits the shortfall between the two margins. With a 72 px margin, minSpace is 144,
            // and a leftover of 100 gives (144 − 100) / 2 = 22 px each.
            int inset = (int) ((minSpace - extraSpace) / 2.0F);

            ConstraintSetEditor editor = new ConstraintSetEditor();
            editor.cloneFrom((ConstraintLayout) layoutLazy.getValue());
            editor.setMargin(R.id.vv_food_scan_mockup, 3, inset);
            editor.setMargin(R.id.vv_food_scan_mockup, 4, inset);
            editor.applyTo((ConstraintLayout) layoutLazy.getValue());
        }

        try {
            SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(activity), null, null,
                    new FoodScanIapNewActivity$setupVideoPlayback$1(activity, null), 3);

            if (Build.VERSION.SDK_INT >= 26) {
                // The muted video takes no audio focus from what the user is listening to.
                activity.getVideoView().setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }

            CloseableUtils.logAnalyticsEvent(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));

            String packageName = activity.getPackageName();
            Uri videoUri = Uri.parse(StringResolver.resolve("", "") + packageName
                    + StringResolver.resolve("", "") + "");

            activity.getVideoView().setVideoURI(videoUri);

            // Both listeners receive the activity and kind 1.
            activity.getVideoView().setOnPreparedListener(new VideoPreparedListener(activity, 1));

            activity.getVideoView().setOnErrorListener(new VideoErrorListener(activity, 1));
        } catch (Exception e) {
            CrashReporter.getInstance().reportError(activity, e);
            String eventName = StringResolver.resolve("", "");
            String paramName = StringResolver.resolve("", "");
            // A null exception message is logged as the text "null", because of string
            // concatenation.
            CommonUtils4.logEventWithSuffix(activity, eventName, paramName, "" + e.getMessage());
        }
    }
}
