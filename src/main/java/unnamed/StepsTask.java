/*
 * Runnable that performs one of two deferred actions on a SettingsFragment. Action 0 attaches the
 * fragment's scroll listener to its RecyclerView when the view exists. Any other value refreshes
 * the items, but only while isActivityAlive reports true.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;

public final class StepsTask implements Runnable {
    public final int action;
    public final SettingsFragment fragment;

    public StepsTask(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                RecyclerView recyclerView = settingsFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(settingsFragment.scrollListener);
                    return;
                }
                return;
            default:
                if (settingsFragment.isActivityAlive()) {
                    settingsFragment.refreshItems();
                    return;
                }
                return;
        }
    }
}
