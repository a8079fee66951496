/*
 * Runs one of two delayed steps for an EditFoodServingDialog, chosen by type. A nonzero type
 * focuses the value field, selects its text, shows the soft keyboard and posts a ScrollToRunnable
 * to run 100 ms later. Type 0 opens an options list anchored on the unit area, using the dialog's
 * labels and selected index. Both paths first check, through a weak activity reference, that the
 * activity is alive and that the dialog is attached, not dismissed and not stopped, because the
 * runnable can run after any of these has changed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class DeferredFocusRunnable implements Runnable {
    public final int type;
    /**
     * A weak reference keeps this runnable from holding a finished activity in memory.
     */
    public final WeakReference activityRef;
    public final EditFoodServingDialog fragment;

    public DeferredFocusRunnable(WeakReference activityRef, EditFoodServingDialog fragment, int type) {
        this.type = type;
        this.activityRef = activityRef;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        EditFoodServingDialog fragment = this.fragment;
        WeakReference activityRef = this.activityRef;
        if (type != 0) {
            boolean skip;
            AppHelper2 helper2 = EditFoodServingDialog.helper;
            Activity activity = (Activity) activityRef.get();
            // If any of these conditions holds, the focus step is skipped without error.
            skip = activity == null || activity.isFinishing() || activity.isDestroyed() || !fragment.isAttached() || fragment.dismissed || fragment.stopped;
            if (skip) {
                return;
            }

            View valueEdit = fragment.valueEditText;
            if (valueEdit == null) {
                return;
            }
            // Any exception from focusing, selecting or showing the keyboard is printed and
            // swallowed, so it never leaves this method.
            try {
                valueEdit.requestFocus();

                EditText editText = fragment.valueEditText;
                if (editText == null) {
                    // The field is checked again before each use; a null here throws through
                    // ObjectEquality.throwNullField.
                    ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                    throw null;
                } else {
                    if (editText.getText() != null) {
                        EditText editText2 = fragment.valueEditText;
                        if (editText2 == null) {
                            ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                            throw null;
                        }
                        // Text is selected only when the field is nonempty; for example, "250"
                        // selects 0 to 3, so typing replaces the old value.
                        boolean hasText = editText2.getText().toString().length() > 0;
                        if (hasText) {
                            EditText editText3 = fragment.valueEditText;
                            if (editText3 == null) {
                                ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                                throw null;
                            }
                            editText3.setSelection(0, editText3.getText().length());
                        }
                    }

                    Context context = fragment.getContext();
                    Object imm = context != null ? context.getSystemService(StringResolver.resolve("", "")) : null;
                    // The keyboard is requested only when the service is an InputMethodManager; a
                    // null context yields null, and the request is skipped.
                    InputMethodManager kmm = (InputMethodManager) (imm instanceof InputMethodManager ? (InputMethodManager) imm : null);
                    if (kmm != null) {
                        EditText editText4 = fragment.valueEditText;
                        if (editText4 == null) {
                            ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                            throw null;
                        }
                        kmm.showSoftInput(editText4, 1);
                    }

                    View scrollView = fragment.scrollView;
                    if (scrollView != null) {
                        Runnable scrollRunnable = new ScrollToRunnable(fragment, 0);
                        // The scroll is posted only when scrollView is set; ScrollToRunnable is
                        // built with mode 0 and runs 100 ms later on the scroll view's queue.
                        scrollView.postDelayed(scrollRunnable, 100L);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            boolean skip;
            AppHelper2 helper2 = EditFoodServingDialog.helper;
            Activity activity = (Activity) activityRef.get();
            // This path also requires a non-null context, because showOptions is given that
            // context.
            skip = activity == null || activity.isFinishing() || activity.isDestroyed() || !fragment.isAttached() || fragment.dismissed || fragment.stopped
                    || fragment.getContext() == null;
            if (skip) {
                return;
            }

            Context context = fragment.getContext();
            View unitArea = fragment.unitArea;
            if (unitArea == null) {
                // A missing unitArea throws rather than opening the list without an anchor.
                ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                throw null;
            }

            // AppHelper1, built with tag 24, is passed to showOptions as the selection callback.
            AppHelper1 callback = new AppHelper1(fragment, 24);
            // The labels list is copied into a new String array, and the three flags true, true,
            // false are passed as given.
            ColorResolver.showOptions(
                    context,
                    unitArea,
                    (String[]) fragment.labels.toArray(new String[0]),
                    fragment.selectedIndex,
                    true,
                    true,
                    false,
                    callback
            );
        }
    }
}
