package unnamed;

import android.view.View;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final WeightHeightDialog fragment;

    public OpenDialogClickListener(WeightHeightDialog fragment, HostActivity context) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = WeightHeightDialog.KEY_UNIT;
        Analytics.track();
        AppUtils4.resetFlags();
        WeightHeightDialog fragment = this.fragment;
        HostActivity activity = fragment.getHostActivity();

        String eventName = StringResolver.resolve("", "");
        String eventParams = StringResolver.resolve("", "");

        if (activity != null) {
            CloseableUtils.logEvent(activity, eventName, eventParams);
        }
        String simpleName = WeightPickerDialog.class.getSimpleName();
        HostActivity2 existing = fragment.getFragmentRegistry().findByTag(simpleName);
        BaseBottomSheetDialog bottomSheetDialog = existing instanceof BaseBottomSheetDialog ? (BaseBottomSheetDialog) existing : null;
        if (bottomSheetDialog == null || !bottomSheetDialog.isDialogShowing()) {
            BaseBottomSheetDialog weightPickerDialog = ToastHelper.newDialogFragmentWithDefaults(
                    WeightPickerDialog.sPool,
                    false,
                    false,
                    "",
                    true,
                    fragment.unit,
                    fragment.weight,
                    2131886451,
                    false,
                    false,
                    null,
                    32304
            );
            FragmentRegistry registry = fragment.getFragmentRegistry();
            registry.getClass();
            weightPickerDialog.showSafely(registry);
            return;
        }
    }
}
