package unnamed;

import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

/** The views of the report's analysis section: range title, two record rows, the streak and goal cards. */
public final class ReportRowViews {
    public final View root;
    public TextView streakCount;
    public TextView streakUnit;
    public TextView goalDaysCount;
    public TextView goalDaysUnit;

    public ReportRowViews(View root) {
        this.root = root;
        streakCount = root.findViewById(R.id.tv_streak_count);
        streakUnit = root.findViewById(R.id.tv_streak_unit);
        goalDaysCount = root.findViewById(R.id.tv_goal_days_count);
        goalDaysUnit = root.findViewById(R.id.tv_goal_days_unit);
    }

    private <T extends View> T find(int id) {
        return root.findViewById(id);
    }

    public TextView getDurationText() {
        return find(R.id.tv_analysis_duration);
    }

    public View getFirstRecordLayout() {
        return find(R.id.cl_first_record);
    }

    public TextView getFirstRecordTitle() {
        return find(R.id.tv_first_record_title);
    }

    public TextView getFirstRecordValue() {
        return find(R.id.tv_first_record_value);
    }

    public TextView getFirstRecordUnit() {
        return find(R.id.tv_first_record_unit);
    }

    public TextView getFirstRecordDate() {
        return find(R.id.tv_first_record_date);
    }

    public View getSecondRecordLayout() {
        return find(R.id.cl_second_record);
    }

    public TextView getSecondRecordTitle() {
        return find(R.id.tv_second_record_title);
    }

    public TextView getSecondRecordValue() {
        return find(R.id.tv_second_record_value);
    }

    public TextView getSecondRecordUnit() {
        return find(R.id.tv_second_record_unit);
    }

    public TextView getSecondRecordDate() {
        return find(R.id.tv_second_record_date);
    }

    public View getStreakCard() {
        return find(R.id.cl_streak_card);
    }

    public TextView getStreakDateRange() {
        return find(R.id.tv_streak_date_range);
    }

    public View getGoalCard() {
        return find(R.id.cl_goal_card);
    }

    public TextView getGoalRateText() {
        return find(R.id.tv_goal_rate);
    }

    public TextView getGoalRateLabel() {
        return find(R.id.tv_goal_rate_label);
    }
}
