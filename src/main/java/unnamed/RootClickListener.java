package unnamed;

import android.view.View;

/** Taken by a debug page's root view so that taps on the page don't reach the debug screen under it. */
public final class RootClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
