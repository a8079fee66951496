package unnamed;

/** A delayed step of the permission guide: kind 0 checks the permissions again, kind 1 plays the "all set" animation. */
public final class DelayedFragmentAction implements Runnable {
    public final BasePermissionGuideDialog dialog;
    public final int kind;

    public DelayedFragmentAction(BasePermissionGuideDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            dialog.refreshPermissionState();
        } else if (dialog.iconAnimation != null) {
            dialog.iconAnimation.playAnimation();
        }
    }
}
