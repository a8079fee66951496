package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

// The days of steps the app has loaded (newest first, as the step loader hands them over), shared by
// the screens, the notifications and the widgets; today's entry follows the counter's updates.
public class StepHistoryManager {

    private static final StepHistoryManager instance = new StepHistoryManager("steps");
    private static volatile ArrayList<StepInfo> history = new ArrayList<>();
    public static volatile boolean hasHistory;

    public final String name;

    public StepHistoryManager(String name) {
        this.name = name;
    }

    public static StepHistoryManager getInstance() {
        return instance;
    }

    public static ArrayList<StepInfo> getSteps() {
        return history;
    }

    public static ArrayList<StepInfo> getAll() {
        return history;
    }

    public static ArrayList<StepInfo> getHistory() {
        return history;
    }

    public static ArrayList<StepInfo> getStepInfos() {
        return history;
    }

    public static ArrayList<StepInfo> getStepInfoList() {
        return history;
    }

    // a freshly loaded history (app.data.StepRecordManager's load) replaces the one held
    @SuppressWarnings("unchecked")
    public static void applyUpdate(Context context, List list, boolean notify, int source) {
        if (list == null) return;
        synchronized (instance) {
            history = new ArrayList<StepInfo>(list);
            hasHistory = true;
        }
        if (notify && context != null) {
            WidgetsUtil.notifyRefreshWidgets(context);
        }
    }

    // puts a day's record in place of the one held for that date
    public synchronized void updateStepInfo(Context context, long date, StepInfo info, boolean notify,
                                            boolean insertIfMissing, Object unused) {
        ArrayList<StepInfo> copy = new ArrayList<>(history);
        for (int i = 0; i < copy.size(); i++) {
            if (copy.get(i).mDate == date) {
                copy.set(i, info);
                history = copy;
                return;
            }
        }
        if (insertIfMissing) {
            int at = 0;
            while (at < copy.size() && copy.get(at).mDate > date) at++;
            copy.add(at, info);
            history = copy;
        }
    }

    // a day's record edited by hand (already stored): it takes the place of the one held for its date
    public void saveStepInfo(Context context, long today, StepInfo info, boolean notify, boolean insertIfMissing,
                             Object unused) {
        updateStepInfo(context, info.mDate, info, notify, insertIfMissing, unused);
        if (info.mDate == today) {
            updateWidgets(null, context);
        }
    }

    // today's totals from the counter
    public synchronized void updateStatus(Context context, int steps, int seconds, double speed, double calories,
                                          boolean notify, Object unused) {
        long today = app.data.DateUtils.today();
        for (StepInfo info : history) {
            if (info.mDate == today) {
                info.setStepsTotal(steps);
                info.setSecondsTotal(seconds);
                info.setSpeedTotal(speed);
                info.setCaloriesTotal(calories);
                info.setDistanceTotal(FloatUtil.stepsToDistance(steps));
                info.updateCurrentHour();   // as the first commit's loader (StepLoadThread) after the totals
                return;
            }
        }
    }

    // asks the widgets to redraw (WidgetsUtil reports no failure of its own, so the answer is true)
    public boolean updateWidgets(Object handler, Context context) {
        WidgetsUtil.notifyRefreshWidgets(context);
        return true;
    }

    public boolean updateTodayWidget(Context context, int steps, int startSteps, double z, double y, boolean force,
                                     Object handler) {
        updateStatus(context, steps, StepUtils.seconds, StepUtils.nowSpeed, StepUtils.calories, false, null);
        return updateWidgets(handler, context);
    }
}
