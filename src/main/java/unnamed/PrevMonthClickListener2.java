package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

/** The combo dialog's "previous month" arrow (the list runs newest first, so older is the next index). */
public final class PrevMonthClickListener2 implements View.OnClickListener {
    public final MainComboDialog dialog;
    public final Context context;

    public PrevMonthClickListener2(MainComboDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        FinishListener info = dialog.comboInfo;
        if (info == null || dialog.monthItems == null) {
            return;
        }
        int monthIndex = dialog.currentIndex + 1;
        if (monthIndex < dialog.monthItems.size()) {
            RecyclerView monthRecycler = dialog.monthRecycler;
            if (monthRecycler != null) {
                monthRecycler.smoothScrollToPosition(monthIndex);
            }
            dialog.selectMonth(monthIndex);
            util.Analytics.sendEventWithLabel(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                    dialog.buildTrackingKey(info));
        }
    }
}
