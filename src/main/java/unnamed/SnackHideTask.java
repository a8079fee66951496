package unnamed;

/** Hides the settings page's snack bar when its time is up. */
public final class SnackHideTask implements Runnable {
    public final DeferredInsets snackBar;

    public SnackHideTask(DeferredInsets snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public void run() {
        snackBar.dismiss();
    }
}
