package unnamed;

import android.content.DialogInterface;

/** A bottom sheet (0 weight and height, 1 weight log) cancelled by a tap outside or back: closes it cleanly. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    private final Object target;
    private final int kind;

    public CancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (target instanceof BaseBottomSheetDialog) {
            ((BaseBottomSheetDialog) target).dismissSafely();
        }
    }
}
