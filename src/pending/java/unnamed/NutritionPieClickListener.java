/*
 * Debug click handler that replaces the owner fragment's pie chart data with a fixed macro split.
 * The chart field is read on every click, so the click does nothing while that view is null.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.NutritionPieChartView;

public final class NutritionPieClickListener implements View.OnClickListener {
    public final DebugFragment3 owner;

    public NutritionPieClickListener(DebugFragment3 debugFragment3) {
        this.owner = debugFragment3;
    }

    @Override
    public final void onClick(View view) {
        NutritionPieChartView pieChartView = owner.pieChartView;
        if (pieChartView != null) {
            // Fixed 40/30/30 macro split.
            pieChartView.setData(DebugFragment3.createMacroPieData(40, 30, 30));
        }
    }
}
