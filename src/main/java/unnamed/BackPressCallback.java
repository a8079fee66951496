package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * The back key of a screen (BaseAdActivity): a screen that handles back itself (ScreenListener, the paywalls) is
 * told; any other screen goes back as usual. Kind 0 is every screen's, kind 1 the debug screen's second one.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseAdActivity activity;
    public final int kind;

    public BackPressCallback(BaseAdActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 0 && activity instanceof ScreenListener) {
            ((ScreenListener) activity).handleBackPressed();
            return;
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
