package unnamed;

import android.view.View;

/** Swallows clicks so they do not fall through to the dialog's outside area. */
public final class ConsumeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
