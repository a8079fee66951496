package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.measurement.zzadu;

import java.io.File;
import java.io.IOException;
import java.nio.file.attribute.FileAttribute;
import java.util.Calendar;
import java.util.List;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel;
import stepcounter.pedometer.stepstracker.report.DetailGoalRateTipsDialog$Companion$GoalRate;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public final class AppUtils4 implements ValueParser, DayOfWeekProvider, MessageInfoProvider, zzqp, ObjectEventListener, LongConverter, ColorParser, EventReceiver {

    public static final AppUtils4 variantOne = new AppUtils4();
    public static final AppUtils4 variantTwo = new AppUtils4();
    public static final AppUtils4 variantThree = new AppUtils4();
    public static final AppUtils4 variantFour = new AppUtils4();
    public static final AppUtils4 variantFive = new AppUtils4();
    public static final AppUtils4 variantSix = new AppUtils4();
    public static final AppUtils4 variantSeven = new AppUtils4();
    public static final AppUtils4 variantEight = new AppUtils4();
    public static final AppUtils4 variantNine = new AppUtils4();
    public static final AppUtils4 variantTen = new AppUtils4();
    public static final AppUtils4 variantEleven = new AppUtils4();
    public static AppUtils4 instance;

    public static volatile AppUtils4 sharedInstance;

    public AppUtils4() {
    }

    @Override
    public final Object parseColor(JsonReader2 jsonReader, float f) {
        boolean z = jsonReader.peek() == 1;
        if (z) {
            jsonReader.beginArray();
        }
        double nextDouble = jsonReader.nextDouble();
        double nextDouble2 = jsonReader.nextDouble();
        double nextDouble3 = jsonReader.nextDouble();
        double nextDouble4 = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0d;
        if (z) {
            jsonReader.endArray();
        }
        if (nextDouble <= 1.0d && nextDouble2 <= 1.0d && nextDouble3 <= 1.0d) {
            nextDouble *= 255.0d;
            nextDouble2 *= 255.0d;
            nextDouble3 *= 255.0d;
            if (nextDouble4 <= 1.0d) {
                nextDouble4 *= 255.0d;
            }
        }
        return Color.argb((int) nextDouble4, (int) nextDouble, (int) nextDouble2, (int) nextDouble3);
    }

    @Override
    public final boolean zzb(Class<?> cls) {
        return zzadu.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo zzc(Class<?> cls) {
        if (!zzadu.class.isAssignableFrom(cls)) {
            SwitchDispatcher.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            return (MessageInfo) zzadu.s(cls.asSubclass(zzadu.class)).x(3);
        } catch (Exception e) {
            TypedDispatcher.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    public static final Repository createDataStore(
            StoreSerializer<?> serializer,
            DialogCallbacks handler,
            TaskScope task,
            Supplier2 context
    ) {
        EmptyList initializers = EmptyList.INSTANCE;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException unused) {
            DataStoreFactory factory = new DataStoreFactory(serializer,
                    Defaults.EMPTY_MIGRATIONS, context);
            List actions = CollectionUtils3.of(new ScanAnalysisAction(initializers, null, 6));
            Repository delegate = new
                    Repository(
                    factory,
                    actions,
                    handler,
                    task);
            return delegate;
        }

        DataStoreFactory factory = new DataStoreFactory(serializer,
                new FocusSearchCallback(
                        task,
                        14), context);
        List actions = CollectionUtils3.of(new ScanAnalysisAction(initializers, null, 6));
        Repository delegate = new Repository(
                factory,
                actions,
                handler,
                task);
        return delegate;
    }

    public static final ActivityLevel findActivityLevel(int i) {
        Object obj;
        EntriesIterator it = new EntriesIterator(ActivityLevel.VALUES, 0);
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                if (((ActivityLevel) element).getValue() == i) {
                    obj = element;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        ActivityLevel activityLevel = (ActivityLevel) obj;
        return activityLevel != null ? activityLevel : ActivityLevel.DEFAULT;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public static final double getMetricValue(
            int metric,
            Context context) {
        double v;
        double increment;
        switch (metric) {
            case 0:
                v = StepUtils.steps;
                break;
            case 1:
                // Today's extra values only count while the stored day is the current one.
                v = (StepUtils.stepDay == DateKeys.today() ? StepUtils.todayExtraSteps : 0) + StepUtils.steps;
                break;
            case 2:
                v = (StepUtils.stepDay == DateKeys.today() ? StepUtils.todayExtraDistance : 0.0) + StepUtils.distance;
                break;
            case 3:
                v = (StepUtils.stepDay == DateKeys.today() ? StepUtils.todayExtraDays : 0) + (StepUtils.steps > 0 ? 1 : 0);
                break;
            case 4:
                v = (StepUtils.stepDay == DateKeys.today() ? StepUtils.todayExtraGoals : 0) + StepUtils.goalReached;
                break;
            case 5: {
                AchievementNotifier notifier = Analytics5.notifier;
                notifier.getClass();

                if (AchievementNotifier.isEnabled(context))
                    v = NotificationHelper3.lastUpdateTime;
                else
                    v = 0;
                break;
            }
            case 6: {
                AchievementNotifier notifier = Analytics5.notifier;
                notifier.getClass();
                context.getClass();

                if (!Analytics5.weightTargetHidden) {
                    Analytics5.weightTargetHidden = WeightAchievementUtils.isWeightTargetHidden(context);
                }

                if (Analytics5.weightTargetHidden) {
                    notifier.getClass();
                    float weightTarget = StepUtils.floatPref(context, StringDecoder.decode("", ""), null, 0.0f);

                    if (weightTarget <= 0) {
                        increment = 0.0;
                        v = increment;
                    } else {
                        float convertedCurrent = StepUtils.getWeightClamped(context);
                        float normalizedTarget = FloatUtil.normalize(weightTarget);
                        increment = Math.max(0.0f, normalizedTarget - convertedCurrent);
                        v = increment;
                    }
                } else {
                    v = 0;
                }

                break;
            }
            default:
                v = 0;
                break;
        }

        return v;
    }

    public static final DetailGoalRateTipsDialog$Companion$GoalRate getGoalRate(ReportDetailActivity act, float rate) {
        if (rate >= 0.7f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.EXCELLENT;
        else if (rate >= 0.4f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.GOOD;
        else if (rate >= 0.05f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.FAIR;
        else {
            return DetailGoalRateTipsDialog$Companion$GoalRate.POOR;
        }
    }

    public static final Object getPreference(Object obj, String key) {
        Context ctx = MyApp.appContext;
        if (ctx == null) {
            Context current = MetadataDecoder.currentActivity;
            if (current != null) {
                ctx = current.getApplicationContext();
            }
            if (ctx == null) {
                Context top = ActivityTracker.instance.getTopActivity();
                if (top != null) {
                    ctx = top.getApplicationContext();
                }
            }
        }
        Object r = ctx != null ? StepUtils.getStore(ctx).get(ctx, key, obj) : obj;
        return r;
    }

    public static final boolean isNullOrDisabled(Context context) {
        Context ctx = context;
        if (ctx == null) {
            ctx = MyApp.appContext;
            if (ctx == null) {
                Context current = MetadataDecoder.currentActivity;
                if (current != null) {
                    ctx = current.getApplicationContext();
                }
                if (ctx == null) {
                    Context top = ActivityTracker.instance.getTopActivity();
                    if (top != null) {
                        ctx = top.getApplicationContext();
                    }
                }
            }
        }
        return ctx == null ? true : (StepUtils.getUnitType(ctx) == 0);
    }

    public static final EmotionalInquiryDialog createFragment(int userId, String triggerText) {
        EmotionalInquiryDialog dialog = new EmotionalInquiryDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("", ""), userId);
        bundle.putString(StringDecoder.decode("", ""), triggerText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static final WeightPickerDialog2 createDialog(float weight, int userId, boolean isEditCustom, boolean isFat, boolean isDisplayBar) {
        WeightPickerDialog2 dialog = new WeightPickerDialog2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode("", ""), isEditCustom);
        bundle.putBoolean(StringDecoder.decode("", ""), isFat);
        bundle.putBoolean(StringDecoder.decode("", ""), true);
        bundle.putInt(StringDecoder.decode("", ""), userId);
        bundle.putFloat(StringDecoder.decode("", ""), weight);
        bundle.putInt(StringDecoder.decode("", ""), 2131886747);
        bundle.putInt(StringDecoder.decode("", ""), 2131886343);
        bundle.putInt(StringDecoder.decode("", ""), 2131886164);
        bundle.putBoolean(StringDecoder.decode("", ""), isDisplayBar);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static WeightPickerDialog2 createDialogWithDefaults(AppUtils4 instance, int unitSystem, float weightValue, int mask) {
        boolean isFat = (mask & 2) != 0;
        int userId = (mask & 8) != 0 ? 0 : unitSystem;
        float value = (mask & 0x10) != 0 ? -1f : weightValue;
        boolean isDisplayBar = (mask & 0x100) == 0;

        return AppUtils4.createDialog(value, userId, false, isFat, isDisplayBar);
    }

    public static final void ensureParentDirectory(File targetFile) {
        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir == null) {
                return;
            }

            String targetDirPath = parentDir.getName();

            if (
                    parentDir.exists() &&
                            !parentDir.isDirectory() &&
                            ObjectEquality.areEqual(targetDirPath, "firebaseSessions")
            ) {
                if (!parentDir.delete()) {
                    TypedDispatcher.throwIoException(Utils.concatFile(parentDir, "Failed to delete conflicting file: "));
                    return;
                }
            }

            if (!parentDir.isDirectory()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        NioFiles.createDirectories(parentDir.toPath(), new FileAttribute[0]);
                        return;
                    } catch (Exception e) {
                        throw new IOException(Utils.concatFile(parentDir, "Failed to create directory: "), e);
                    }
                }

                if (!parentDir.mkdirs() && !parentDir.isDirectory()) {
                    TypedDispatcher.throwIoException(Utils.concatFile(parentDir, "Failed to create directory: "));
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static final void putPreference(Object value, String key) {
        Context ctx = MyApp.appContext;
        if (ctx == null) {
            Context current = MetadataDecoder.currentActivity;
            if (current != null) {
                ctx = current.getApplicationContext();
            }
            if (ctx == null) {
                Context top = ActivityTracker.instance.getTopActivity();
                if (top != null) {
                    ctx = top.getApplicationContext();
                }
            }
        }

        if (ctx != null) {
            StepUtils.getStore(ctx).put(ctx, key, value, false);
        }
    }

    public static final void sendNotification(Context ctx, int type, boolean success) {
        switch (type) {
            case 1:
                if (success) {
                    CloseableUtils.showNotification(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                } else {
                    CloseableUtils.showNotification(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                }
                break;
            case 2:
                if (success) {
                    CloseableUtils.showNotification(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                } else {
                    CloseableUtils.showNotification(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                }
                break;
        }
    }

    public static final void sendMessage(Context ctx, String label, int type, boolean success) {
        switch (type) {
            case 1 -> {
                if (success) {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                } else {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                }
            }

            case 2 -> {
                if (success) {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                } else {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                }
            }
        }
    }

    public static final void showBottomSheet(HostActivity activity) {

        BaseBottomSheetDialog dialog = new GoalTipsDialogFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dialog.showSafely(fragmentManager);
    }

    public static final void resetFlags() {
        ActivityLifecycleTracker2.shouldShowAd = true;
        ActivityLifecycleTracker2.skipMainResume = false;
        ActivityLifecycleTracker2.mainScreenPending = false;
    }

    public static final void sendHideGuideBroadcasts() {

        if (StepUtils.guideMorePending) {
            Activity host = MetadataDecoder.currentActivity;
            if (host != null) {
                IntentDispatcher
                        .getInstance(host)
                        .sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_HIDE_GUIDE_MORE_NEW"));
            }
        }

        if (WidgetsUtil.dotPending) {
            Activity host = MetadataDecoder.currentActivity;
            if (host != null) {
                IntentDispatcher
                        .getInstance(host)
                        .sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BC_HIDE_TAB_GUIDE_TIP"));
            }
        }

    }

    @Override
    public long apply(long value) {
        return value;
    }

    @Override
    public void onEvent(Object obj) {
    }

    @Override
    public int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public void attach(SuspendBody sb, SuspendLambda sl) {
        TriFunction block = (TriFunction) sl;
        sb.getClass();
        sb.scope.launch(CoroutineDispatchers.DEFAULT,
                new LaunchAdapter(block, null, 1)
        );
    }

    /** Called as the sensitivity slider moves; the shrunk build kept the call, which redraws nothing here. */
    public static void refresh() {
    }
}
