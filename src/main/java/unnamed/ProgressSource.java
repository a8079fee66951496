package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

/**
 * Callbacks of the combo dialog. Kind 0 gives the height of the longest-streak card (for the sticky
 * header), kind 1 runs when the intro animation has finished, kind 2 when the disappear animation has
 * finished.
 */
public final class ProgressSource implements Function0<Object> {
    public final MainComboDialog dialog;
    public final int kind;

    public ProgressSource(MainComboDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                View card = dialog.longestStreakLayout;
                int height = card == null ? 0 : card.getHeight();
                if (height == 0 && dialog.getContext() != null) {
                    height = dialog.getResources().getDimensionPixelSize(stepcounter.pedometer.stepstracker.R.dimen.cm_dp_80);
                }
                return height;
            }
            case 1:
                if (dialog.monthRecycler != null) {
                    dialog.monthRecycler.post(new ComboDialogRunnable(dialog, 1));
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
