package unnamed;

import android.view.View;

/** The debug page's button that shows the combo guide to upgrading users. */
public final class ComboUpgradeDialogClickListener implements View.OnClickListener {
    public final DebugTestFragment fragment;

    public ComboUpgradeDialogClickListener(DebugTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            new ComboGuideDialog().showSafely(fragment.getParentFragmentManager());
        }
    }
}
