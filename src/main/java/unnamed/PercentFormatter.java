package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import stepcounter.pedometer.stepstracker.R;

/** Helpers of the number picker dialog, the food-scan plan start and error chaining. */
public final class PercentFormatter {
    private static final int FIXED_PICKER_HEIGHT_DP = 216;

    private PercentFormatter() {
    }

    /** Gives the pickers of the fixed number-picker layout one fixed height, whatever their values. */
    public static void applyFixedLayout(View root) {
        int height = Math.round(FIXED_PICKER_HEIGHT_DP * root.getResources().getDisplayMetrics().density);
        for (int id : new int[]{R.id.npv_number1, R.id.npv_number2, R.id.npv_number3}) {
            View picker = root.findViewById(id);
            if (picker != null) {
                ViewGroup.LayoutParams params = picker.getLayoutParams();
                params.height = height;
                picker.setLayoutParams(params);
            }
        }
    }

    /** Opens the first page of the food-scan plan guide; [source] says where from. */
    public static void openPlanGuide(Activity activity, String source) {
        Intent intent = new Intent().setClassName(activity,
                "stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGuideActivity");
        intent.putExtra("from", source);
        activity.startActivity(intent);
    }

    /** Adds second as suppressed by first (Kotlin's addSuppressed). */
    public static void addSuppressed(Throwable first, Throwable second) {
        if (first != second) {
            first.addSuppressed(second);
        }
    }
}
