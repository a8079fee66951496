/*
 * Resolves views of a HeartRateDebugActivity on demand. Each instance pairs an activity with an
 * index, and invoke maps that index to one view id, returning findViewById's result cast to the
 * widget type the layout uses there. Indices 0 to 11 each select a named view, and any other index
 * falls to the et_hrv field. Because findViewById is used, invoke only finds views after the
 * activity has set its content view; before that it returns null.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.d.HeartRateDebugActivity;

public final class HeartRateViewFinder implements Supplier2 {
    /**
     * Fixed at construction; it chooses which single view this instance always returns.
     */
    public final int index;
    /**
     * The activity whose view hierarchy is searched on every invoke call.
     */
    public final HeartRateDebugActivity activity;

    public HeartRateViewFinder(HeartRateDebugActivity heartRateDebugActivity, int i) {
        this.index = i;
        this.activity = heartRateDebugActivity;
    }

    @Override
    public final Object invoke() {
        // Each call searches the hierarchy again, and the result is not cached here.
        switch (this.index) {
            case 0: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_rmssd);
            }
            case 1: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_energy);
            }
            case 2: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_age);
            }
            case 3: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_tension);
            }
            case 4: {
                int flags = HeartRateDebugActivity.FLAGS;
                // Indices 4, 6, 7 and 8 return LinearLayoutCompat containers rather than text
                // fields. A different view type under that id would throw ClassCastException at
                // the cast.
                return (LinearLayoutCompat) this.activity.findViewById(R.id.ll_bpm_level);
            }
            case 5: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_bpm);
            }
            case 6: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (LinearLayoutCompat) this.activity.findViewById(R.id.ll_stress_level);
            }
            case 7: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (LinearLayoutCompat) this.activity.findViewById(R.id.ll_health_level);
            }
            case 8: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (LinearLayoutCompat) this.activity.findViewById(R.id.ll_body_level);
            }
            case 9: {
                int flags = HeartRateDebugActivity.FLAGS;
                // Indices 9 and 10 return SwitchCompat toggles.
                return (SwitchCompat) this.activity.findViewById(R.id.sw_doc);
            }
            case 10: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (SwitchCompat) this.activity.findViewById(R.id.sw_gender);
            }
            case 11: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_stress);
            }
            // Covers 12 and every other value, including negative ones.
            default: {
                int flags = HeartRateDebugActivity.FLAGS;
                return (EditText) this.activity.findViewById(R.id.et_hrv);
            }
        }
    }
}
