/*
 * Supplies one RadioGroup view from a DebugAchievementActivity, with the group fixed by the index
 * given at construction. Each invoke call runs a fresh findViewById on the activity, so the view
 * is found only once the activity's layout has been set.
 */
package unnamed;

import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;

public final class RadioGroupProvider implements Supplier2 {
    public final int index;
    public final DebugAchievementActivity activity;

    public RadioGroupProvider(DebugAchievementActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        int i = this.index;
        DebugAchievementActivity activity = this.activity;
        // Indices 0 to 6 pick the level, daily step, combo day, total day, total distance, major
        // and drink time groups; any other index, negative ones included, returns the weight
        // group.
        switch (i) {
            case 0:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_level);
            case 1:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_dailystep);
            case 2:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_comboday);
            case 3:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_totalDay);
            case 4:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_totalDistance);
            case 5:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_major);
            case 6:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_drinktime);
            default:
                return (RadioGroup) activity.findViewById(R.id.rg_multi_value_weight);
        }
    }
}
