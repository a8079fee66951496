package unnamed;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final PersonalInfoFragment fragment;

    public SettingsClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int stableFlag = PersonalInfoFragment.stableFlag;
        PersonalInfoFragment fragment = this.fragment;
        Integer selected = (Integer) fragment.getViewModel().dataContainer.getValue();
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
        float currentValue = fragment.getViewModel().getCurrentValue();
        BaseDialogFragment2 dialog = WeightPickerDialog2.Companion.createDialog(PickerSource.SETTINGS, initialValue, currentValue, 224);
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        fragmentManager.getClass();
        dialog.showSafely(fragmentManager);
    }
}
