package app.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

/** The first-run guide sheet of the main screen: how the step counter works; one button closes it. */
public class FirstGuideDialog extends PermissionBottomSheet {

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_first_guide;
    }

    @Override
    public void initViews(Context context, View view) {
        TextView ok = view.findViewById(R.id.tv_first_guide_ok);
        ok.setOnClickListener(v -> dismissSafely());
    }
}
