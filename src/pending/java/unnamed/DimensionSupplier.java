/*
 * Reads one dimension resource from the captured progress view, chosen by index at the time invoke
 * runs.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.BloodPressureProgress;

public final class DimensionSupplier implements Supplier2 {
    public final int index;
    public final BloodPressureProgress progress;
    public DimensionSupplier(BloodPressureProgress progress, int index) {
        this.index = index;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        BloodPressureProgress progress = this.progress;
        // Indexes outside 0 to 6, negatives included, fall to the default case. Cases 1 and 4 read
        // the same resource.
        switch (i) {
            case 0: {
                return progress.getResources().getDimension(R.dimen.cm_dp_2);
            }
            case 1: {
                return progress.getResources().getDimension(R.dimen.cm_dp_6);
            }
            case 2: {
                return progress.getResources().getDimension(R.dimen.cm_dp_24);
            }
            case 3: {
                return progress.getResources().getDimension(R.dimen.cm_dp_46);
            }
            case 4: {
                return progress.getResources().getDimension(R.dimen.cm_dp_6);
            }
            case 5: {
                // Cases 5 and 6 return a boxed Integer rounded to whole pixels; all other cases
                // return a boxed Float, so callers must cast per index.
                return progress.getResources().getDimensionPixelSize(R.dimen.cm_dp_7);
            }
            case 6: {
                return progress.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
            }
            default: {
                return progress.getResources().getDimension(R.dimen.cm_dp_20);
            }
        }
    }
}
