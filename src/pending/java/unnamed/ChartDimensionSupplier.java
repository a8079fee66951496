/*
 * Supplies a size for a NutritionPieChartView by kind. Kind 0 gives cm_dp_216 as an Integer pixel
 * offset. Kind 1 gives cm_dp_16, and any other kind gives cm_dp_12, both as Float dimensions.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.NutritionPieChartView;

public final class ChartDimensionSupplier implements Supplier2 {
    public final int kind;
    public final NutritionPieChartView view;
    public ChartDimensionSupplier(NutritionPieChartView view,int kind){
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final Object invoke() {
        View view = this.view;
        switch (this.kind){
            case 0:
                int i = NutritionPieChartView.CLASS_INIT;
                // getDimensionPixelOffset truncates to whole pixels, while getDimension below
                // keeps fractional pixels.
                return Integer.valueOf(view.getResources().getDimensionPixelOffset(R.dimen.cm_dp_216));
            case 1:
                int i2 = NutritionPieChartView.CLASS_INIT;
                return Float.valueOf(view.getResources().getDimension(R.dimen.cm_dp_16));
            default:
                int i3 = NutritionPieChartView.CLASS_INIT;
                return Float.valueOf(view.getResources().getDimension(R.dimen.cm_dp_12));

        }
    }
}
