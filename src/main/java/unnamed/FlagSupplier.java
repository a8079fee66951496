/*
 * Computes a boolean for a HealthGuideDialog on demand, with the mode choosing which check runs.
 * Both branches first read the skip-intercept flag from the dialog's arguments; when that flag is
 * true they return false without running the check.
 */
package unnamed;

import android.os.BaseBundle;

public final class FlagSupplier implements Supplier2 {
	public final int mode;
	public final HealthGuideDialog dialog;

	public FlagSupplier(HealthGuideDialog dialog, int i) {
		this.mode = i;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke() {
		int current = mode;
		boolean isFeatureEnabled = false;
		HealthGuideDialog screen = this.dialog;
		switch (current) {
			case 0:
				BaseBundle bundle = screen.getArguments();
				// Missing arguments count as not skipping, so the numbered feature check still
				// runs.
				if (!(bundle != null ? bundle.getBoolean(HealthGuideDialog.Companion.getKEY_SKIP_INTERCEPT(), false) : false)) {
					isFeatureEnabled = StepUtils.isFeatureEnabled(67, screen.requireContext());
				}
				return isFeatureEnabled;
			// Any mode other than 0 asks MetadataDecoder.isSupported instead of the numbered
			// feature lookup.
			default:
				BaseBundle bundle2 = screen.getArguments();
				if (!(bundle2 != null ? bundle2.getBoolean(HealthGuideDialog.Companion.getKEY_SKIP_INTERCEPT(), false) : false)) {
					isFeatureEnabled = MetadataDecoder.isSupported(screen.requireContext());
				}
				return isFeatureEnabled;
		}
	}
}
