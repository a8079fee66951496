package unnamed;

import android.view.View;

/** The taps of the water goal dialog: 0/1 the unit field, 2 the goal field, 3 skip, 4 save. */
public final class GoalClickListener implements View.OnClickListener {
    private final SetWaterGoalDialog dialog;
    private final int kind;

    public GoalClickListener(SetWaterGoalDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                dialog.onSelectViewClicked(view);
                break;
            case 2:
                dialog.onEditAreaClicked();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.onConfirmClicked();
                break;
        }
    }
}
