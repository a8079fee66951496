/*
 * Looks up one of three views on a BpRecordActivity, picked by the index fixed at construction, so
 * each instance fetches a single view each time it is invoked.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;

public final class BpViewProvider implements Supplier2 {
    public final BpRecordActivity activity;
    public final int index;

    public BpViewProvider(BpRecordActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        BaseActivity bpRecordActivity = this.activity;
        // Index 0 gives the reminder image and 1 gives the result container as a plain view. Any
        // other value, negative ones included, falls to the default and gives the standard text
        // view.
        switch (i) {
            case 0:
                int imageMarker = BpRecordActivity.initMarker;
                return (AppCompatImageView) bpRecordActivity.findViewById(R.id.iv_reminder_single);
            case 1:
                int resultMarker = BpRecordActivity.initMarker;
                return bpRecordActivity.findViewById(R.id.ll_result);
            default:
                int textMarker = BpRecordActivity.initMarker;
                return (AppCompatTextView) bpRecordActivity.findViewById(R.id.tv_bp_standard);
        }
    }
}
