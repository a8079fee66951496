package unnamed;

import android.app.Activity;
import android.view.View;

import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;

/** The debug page's button that opens the language page of the first start. */
public final class OpenLanguageClick implements View.OnClickListener {
    public final DebugScrollFragment fragment;

    public OpenLanguageClick(DebugScrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            EvraNixLanguageActivity.launch(activity);
        }
    }
}
