/*
 * Refreshes an open MainComboDialog when its handler receives message 1. It rebuilds the combo
 * info from the cached combo count and decides which month the calendar should select. It then
 * pushes the new info into the dialog, its state holder and its summary view before redrawing.
 * Other message codes are ignored, and every message is reported as handled. lastUpdateMillis,
 * written last, carries this run's time into the next run's same-day check.
 */
package stepcounter.pedometer.stepstracker.achievements.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;

import unnamed.ComboStateHolder;
import unnamed.AppHelper;
import unnamed.ActivityHelper;
import unnamed.CollectionUtils;
import unnamed.ExploreUtils;
import unnamed.FinishListener;
import unnamed.HostActivity;
import unnamed.Link;
import unnamed.MultiHandler;
import unnamed.StepUtils;
import unnamed.MonthSnapHelper;

public final class MainComboDialogHandler implements Handler.Callback {

    public final MainComboDialog dialog;

    public MainComboDialogHandler(MainComboDialog mcd) {
        dialog = mcd;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        MultiHandler dispatcher = MainComboDialog.DEFAULT_DISPATCHER_HOLDER;
        if (msg.what != 1) {
            return true;
        }
        final MainComboDialog dialog = this.dialog;
        Context context = dialog.getContext();
        ComboStateHolder viewModel = dialog.comboState;

        MainActivity mainActivity = null;
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        // Nothing happens unless the context is a MainActivity that can show a dialog and some
        // step history exists.
        if (mainActivity == null || !mainActivity.canShowDialog()) {
            return true;
        }
        ArrayList source = Link.getStepInfos();
        if (source == null || source.isEmpty()) {
            return true;
        }
        AppHelper helper = MainEntranceHelper.entranceHelper;
        int period = StepUtils.cachedComboCount;
        helper.getClass();
        FinishListener comboInfo = AppHelper.buildComboInfo(period, mainActivity);
        // latestTime, the time of the freshly built combo info, names the month that may be
        // selected.
        long latestTime = comboInfo.time;
        RecyclerView rv = dialog.monthRecycler;
        long selectedTime = -1L;
        if (rv != null) {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            // getClass() makes a missing layout manager fail at once; the cast then requires a
            // LinearLayoutManager.
            layoutManager.getClass();
            RecyclerView.LayoutManager lm = (LinearLayoutManager) layoutManager;
            MonthSnapHelper snapHelper = dialog.snapHelper;
            // The month snapped into view gives selectedTime. With no snap view, no month items or
            // an out-of-range position, it stays -1 and the selection is left alone.
            View snapView = snapHelper != null ? snapHelper.findSnapView(lm) : null;
            Integer snapPos = snapView != null ? Integer.valueOf(lm.getPosition(snapView)) : null;
            ArrayList monthItems = dialog.monthItems;
            ChartData data = monthItems != null ? (ChartData) CollectionUtils.getOrNull(snapPos != null ? snapPos.intValue() : -1, monthItems) : null;
            if (data != null) {
                selectedTime = data.getTimeMillis();
            }
            if (selectedTime != -1L) {
                // The snapped month already holds latestTime, so that time is selected directly.
                if (ActivityHelper.isSamePeriod(latestTime, selectedTime)) {
                    dialog.selectedMillis = latestTime;
                } else {
                    ArrayList items = dialog.monthItems;
                    // Whether the latest period is among the listed months
                    boolean found = false;
                    if (items != null && !items.isEmpty()) {
                        Iterator iterator = items.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            ChartData item = (ChartData) iterator.next();
                            if (ActivityHelper.isSamePeriod(latestTime, item.getTimeMillis())) {
                                // The month is listed: select it only on a new day since the last
                                // update; otherwise the current selection is kept.
                                boolean sameCombo = ActivityHelper.isSameDay(dialog.lastUpdateMillis, latestTime);
                                if (!sameCombo) {
                                    dialog.selectedMillis = latestTime;
                                }
                                found = true;
                                break;
                            }
                        }
                    }
                    // latestTime's month is not among the listed months, so it is selected anyway.
                    if (!found) {
                        dialog.selectedMillis = latestTime;
                    }
                }
            }
        }

        // The old values are kept so a change can be detected after the update.
        FinishListener oldComboInfo = dialog.comboInfo;
        boolean oldHasHistory = dialog.hasHistory;

        dialog.comboInfo = comboInfo;
        dialog.stepInfos = source;
        dialog.initialMillis = latestTime;
        dialog.hasHistory = Link.hasHistory;
        viewModel.comboInfo = comboInfo;
        dialog.summaryView.comboInfo = comboInfo;

        dialog.refreshContent(false);

        if (!viewModel.pending) {
            viewModel.update(false);
            // The coroutine is launched on the first update, or when the combo count or the
            // history flag changed, and only while the state holder is not pending.
            if (oldComboInfo == null || comboInfo.count != oldComboInfo.count || oldHasHistory != dialog.hasHistory) {
                HostActivity hostActivity = dialog.getActivity();
                if (hostActivity != null) {
                    ExploreUtils.lifecycleScope(hostActivity).launch(new MainComboDialog$handler$1$2(dialog, null));
                }
            }
        }
        // Recorded last, so the next run compares against this run's time.
        dialog.lastUpdateMillis = latestTime;
        return true;
    }
}
