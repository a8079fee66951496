package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

/** The auto-tracking tip's "How?" link: the tip goes away and the step-counting instructions open. */
public final class HowClickListener implements View.OnClickListener {
    public final AutoTrackingTip tip;

    public HowClickListener(AutoTrackingTip tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View view) {
        tip.trackAndDismiss(false);
        InstructionsListActivity.start(view.getContext());
    }
}
