/*
 * Click handler for the water reminder dialog, whose action code picks the behaviour. Codes 0 to 2
 * each close the dialog and tell the hosting MainActivity. Code 3 and every other code toggle the
 * time picker popup attached to the first or second time view. Popups are created on first use and
 * kept in the dialog's fields, and opening one first dismisses the other, so this handler does not
 * leave both pickers open. Showing is posted to the anchor view rather than done at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;

public final class WaterReminderClickListener extends DebouncedClickListener {
    public final int action;
    public final SetWaterReminderDlg dialog;

    public WaterReminderClickListener(SetWaterReminderDlg setWaterReminderDlg, int n) {
        this.action = n;
        this.dialog = setWaterReminderDlg;
    }

    @Override
    public final void onDebouncedClick(View view) {
        int n = this.action;
        SetWaterReminderDlg dialog = this.dialog;
        MainActivity activity = null;
        // Codes 0, 1 and 2 run identical steps.
        switch (n) {
            case 0: {
                dialog.dismissDialog();
                // The host is read after dismissDialog; when it is null or not a MainActivity,
                // only the dismissal happens.
                HostActivity host = dialog.getHostActivity();
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                }
                if (activity != null) {
                    activity.onWaterReminderClosed();
                }
                return;
            }
            case 1: {
                dialog.dismissDialog();
                HostActivity host = dialog.getHostActivity();
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                }
                if (activity != null) {
                    activity.onWaterReminderClosed();
                }
                return;
            }
            case 2: {
                dialog.dismissDialog();
                HostActivity host = dialog.getHostActivity();
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                }
                if (activity != null) {
                    activity.onWaterReminderClosed();
                }
                return;
            }
            case 3: {
                // A null first time view makes the click do nothing.
                View anchor = dialog.firstTimeView;
                if (anchor != null) {
                    Context context = anchor.getContext();
                    // close the other picker before toggling this one
                    PopupWindow other = dialog.secondPopup;
                    if (other != null && other.isShowing()) {
                        BasePopup popup = dialog.secondPopup;
                        if (popup == null) {
                            // throwUninitialized raises an error for the null popup field; throw
                            // null runs only if that call returns.
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        popup.dismiss();
                    }
                    // Created once and then reused. For the first view, the picker listener and
                    // the dismiss listener both get index 1, while the second view uses 0.
                    // ShowPopupTask below follows the same numbering.
                    if (dialog.firstPopup == null) {
                        (dialog.firstPopup = new CalendarHolder(Objects.requireNonNull(context), dialog.firstValues)).getPicker()
                                .setValuesChangeListener(new WaterReminderPickerListener(dialog, 1));
                        PopupWindow created = dialog.firstPopup;
                        if (created == null) {
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        created.setOnDismissListener(new DismissListener(context, dialog, 1));
                    }
                    PopupWindow current = dialog.firstPopup;
                    if (current == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    // A click while this popup is open closes it instead of reopening it.
                    if (current.isShowing()) {
                        BasePopup popup = dialog.firstPopup;
                        if (popup == null) {
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        popup.dismiss();
                    } else {
                        // Posted to the anchor's message queue, so the popup is shown after this
                        // click handler returns.
                        anchor.post(new ShowPopupTask(dialog, context, anchor, 1));
                    }
                }
                return;
            }
            default: {
                // Mirror of code 3 for the second time view: the first popup is the one closed,
                // and index 0 marks this view throughout.
                View anchor = dialog.secondTimeView;
                if (anchor != null) {
                    Context context = anchor.getContext();
                    // close the other picker before toggling this one
                    PopupWindow other = dialog.firstPopup;
                    if (other != null && other.isShowing()) {
                        BasePopup popup = dialog.firstPopup;
                        if (popup == null) {
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        popup.dismiss();
                    }
                    // Built from secondValues, with index 0 for both listeners.
                    if (dialog.secondPopup == null) {
                        (dialog.secondPopup = new CalendarHolder(Objects.requireNonNull(context), dialog.secondValues)).getPicker()
                                .setValuesChangeListener(new WaterReminderPickerListener(dialog, 0));
                        PopupWindow created = dialog.secondPopup;
                        if (created == null) {
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        created.setOnDismissListener(new DismissListener(context, dialog, 0));
                    }
                    PopupWindow current = dialog.secondPopup;
                    if (current == null) {
                        ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                        throw null;
                    }
                    if (current.isShowing()) {
                        BasePopup popup = dialog.secondPopup;
                        if (popup == null) {
                            ObjectEquality.throwUninitialized(StringResolver.join("", ""));
                            throw null;
                        }
                        popup.dismiss();
                    } else {
                        // Index 0 matches the index given to this popup's listeners.
                        anchor.post(new ShowPopupTask(dialog, context, anchor, 0));
                    }
                }
                return;
            }
        }
    }
}
