package unnamed;

import android.os.BaseBundle;

public final class FlagSupplier implements NullaryFunction {
	public final int mode;
	public final GuideDialog dialog;

	public FlagSupplier(GuideDialog dialog, int i) {
		this.mode = i;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke() {
		int current = mode;
		boolean isFeatureEnabled = false;
		BaseScreen screen = this.dialog;
		switch (current) {
			case 0:
				AdapterHub defaultInstance = GuideDialog.DEFAULT_SOURCE;
				BaseBundle bundle = screen.arguments;
				if (!(bundle != null ? bundle.getBoolean(GuideDialog.KEY_GUIDE_SHOWN, false) : false)) {
					isFeatureEnabled = StepUtils.isFeatureEnabled(67, screen.requireContext());
				}
				return isFeatureEnabled;
			default:
				AdapterHub defaultInstance2 = GuideDialog.DEFAULT_SOURCE;
				BaseBundle bundle2 = screen.arguments;
				if (!(bundle2 != null ? bundle2.getBoolean(GuideDialog.KEY_GUIDE_SHOWN, false) : false)) {
					isFeatureEnabled = MetadataDecoder.isSupported(screen.requireContext());
				}
				return isFeatureEnabled;
		}
	}
}
