/*
 * Steps a combo dialog back by one month when clicked. If the dialog holds a tracking object and
 * its current index is above zero, it scrolls the month list to the previous position and selects
 * that month. It then logs an analytics event whose last argument is a key built from that
 * tracking object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

public final class ComboDialogClickListener implements View.OnClickListener {
    public final MainComboDialog dialogInst;
    public final Context contextData;

    public ComboDialogClickListener(MainComboDialog dialog, Context context) {
        this.dialogInst = dialog;
        this.contextData = context;
    }

    @Override
    public void onClick(View v) {
        MainComboDialog stateInst = this.dialogInst;
        FinishListener trackingObj = stateInst.comboInfo;

        if (trackingObj != null) {
            // An index of 0 gives -1 here, so a click while the first month is shown does nothing
            // at all, not even logging.
            int monthIndex = stateInst.currentIndex - 1;
            if (monthIndex >= 0) {
                RecyclerView monthRecycler = stateInst.monthRecycler;
                if (monthRecycler != null) {
                    monthRecycler.smoothScrollToPosition(monthIndex);
                }
                stateInst.selectMonth(monthIndex);
                String action = StringResolver.resolve("", "");
                String type = StringResolver.resolve("", "");
                String trackingId = stateInst.buildTrackingKey(trackingObj);
                CommonUtils4.logEventWithSuffix(contextData, action, type, trackingId);
            }
        }
    }
}
