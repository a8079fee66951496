/*
 * Click handler that opens a bottom-sheet dialog seeded with the fragment's current unit type and
 * height value, shown through the fragment's parent fragment manager.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class SettingsClickListener implements View.OnClickListener {
    public final PersonalInfoFragment fragment;

    public SettingsClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int stableFlag = PersonalInfoFragment.DEFAULT_VALUE;
        PersonalInfoFragment fragment = this.fragment;
        // A null or -1 unit type falls back to 0, so the dialog always gets a concrete value: 2
        // passes through as 2, while -1 becomes 0.
        Integer selected = (Integer) fragment.getViewModel().unitType.getValue();
        int initialValue;
        if (selected != null) {
            // -1 marks an unset value
            if (selected.intValue() == -1) {
                selected = null;
            }
            if (selected != null) {
                initialValue = selected;
            } else {
                initialValue = 0;
            }
        } else {
            initialValue = 0;
        }
        float currentValue = fragment.getViewModel().heightValue();
        // The unit and the height are read at click time, so each click opens the dialog with the
        // view model's latest values.
        BaseBottomSheetDialog dialog = AppUtils4.createDialogWithDefaults(null, initialValue, currentValue, 224);
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        fragmentManager.getClass();
        dialog.showSafely(fragmentManager);
    }
}
