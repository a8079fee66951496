/*
 * On click, gets the fragment's host, resets the DebugConfig singleton, and then applies one
 * setting pair to the fragment. The pair is a resolved key with the current value that
 * DebugExperimentFragment reads from that host.
 */
package unnamed;

import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
    public final DebugExperimentFragment fragment;

    public ReportClickListener(DebugExperimentFragment debugExperimentFragment) {
        this.fragment = debugExperimentFragment;
    }

    @Override
    public final void onClick(View view) {
        DebugExperimentFragment debugExperimentFragment = this.fragment;
        HostActivity host = debugExperimentFragment.requireHost();
        DebugConfig.INSTANCE.reset();
        debugExperimentFragment.applyDebugSettings(PairUtils.pairOf(StringResolver.resolve("", ""), DebugExperimentFragment.currentValue(host)));
    }
}
