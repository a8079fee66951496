/*
 * Resolves, on demand, one view, dimension, string array or layout flag of the heart-rate
 * measuring screen from the activity it holds. The constructor fixes which item through caseIndex,
 * so one class serves many lookups, and each instance is tied to a single case. Every invoke call
 * runs that case's lookup again against the activity. The activity must already have its content
 * view set, or findViewById returns null for the view cases.
 */
package unnamed;

import android.view.TextureView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.view.HeartShapeViewGroup;
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView;
import stepcounter.pedometer.stepstracker.widgets.VerticalLoopScrollTextView;

public final class HeartRateViewSupplier implements Supplier2 {
    public final HeartRateMeasureActivity activity;
    public final int caseIndex;

    /**
     * Stores the case number. Values 0 to 25 select a specific item, and any other value falls to
     * the toolbar lookup in the default branch.
     */
    public HeartRateViewSupplier(HeartRateMeasureActivity heartRateMeasureActivity, int i) {
        this.caseIndex = i;
        this.activity = heartRateMeasureActivity;
    }

    // Lazily resolves one view or value of the activity, selected by caseIndex.
    @Override
    public final Object invoke() {
        // The casts in the view cases throw ClassCastException if the layout defines that id with
        // an incompatible view type; a null result from findViewById passes through a cast
        // unchanged.
        int i = this.caseIndex;
        boolean z = true;
        HeartRateMeasureActivity heartRateMeasureActivity = this.activity;
        switch (i) {
            case 0:
                return (AppCompatTextView) heartRateMeasureActivity.findViewById(R.id.tv_measure_warning);
            case 1:
                return heartRateMeasureActivity.findViewById(R.id.finishedTickerFrameView);
            case 2:
                return (LottieViewWrapperView) heartRateMeasureActivity.findViewById(R.id.finishedTickerView);
            case 3:
                return (VerticalLoopScrollTextView) heartRateMeasureActivity.findViewById(R.id.marqueeTextView);
            case 4:
                return (TextView) heartRateMeasureActivity.findViewById(R.id.tv_measure_progress);
            case 5:
                return (TextureView) heartRateMeasureActivity.findViewById(R.id.preview);
            case 6:
                // Cases 6 to 8 return dimension resources as boxed floats, already converted to
                // pixels for the current display by Resources.getDimension.
                return Float.valueOf(heartRateMeasureActivity.getResources().getDimension(R.dimen.cm_sp_11));
            case 7:
                return Float.valueOf(heartRateMeasureActivity.getResources().getDimension(R.dimen.cm_sp_15));
            case 8:
                return Float.valueOf(heartRateMeasureActivity.getResources().getDimension(R.dimen.cm_sp_16));
            case 9:
                // This is the width left for content: screen width minus the cm_dp_44 margin on
                // both sides, minus 8 pixels. On a 1080 px screen where that dimension is 132 px,
                // 1080 - 264 - 8 gives 808.
                return Float.valueOf((AppUtils.getScreenWidth() - (heartRateMeasureActivity.getResources().getDimension(R.dimen.cm_dp_44) * 2.0f)) - 8.0f);
            case 10:
                String string = heartRateMeasureActivity.getString(2131886790);
                // Calling getClass on each string only forces a null check before the five strings
                // are packed, in resource id order, into the returned array.
                string.getClass();
                String string2 = heartRateMeasureActivity.getString(2131886791);
                string2.getClass();
                String string3 = heartRateMeasureActivity.getString(2131886792);
                string3.getClass();
                String string4 = heartRateMeasureActivity.getString(2131886793);
                string4.getClass();
                String string5 = heartRateMeasureActivity.getString(2131886794);
                string5.getClass();
                return new CharSequence[]{string, string2, string3, string4, string5};
            case 11:
                // The flag is true unless the device is not a tablet and its display is wider than
                // 500. A phone 1080 wide gives false; a phone 480 wide, or any tablet, gives true.
                if (!DeviceUtils.isTablet(heartRateMeasureActivity) && ScreenUtils.getDisplayWidth(heartRateMeasureActivity) > 500) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 12:
                return heartRateMeasureActivity.findViewById(R.id.ll_no_finger_detected);
            case 13:
                return heartRateMeasureActivity.findViewById(R.id.iv_close);
            case 14:
                return heartRateMeasureActivity.findViewById(R.id.iv_faq);
            case 15:
                return heartRateMeasureActivity.findViewById(R.id.iv_reminder);
            case 16:
                return (TextView) heartRateMeasureActivity.findViewById(R.id.tv_bpm);
            case 17:
                return (AppCompatTextView) heartRateMeasureActivity.findViewById(R.id.tv_tip);
            case 18:
                return (AppCompatTextView) heartRateMeasureActivity.findViewById(R.id.tv_how_to_desc);
            case 19:
                return (AppCompatImageView) heartRateMeasureActivity.findViewById(R.id.iv_hand_tips);
            case 20:
                ProgressBar progressBar = (ProgressBar) heartRateMeasureActivity.findViewById(R.id.progress_bar);
                // Every fetch through this case resets the bar's maximum to 100 before returning
                // it.
                progressBar.setMax(100);
                return progressBar;
            case 21:
                return (LottieAnimationView) heartRateMeasureActivity.findViewById(R.id.lottie_animation);
            case 22:
                return (ConstraintLayout) heartRateMeasureActivity.findViewById(R.id.cl_root);
            case 23:
                return (ConstraintLayout) heartRateMeasureActivity.findViewById(R.id.cl_bottom);
            case 24:
                return (ConstraintLayout) heartRateMeasureActivity.findViewById(R.id.cl_measure_tips);
            case 25:
                return (HeartShapeViewGroup) heartRateMeasureActivity.findViewById(R.id.preview_group);
            // The fallback also covers any index above 25 or below 0 and returns the toolbar
            // layout.
            default:
                return (ConstraintLayout) heartRateMeasureActivity.findViewById(R.id.ll_toolbar);
        }
    }
}
