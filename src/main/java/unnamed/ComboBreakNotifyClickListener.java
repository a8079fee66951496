package unnamed;

import android.view.View;

import app.startup2.StringDecoder;

/** The debug page's button that posts the "combo broken" reminder (as the achievements debug screen does). */
public final class ComboBreakNotifyClickListener implements View.OnClickListener {
    public final DebugTestFragment fragment;

    public ComboBreakNotifyClickListener(DebugTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        app.support.StepUtils.showNotificationIntent(view.getContext(), StringDecoder.decode("", ""), true);
    }
}
