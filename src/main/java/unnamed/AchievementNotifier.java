/*
 * Static helpers that unlock, check and cancel achievement milestones and style achievement
 * notifications, mostly by handing work to AchievementUtils, StepUtils and the adapter that
 * BaseListAdapter.create(5, ...) returns. unlockAchievements goes through the unreached milestones
 * in a fixed order, and each check reads stored state or step history before it calls
 * unlockAchievement. Preferences are read and written through StepUtils, using keys from
 * StringResolver. Analytics5.drinkReminderCached is shared state: isDrinkReminderEnabled fills it
 * and checkDrinkGoal and isEnabled read it. Within this class the variant of an
 * AchievementNotifier object is read only by toString.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.foodScan.ScanDetailActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public final class AchievementNotifier {

    /**
     * Stays null until getInstance(true) creates it with variant 13.
     */
    public static AchievementNotifier instance;
    public static AchievementNotifier secondaryInstance;
    /**
     * Built when the class loads, with variant 29, independent of the lazily created instance.
     */
    public static final AchievementNotifier DEFAULT_INSTANCE = new AchievementNotifier(29);

    // selects the behaviour of the shared callback methods below
    public final int variant;

    public AchievementNotifier(int variant) {
        this.variant = variant;
    }

    /**
     * Forwards to AchievementUtils; markSeen and schedule both end up here with the same
     * arguments.
     */
    public static void cancelStepNotifications(Context context, Integer type, Integer milestoneIndex) {
        app.achievement.AchievementUtils.cancelStepNotifications(context, type, milestoneIndex);
    }

    public static void cancelReminderNotification(Context context) {
        app.achievement.AchievementUtils.cancelReminderNotification(context);
    }

    /**
     * Nothing happens unless the type-5 adapter is a MilestoneAdapter. Otherwise it checks
     * FirstWalk, UnlockDrink, UnlockWeight and FirstReachStep in that order, and unlocks each one
     * that is not yet reached and whose condition holds. Every unlock passes Boolean.FALSE for
     * reload, since the state is reloaded once before the checks.
     */
    public static void unlockAchievements(Context context, boolean checkFirstWalk, boolean fromWidget, ArrayList<StepInfo> stepInfos) {
        if (fromWidget) {
            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        }
        BaseListAdapter adapter = BaseListAdapter.create(5, context);
        if (adapter instanceof MilestoneAdapter) {
            // Reload before any isReached call, so the checks below see the stored state and not
            // stale adapter data.
            BaseListAdapter.reload(context);
            MilestoneAdapter milestoneAdapter = (MilestoneAdapter) adapter;
            // FirstWalk is considered only when the caller asks for it with checkFirstWalk.
            if (checkFirstWalk && !milestoneAdapter.isReached(Milestone.FirstWalk)) {
                unlockAchievement(context, Milestone.FirstWalk, Boolean.FALSE);
            }
            if (!milestoneAdapter.isReached(Milestone.UnlockDrink)) {
                NotificationHelper3.INSTANCE.getClass();
                // UnlockDrink unlocks once DrinkWaterUtils no longer reports a pending unlock,
                // which is the same test isDrinkReminderEnabled caches.
                if (!DrinkWaterUtils.isUnlockPending(context)) {
                    unlockAchievement(context, Milestone.UnlockDrink, Boolean.FALSE);
                }
            }
            if (!milestoneAdapter.isReached(Milestone.UnlockWeight)) {
                // The weight milestone unlocks while isWeightTargetHidden returns true.
                if (WeightAchievementUtils.isWeightTargetHidden(context)) {
                    unlockAchievement(context, Milestone.UnlockWeight, Boolean.FALSE);
                }
            }
            if (!milestoneAdapter.isReached(Milestone.FirstReachStep)) {
                int goal = StepUtils.getGoal(context);
                // A null list from the caller falls back to the whole step history; if that is
                // also null, reached stays false.
                if (stepInfos == null) {
                    stepInfos = StepHistoryManager.getAll();
                }
                boolean reached = false;
                if (stepInfos != null) {
                    Iterator<StepInfo> iterator = stepInfos.iterator();
                    boolean found = false;
                    while (true) {
                        reached = found;
                        if (!iterator.hasNext()) {
                            break;
                        } else {
                            found = reached || iterator.next().getStepsTotal() >= goal;
                        }
                    }
                }
                // FirstReachStep unlocks only when reached ends true, so an empty history never
                // unlocks it.
                if (reached) {
                    unlockAchievement(context, Milestone.FirstReachStep, Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Unlocks FirstReachDrink, with reload TRUE, on the first drink record whose getDistanceTotal
     * is at least goal, then returns so at most one unlock happens. Example: goal 2000 and records
     * 1500 and 2100; the first gives -500 and is skipped, the second gives 100 >= 0 and unlocks.
     * It does nothing when the water feature is off, the milestone is already reached or there are
     * no records.
     */
    public static void checkDrinkGoal(double goal, Context context) {
        if (isDrinkReminderEnabled(context)) {
            Milestone milestone = Milestone.FirstReachDrink;
            if (!BaseListAdapter.hasReached(context, milestone)) {
                NotificationHelper3.INSTANCE.getClass();
                ArrayList<StepInfo> drinkDatas = DrinkWaterUtils.getDrinkDatas(context);
                if (!drinkDatas.isEmpty()) {
                    Iterator<StepInfo> iterator = drinkDatas.iterator();
                    while (iterator.hasNext()) {
                        if (CommonUtils5.preciseSubtract(iterator.next().getDistanceTotal(), goal) >= 0.0d) {
                            unlockAchievement(context, milestone, Boolean.TRUE);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a starting weight only when the stored float is still 0, so a nonzero saved value is
     * never overwritten. A null enabled falls back to isWeightTargetHidden. On the write path
     * weight must be non-null because floatValue is called on it, and a weight of 0 is replaced by
     * StepUtils.getWeightClamped.
     */
    public static void ensureDefaultGoal(Context context, Float weight, Boolean enabled) {
        boolean booleanValue = enabled != null ? enabled.booleanValue() : WeightAchievementUtils.isWeightTargetHidden(context);
        if (booleanValue) {
            float floatPref = StepUtils.floatPref(context, StringResolver.resolve("", ""), null, 0.0f);
            if (0.0f == floatPref) {
                if (0.0f == weight.floatValue()) {
                    weight = Float.valueOf(StepUtils.getWeightClamped(context));
                }
                StepUtils.floatPref(context, StringResolver.resolve("", ""), weight, 0.0f);
            }
        }
    }

    /**
     * Bit 2 of flags chooses ll_notify_root over ll_root, and bit 0x10 turns off the title colour.
     * With the 30 that applyCustomViews passes (binary 11110), both bits are set, so the root is
     * ll_notify_root and titleId is -1.
     */
    public static void applyRemoteViewStyle(AchievementNotifier notifier, NotificationCompat.Builder builder, RemoteViews[] remoteViews, int flags) {
        int rootId = (flags & 2) != 0 ? R.id.ll_notify_root : R.id.ll_root;
        int titleId;
        if ((flags & 0x10) != 0) {
            titleId = -1;
        } else {
            titleId = R.id.tv_step_goal_title;
        }
        // White style changes every view and returns early, so DecoratedCustomViewStyle is set
        // only in the other case, and then the views are left as they are.
        if (NotificationStyleUtils.isWhiteStyle()) {
            for (RemoteViews views : remoteViews) {
                views.setInt(rootId, StringResolver.resolve("", ""), -1);
                // 0 is View.VISIBLE, so both padding views are shown in white style.
                views.setViewVisibility(R.id.view_padding_start, 0);
                views.setViewVisibility(R.id.view_padding_end, 0);
                if (titleId != -1) {
                    // -16777216 is opaque black (0xFF000000).
                    views.setTextColor(titleId, -16777216);
                }
            }
            return;
        }
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

    /**
     * With create false this may return null, because only a true argument builds the instance.
     */
    public static AchievementNotifier getInstance(boolean create) {
        if (instance == null && create) {
            instance = new AchievementNotifier(13);
        }
        return instance;
    }

    public static String getEnumName(Context context, int type, int ordinal) {
        return app.achievement.AchievementUtils.getEnumName(context, type, ordinal);
    }

    public static String getDecodedFilePath(Context context, String name, boolean fromAssets) {
        return stepcounter.pedometer.stepstracker.achievements.AchievementVideoManager.getCachedFile(context, name, fromAssets);
    }

    /**
     * Returns 0 when nothing was saved. saveIntMapEntry only writes when its timestamp equals this
     * value.
     */
    public static long getSavedTimestamp(Context context) {
        return StepUtils.longSetting(context, StringResolver.resolve("", ""), null, 0L);
    }

    /**
     * Only a true result is cached. While the flag is false every call asks DrinkWaterUtils again,
     * and once it is true it is never rechecked here.
     */
    public static boolean isDrinkReminderEnabled(Context context) {
        if (!Analytics5.drinkReminderCached) {
            NotificationHelper3.INSTANCE.getClass();
            Analytics5.drinkReminderCached = !DrinkWaterUtils.isUnlockPending(context);
        }
        return Analytics5.drinkReminderCached;
    }

    /**
     * Merges key=value into a JSON object of int keys that is kept as a string setting, but only
     * when timestamp matches the saved timestamp. Example: stored {"3":1} with key 5 and value 2
     * gives {"3":1,"5":2}, while key 3 and value 4 gives {"3":4}.
     */
    public static void saveIntMapEntry(int key, int value, long timestamp, Context context) {
        try {
            if (timestamp == getSavedTimestamp(context)) {
                BaseListAdapter adapter = BaseListAdapter.create(5, context);
                if (adapter instanceof MilestoneAdapter) {
                    PreferenceLoader.ensureLoaded();
                    String prefKey = adapter.getPrefsKey("").concat("");
                    // A positive stored long under this adapter's key stops the save before
                    // anything is read or written.
                    if ((Long) PreferenceStore.get(0L, prefKey) > 0L) {
                        return;
                    }
                }
                String stored = StepUtils.stringSetting(context, StringResolver.resolve("", ""), null, "");
                int length = stored.length();
                int index = 0;
                String json;
                // With no stored string the object holds just the new entry.
                if (length == 0) {
                    SparseIntArray array = new SparseIntArray(12);
                    array.put(key, value);
                    JSONObject jsonObject = new JSONObject();
                    int size = array.size();
                    for (; index < size; index++) {
                        int keyAt = array.keyAt(index);
                        int valueAt = array.get(keyAt);
                        jsonObject.put(String.valueOf(keyAt), valueAt);
                    }
                    json = jsonObject.toString();
                } else {
                    SparseIntArray array = new SparseIntArray(12);
                    try {
                        JSONObject storedObject = new JSONObject(stored);
                        Iterator<String> keys = storedObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            int optInt = storedObject.optInt(next);
                            // Keys are parsed back to ints. A non-numeric key throws
                            // NumberFormatException, which the JSONException handler does not
                            // catch, so it leaves through the outer catch.
                            array.put(Integer.parseInt(next), optInt);
                        }
                    } catch (JSONException e) {
                        // Stored text that is not valid JSON is logged and dropped, so only the
                        // new entry is saved.
                        e.printStackTrace();
                    }
                    // The put comes after loading so that the new value replaces any stored value
                    // for the same key.
                    array.put(key, value);
                    JSONObject jsonObject = new JSONObject();
                    int size = array.size();
                    for (; index < size; index++) {
                        int keyAt = array.keyAt(index);
                        int valueAt = array.get(keyAt);
                        jsonObject.put(String.valueOf(keyAt), valueAt);
                    }
                    json = jsonObject.toString();
                }
                StepUtils.stringSetting(context, StringResolver.resolve("", ""), json, "");
            }
        } catch (Throwable th) {
            // Any failure, including the checked JSONException that JSONObject.put can throw, is
            // rethrown unchanged and not wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * The intent is limited to one package and sent through IntentDispatcher. It is skipped when
     * Analytics5.sentBroadcast or WeightAchievementUtils.isWeightDialogShown is set.
     */
    public static void sendBroadcastMessage(Context context, String message) {
        if (!Analytics5.sentBroadcast) {
            if (!WeightAchievementUtils.isWeightDialogShown) {
                Intent intent = new Intent(StringResolver.resolve("", "")).setPackage(StringResolver.resolve("", ""));
                intent.putExtra(StringResolver.resolve("", ""), message);
                IntentDispatcher.forContext(context).dispatch(intent);
            }
        }
    }

    public static void showFragment(BaseAdActivity baseAdActivity, String message) {
        HrReminderDialogFragment hrReminderDialogFragment = new HrReminderDialogFragment();
        Bundle bundle = new Bundle();
        // A null message is stored as an empty string, so the fragment always finds a string
        // argument.
        bundle.putString(StringResolver.resolve("", ""), message == null ? "" : message);
        hrReminderDialogFragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager supportFragmentManager = baseAdActivity.getSupportFragmentManager();
        hrReminderDialogFragment.showSafely(supportFragmentManager);
    }

    public static void openWeightReport(Context context, boolean fromNotification) {
        Intent intent = new Intent(context, (Class<?>) WeightReportDetailActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), fromNotification);
        StepUtils.startActivitySafe(context, intent);
    }

    public static void openScanDetail(long id, Context context, boolean fromNotification) {
        Intent intent = new Intent(context, (Class<?>) ScanDetailActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), id);
        intent.putExtra(StringResolver.resolve("", ""), fromNotification);
        StepUtils.startActivitySafe(context, intent);
    }

    public static boolean unlockAchievement(Context context, Milestone milestone, Boolean reload) {
        return app.achievement.AchievementUtils.unlockAchievement(context, milestone, reload);
    }

    /**
     * Always passes reload TRUE. The getClass call makes a null notifier throw
     * NullPointerException before anything is unlocked.
     */
    public static void unlockAchievementForced(AchievementNotifier achievementNotifier, Context context, Milestone milestone) {
        Boolean forced = Boolean.TRUE;
        achievementNotifier.getClass();
        unlockAchievement(context, milestone, forced);
    }

    /** The first day of records; the first walk counts on another day, or when today's steps are not all from the hourly records. */
    public static long getFirstWalkDate(Context context) {
        return StepUtils.getFirstDate(context);
    }

    /** A milestone event happened: its milestone is stored as reached (reload: read the stored state first). */
    public static boolean checkUnlock(Context context, Milestone milestone, Boolean reload) {
        return app.achievement.AchievementUtils.unlockAchievement(context, milestone, reload);
    }

    /** The notification of a type's level (a milestone for type 5) was seen: it goes away. */
    public static void markSeen(Context context, Integer type, Integer index) {
        cancelStepNotifications(context, type, index);
    }

    /** The day's goal was reached: the goal-day achievements are worked out again. */
    public static void onGoalReached(Context context) {
        BaseListAdapter.refreshAll(context);
    }

    /** The achievement reminders are scheduled again (after the notification settings changed). */
    public static void rescheduleAll(Context context) {
        scheduleDailyReminder(context);
    }

    /** The notification of a type's level (a milestone for type 5) goes away, as in markSeen (StepUtils.refreshNotifications). */
    public static void schedule(Context context, int type, int index) {
        cancelStepNotifications(context, type, index);
    }

    /** The weight changed: the weight goal gets its default start and the weight achievement is worked out again. */
    public static void onWeightChanged(Context context, Float weight, Boolean enabled) {
        ensureDefaultGoal(context, weight, enabled);
        // When the type-7 adapter is absent, get returns null and only the default goal is
        // written.
        BaseListAdapter adapter = BaseListAdapter.get(7, context);
        if (adapter != null) {
            adapter.refresh(context);
        }
    }

    /** Whether the water achievements count (the water feature is unlocked). */
    public static boolean isEnabled(Context context) {
        return isDrinkReminderEnabled(context);
    }

    public static void scheduleDailyReminder(Context context) {
        app.achievement.AchievementUtils.scheduleDailyReminder(context);
    }

    /**
     * Styles all three views with flags 30, then assigns them by API level. Below N, collapsed is
     * the content view, expanded is the big view, and there is no heads-up view. On 31 and 32 the
     * heads-up view is collapsed as well. On every other level normal is the big view and expanded
     * is the heads-up view.
     */
    public void applyCustomViews(NotificationCompat.Builder builder, RemoteViews collapsedView, RemoteViews normalView, RemoteViews expandedView) {
        applyRemoteViewStyle(this, builder, new RemoteViews[]{collapsedView, normalView, expandedView}, 30);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setCustomContentView(collapsedView);
            builder.setCustomBigContentView(expandedView);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (31 == sdkInt || 32 == sdkInt) {
            builder.setCustomContentView(collapsedView);
            builder.setCustomBigContentView(expandedView);
            builder.setCustomHeadsUpContentView(collapsedView);
            return;
        }
        builder.setCustomContentView(collapsedView);
        builder.setCustomBigContentView(normalView);
        builder.setCustomHeadsUpContentView(expandedView);
    }

    @Override
    public String toString() {
        // Variant 11 gives an empty string, and every other variant falls back to Object.toString.
        switch (this.variant) {
            case 11:
                return "";
            default:
                return super.toString();
        }
    }

    /**
     * The cast to an inferred unchecked type lets checked throwables propagate without wrapping or
     * a throws clause. The method never returns; the RuntimeException return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
