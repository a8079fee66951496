/*
 * A permission prompt dialog whose layout depends on Rate.isSideloaded: sideloaded installs get
 * the feedback layout, others the drive layout. The continue button sends a broadcast for the
 * inherited intentAction, when one is set, and dismisses the dialog. Clicks on any other view go
 * to the base class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

public class PermissionDialogFragment extends BaseDialogFragment3 implements View.OnClickListener {

    public static PermissionDialogFragment newInstance(String style, boolean hasCancel) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        // The style and cancel flag travel in the fragment arguments, so they survive recreation.
        fragment.setArguments(BaseDialogFragment3.createArguments(style, hasCancel));
        return fragment;
    }

    @Override
    public final boolean isFeedbackAvailable() {
        Context ctx = getContext();
        // A detached fragment has no context and reports no feedback, matching the drive layout
        // chosen below.
        return ctx != null && Rate.isSideloaded(ctx);
    }

    @Override
    public final int getLayoutResId() {
        Context context = getContext();
        if (context != null && Rate.isSideloaded(context)) {
            return R.layout.dialog_feedback_permission;
        }
        return R.layout.dialog_drive_permission2;
    }

    @Override
    public final void setupPromptText(View view) {
        TextView promptText = view.findViewById(R.id.tv_prompt);
        // Without the flag, the text set in the layout stays as it is.
        if (showAltPrompt) {
            promptText.setText(2131886711);
        }
    }

    @Override
    public final void setupButtons(View view) {
        view.findViewById(R.id.tv_continue_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Analytics.trackClick();
        AppUtils4.onUserInteraction();
        if (view.getId() == R.id.tv_continue_button) {
            // An empty or null action skips the dispatch, but the dialog is still dismissed.
            if (!TextUtils.isEmpty(intentAction)) {
                IntentDispatcher.getInstance(view.getContext()).dispatch(new Intent(intentAction));
            }
            dismiss();
        } else {
            super.onClick(view);
        }
    }
}
