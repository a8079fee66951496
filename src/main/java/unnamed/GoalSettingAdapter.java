package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.GoalSettingActivity;

/** The rows of the goal screen: the daily step goal (a value row, view type 2; a tap opens the goal dialog). */
public final class GoalSettingAdapter extends RecyclerView.Adapter<GoalViewHolder> {
    public final GoalSettingActivity activity;

    public GoalSettingAdapter(GoalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoalViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal_setting, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {
        holder.titleView.setText(2131886398);
        holder.valueView.setText(LabelFormatter.formatNumber(activity, StepUtils.getGoal(activity)));
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
