package stepcounter.pedometer.stepstracker.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import unnamed.GoalSettingAdapter;
import unnamed.StepGoalGuideDialog;
import unnamed.StepGoalGuideDialogFactory;

/** The step goal screen (the report opens it): its row opens the goal dialog, and the picked goal is stored. */
public class GoalSettingActivity extends BaseActivity {
    private GoalSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setting);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_goal);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoalSettingAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    public String getAdUnitId() {
        return "";
    }

    /** A row was tapped (GoalViewHolder): the goal row opens the goal dialog. */
    public void onGoalItemClick(GoalSettingAdapter goalAdapter, int position, SwitchCompat switchButton) {
        StepGoalGuideDialog dialog = StepGoalGuideDialogFactory.create("goal_setting", true);
        dialog.setGoalListener(goal -> {
            app.support.StepUtils.setGoal(this, goal);
            goalAdapter.notifyItemChanged(position);
        });
        dialog.showSafely(getSupportFragmentManager());
    }
}
