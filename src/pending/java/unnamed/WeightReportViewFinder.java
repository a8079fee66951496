/*
 * Looks up one view of a WeightReportDetailActivity, chosen by the index fixed at construction, so
 * one class can supply each of the report screen's views. Indices 0 to 6 return text views:
 * current-weight unit, goal value, last-30-day value, goal set, goal label, last-30-day unit and
 * last-30-day label. Index 7 returns a RecyclerView, 8 a PagerView and 9 the chart-title
 * LinearLayout. Any other index returns the no-data ConstraintLayout.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public final class WeightReportViewFinder implements Supplier2 {
    public final int index;
    public final WeightReportDetailActivity activity;

    public WeightReportViewFinder(WeightReportDetailActivity weightReportDetailActivity, int i) {
        this.index = i;
        this.activity = weightReportDetailActivity;
    }

    @Override
    public final Object invoke() {
        // Each result is whatever findViewById returns, so it is null if the activity's current
        // layout lacks that id. A cast of null succeeds, so a missing view shows up only when the
        // caller uses it.
        switch (this.index) {
            case 0: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_current_weight_unit);
            }
            case 1: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_goal_value);
            }
            case 2: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_last30day_value);
            }
            case 3: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_goal_set);
            }
            case 4: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_goal_label);
            }
            case 5: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_last30day_unit);
            }
            case 6: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_last30day_label);
            }
            case 7: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                // The view under tag_layout is cast to RecyclerView, so the layout must declare a
                // RecyclerView with that id or the cast throws ClassCastException.
                return (RecyclerView) this.activity.findViewById(R.id.tag_layout);
            }
            case 8: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (PagerView) this.activity.findViewById(R.id.pager);
            }
            case 9: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (LinearLayout) this.activity.findViewById(R.id.v_chart_title);
            }
            // Index 10 lands here, and so does any negative or larger index, since the index is
            // never range-checked.
            default: {
                AchievementNotifier companion = WeightReportDetailActivity.Companion;
                return (ConstraintLayout) this.activity.findViewById(R.id.cl_no_data);
            }
        }
    }
}
