package unnamed;

import android.app.Activity;

import stepcounter.pedometer.stepstracker.activity.weight.WeightAchievementDialogActivity;

/**
 * Tells the user how a logged weight stands against the goal, on the weight milestone screen:
 * 0 goal set, 1 lower than before, 2 goal reached, 3 higher than before, 4 unchanged.
 */
public final class WeightNotifier {
    private WeightNotifier() {
    }

    /** Opens the milestone screen when show is true; answers whether it opened. */
    public static boolean showNotification(Activity activity, int type, boolean show) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return WeightAchievementDialogActivity.Companion.start(activity, type, !show);
    }

    /**
     * A list of [items] under [anchor] with [selected] marked; the tapped item goes to [callback]. [modal]: taps
     * outside close it first; [dismissOnPick]: it closes after a pick; [above]: it opens above the anchor.
     */
    public static void showPicker(android.content.Context context, android.view.View anchor, String[] items, int selected,
            boolean modal, boolean dismissOnPick, boolean above, PickerCallback callback) {
        androidx.appcompat.widget.ListPopupWindow popup = new androidx.appcompat.widget.ListPopupWindow(context);
        popup.setAnchorView(anchor);
        popup.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        popup.setModal(modal);
        if (above) {
            popup.setDropDownGravity(android.view.Gravity.TOP);
        }
        popup.setOnItemClickListener((parent, view, position, id) -> {
            callback.onPicked(position);
            if (dismissOnPick) {
                popup.dismiss();
            }
        });
        popup.show();
        if (popup.getListView() != null && selected >= 0 && selected < items.length) {
            popup.getListView().setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(selected, true);
        }
    }
}
