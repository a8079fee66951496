package unnamed;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

public final class ViewLookup implements Supplier2 {

    public final FoodScanPlanGenerateActivity activity;

    public ViewLookup(FoodScanPlanGenerateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_title);
            }
            case 1: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatImageView) activity.findViewById(R.id.iv_check_4);
            }
            case 2: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatImageView) activity.findViewById(R.id.iv_avatar);
            }
            case 3: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_1);
            }
            case 4: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_2);
            }
            case 5: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_3);
            }
            case 6: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_step_label_4);
            }
            case 7: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_1);
            }
            case 8: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_2);
            }
            case 9: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_3);
            }
            case 10: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_progress_4);
            }
            case 11: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatImageView) activity.findViewById(R.id.iv_loading_3);
            }
            case 12: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_fill_1);
            }
            case 13: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_fill_2);
            }
            case 14: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatImageView) activity.findViewById(R.id.iv_ai_ring);
            }
            case 15: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_fill_3);
            }
            case 16: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_fill_4);
            }
            case 17: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_1);
            }
            case 18: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_2);
            }
            case 19: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_3);
            }
            case 20: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatTextView) activity.findViewById(R.id.tv_percent_4);
            }
            case 21: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_line_1);
            }
            case 22: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (AppCompatImageView) activity.findViewById(R.id.iv_loading_4);
            }
            case 23: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_line_2);
            }
            case 24: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_line_3);
            }
            case 25: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return activity.findViewById(R.id.v_line_4);
            }
            case 26: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ScrollView) activity.findViewById(R.id.sv_steps);
            }
            case 27: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                int margin = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
                int innerWidth = widthPixels - margin * 2;
                return innerWidth - (margin + activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_12));
            }
            case 28: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_step1);
            }
            default: {
                ConfigAdapter companion = FoodScanPlanGenerateActivity.Companion;
                return (ConstraintLayout) activity.findViewById(R.id.cl_step2);
            }
        }
    }

    public final int index;

}
