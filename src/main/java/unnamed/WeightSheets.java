package unnamed;

import androidx.fragment.app.FragmentManager;

/** Opens the weight picker sheet from Kotlin screens (through ToastHelper's factory, as the Java callers do). */
public final class WeightSheets {
    private WeightSheets() {
    }

    /** The weight sheet showing [weight] in [unit] under the title [titleRes]; it reports to its host's PickerResultListener. */
    public static void showWeightPicker(FragmentManager manager, int unit, float weight, int titleRes) {
        ToastHelper.newDialogFragmentWithDefaults(WeightPickerDialog.sPool, false, false, "", true, unit, weight,
                titleRes, false, false, null, 32304).showSafely(manager);
    }
}
