package unnamed;

/**
 * The store's purchase sheet as a paywall drives it (RemoveAdActivity2). notifyState takes the reason the sheet is
 * asked for: START (256, the paywall opened or the user tapped buy) and RESTORE (768) open it through
 * purchaseListener; CANCELLED (512, the user closed it) ends it and tells dismissListener. setMode(0) marks it closed when the
 * paywall comes back to the front. The store's sheet is its own screen, so isShowing stays false here.
 */
public final class IapPopup {
    public static final int START = 256;
    public static final int CANCELLED = 512;
    public static final int RESTORE = 768;

    public final BaseAdActivity activity;
    public final boolean fromAd;
    public Runnable dismissListener;
    public Runnable purchaseListener;
    public boolean isShowing;
    private boolean released;

    public IapPopup(BaseAdActivity activity, boolean fromAd) {
        this.activity = activity;
        this.fromAd = fromAd;
    }

    public void notifyState(int state, boolean auto) {
        if (released) {
            return;
        }
        if (state == CANCELLED) {
            isShowing = false;
            if (dismissListener != null) {
                dismissListener.run();
            }
            return;
        }
        isShowing = false;
        if (purchaseListener != null) {
            purchaseListener.run();
        }
    }

    public void setMode(int mode) {
        if (mode == 0) {
            isShowing = false;
        }
    }

    public void release() {
        released = true;
        isShowing = false;
        dismissListener = null;
        purchaseListener = null;
    }

    /** Nothing is kept per activity beyond the popup itself. */
    public static void clear(BaseAdActivity activity) {
    }
}
