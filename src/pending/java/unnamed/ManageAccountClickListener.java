/*
 * One listener class serves three controls of a ManageAccountActivity, chosen by the action code
 * given at construction. Codes 0 and 1 open a DeleteDataDialog whose argument bundle carries false
 * or true respectively. They do so only when the activity's actionsEnabled flag is set and
 * canShowDialog returns true. Any other code finishes the activity, again only when actions are
 * enabled.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

public final class ManageAccountClickListener extends BaseClickListener {
    public final int action;

    public final ManageAccountActivity activity;

    public ManageAccountClickListener(ManageAccountActivity activity, int action) {
        super();

        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        ManageAccountActivity activity = this.activity;
        switch (i) {
            case 0: {
                // actionsEnabled is checked first, so canShowDialog is not called while actions
                // are disabled.
                if (!activity.actionsEnabled || !activity.canShowDialog()) {
                    return;
                }
                DeleteDataDialog deleteDataDialog = new DeleteDataDialog();
                Bundle argument = new Bundle();
                argument.putBoolean(StringResolver.resolve("", ""), false);
                deleteDataDialog.w0(argument);
                qy2 fragmentManager = activity.getSupportFragmentManager();
                // getClass only forces a NullPointerException if the fragment manager is null
                // before the dialog is shown.
                fragmentManager.getClass();
                deleteDataDialog.show(fragmentManager);
                return;
            }
            case 1: {
                if (activity.actionsEnabled && activity.canShowDialog()) {
                    DeleteDataDialog deleteDataDialog = new DeleteDataDialog();
                    Bundle argument = new Bundle();
                    argument.putBoolean(StringResolver.resolve("", ""), true);
                    deleteDataDialog.w0(argument);
                    qy2 fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    deleteDataDialog.show(fragmentManager);
                    return;
                }
                return;
            }
            default: {
                // Example: action 2 with actionsEnabled false does nothing, and with it true
                // closes the screen.
                if (!activity.actionsEnabled) {
                    return;
                }
                activity.finish();
            }
        }
    }
}
