/*
 * One callback object whose int kind chooses both the behaviour and the runtime type of target. As
 * a Binder2, bindItem flips one DayItem in a reminder dialog's day list, refreshes that row and
 * recomputes the dialog's day mask. It then dims and disables the confirm button when the mask is
 * zero and restores it otherwise. As an InsetsAwareScreen, onApplyWindowInsets either lays out the
 * ScanDetailActivity header (kind 4) or pads the given view and resizes target as a bottom spacer.
 * Both fields are final, so every call on an instance uses the same kind and target.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanDetailActivity;

/**
 * Shared callback; {@code kind} selects which behaviour runs on {@code target}: kinds 2 and 5 (and the hour reminder's
 * default) toggle a day of the reminder dialogs' day lists; as InsetsAwareScreen, kind 4 sizes the scan detail's
 * header under the status bar, kind 10 pads a view above the navigation bar and the keyboard and sizes its bottom
 * spacer. The kinds nothing in the app makes are in
 * SwitchingCallbackLibraryParts.
 */
public final class SwitchingCallback implements Binder2, InsetsAwareScreen {
    /**
     * bindItem branches on 2, 5 and everything else; onApplyWindowInsets branches only on 4 versus
     * everything else.
     */
    public final int kind;
    /**
     * Cast on use to the type the kind expects, so a mismatched pair fails with ClassCastException
     * at the first callback, not at construction.
     */
    public final Object target;

    public SwitchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void bindItem(RecyclerView.Adapter adapter, int index, Object payload) {
        // Each branch runs the same toggle-then-button update against a different dialog type.
        // Only case 2 checks the upper bound and writes the mask back.
        switch (this.kind) {
            case 2:
                RepeatDaysDialog repeatDaysDialog = (RepeatDaysDialog) this.target;
                ArrayList arrayList = repeatDaysDialog.getDayItems();
                // An index outside the list or an adapter that is not a DayAdapter makes the click
                // a no-op instead of throwing.
                if (index >= 0 && index < arrayList.size() && (adapter instanceof DayAdapter)) {
                    Object element = arrayList.get(index);
                    DayItem dayItem = (DayItem) element;
                    // The toggle and row refresh happen before the confirm button is checked, so a
                    // null button still leaves the day flipped.
                    dayItem.selected = !dayItem.selected;
                    ((DayAdapter) adapter).notifyItemChanged(index);

                    // Read after the toggle, the mask already reflects this click; passing it to
                    // setSelectedDays keeps the dialog's stored selection in step with the list.
                    long selectedDaysMask = repeatDaysDialog.getSelectedDaysMask();
                    repeatDaysDialog.setSelectedDays(selectedDaysMask);
                    // Zero means no day is selected, for example after unticking the only ticked
                    // day, so confirming is blocked by both half alpha and disabling.
                    if (selectedDaysMask == 0) {
                        View confirmView = repeatDaysDialog.confirmButton;
                        if (confirmView == null) {
                            // If throwUninitialized returns, throw null still ends this path with
                            // a NullPointerException, so setAlpha is never reached with null.
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmView.setAlpha(0.5f);
                        TextView confirmText = repeatDaysDialog.confirmButton;
                        if (confirmText == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmText.setEnabled(false);
                        return;
                    }
                    View confirmView = repeatDaysDialog.confirmButton;
                    if (confirmView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmView.setAlpha(1.0f);
                    TextView confirmText = repeatDaysDialog.confirmButton;
                    if (confirmText == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmText.setEnabled(true);
                    return;
                }
                return;
            case 5:
                ReminderTimeDialog reminderTimeDialog = (ReminderTimeDialog) this.target;
                WaterUnitOps waterUnitOps = ReminderTimeDialog.Companion.getSharedPool();
                // Only the lower bound is checked, so index must lie within getDayItemList() or
                // get throws IndexOutOfBoundsException.
                if (index >= 0 && (adapter instanceof DayAdapter)) {
                    Object element = reminderTimeDialog.getDayItemList().get(index);
                    DayItem dayItem = (DayItem) element;
                    dayItem.selected = !dayItem.selected;
                    ((DayAdapter) adapter).notifyItemChanged(index);

                    // Unlike case 2, the mask here only drives the button state and is not written
                    // back.
                    long repeatDaysMask = reminderTimeDialog.getRepeatDaysMask();
                    if (repeatDaysMask == 0) {
                        View confirmView = reminderTimeDialog.getConfirmButton();
                        if (confirmView == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmView.setAlpha(0.5f);
                        TextView confirmText = reminderTimeDialog.getConfirmButton();
                        if (confirmText == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmText.setEnabled(false);
                        return;
                    }
                    View confirmView = reminderTimeDialog.getConfirmButton();
                    if (confirmView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmView.setAlpha(1.0f);
                    TextView confirmText = reminderTimeDialog.getConfirmButton();
                    if (confirmText == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmText.setEnabled(true);
                    return;
                }
                return;
            default:
                // Every kind other than 2 and 5 arrives here, so any such instance used as a
                // Binder2 needs an HrReminderDialogFragment target.
                HrReminderDialogFragment hrReminderDialogFragment = (HrReminderDialogFragment) this.target;
                if (index >= 0 && (adapter instanceof DayAdapter)) {
                    Object element = hrReminderDialogFragment.getDayItems().get(index);
                    DayItem dayItem = (DayItem) element;
                    dayItem.selected = !dayItem.selected;
                    ((DayAdapter) adapter).notifyItemChanged(index);

                    long repeatDaysMask = hrReminderDialogFragment.getRepeatDaysMask();
                    if (repeatDaysMask == 0) {
                        View confirmView = hrReminderDialogFragment.confirmButton;
                        if (confirmView == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmView.setAlpha(0.5f);
                        TextView confirmText = hrReminderDialogFragment.confirmButton;
                        if (confirmText == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        confirmText.setEnabled(false);
                        return;
                    }
                    View confirmView = hrReminderDialogFragment.confirmButton;
                    if (confirmView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmView.setAlpha(1.0f);
                    TextView confirmText = hrReminderDialogFragment.confirmButton;
                    if (confirmText == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    confirmText.setEnabled(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Object target = this.target;
        int bottomPadding = 0;
        // Only kind 4 has its own layout; every other kind, including 10, runs the padding code
        // after the switch.
        switch (kind) {
            case 4:
                ScanDetailActivity scanDetailActivity = (ScanDetailActivity) target;

                // Pads the left, top and right edges by the type-519 insets and leaves the bottom
                // at 0.
                Insets systemInsets = insets.getInsets(519);
                int left = systemInsets.left;
                int top = systemInsets.top;
                view.setPadding(left, top, systemInsets.right, 0);

                Paint.FontMetrics fontMetrics = ((TextView) scanDetailActivity.titleText.getValue()).getPaint().getFontMetrics();
                kotlin.Lazy headerView = scanDetailActivity.headerView;
                // Centres the title's glyph height, minus 5px, inside the measured header. A
                // header of 120 with descent minus ascent of 45 gives (120 - 40) / 2 = 40.
                float offset = (((View) headerView.getValue()).getMeasuredHeight() - (fontMetrics.descent - fontMetrics.ascent - 5.0f)) / 2.0f;
                // A title taller than the header gives a negative offset, which is clamped to 0.
                // An unmeasured header (height 0) also ends up at 0.
                if (offset < 0.0f) {
                    offset = 0.0f;
                }
                // With a top inset of 60, the example gives 120 + 60 - 40 = 140, where content
                // below the header starts.
                int contentTop = ((View) headerView.getValue()).getMeasuredHeight() + top - (int) offset;
                // Space left after reserving 75.3% of the screen height and contentTop. Decor 2400
                // and screen 2400 give 2400 - 1807.2 - 140 = 452.8.
                float remaining = scanDetailActivity.getWindow().getDecorView().getMeasuredHeight() - scanDetailActivity.getScreenHeight() * 0.753f - contentTop;
                if (remaining > 0.0f) {
                    scanDetailActivity.getHeaderContainer().setPadding(0, contentTop, 0, scanDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_16));
                    // The example yields height cm_dp_16 + 452 + 140, because the cast to int
                    // truncates the remainder.
                    scanDetailActivity.getHeaderContainer().getLayoutParams().height = scanDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_16) + ((int) remaining + contentTop);
                    // Kind 4 returns the insets unconsumed, so child views still receive them.
                    return insets;
                }
                // With no space left, for example when the decor is still unmeasured, the header
                // falls back to a cm_dp_48 offset below the top inset plus 24% of the screen
                // height.
                scanDetailActivity.getHeaderContainer().setPadding(0, scanDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_48) + top, 0, 0);
                ViewGroup.LayoutParams layoutParams = scanDetailActivity.getHeaderContainer().getLayoutParams();
                int scaledHeight = (int) (scanDetailActivity.getScreenHeight() * 0.24f);
                layoutParams.height = scanDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_48) + scaledHeight + top;
                return insets;
        }
        Insets barInsets = insets.getInsets(519);
        int barBottom = barInsets.bottom;

        Insets imeInsets = insets.getInsets(8);
        int imeBottom = imeInsets.bottom;

        // Only the part of the type-8 bottom beyond the bar pads the view. A value of 900 with a
        // bar of 48 gives 852; with 0, or with no more than the bar, the padding stays 0.
        if (imeBottom > 0 && (imeBottom = imeBottom - barBottom) > 0) {
            bottomPadding = imeBottom;
        }

        // Target may be null for these kinds, but a non-View target throws ClassCastException
        // here.
        View spacer = (View) target;
        // The spacer takes the bar height whenever the padding differs from it. With a bar of 48,
        // only a padding of exactly 48 (type-8 bottom 96) skips the resize.
        if (spacer != null && bottomPadding != barBottom) {
            ViewGroup.LayoutParams spacerParams = spacer.getLayoutParams();

            spacerParams.height = barBottom;
            spacer.setLayoutParams(spacerParams);
        }
        view.setPadding(barInsets.left, barInsets.top, barInsets.right, bottomPadding);
        // Returning CONSUMED stops the insets from reaching child views, unlike the kind 4 path.
        return WindowInsetsCompat.CONSUMED;
    }
}
