/*
 * Resolves one element of FoodScanPlanGenerateActivity's layout, chosen by an index fixed at
 * construction. Each instance is a Supplier2, so it fits LazyValue as an initializer and the
 * lookup runs when the value is first needed. invoke calls findViewById for the chosen id, or for
 * index 27 computes a pixel width from display metrics and dimensions. The activity's content view
 * must be set before invoke runs, or findViewById finds nothing.
 */
package unnamed;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

public final class ViewLookup implements Supplier2 {

    public final FoodScanPlanGenerateActivity activity;

    /**
     * index selects the element invoke returns; nothing is looked up until invoke is called.
     */
    public ViewLookup(FoodScanPlanGenerateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The casts only narrow the static type: a view of another class throws
        // ClassCastException, while a null from findViewById for an id absent from the current
        // layout passes through.
        switch (index) {
            case 0: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_title);
            }
            case 1: {
                return (AppCompatImageView) activity.findViewById(R.id.iv_check_4);
            }
            case 2: {
                return (AppCompatImageView) activity.findViewById(R.id.iv_avatar);
            }
            case 3: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_1);
            }
            case 4: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_2);
            }
            case 5: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_3);
            }
            case 6: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_4);
            }
            case 7: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_1);
            }
            case 8: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_2);
            }
            case 9: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_3);
            }
            case 10: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_4);
            }
            case 11: {
                return (AppCompatImageView) activity.findViewById(R.id.iv_loading_3);
            }
            case 12: {
                // Cases 12, 13, 15, 16, 21, 23, 24 and 25 return the view uncast, as whatever View
                // subclass the layout holds.
                return activity.findViewById(R.id.v_fill_1);
            }
            case 13: {
                return activity.findViewById(R.id.v_fill_2);
            }
            case 14: {
                return (AppCompatImageView) activity.findViewById(R.id.iv_ai_ring);
            }
            case 15: {
                return activity.findViewById(R.id.v_fill_3);
            }
            case 16: {
                return activity.findViewById(R.id.v_fill_4);
            }
            case 17: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_1);
            }
            case 18: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_2);
            }
            case 19: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_3);
            }
            case 20: {
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_4);
            }
            case 21: {
                return activity.findViewById(R.id.v_line_1);
            }
            case 22: {
                return (AppCompatImageView) activity.findViewById(R.id.iv_loading_4);
            }
            case 23: {
                return activity.findViewById(R.id.v_line_2);
            }
            case 24: {
                return activity.findViewById(R.id.v_line_3);
            }
            case 25: {
                return activity.findViewById(R.id.v_line_4);
            }
            case 26: {
                return (ScrollView) activity.findViewById(R.id.sv_steps);
            }
            case 27: {
                // Content width: the screen width less a cm_dp_24 margin on each side, less one
                // more cm_dp_24 and one cm_dp_12. Example: width 1080 with those dimensions at 72
                // and 36 pixels gives 936, then 936 - 108 = 828, returned boxed as Integer.
                int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                int margin = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
                int innerWidth = widthPixels - margin * 2;
                return innerWidth - (margin + activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_12));
            }
            case 28: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_step1);
            }
            // Any index outside 0 to 28, negatives included, lands here and yields cl_step2, so a
            // wrong index returns a view instead of throwing.
            default: {
                return (ConstraintLayout) activity.findViewById(R.id.cl_step2);
            }
        }
    }

    /**
     * Final and read on every invoke, so one instance always resolves the same element.
     */
    public final int index;

}
