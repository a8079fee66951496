/*
 * Click handler that logs an analytics event and then opens a weight picker sheet inside the
 * owning dialog. It skips the picker when one tagged with the picker's class name is already
 * showing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final WeightHeightDialog fragment;

    public OpenDialogClickListener(WeightHeightDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = WeightHeightDialog.KEY_UNIT;
        Analytics.track();
        AppUtils4.resetFlags();
        WeightHeightDialog fragment = this.fragment;
        Context activity = fragment.getActivity();

        String eventName = StringResolver.resolve("", "");
        String eventParams = StringResolver.resolve("", "");

        // Logging is skipped when the fragment has no activity, but the rest of the click still
        // runs.
        if (activity != null) {
            CloseableUtils.logAnalyticsEvent(activity, eventName, eventParams);
        }
        // A detached fragment has no usable child fragment manager, so the click ends here.
        if (!fragment.isAdded()) {
            return;
        }
        // the weight picker opens as a child sheet, so it reports the picked weight back to this sheet
        String simpleName = WeightPickerDialog.class.getSimpleName();
        Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(simpleName);
        BaseBottomSheetDialog bottomSheetDialog = existing instanceof BaseBottomSheetDialog ? (BaseBottomSheetDialog) existing : null;
        // A new picker opens only when no tagged picker exists or its dialog is not showing, so a
        // quick double tap does not stack two sheets.
        if (bottomSheetDialog == null || bottomSheetDialog.getDialog() == null || !bottomSheetDialog.getDialog().isShowing()) {
            // Unit 1 scales the weight by 2.2046 for display, e.g. 70 becomes about 154.3; any
            // other unit shows it unchanged.
            float shownWeight = fragment.unit == 1 ? fragment.weight * 2.2046f : fragment.weight;
            BaseBottomSheetDialog weightPickerDialog = ToastHelper.newDialogFragmentWithDefaults(
                    WeightPickerDialog.sPool,
                    false,
                    false,
                    "",
                    true,
                    fragment.unit,
                    shownWeight,
                    2131886451,
                    false,
                    false,
                    null,
                    32304
            );
            weightPickerDialog.showSafely(fragment.getChildFragmentManager());
            return;
        }
    }
}
