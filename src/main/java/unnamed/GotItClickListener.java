package unnamed;

import android.view.View;

/** The auto-tracking tip's "Got it" button: the tip is reported as acknowledged and goes away. */
public final class GotItClickListener implements View.OnClickListener {
    public final AutoTrackingTip tip;

    public GotItClickListener(AutoTrackingTip tip) {
        this.tip = tip;
    }

    @Override
    public void onClick(View view) {
        tip.trackAndDismiss(true);
    }
}
