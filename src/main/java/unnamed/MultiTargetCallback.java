/*
 * Reports callback results to a DebugRemoveAdInfoFragment as short toasts, and does nothing once
 * the fragment's activity is no longer alive. The target is cast to that fragment type in every
 * callback. Only onTextChanged looks at kind.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;

public final class MultiTargetCallback implements DataCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onMessage(final String s) {
        final DebugRemoveAdInfoFragment debugRemoveAdInfoFragment = (DebugRemoveAdInfoFragment)target;
        // This check comes before any use of getContext, so no toast is raised for a finished
        // activity.
        if (!debugRemoveAdInfoFragment.isActivityAlive()) {
            return;
        }
        Toast.makeText(debugRemoveAdInfoFragment.getContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), s), 0).show();
    }

    @Override
    public final void onItems(final List list) {
        final DebugRemoveAdInfoFragment debugRemoveAdInfoFragment = (DebugRemoveAdInfoFragment)target;
        if (!debugRemoveAdInfoFragment.isActivityAlive()) {
            return;
        }
        CameraStateNames.showToast(debugRemoveAdInfoFragment.getContext(), "", 0, "");
    }

    @Override
    public final void onTextChanged(final String s) {
        // Kind 6 is the only case handled; any other kind ignores the text.
        switch (this.kind) {
            case 6: {
                final DebugRemoveAdInfoFragment debugRemoveAdInfoFragment = (DebugRemoveAdInfoFragment)target;
                if (debugRemoveAdInfoFragment.isActivityAlive()) {
                    Toast.makeText(debugRemoveAdInfoFragment.getContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), s), 0).show();
                }
            }
        }
    }

    public MultiTargetCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
