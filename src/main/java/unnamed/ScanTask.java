/*
 * Packs one of three deferred UI actions into a Runnable. The integer type picks the action, and
 * it fixes the classes of target and payload. Type 2 scrolls an ingredient dialog toward a focused
 * input. Type 3 opens a unit picker for that dialog. Type 20 places a loading fragment into a
 * camera activity's bottom sheet. Each branch first checks that its dialog, activity or fragment
 * manager can still be used, and skips the action when it cannot. Any other type throws
 * IllegalStateException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment;

public final class ScanTask implements Runnable {

    /**
     * A type that does not match the classes of target and payload throws ClassCastException in
     * run.
     */
    public final int type;

    public final Object target;

    public final Object payload;

    public ScanTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:
                {
                    AddIngredientDialog dialog = (AddIngredientDialog) this.target;
                    EditText focusedInput = (EditText) this.payload;
                    // Only a dialog that is added and neither detached nor being removed gets
                    // scrolled; otherwise the task does nothing.
                    if (dialog.isAdded() && !dialog.isDetached() && !dialog.isRemoving()) {
                        ScrollView scrollView = dialog.scrollView;
                        if (scrollView == null) {
                            // If the helper returns, throw null still raises NullPointerException,
                            // so the branch never goes on with a null view.
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        EditText firstInput = dialog.nameInput;
                        if (firstInput == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        int scrollY;
                        // The first input scrolls to the top at y 0. Any other input scrolls by
                        // the height of the scroll view's first child: a 900 px child targets y
                        // 900, which ScrollView clamps to its largest scroll offset.
                        if (ObjectEquality.areEqual(focusedInput, firstInput)) {
                            scrollY = 0;
                        } else {
                            ViewGroup container = dialog.scrollView;
                            if (container == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            scrollY = container.getChildAt(0).getHeight();
                        }
                        scrollView.smoothScrollTo(0, scrollY);
                    }
                    return;
                }
            case 3:
                {
                    // The activity is held weakly; a cleared reference is treated like a finishing
                    // activity, and the picker is skipped.
                    Reference activityRef = (WeakReference) this.target;
                    AddIngredientDialog dialog = (AddIngredientDialog) this.payload;
                    Activity activity = (Activity) activityRef.get();
                    // getContext is checked because the picker is built from the dialog's context,
                    // which is null once it is detached.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && dialog.isAdded() && !dialog.isDetached() && !dialog.isRemoving() && dialog.getContext() != null) {
                        Context context = dialog.getContext();
                        View unitArea = dialog.unitArea;
                        if (unitArea == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // Passes the unit strings from resources, unitArea as the anchor, the
                        // dialog's selectedUnitIndex and a PickerCallback built on the dialog.
                        WeightNotifier.showPicker(context, unitArea, context.getResources().getStringArray(R.array.food_value_units), dialog.selectedUnitIndex, true, true, false, new PickerCallback(dialog, 0));
                    }
                    return;
                }
            case 20:
                {
                    CameraScanActivity activity = (CameraScanActivity) this.target;
                    FoodScanLoadingFragment fragment = (FoodScanLoadingFragment) this.payload;
                    // Calling commit after the state is saved throws IllegalStateException, and a
                    // destroyed manager cannot run transactions, so both are checked first.
                    if (!activity.getSupportFragmentManager().isStateSaved() && !activity.getSupportFragmentManager().isDestroyed()) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(R.id.bottom_sheet_fragment_container, fragment);
                        transaction.commit();

                        // commit only schedules the replace, but the field is set at once to the
                        // requested fragment.
                        activity.bottomSheetFragment = fragment;
                        return;
                    }
                    // If the transaction cannot run, a field already pointing at this fragment is
                    // cleared, so it does not name a fragment this task failed to place.
                    if (ObjectEquality.areEqual(activity.bottomSheetFragment, fragment)) {
                        activity.bottomSheetFragment = null;
                        return;
                    }
                    return;
                }
            default:
                // Unknown types fail fast, with the type in the message.
                throw new IllegalStateException("ScanTask kind " + this.type);
        }
    }
}
