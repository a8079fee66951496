/*
 * Builds the ongoing step-counter notification and puts a counting service in the foreground with
 * it. createStepNotification reads steps, calories and distance from the service's current record
 * and the goal from StepUtils. It makes sure the channels exist, creates two PendingIntents once,
 * and passes everything to buildNotification. That method picks a layout, fills RemoteViews and
 * returns a Notification, using the CrashConstants fallback when asked to or when building throws.
 * showForegroundNotification posts the result and calls startForeground. Channels, the manager and
 * the intents live in static fields shared across calls, while the paint, typefaces and coroutine
 * scope are created lazily.
 */
package stepcounter.pedometer.stepstracker.notify.counter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import java.util.Locale;

import screen.ScreenUtils;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessHelper;
import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessKey;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.service.CounterStepService;
import stepcounter.pedometer.stepstracker.service.NotificationKillService;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.DistanceUnit;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import unnamed.BitmapCache;
import unnamed.CloseableUtils;
import unnamed.CommonUtils3;
import unnamed.CrashConstants;
import unnamed.CrashReporter;
import unnamed.DeviceUtils;
import unnamed.LabelFormatter;
import unnamed.Lazy2;
import unnamed.LazyProvider;
import unnamed.LocaleHelper;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.ObjectEquality;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.PermissionChecker;
import unnamed.TypedDispatcher;

public final class StepCounterNotify {

    public static final StepCounterNotify instance;
    public static NotificationChannel primaryChannel;
    /**
     * Once set, ensureNotificationChannel stops early, so this channel is created and registered
     * at most once per process.
     */
    public static NotificationChannel stepChannel;
    /**
     * Filled by ensureNotificationChannel and showForegroundNotification. While null, the next
     * call looks the manager up again from the service.
     */
    public static NotificationManager notificationManager;
    /**
     * Created by createStepNotification on first use and reused by every later notification.
     */
    public static PendingIntent openAppIntent;
    public static PendingIntent stepIntent;
    public static final Lazy2 scope;
    /**
     * A single shared Paint: fitTextSize sets its typeface and size before each measurement, so
     * its state only holds right after that setup.
     */
    public static final Lazy2 textPaint;
    public static final Lazy2 numberTypeface;
    public static final Lazy2 labelTypeface;

    static {
        StringResolver.decode("", "");
        instance = new StepCounterNotify();
        // Each lazy value is produced by its own LazyProvider the first time getValue is called.
        LazyProvider scopeProvider = new LazyProvider(15);
        scope = new Lazy2(scopeProvider);
        LazyProvider textPaintProvider = new LazyProvider(16);
        textPaint = new Lazy2(textPaintProvider);
        LazyProvider numberTypefaceProvider = new LazyProvider(17);
        numberTypeface = new Lazy2(numberTypefaceProvider);
        LazyProvider labelTypefaceProvider = new LazyProvider(18);
        labelTypeface = new Lazy2(labelTypefaceProvider);
    }

    /**
     * Does nothing below API 26. Otherwise it refreshes primaryChannel through
     * ObjectEquality.ensureChannel on every call and caches the NotificationManager. It builds the
     * second channel only while stepChannel is still null and a manager was found.
     */
    public static void ensureNotificationChannel(CounterStepService counterStepService) {
        NotificationManager notificationManager2;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = ObjectEquality.ensureChannel(counterStepService, primaryChannel, StringResolver.decode("", ""));
            primaryChannel = channel;
            NotificationManager manager = notificationManager;
            if (manager == null) {
                Object systemService = counterStepService.getSystemService(StringResolver.decode("", ""));
                if (systemService instanceof NotificationManager) {
                    notificationManager2 = (NotificationManager) systemService;
                } else {
                    notificationManager2 = null;
                }
                notificationManager = notificationManager2;
            } else {
                notificationManager2 = manager;
            }
            if (notificationManager2 == null || stepChannel != null) {
                return;
            }
            String string = counterStepService.getString(2131887585);
            String str = CommonUtils3.newBuilderFrom(string).append(StringResolver.decode("", "")).toString();
            NotificationChannel defaultChannelSecond = NotificationHelper.createDefaultChannelSecond(StringResolver.decode("", ""), str);
            NotificationHelper.disableVibration(defaultChannelSecond);
            NotificationHelper.clearChannelSound(defaultChannelSecond);
            // The channel gets no badge and passes through the NotificationHelper helpers. It is
            // registered with the manager before being cached, so a later call skips creation only
            // after registration has happened.
            defaultChannelSecond.setShowBadge(false);
            NotificationHelper.setLockscreenPublic(defaultChannelSecond);
            notificationManager2.createNotificationChannel(defaultChannelSecond);
            stepChannel = defaultChannelSecond;
        }
    }

    /**
     * Returns a size in the same unit as textSize, no smaller than minTextSize, at which the
     * widest of the texts fits within maxWidth pixels. The paint is set to textSize converted to
     * pixels, so the measured widths are in pixels too. When the text is too wide, the size
     * shrinks in proportion. Example: textSize 28, widest 280 px, maxWidth 200 px gives 28 × 200 /
     * 280 = 20. A widest of 500 px gives 11.2, which is raised to a minimum of 14.
     */
    public static float fitTextSize(float maxWidth, float textSize, float minTextSize, Typeface typeface, String... texts) {
        // A non-positive width means there is nothing to fit against, so the requested size comes
        // back unchanged.
        if (maxWidth <= 0.0f) {
            return textSize;
        }
        ((Paint) textPaint.getValue()).setTypeface(typeface);
        ((Paint) textPaint.getValue()).setTextSize((Resources.getSystem().getDisplayMetrics().scaledDensity * textSize) + 0.5f);
        // With no texts there is nothing to measure. Control passes to
        // TypedDispatcher.throwNoSuchElement, and 0 is returned only if that call returns.
        if (texts.length == 0) {
            TypedDispatcher.throwNoSuchElement();
            return 0.0f;
        }
        // Starts from the first text and keeps the largest width over the rest. With a single
        // text, length is 0 and the loop is skipped.
        float widest = ((Paint) textPaint.getValue()).measureText(texts[0]);
        int length = texts.length - 1;
        if (1 <= length) {
            int i = 1;
            while (true) {
                widest = Math.max(widest, ((Paint) textPaint.getValue()).measureText(texts[i]));
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        if (widest <= maxWidth) {
            return textSize;
        }
        float scaled = textSize * maxWidth / widest;
        return scaled < minTextSize ? minTextSize : scaled;
    }

    /**
     * Fits numeric text with the lazy number typeface, starting at 28 and not going below 14. The
     * instance argument is only checked for null.
     */
    public static float fitNumberTextSize(StepCounterNotify stepCounterNotify, float maxWidth, String[] texts) {
        stepCounterNotify.getClass();
        Typeface typeface = (Typeface) numberTypeface.getValue();
        return fitTextSize(maxWidth, 28.0f, 14.0f, typeface, texts);
    }

    /**
     * Builds the notification from raw values and posts nothing. applyCrossProcess picks the
     * arguments for the channel id and turns on the extra flags near the end. The
     * CrossProcessHelper check picks between the ring layout and the progress-bar layout.
     */
    public static final Notification buildNotification(Context context, int currentStep, int targetStep, double calories, double distance, PendingIntent openAppIntent2, PendingIntent stepIntent2, boolean applyCrossProcess) {
        context.getClass();
        LocaleHelper.syncConfigLocale(context);
        String id = applyCrossProcess ? "" : "";
        String channelKey = applyCrossProcess ? "" : "";
        String channelId = StringResolver.decode(id, channelKey);
        // NaN or infinite calories become 0 before they are formatted and before they reach the
        // fallback builder.
        if (Double.isInfinite(calories) || Double.isNaN(calories)) {
            calories = 0.0d;
        }
        // unitType is a static cache in which -1 means "not yet read". It is filled once from
        // StepUtils, and only the value 0 counts as metric.
        if (CounterStepService.unitType == -1) {
            CounterStepService.unitType = StepUtils.getUnitType(context);
        }
        boolean isMetric = CounterStepService.unitType == 0;
        CrashConstants.instance.getClass();
        // When CrashConstants asks for the fallback, the custom-view path below is skipped
        // entirely.
        if (CrashConstants.shouldUseFallback(context)) {
            return CrashConstants.buildFallbackNotification(context, channelId, currentStep, targetStep, calories, openAppIntent2, applyCrossProcess);
        }
        String caloriesText = LabelFormatter.format(context, calories, 1, true);
        boolean notifySubtitleEnabled = DeviceUtils.isMiui12();
        StepCounterNotify stepCounterNotify = instance;
        stepCounterNotify.getClass();
        CrossProcessHelper crossProcessHelper = CrossProcessHelper.instance;
        CrossProcessKey crossProcessKey = CrossProcessKey.STEP_NOTIFICATION;
        crossProcessHelper.getClass();
        boolean enabled = CrossProcessHelper.isEnabled(context, crossProcessKey);
        boolean widgetsFeatureEnabled = StepUtils.widgetsFeatureFlag;
        boolean darkMode = PermissionChecker.isDarkMode(context);
        boolean isMiui12 = DeviceUtils.isMiui12();
        // Decides whether an expanded layout is used in the non-enabled branch. The enabled branch
        // always has a big layout.
        boolean useBigLayout = platform.PermissionChecker.isNewStyle() || isMiui12;
        int layoutId;
        int bigLayoutId;
        if (enabled) {
            layoutId = R.layout.aa_widget_notification_step_counter;
            bigLayoutId = R.layout.aa_widget_notification_step_counter_big;
        } else {
            // Detect once whether this device needs the compatibility layout.
            if (-1 == DeviceUtils.compatLayoutState) {
                // compatLayoutState is a process-wide cache: -1 means undetected, 1 selects the
                // compat layout and 0 the regular ones. MANUFACTURER is swapped for BRAND when it
                // matches a decoded value, then compared ignoring case, and only API 24 can yield
                // 1.
                String manufacturer = Build.MANUFACTURER;
                if (StringResolver.decode("", "").equals(manufacturer)) {
                    manufacturer = Build.BRAND;
                }
                String lowerCase = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ENGLISH);
                if (StringResolver.decode("", "").equalsIgnoreCase(lowerCase) && Build.VERSION.SDK_INT == 24) {
                    DeviceUtils.compatLayoutState = 1;
                } else {
                    DeviceUtils.compatLayoutState = 0;
                }
            }
            // The compat layout wins over dark mode. When big layouts apply, the collapsed layout
            // is replaced again, so the compat and dark choices only last without big layouts.
            layoutId = 1 == DeviceUtils.compatLayoutState ? R.layout.aa_widget_notification_2hw
                    : darkMode ? R.layout.aa_widget_notification_2_dark : R.layout.aa_widget_notification_2;
            if (useBigLayout) {
                layoutId = isMiui12 ? R.layout.aa_widget_notification_2_miui12 : R.layout.aa_widget_notification_2;
                bigLayoutId = R.layout.aa_widget_notifications_31_big;
            } else {
                // 0 marks "no expanded view", so remoteViews2 stays null and every big-view update
                // below is skipped.
                bigLayoutId = 0;
            }
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        RemoteViews remoteViews2 = bigLayoutId != 0 ? new RemoteViews(context.getPackageName(), bigLayoutId) : null;
        if (enabled) {
            if (!isMetric) {
                // Converts the distance from kilometres to miles.
                DistanceUnit fromUnit = DistanceUnit.KM;
                // With KM to MILE, each earlier test in the chain is false and the branch that
                // multiplies by 0.62137 runs. For example, 5.0 km becomes about 3.107 miles. The
                // yard and metre branches are not entered for these units.
                DistanceUnit toUnit = DistanceUnit.MILE;
                DistanceUnit yard = DistanceUnit.YARD;
                double km;
                if (fromUnit == yard && toUnit == DistanceUnit.METER) {
                    km = distance / 1760.0 / 0.6213700175285339;
                    distance = km * 1000.0;
                } else if (fromUnit == yard) {
                    distance /= 1760.0;
                } else if (fromUnit == yard && toUnit == fromUnit) {
                    distance = distance / 1760.0 / 0.6213700175285339;
                } else if (fromUnit == toUnit && toUnit == yard) {
                    distance *= 1760.0;
                } else if (fromUnit == toUnit && toUnit == fromUnit) {
                    distance /= 0.6213700175285339;
                } else if (fromUnit != toUnit || toUnit != DistanceUnit.METER) {
                    distance *= 0.6213700175285339;
                } else {
                    km = distance / 0.6213700175285339;
                    distance = km * 1000.0;
                }
            }
            String distanceText = LabelFormatter.format(context, distance, 2, true);
            caloriesText.getClass();
            distanceText.getClass();
            Bitmap bitmap;
            // Draws the step progress ring, reusing the cached bitmap while nothing changed.
            synchronized (BitmapCache.lock) {
                // The ring is 30 dp square. A non-positive size gives no bitmap, and the image
                // views are then left untouched. The cached bitmap is rebuilt when it is missing
                // or recycled, or when the steps, goal or size differ. Otherwise it is reused, and
                // every read and write of BitmapCache happens under its lock.
                int size = (int) WidgetsUtil.dpToPx(context, 30.0f);
                if (size <= 0) {
                    bitmap = null;
                } else {
                    bitmap = BitmapCache.bitmap;
                    if (bitmap == null || bitmap.isRecycled() || BitmapCache.steps != currentStep || BitmapCache.goal != targetStep || BitmapCache.size != size) {
                        float sizeF = size;
                        // The stroke is 3/36 of the size, and the arc rectangle is inset by half a
                        // stroke so the line stays inside the bitmap. For a size of 30 this gives
                        // a stroke of 2.5, an inset of 1.25 and bounds from 1.25 to 28.75.
                        float strokeWidth = 3.0f * sizeF / 36.0f;
                        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        float inset = strokeWidth / 2.0f;
                        float end = sizeF - inset;
                        RectF bounds = new RectF(inset, inset, end, end);
                        Lazy2 ringPaint = BitmapCache.ringPaint;
                        ((Paint) ringPaint.getValue()).setStrokeWidth(strokeWidth);
                        ((Paint) ringPaint.getValue()).setColor(context.getColor(R.color.color_767676_25));
                        // A full grey track is drawn first. The orange progress arc then goes on
                        // top, starting at -90 degrees (the top of the circle) and running
                        // clockwise.
                        canvas.drawArc(bounds, 0.0f, 360.0f, false, (Paint) ringPaint.getValue());
                        float progress;
                        // A goal of 0 or less shows no progress instead of dividing by zero.
                        // Progress above 1 is capped at one full circle.
                        if (targetStep > 0) {
                            progress = (float) currentStep / targetStep;
                        } else {
                            progress = 0.0f;
                        }
                        if (progress > 0.0f) {
                            ((Paint) ringPaint.getValue()).setColor(context.getColor(R.color.color_F8612B));
                            float sweep = (progress > 1.0f ? 1.0f : progress) * 360.0f;
                            // For the 30 px ring the radius is 13.75 and asin(1.25 / 13.75) ≈
                            // 5.22°. That gives maxSweep ≈ 360 − 10.43 − 2 ≈ 347.6. A progress of
                            // 0.99 (356.4°) is clipped to that limit, while exactly 1.0 skips the
                            // clip and draws the full 360.
                            if (progress < 1.0f) {
                                // Leave a gap so the rounded ends of an unfinished ring do not touch.
                                float maxSweep = 360.0f
                                        - (float) Math.toDegrees((float) Math.asin(inset / (bounds.width() / 2.0f))) * 2.0f
                                        - 2.0f;
                                if (sweep > maxSweep) {
                                    sweep = maxSweep;
                                }
                            }
                            canvas.drawArc(bounds, -90.0f, sweep, false, (Paint) ringPaint.getValue());
                        }
                        // The cache key is stored together with the freshly drawn bitmap, so the
                        // key always describes the bitmap kept in the cache.
                        BitmapCache.bitmap = bitmap;
                        BitmapCache.steps = currentStep;
                        BitmapCache.goal = targetStep;
                        BitmapCache.size = size;
                    }
                }
            }
            String stepsText = String.valueOf(currentStep);
            String[] stepsOnly = {stepsText};
            String[] stepsAndCalories = {stepsText, caloriesText};
            float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            // Steps may use up to 20% of the screen width in the collapsed view and 19% in the
            // expanded one. The collapsed size is measured over both steps and calories and
            // applied to both, so each of them fits.
            float stepsTextSize = fitNumberTextSize(instance, 0.2f * widthPixels, stepsAndCalories);
            float bigStepsTextSize = fitNumberTextSize(instance, 0.19f * widthPixels, stepsOnly);
            String caloriesLabel = context.getString(2131886848);
            int distanceLabelRes = isMetric ? 2131886866 : 2131887879;
            String distanceLabel = context.getString(distanceLabelRes);
            // Values and labels each get 15% of the screen width. Values shrink from 18 towards
            // 12, and labels from 12 towards 8.
            float maxLabelWidth = widthPixels * 0.15f;
            float valueTextSize = fitTextSize(maxLabelWidth, 18.0f, 12.0f, (Typeface) numberTypeface.getValue(), caloriesText, distanceText);
            float caloriesLabelSize = fitTextSize(maxLabelWidth, 12.0f, 8.0f, (Typeface) labelTypeface.getValue(), caloriesLabel);
            float distanceLabelSize = fitTextSize(maxLabelWidth, 12.0f, 8.0f, (Typeface) labelTypeface.getValue(), new String[]{distanceLabel});
            // Both labels take the smaller of the two fitted sizes. When the distance label had
            // fitted larger, labelScale is 12 / labelSize capped at 1.1. For example, a labelSize
            // of 10 gives 1.2, capped to 1.1. Otherwise labelScale is 1.
            float labelSize = Math.min(caloriesLabelSize, distanceLabelSize);
            float labelScale = distanceLabelSize > labelSize ? Math.min(1.1f, 12.0f / labelSize) : 1.0f;
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.aa_iv_steps, bitmap);
            }
            remoteViews.setTextViewText(R.id.aa_tv_steps, stepsText);
            remoteViews.setTextViewText(R.id.aa_tv_calories, caloriesText);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, matching the sp sizes that fitTextSize
            // returned.
            remoteViews.setTextViewTextSize(R.id.aa_tv_steps, 2, stepsTextSize);
            remoteViews.setTextViewTextSize(R.id.aa_tv_calories, 2, stepsTextSize);
            if (remoteViews2 != null) {
                if (bitmap != null) {
                    remoteViews2.setImageViewBitmap(R.id.aa_iv_steps, bitmap);
                }
                remoteViews2.setTextViewText(R.id.aa_tv_steps, stepsText);
                remoteViews2.setTextViewText(R.id.aa_tv_calories, caloriesText);
                remoteViews2.setTextViewTextSize(R.id.aa_tv_steps, 2, bigStepsTextSize);
                remoteViews2.setTextViewText(R.id.aa_tv_dis, distanceText);
                remoteViews2.setTextViewTextSize(R.id.aa_tv_calories, 2, valueTextSize);
                remoteViews2.setTextViewTextSize(R.id.aa_tv_dis, 2, valueTextSize);
                remoteViews2.setTextViewText(R.id.aa_tv_calories_label, caloriesLabel);
                remoteViews2.setTextViewText(R.id.aa_tv_dis_label, distanceLabel);
                remoteViews2.setTextViewTextSize(R.id.aa_tv_calories_label, 2, labelSize);
                remoteViews2.setTextViewTextSize(R.id.aa_tv_dis_label, 2, labelSize);
                remoteViews2.setFloat(R.id.aa_tv_dis_label, StringResolver.decode("", ""), labelScale);
                remoteViews2.setFloat(R.id.aa_tv_dis_label, StringResolver.decode("", ""), labelScale);
            }
        } else {
            // Progress-bar layout: static icons, and a bar whose maximum is targetStep and whose
            // value is currentStep.
            caloriesText.getClass();
            remoteViews.setImageViewResource(R.id.aa_iv_steps, R.drawable.aa_vec_pic_shoe);
            remoteViews.setImageViewResource(R.id.aa_iv_calories, R.drawable.aa_vec_pic_kcal);
            remoteViews.setProgressBar(R.id.aa_pb_progress, targetStep, currentStep, false);
            // Below API 25 the close button is made visible and wired to stepIntent2. From API 25
            // on it is set to GONE.
            if (Build.VERSION.SDK_INT < 25) {
                remoteViews.setViewVisibility(R.id.aa_iv_close, 0);
                remoteViews.setOnClickPendingIntent(R.id.aa_iv_close, stepIntent2);
            } else {
                remoteViews.setViewVisibility(R.id.aa_iv_close, 8);
            }
            if (platform.PermissionChecker.isNewStyle()) {
                // On the new style, the detail icon is hidden on screens that ScreenUtils reports
                // as smaller than 600.
                if (ScreenUtils.isSmallerThan(600.0f)) {
                    remoteViews.setViewVisibility(R.id.iv_detail, 8);
                }
            }
            remoteViews.setTextViewText(R.id.aa_tv_steps, String.valueOf(currentStep));
            remoteViews.setTextViewText(R.id.aa_tv_calories, caloriesText);
            if (remoteViews2 != null) {
                remoteViews2.setImageViewResource(R.id.aa_iv_steps, R.drawable.aa_vec_pic_shoe);
                remoteViews2.setImageViewResource(R.id.aa_iv_calories, R.drawable.aa_vec_pic_kcal);
                remoteViews2.setProgressBar(R.id.aa_pb_progress, targetStep, currentStep, false);
                remoteViews2.setViewVisibility(R.id.aa_iv_close, 8);
                remoteViews2.setTextViewText(R.id.aa_tv_steps, String.valueOf(currentStep));
                remoteViews2.setTextViewText(R.id.aa_tv_calories, caloriesText);
            }
        }
        // All builder work up to build() sits inside this try, so any exception still returns a
        // notification through the fallback.
        try {
            NotificationBuilder notificationBuilderCompat = new NotificationBuilder(context, channelId);
            notificationBuilderCompat.notification.icon = R.drawable.aa_ic_notification_icon;
            notificationBuilderCompat.contentView = remoteViews;
            notificationBuilderCompat.contentIntent = openAppIntent2;
            notificationBuilderCompat.setFlag(16, false);
            notificationBuilderCompat.priority = 2;
            String groupKey = StringResolver.decode("", "");
            notificationBuilderCompat.group = groupKey;
            notificationBuilderCompat.setFlag(2, true);
            if (notifySubtitleEnabled) {
                String subtitle = context.getString(2131887523);
                notificationBuilderCompat.setContentText(subtitle);
            }
            // The expanded view is attached only when a big layout exists. The decorated
            // custom-view style is added only on the new style.
            if (remoteViews2 != null) {
                notificationBuilderCompat.bigContentView = remoteViews2;
                if (platform.PermissionChecker.isNewStyle()) {
                    NotificationCompat.DecoratedCustomViewStyle expandedStyle = new NotificationCompat.DecoratedCustomViewStyle();
                    notificationBuilderCompat.setStyle(expandedStyle);
                }
            }
            // The extra flag, visibility and foreground-service behaviour are set only for the
            // cross-process variant.
            if (applyCrossProcess) {
                notificationBuilderCompat.setFlag(8, true);
                notificationBuilderCompat.visibility = 1;
                notificationBuilderCompat.foregroundServiceBehavior = 1;
            }
            Notification built = notificationBuilderCompat.build();
            built.getClass();
            return built;
        } catch (Exception e) {
            // The exception is logged as an analytics event, then the fallback is built with the
            // same channel id and values.
            String tag = StringResolver.decode("", "");
            CloseableUtils.logAnalyticsEvent(context, tag, e);
            CrashConstants.instance.getClass();
            return CrashConstants.buildFallbackNotification(context, channelId, currentStep, targetStep, calories, openAppIntent2, applyCrossProcess);
        }
    }

    /**
     * Ensures the channels first so the channel used by buildNotification can exist. When
     * currentRecord is null, steps, calories and distance are all 0, while the goal still comes
     * from StepUtils.
     */
    public static Notification createStepNotification(CounterStepService counterStepService) {
        int stepsTotal;
        double calories;
        double distance;
        ensureNotificationChannel(counterStepService);
        boolean hasCrossProcessKey = StepUtils.hasCrossProcessKey(counterStepService);
        StepInfo stepInfo = counterStepService.currentRecord;
        if (stepInfo == null) {
            stepsTotal = 0;
        } else {
            stepsTotal = stepInfo.getStepsTotal();
        }
        int goal = StepUtils.getGoal(counterStepService);
        StepInfo stepInfo2 = counterStepService.currentRecord;
        if (stepInfo2 == null) {
            calories = 0.0d;
        } else {
            calories = stepInfo2.getCaloriesTotal();
        }
        StepInfo stepInfo3 = counterStepService.currentRecord;
        if (stepInfo3 == null) {
            distance = 0.0d;
        } else {
            distance = stepInfo3.getDistanceTotal();
        }
        // Both intents are created on first use and shared by all later calls. Their request
        // codes, 1 and 2, keep them distinct so neither replaces the other.
        if (openAppIntent == null) {
            Intent intentAction = new Intent(counterStepService, SplashInActivity.class).setPackage(StringResolver.decode("", "")).setAction(StringResolver.decode("", ""));
            intentAction.getClass();
            openAppIntent = PendingIntent.getActivity(counterStepService, 1, intentAction, 67108864 | 134217728);
        }
        PendingIntent pendingIntent = openAppIntent;
        if (stepIntent == null) {
            stepIntent = PendingIntent.getActivity(counterStepService, 2, NotificationStepService.createCounterIntent(counterStepService), 67108864 | 134217728);
        }
        return buildNotification(counterStepService, stepsTotal, goal, calories, distance, pendingIntent, stepIntent, hasCrossProcessKey);
    }

    /**
     * Checks the binder for null and captures the service's serviceConnection at call time. The
     * rest runs later in the lazy coroutine scope, so the caller returns before that work happens.
     */
    public static void processKillerServiceConnected(CounterStepService counterStepService, IBinder iBinder) {
        iBinder.getClass();
        CounterStepService.KillServiceConnection killerHandle = counterStepService.serviceConnection;
        BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> {
            ProcessKillerServiceConnectedKt.processKillerServiceConnected(counterStepService, iBinder, killerHandle);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only schedules SendNotificationKt.sendNotification on the shared lazy scope with the given
     * values. It returns before anything is built or posted.
     */
    public static void sendNotification(NotificationStepService context, int steps, int goal, double calories, double distance, PendingIntent openAppIntent, PendingIntent stepIntent, boolean applyCrossProcess) {
        BuildersKt.launch((CoroutineScope) scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> {
            SendNotificationKt.sendNotification(context, steps, goal, calories, distance, openAppIntent, stepIntent, applyCrossProcess);
            return Unit.INSTANCE;
        });
    }

    /**
     * Puts a service in the foreground with the given notification under id 1. The kill service is
     * used when one is passed, otherwise the counter service itself. Nothing happens while the
     * counter service is stopping or when no NotificationManager can be found.
     */
    public static void showForegroundNotification(CounterStepService counterStepService, NotificationKillService notificationKillService, Notification notification) {
        Service foregroundService = notificationKillService;
        counterStepService.getClass();
        if (notificationKillService == null) {
            foregroundService = counterStepService;
        }
        try {
            if (!counterStepService.isStopping()) {
                NotificationManager manager = notificationManager;
                if (manager == null) {
                    Object systemService = counterStepService.getSystemService(StringResolver.decode("", ""));
                    if (systemService instanceof NotificationManager) {
                        manager = (NotificationManager) systemService;
                    } else {
                        manager = null;
                    }
                }
                // The manager is stored back even when it is null, so the next call tries the
                // lookup again.
                notificationManager = manager;
                if (manager != null) {
                    // When notifyBeforeForeground is set, the notification is first posted
                    // directly under id 1. That is the same id startForeground uses below, so both
                    // refer to one entry.
                    if (counterStepService.notifyBeforeForeground) {
                        manager.notify(1, notification);
                        boolean widgetsFeatureEnabled = StepUtils.widgetsFeatureFlag;
                    }
                    int i = Build.VERSION.SDK_INT;
                    // From API 34 the health foreground-service type is passed through
                    // ServiceCompat. Earlier versions call startForeground without a type.
                    if (i >= 34) {
                        if (i >= 34) {
                            ServiceCompat.startForeground(foregroundService, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH);
                        } else if (i >= 29) {
                            foregroundService.startForeground(1, notification);
                        } else {
                            foregroundService.startForeground(1, notification);
                        }
                    } else {
                        foregroundService.startForeground(1, notification);
                    }
                    // For the cross-process case, a copy in inbox style is posted under id 20 as a
                    // group summary, unless the service sets suppressGroupSummary.
                    if (StepUtils.hasCrossProcessKey(counterStepService) && !counterStepService.suppressGroupSummary) {
                        NotificationBuilder notificationBuilderCompat = new NotificationBuilder(counterStepService, notification);
                        notificationBuilderCompat.setStyle(new NotificationCompat.InboxStyle());
                        notificationBuilderCompat.group = StringResolver.decode("", "");
                        notificationBuilderCompat.groupSummary = true;
                        Notification notification2 = notificationBuilderCompat.build();
                        notification2.getClass();
                        manager.notify(20, notification2);
                    }
                }
            }
        } catch (SecurityException e) {
            // A SecurityException is logged together with permission check results (one on API 28
            // and up, a second on API 34 and up) and then reported. The method does not rethrow
            // it.
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 28) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringResolver.decode("", ""));
                sb.append(counterStepService.checkSelfPermission(StringResolver.decode("", "")));
                sb.append(StringResolver.decode("", ""));
                if (sdk >= 34) {
                    sb.append(StringResolver.decode("", ""));
                    sb.append(counterStepService.checkSelfPermission(StringResolver.decode("", "")));
                }
                CrashReporter.getInstance().log(counterStepService, sb.toString());
            }
            CrashReporter.getInstance().report(counterStepService, e);
        }
    }
}
