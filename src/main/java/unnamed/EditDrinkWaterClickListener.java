/*
 * Handles three buttons on the drink-water edit screen, chosen by kind. Kind 0 opens a date
 * picker, kind 1 opens a time list, and any other kind tries to close the screen. Every branch
 * first calls the same two tracking calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;

public final class EditDrinkWaterClickListener extends BaseClickListener {
    public final EditDrinkWaterActivity activity;
    public final int kind;

    public EditDrinkWaterClickListener(EditDrinkWaterActivity editDrinkWaterActivity, int i) {
        this.kind = i;
        this.activity = editDrinkWaterActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        EditDrinkWaterActivity editDrinkWaterActivity = this.activity;
        switch (this.kind) {
            case 0:
                Analytics.track();
                AppUtils4.logAd();
                ImageView imageView = editDrinkWaterActivity.bottomImage;
                if (imageView != null) {
                    app.calc.ViewRotationsKt.rotateUpward(imageView);
                }
                // The picker starts at the activity's current date, and no listener is passed.
                new SelectDateDialogFragment().showDatePicker(editDrinkWaterActivity, editDrinkWaterActivity.dateMillis, null, 16);
                return;
            case 1:
                Analytics.track();
                AppUtils4.logAd();
                long j = editDrinkWaterActivity.dateMillis;
                String[] timeLabels;
                // for today only offer the hours up to the current one
                if ((int) (Math.abs(EditDrinkWaterActivity.toDayIndex(System.currentTimeMillis()) - EditDrinkWaterActivity.toDayIndex(j)) / 86400000L) == 0) {
                    Calendar calendar = Calendar.getInstance();
                    String[] allItems = editDrinkWaterActivity.items;
                    // Both branches need the items array. It must be set before this click, or the
                    // handler throws.
                    if (allItems == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    timeLabels = Arrays.copyOfRange(allItems, 0, calendar.get(11) + 1);
                } else {
                    timeLabels = editDrinkWaterActivity.items;
                    if (timeLabels == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                }
                ArrayList<String> arrayList = new ArrayList<>(timeLabels.length);
                for (String str : timeLabels) {
                    // In right-to-left layouts, a label that splits into exactly two parts has the
                    // parts swapped around the separator. Other labels pass through unchanged.
                    if (LocaleHelper.isRtlLayout(editDrinkWaterActivity)) {
                        List split = StringSplitter.split(str, new String[]{StringResolver.resolve("", "")}, 0, 6);
                        if (split.size() == 2) {
                            str = split.get(1) + StringResolver.resolve("", "") + split.get(0);
                        }
                    }
                    // When customFormat is false, every label is rewritten by formatTimeLabel
                    // after any swap.
                    if (!editDrinkWaterActivity.customFormat) {
                        str = EditDrinkWaterActivity.formatTimeLabel(str);
                    }
                    arrayList.add(str);
                }
                String[] labelArray = arrayList.toArray(new String[0]);
                ImageView imageView2 = editDrinkWaterActivity.topImage;
                if (imageView2 != null) {
                    app.calc.ViewRotationsKt.rotateUpward(imageView2);
                }
                EditStepsTimeDialog editStepsTimeDialog = new EditStepsTimeDialog();
                String string = editDrinkWaterActivity.getString(2131887669);
                string.getClass();
                // The current selectedIndex is passed so the dialog can open on the existing
                // choice.
                editStepsTimeDialog.initArguments(editDrinkWaterActivity, string, labelArray, editDrinkWaterActivity.selectedIndex, null, 17);
                return;
            default:
                Analytics.track();
                AppUtils4.logAd();
                // The screen closes only when there are no unsaved changes. Otherwise this click
                // does nothing further.
                if (!editDrinkWaterActivity.hasUnsavedChanges()) {
                    editDrinkWaterActivity.finish();
                    return;
                }
                return;
        }
    }
}
