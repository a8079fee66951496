package unnamed;

import android.view.View;

/**
 * The height row of the food plan's personal-info page: opens the height sheet as a child of the page, which
 * hears the picked height through HeightPickerDialog.Listener.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final PersonalInfoFragment fragment;

    public SettingsClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PersonalInfoFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        Integer selected = fragment.viewModel.unitType.getValue();
        // -1 marks an unset unit
        int unit = selected == null || selected == -1 ? 0 : selected;
        Float height = fragment.viewModel.getHeightCm().getValue();
        float heightCm = height == null ? 0f : height;
        String tag = HeightPickerDialog.class.getSimpleName();
        if (fragment.getChildFragmentManager().findFragmentByTag(tag) == null) {
            HeightPickerDialog.newInstance(heightCm, unit).show(fragment.getChildFragmentManager(), tag);
        }
    }
}
