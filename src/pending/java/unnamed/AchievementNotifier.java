package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzbav;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzfyd;
import com.google.android.gms.internal.ads.zzfzy;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.internal.measurement.zzahf;
import com.google.android.gms.measurement.internal.zzfy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.foodScan.ScanDetailActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public final class AchievementNotifier implements ValueProvider, LoaderFactory, zav, zzagk, zzfzy, Reporter, zzdjm {

    public static AchievementNotifier instance;
    public static AchievementNotifier secondaryInstance;
    public static final AchievementNotifier MEASUREMENT_FLAG = new AchievementNotifier(19);
    public static final AchievementNotifier MEASUREMENT_INT_FLAG = new AchievementNotifier(20);
    public static final AchievementNotifier MEASUREMENT_SECOND_FLAG = new AchievementNotifier(21);
    public static final AchievementNotifier MEASUREMENT_THIRD_FLAG = new AchievementNotifier(22);
    public static final AchievementNotifier MEASUREMENT_FOURTH_FLAG = new AchievementNotifier(23);
    public static final AchievementNotifier AD_CLICK_LISTENER = new AchievementNotifier(24);
    public static final AchievementNotifier AD_EVENT_LISTENER = new AchievementNotifier(25);
    public static final AchievementNotifier OVERLAY_LISTENER = new AchievementNotifier(26);
    public static final AchievementNotifier VIDEO_LIFECYCLE_LISTENER = new AchievementNotifier(27);
    public static final AchievementNotifier AD_LOAD_LISTENER = new AchievementNotifier(28);
    public static final AchievementNotifier DEFAULT_INSTANCE = new AchievementNotifier(29);

    // selects the behaviour of the shared callback methods below
    public final int variant;

    public AchievementNotifier(HostInfo hostInfo) {
        this.variant = 6;
        MultiFacade multiFacade = new MultiFacade(this);
        new ExecutionNode(22, hostInfo, "", BillingParamsBuilder.DEFAULT_PARAMS).attach(multiFacade);
    }

    public AchievementNotifier(int variant) {
        this.variant = variant;
    }

    public static void cancelStepNotifications(Context context, Integer type, Integer milestoneIndex) {
        app.achievement.AchievementUtils.cancelStepNotifications(context, type, milestoneIndex);
    }

    public static void cancelReminderNotification(Context context) {
        app.achievement.AchievementUtils.cancelReminderNotification(context);
    }

    public static void unlockAchievements(Context context, boolean checkFirstWalk, boolean fromWidget, ArrayList<StepInfo> stepInfos) {
        if (fromWidget) {
            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        }
        BaseListAdapter adapter = BaseListAdapter.create(5, context);
        if (adapter instanceof MilestoneAdapter) {
            BaseListAdapter.reload(context);
            MilestoneAdapter milestoneAdapter = (MilestoneAdapter) adapter;
            if (checkFirstWalk && !milestoneAdapter.isReached(Milestone.FirstWalk)) {
                unlockAchievement(context, Milestone.FirstWalk, Boolean.FALSE);
            }
            if (!milestoneAdapter.isReached(Milestone.UnlockDrink)) {
                NotificationHelper3.INSTANCE.getClass();
                if (!DrinkWaterUtils.isUnlockPending(context)) {
                    unlockAchievement(context, Milestone.UnlockDrink, Boolean.FALSE);
                }
            }
            if (!milestoneAdapter.isReached(Milestone.UnlockWeight)) {
                if (WeightAchievementUtils.isWeightTargetHidden(context)) {
                    unlockAchievement(context, Milestone.UnlockWeight, Boolean.FALSE);
                }
            }
            if (!milestoneAdapter.isReached(Milestone.FirstReachStep)) {
                int goal = StepUtils.getGoal(context);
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
                if (reached) {
                    unlockAchievement(context, Milestone.FirstReachStep, Boolean.FALSE);
                }
            }
        }
    }

    public static void checkDrinkGoal(double goal, Context context) {
        if (isDrinkReminderEnabled(context)) {
            Milestone milestone = Milestone.FirstReachDrink;
            if (!BaseListAdapter.hasReached(context, milestone)) {
                NotificationHelper3.INSTANCE.getClass();
                ArrayList<StepInfo> drinkDatas = DrinkWaterUtils.getDrinkDatas(context);
                if (!drinkDatas.isEmpty()) {
                    Iterator<StepInfo> iterator = drinkDatas.iterator();
                    while (iterator.hasNext()) {
                        if (java.math.BigDecimal.valueOf(iterator.next().getDistanceTotal()).subtract(java.math.BigDecimal.valueOf(goal)).signum() >= 0) {
                            unlockAchievement(context, milestone, Boolean.TRUE);
                            return;
                        }
                    }
                }
            }
        }
    }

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

    public static void applyRemoteViewStyle(AchievementNotifier notifier, NotificationCompat.Builder builder, RemoteViews[] remoteViews, int flags) {
        int rootId = (flags & 2) != 0 ? R.id.ll_notify_root : R.id.ll_root;
        int titleId;
        if ((flags & 0x10) != 0) {
            titleId = -1;
        } else {
            titleId = R.id.tv_step_goal_title;
        }
        if (NotificationStyleUtils.isWhiteStyle()) {
            for (RemoteViews views : remoteViews) {
                views.setInt(rootId, StringResolver.resolve("", ""), -1);
                views.setViewVisibility(R.id.view_padding_start, 0);
                views.setViewVisibility(R.id.view_padding_end, 0);
                if (titleId != -1) {
                    views.setTextColor(titleId, -16777216);
                }
            }
            return;
        }
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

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

    public static long getSavedTimestamp(Context context) {
        return StepUtils.longSetting(context, StringResolver.resolve("", ""), null, 0L);
    }

    public static boolean isDrinkReminderEnabled(Context context) {
        if (!Analytics5.drinkReminderCached) {
            NotificationHelper3.INSTANCE.getClass();
            Analytics5.drinkReminderCached = !DrinkWaterUtils.isUnlockPending(context);
        }
        return Analytics5.drinkReminderCached;
    }

    public static void saveIntMapEntry(int key, int value, long timestamp, Context context) {
        try {
            if (timestamp == getSavedTimestamp(context)) {
                BaseListAdapter adapter = BaseListAdapter.create(5, context);
                if (adapter instanceof MilestoneAdapter) {
                    PreferenceLoader.ensureLoaded();
                    String prefKey = adapter.getPrefsKey("").concat("");
                    if ((Long) PreferenceStore.get(0L, prefKey) > 0L) {
                        return;
                    }
                }
                String stored = StepUtils.stringSetting(context, StringResolver.resolve("", ""), null, "");
                int length = stored.length();
                int index = 0;
                String json;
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
                            array.put(Integer.parseInt(next), optInt);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
            throw sneakyThrow(th);
        }
    }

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
    public static boolean checkUnlock(Context context, WeightEvent event, Boolean reload) {
        return app.achievement.AchievementUtils.unlockAchievement(context, Milestone.values()[event.ordinal()], reload);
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

    /** One type's levels are worked out again (e.g. the milestones after the notifications were rebuilt). */
    public static void schedule(Context context, int type, int index) {
        BaseListAdapter adapter = BaseListAdapter.get(type, context);
        if (adapter != null) {
            adapter.refresh(context);
        }
    }

    /** The weight changed: the weight goal gets its default start and the weight achievement is worked out again. */
    public static void onWeightChanged(Context context, Float weight, Boolean enabled) {
        ensureDefaultGoal(context, weight, enabled);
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

    @Override
    public Flow createFlow(Loader loader) {
        return new CombinedFlow(FlowKind.START, 3);
    }

    @Override
    public zzaht c(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void d(zzahk zzahk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void h() {
        throw new UnsupportedOperationException();
    }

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

    public Object createValue() {
        return new DefaultValue();
    }

    @Override
    public Object get() {
        return createValue();
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 11:
                return "";
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza() {
        switch (this.variant) {
            case 19: {
                List list = zzfy.a;
                return ((zzahf) zzahe.b.a.a).zzb();
            }
            case 20: {
                List list = zzfy.a;
                return (int) zzags.b.get().K();
            }
            case 21: {
                List list = zzfy.a;
                return zzags.b.get().a();
            }
            case 22: {
                List list = zzfy.a;
                return zzags.b.get().t();
            }
            case 23: {
                List list = zzfy.a;
                return zzags.b.get().y();
            }
            default: {
                List list = zzfy.a;
                return zzags.b.get().m();
            }
        }
    }

    public AchievementNotifier(zzbav config, zzfyd executor) {
        this.variant = 18;
    }

    @Override
    public void zza(Object obj) {
        switch (this.variant) {
            case 24:
                ((zza) obj).onAdClicked();
                return;
            case 25:
                ((zzdfd) obj).zzg();
                return;
            case 26:
                ((zzr) obj).E1();
                return;
            case 28:
                ((zzdlf) obj).c();
                return;
            default:
                ((VideoController.VideoLifecycleCallbacks) obj).getClass();
                return;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
