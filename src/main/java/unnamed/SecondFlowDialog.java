package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

/** The permission guide opened from the settings tab's "fix counting issues" row. */
public final class SecondFlowDialog extends BasePermissionGuideDialog {

    public static SecondFlowDialog newInstance(AbTestState state, String source) {
        SecondFlowDialog dialog = new SecondFlowDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARCELABLE_STATE, state);
        args.putString(KEY_SOURCE_ARG, source);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void inflateContent(Context context, View dialogView) {
        TextView title = dialogView.findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(2131886770);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pg_new_ui;
    }

    @Override
    public String getTagName() {
        return "SecondFlowDialog";
    }

    @Override
    public void bindViews(View view) {
    }
}
