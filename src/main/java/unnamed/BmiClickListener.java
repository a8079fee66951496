package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.HealthBMILayout;

/** The debug page's BMI bar: a tap switches it between "weight set" (with its marker) and "no weight set". */
public final class BmiClickListener implements View.OnClickListener {
    public final DebugFragment fragment;
    private boolean noWeight;

    public BmiClickListener(DebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        noWeight = !noWeight;
        ((HealthBMILayout) view).setUserNoSetWeight(noWeight);
        view.invalidate();
    }
}
