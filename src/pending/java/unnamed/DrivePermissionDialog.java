/*
 * Dialog fragment whose continue button sends an optional broadcast and closes the dialog; clicks
 * on other views fall through to the base class.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

public class DrivePermissionDialog extends BaseDialogFragment3 implements View.OnClickListener {

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_drive_permission2;
    }

    @Override
    public final void bindButtons(View view) {
        View continueButton = view.findViewById(R.id.tv_continue_button);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void bindPrompt(View view) {
        final TextView promptView = view.findViewById(R.id.tv_prompt);
        if (useAlternatePrompt) {
            // The layout's prompt text is replaced with a fixed string resource only when
            // useAlternatePrompt is set.
            promptView.setText(2131886711);
        }
    }

    @Override
    public void onClick(View v) {
        // These two calls run for every click, before the view id is checked.
        Analytics.track();
        AppUtils4.resetFlags();
        if (v.getId() == R.id.tv_continue_button) {
            // An empty or null broadcastAction skips the broadcast, but the dialog still
            // dismisses.
            if (!TextUtils.isEmpty(broadcastAction)) {
                IntentDispatcher.from(v.getContext())
                        .send(new Intent(broadcastAction));
            }
            dismissDialog();
            return;
        }
        super.onClick(v);
    }
}
