package stepcounter.pedometer.stepstracker.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.GoalPickerDialog;
import app.support.DialogHelper;
import app.support.StepUtils;
import basedialog.BasePickerDialog;
import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import unnamed.GoalSettingAdapter;

/**
 * The step goal screen (the report opens it): its row opens the goal picker (500 to 40,000 steps, as the settings
 * list offers it) and the picked goal is stored.
 */
public class GoalSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_setting);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.rv_goal);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new GoalSettingAdapter(this));
    }

    @Override
    public String getAdUnitId() {
        return "";
    }

    /** A row was tapped (GoalViewHolder): the goal row opens the goal picker. */
    public void onGoalItemClick(GoalSettingAdapter goalAdapter, int position, SwitchCompat switchButton) {
        String[] goals = new String[80];
        for (int i = 0; i < goals.length; i++) {
            goals[i] = String.valueOf((i + 1) * 500);
        }
        BasePickerDialog.Builder builder = DialogHelper.createPickerBuilder(this)
                .setPositiveText(2131886231)
                .setNegativeText(2131886162);
        builder.setTitle(2131886398).setConfirmListener((dialog, which) -> {
            StepUtils.setGoal(this, (((GoalPickerDialog) dialog).getSelectedIndex() + 1) * 500);
            goalAdapter.notifyItemChanged(position);
        });
        int current = Math.max(0, Math.min(goals.length - 1, StepUtils.getGoal(this) / 500 - 1));
        new GoalPickerDialog(this, builder, goals, current).show();
    }
}
