/*
 * Debug click listener where kind selects the action. With kind 0, weight records are saved from
 * the clicked view unless the fragment's debugToggle is set. Any other kind opens the weight
 * report after clearing.
 */
package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import unnamed.BaseClickListener;
import unnamed.DebugFragment;

public final class SafeClickListener extends BaseClickListener {
    public final int kind;
    public final DebugFragment target;
    public SafeClickListener(final DebugFragment target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        switch (kind) {
            case 0:
                if (!this.target.debugToggle) {
                    if (view != null) {
                        SaveWeightRecordsKt.launchSaveWeightRecords(target, view);
                    }
                }

                // Kind 0 returns here whether or not it saved, so it never reaches the report
                // launch below.
                return;
        }

        OpenWeightReportAfterClearKt.launchOpenWeightReportAfterClear(target);
    }
}
