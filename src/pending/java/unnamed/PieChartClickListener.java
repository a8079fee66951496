/*
 * On click, fills the owner fragment's pie chart with fixed data built from 5, 20 and 65; nothing
 * happens while the chart view is null.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.NutritionPieChartView;

public final class PieChartClickListener implements View.OnClickListener {
    public final DebugFragment3 owner;

    public PieChartClickListener(DebugFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        NutritionPieChartView nutritionPieChartView = owner.pieChartView;
        if (nutritionPieChartView != null) {
            nutritionPieChartView.setData(DebugFragment3.createMacroPieData(5, 20, 65));
        }
    }
}
