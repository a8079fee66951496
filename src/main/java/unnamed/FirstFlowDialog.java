package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;

/** The permission guide the app shows by itself (after the first days, or when counting stopped in the background). */
public final class FirstFlowDialog extends BasePermissionGuideDialog {

    public static FirstFlowDialog newInstance(AbTestState state, String source) {
        FirstFlowDialog dialog = new FirstFlowDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARCELABLE_STATE, state);
        args.putString(KEY_SOURCE_ARG, source);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void inflateContent(Context context, View dialogView) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pg_new_ui;
    }

    @Override
    public String getTagName() {
        return "FirstFlowDialog";
    }

    @Override
    public void bindViews(View view) {
    }
}
