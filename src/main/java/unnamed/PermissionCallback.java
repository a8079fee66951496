package unnamed;

import androidx.lifecycle.Observer;

import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

/** Kind 3: when the permission guides change, the permission dialog reports what it had pending. */
public final class PermissionCallback implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public PermissionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 3) {
            PermissionDialogHelper.flushPending();
        }
    }
}
