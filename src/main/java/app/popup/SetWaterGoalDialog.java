package app.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.R;

/** Invites the user to set a daily water goal; the positive button opens the goal picker (unnamed.SetWaterGoalDialog). */
public class SetWaterGoalDialog extends AlertDialog {

    public SetWaterGoalDialog(Context context) {
        super(context);
        setTitle(R.string.water_goal_prompt_title);
        setMessage(context.getString(R.string.water_goal_prompt_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.water_goal_prompt_set), (d, w) -> {
            if (context instanceof FragmentActivity) {
                new unnamed.SetWaterGoalDialog().show(((FragmentActivity) context).getSupportFragmentManager(),
                        "SetWaterGoalDialog");
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.later), (d, w) -> dismiss());
    }
}
