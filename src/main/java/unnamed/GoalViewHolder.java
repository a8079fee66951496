/*
 * Binds one row of the goal settings list and turns taps into calls on the adapter's activity. The
 * constructor looks up the child views by id, and any of them may be null if the row's layout
 * lacks them. Click handling is attached only for view types 2 and 4. A tap reports the holder's
 * current adapter position to the activity, and type 4 also passes its switch.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.GoalSettingActivity;

public final class GoalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final GoalSettingAdapter adapter;
    public final int viewType;
    public final TextView titleView;
    public final TextView valueView;

    public final ImageView dropDownView;

    public final SwitchCompat switchButton;

    public GoalViewHolder(GoalSettingAdapter adapter, View view, int viewType) {
        super(view);
        StringResolver.resolve("", "");
        this.adapter = adapter;
        this.viewType = viewType;
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.valueView = (TextView) view.findViewById(R.id.tv_value);
        this.dropDownView = (ImageView) view.findViewById(R.id.iv_drop_down);
        this.switchButton = (SwitchCompat) view.findViewById(R.id.sc_button);
        if (viewType == 2) {
            view.setOnClickListener(this);
            return;
        }
        if (viewType != 4) {
            return;
        }
        // Type 4 listens on the row and on the switch, so both kinds of tap reach onClick.
        view.setOnClickListener(this);

        SwitchCompat scButton = this.switchButton;
        if (scButton != null) {
            scButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        GoalSettingActivity activity = this.adapter.activity;
        // When the adapter has no activity, taps are dropped.
        if (activity == null) {
            return;
        }
        switch (this.viewType) {
            case 2:
                activity.onGoalItemClick(this.adapter, getAdapterPosition(), null);
                return;
            case 4:
                // A tap on the switch has already toggled it through CompoundButton's click
                // handling, so only the report is sent. A tap on the row must flip the switch by
                // hand first.
                if (ObjectEquality.areEqual(view, this.switchButton)) {
                    activity.onGoalItemClick(this.adapter, getAdapterPosition(), this.switchButton);
                    return;
                }
                SwitchCompat switchCompat = this.switchButton;
                // When the row has no switch, a type 4 row tap does nothing.
                if (switchCompat != null) {
                    // a click on the row toggles the switch
                    switchCompat.setChecked(!switchCompat.isChecked());
                    activity.onGoalItemClick(this.adapter, getAdapterPosition(), this.switchButton);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
