package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import basedialog.BasePickerDialog;
import e2.f_2;

/** The app's dialogs: confirm dialogs, picker builders, choice popups and tips. */
public final class DialogHelper {

    /** A dialog's answer. */
    public interface Listener {
        void onConfirm();

        void cancel();
    }

    /** The choice picked in a popup list, and the popup closing. */
    public interface PopupListener {
        void onItemSelected(int which);

        default void onDismiss() {
        }
    }

    private DialogHelper() {
    }

    /** A confirm dialog's builder (title, save/discard buttons and their callbacks are set by the caller). */
    public static f_2.d_2 createBaseDialog(Context context) {
        return new f_2.d_2(context);
    }

    public static f_2.d_2 createWeightPickerDialog(Context context) {
        return new f_2.d_2(context);
    }

    public static f_2.d_2 createNumberPickerDialog(Context context) {
        return new f_2.d_2(context);
    }

    public static BasePickerDialog.Builder builder(Context context) {
        return new BasePickerDialog.Builder(context);
    }

    public static BasePickerDialog.Builder createPickerBuilder(Context context) {
        return new BasePickerDialog.Builder(context);
    }

    public static BasePickerDialog.Builder createSensitivityPickerBuilder(Context context) {
        return new BasePickerDialog.Builder(context);
    }

    public static BasePickerDialog.Builder createWeightPickerBuilder(Context context) {
        return new BasePickerDialog.Builder(context);
    }

    /** A list of choices dropped from the anchor, the chosen one marked; the pick goes to the listener. */
    public static ListPopupWindow showPopupMenuWithOffset(Activity activity, View anchor, String[] choices,
                                                         int selectedIndex, PopupListener listener) {
        ListPopupWindow popup = new ListPopupWindow(activity);
        String[] shown = new String[choices == null ? 0 : choices.length];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (i == selectedIndex ? "\u2713 " : "") + choices[i];
        }
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown));
        popup.setAnchorView(anchor);
        popup.setModal(true);
        int width = (int) (200 * activity.getResources().getDisplayMetrics().density);
        popup.setWidth(width);
        if (anchor != null) {
            popup.setHorizontalOffset(anchor.getWidth() - width);
        }
        popup.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemSelected(position);
            popup.dismiss();
        });
        popup.setOnDismissListener(listener::onDismiss);
        popup.show();
        return popup;
    }

    public static void showTip(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Closes the dialogs the screen shows (before it goes away or shows a new one). */
    public static void dismissOpenDialogs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
