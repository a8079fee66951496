package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Root of the app's bottom-sheet dialogs: each names its layout, its tag in the fragment manager and binds its
 * views; {@link #state} is the message that the dialog hands its host when it closes.
 */
public abstract class BaseFragment2 extends BottomSheetDialogFragment {

    public final PendingState state = new PendingState(2, false);

    public abstract int getLayoutId();

    public abstract String getTagName();

    public abstract void bindViews(View view);

    /** Sets the arguments bundle (throws once the fragment's state is saved). */
    public void saveState(Bundle bundle) {
        setArguments(bundle);
    }

    /** The fragment that opened this one: its target, else (when asked) its parent; null when an activity did. */
    public Fragment findTarget(boolean includeParent) {
        Fragment target = getTargetFragment();
        if (target == null && includeParent) {
            target = getParentFragment();
        }
        return target;
    }

    /** The page or choice shown first when the arguments name none. */
    public int defaultIndex() {
        return 0;
    }

    /** Whether a tap outside or the back key may close the dialog. */
    public boolean isEnabled() {
        return true;
    }

    /** The dialog's content view once it is on screen (the guides watch its window focus). */
    public View rootView;

    /** Set once the dialog built its views. */
    public boolean viewCreated;

    @Override
    public void onStart() {
        super.onStart();
        rootView = getView();
    }

    public HostActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof HostActivity ? (HostActivity) activity : null;
    }

    public Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    public boolean isAddedSafe() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    public LifecycleOwner getViewLifecycle() {
        return getViewLifecycleOwner();
    }

    /** Closes the dialog, also after the host saved its state. */
    public void cleanupAndDismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
