/*
 * Supplier that finds one child view of a HeartRateResultView, chosen by the index fixed at
 * construction, so each instance always yields the same child. Every invoke runs findViewById
 * again, and nothing is cached here.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.hr.view.HeartRateResultView;
import stepcounter.pedometer.stepstracker.view.HeartRateProgress;

public final class HeartRateViewLookup implements Supplier2 {
    public final int index;
    public final HeartRateResultView view;

    public HeartRateViewLookup(HeartRateResultView heartRateResultView, int i) {
        this.index = i;
        this.view = heartRateResultView;
    }

    /**
     * Indices 0 to 6 return text views: type name, type value, status, status range, analysis and
     * two suggestions. Index 7 returns the HeartRateProgress, and any other index returns the
     * status FAQ view uncast. A missing id yields null, and a view of another class fails with
     * ClassCastException.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        View heartRateResultView = this.view;
        switch (i) {
            case 0:
                int i2 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_type_name);
            case 1:
                int i3 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_type_value);
            case 2:
                int i4 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_status);
            case 3:
                int i5 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_status_range);
            case 4:
                int i6 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_analysis);
            case 5:
                int i7 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_suggestion);
            case 6:
                int i8 = HeartRateResultView.initMarker;
                return (AppCompatTextView) heartRateResultView.findViewById(R.id.tv_suggestion2);
            case 7:
                int i9 = HeartRateResultView.initMarker;
                return (HeartRateProgress) heartRateResultView.findViewById(R.id.progress);
            default:
                int i10 = HeartRateResultView.initMarker;
                return heartRateResultView.findViewById(R.id.iv_status_faq);
        }
    }
}
