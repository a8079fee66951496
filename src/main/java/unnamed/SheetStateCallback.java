/*
 * Reacts to state changes reported through ViewActionCallback, with kind choosing how the untyped
 * target is cast and handled. Kind 0 and any kind other than 1 force the target's bottom sheet to
 * expanded on state 1; kind 1 cancels the target dialog on state 5.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends ViewActionCallback {

    public final int kind;
    public final Object target;

    public SheetStateCallback(Object target, int targetType) {
        this.kind = targetType;
        this.target = target;
    }

    @Override
    public final void onViewChanged(int state, View view) {
        switch (kind) {
            case 0:
                if (state == 1) {
                    // The target must really be a BaseBottomSheetDialog for kind 0, a Dialog for
                    // kind 1 and a BaseFragment3 otherwise, or the cast throws ClassCastException.
                    BottomSheetBehavior behavior = ((BaseBottomSheetDialog) target).bottomSheetBehavior;
                    if (behavior != null) {
                        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet is pushed back to
                        // fully open.
                        behavior.setState(3);
                    }
                }
                break;
            case 1:
                if (state == 5) {
                    ((android.app.Dialog) target).cancel();
                }
                break;
            default:
                if (state == 1) {
                    BottomSheetBehavior behavior = ((BaseFragment3) target).bottomSheetBehavior;
                    if (behavior != null) {
                        behavior.setState(3);
                    }
                }
        }
    }

    @Override
    public final void onViewDetached(View view) {
    }

    private void hideOnDrag(final View bottomSheet) {

    }

    private void showOnDrag(final View bottomSheet) {

    }

    private void settleOnDrag(final View bottomSheet) {

    }
}
