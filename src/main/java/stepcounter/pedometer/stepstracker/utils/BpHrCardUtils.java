/*
 * Provides paired helpers for two dashboard cards: one pair keyed by bpFlagKey and one by
 * hrFlagKey. A one-time flag for each card lives in preferences and is mirrored in a static
 * Boolean cache that starts null. isBpChecked/isHrChecked fill that cache lazily, and
 * checkBpData/checkHrData set it to true. isBpCardVisible/isHrCardVisible decide whether a card
 * shows by combining a record count, a boolean setting, an open counter, a stored time and the
 * card config. The remaining helpers style card text with spans, rotate an arrow image through
 * animators kept per view id, cancel notifications 10 and 11, and reschedule reminders.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Iterator;

import kotlin.Unit;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper;

import unnamed.ActivityHelper;
import unnamed.Analytics2;
import unnamed.ArrowRotationListener;
import unnamed.BaseAdActivity;
import unnamed.ConfigAdapter;
import unnamed.CustomTypefaceSpan;
import unnamed.FontManager;
import unnamed.HostActivity;
import unnamed.ObjectEquality;
import unnamed.RecordCounter;
import unnamed.SingleArgFunction;
import unnamed.ScheduleUtils;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.StringUtils;

public final class BpHrCardUtils {

    /**
     * Preference keys for the two one-time flags, resolved once in the static block so every read
     * and write of a flag uses the same key.
     */
    public static final String bpFlagKey;
    public static final String hrFlagKey;

    /**
     * Tri-state cache: null means the flag has not been read yet. loadTodayBpData/loadTodayHrData
     * react only to an explicit FALSE, so null and TRUE behave alike there.
     */
    public static Boolean bpDataChecked;
    public static Boolean hrDataChecked;

    public static final BpHrCardUtils INSTANCE;

    static {
        StringResolver.resolve("", "");
        bpFlagKey = StringResolver.resolve("", "");
        hrFlagKey = StringResolver.resolve("", "");
        INSTANCE = new BpHrCardUtils();
        boolean initialized = StepUtils.initialized;
    }


    /**
     * Passes when the cache is null or FALSE. It then stores 1 under bpFlagKey, sets the cache to
     * TRUE and reports event 5. A null cache also passes, so after a fresh process start the write
     * and the report repeat unless isBpChecked ran first.
     */
    public static void checkBpData(HostActivity hostActivity) {
        if (bpDataChecked != null && !Boolean.FALSE.equals(bpDataChecked)) {
            return;
        }
        StepUtils.intPref(0, hostActivity, 1, bpFlagKey);
        bpDataChecked = Boolean.valueOf(true);
        Analytics2.report(5, hostActivity);

    }



    /**
     * Same flow as checkBpData, but it uses hrFlagKey and reports event 4.
     */
    public static void checkHrData(HostActivity hostActivity) {
        if (hrDataChecked != null && !Boolean.FALSE.equals(hrDataChecked)) {
            return;
        }
        StepUtils.intPref(0, hostActivity, 1, hrFlagKey);
        hrDataChecked = Boolean.valueOf(true);
        Analytics2.report( 4,  hostActivity);

    }


    /**
     * 记录血压卡片打开次数
     */
    public static void recordBpDailyOpen(Context context) {
        // 增加打开次数
        int currentCount = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
        // Read-then-write increment, so the stored integer rises by one per call and nothing in
        // this class resets it.
        StepUtils.intSetting(0, context, currentCount + 1, StringResolver.resolve("", ""));

        // 记录本次打开时间
        StepUtils.longSetting(context, StringResolver.resolve("", ""), ActivityHelper.now(), 0L);
    }

    /**
     * 记录心率卡片打开次数
     */
    public static void recordHrDailyOpen(Context context) {
        // 增加打开次数
        int currentCount = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
        StepUtils.intSetting(0, context, currentCount + 1, StringResolver.resolve("", ""));

        // 记录本次打开时间
        StepUtils.longSetting(context, StringResolver.resolve("", ""), ActivityHelper.now(), 0L);
    }
    // ================== Helper Methods ==================


    /**
     * 获取血压卡片已打开次数
     */
    public static int getBpDailyCount(Context context) {
        // Read-only call: the value argument is null. isBpCardVisible hides the card once this
        // returns 2 or more.
        return StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
    }

    /**
     * 获取心率卡片已打开次数
     */
    public static int getHrDailyCount(Context baseAdActivity) {
        return StepUtils.intSetting(0, baseAdActivity, null, StringResolver.resolve("", ""));
    }

    /**
     * The first call reads the stored integer under bpFlagKey and compares it to 1, so the default
     * 0 or any other value yields false. Later calls return the cache without touching
     * preferences.
     */
    public static final boolean isBpChecked(Context context) {
        if (bpDataChecked == null) {
            bpDataChecked =  (Boolean) (StepUtils.intPref(0, context, null, bpFlagKey) == 1);
        }
        return bpDataChecked.booleanValue();
    }

    public static final boolean isHrChecked( Context context) {
        if (hrDataChecked == null) {
            hrDataChecked =  (Boolean) (StepUtils.intPref(0, context, null, hrFlagKey) == 1);
        }
        return hrDataChecked.booleanValue();
    }

    /**
     * Looks up a system service by resolved name and cancels id 10 only when the result is a
     * NotificationManager. A null or other result makes the call a no-op.
     */
    public static final void cancelHrNotification(Context context) {
        Object systemService = context.getApplicationContext().getSystemService(  StringResolver.resolve("", ""));
        NotificationManager notificationManager = null;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        }
        NotificationManager systemService2= notificationManager;
        if (systemService2 != null) {
            systemService2.cancel(10);
        }
        return;
    }

    /**
     * Same as cancelHrNotification but cancels id 11.
     */
    public static final void cancelBpNotification(Context context) {

        Object systemService = context.getApplicationContext().getSystemService( StringResolver.resolve("", ""));
        NotificationManager notificationManager = null;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        }
        NotificationManager systemService2= notificationManager;
        if (systemService2 != null) {
            systemService2.cancel(11);
        }
        return;
    }

    /**
     * Splits content at the first match of target. Text before the match gets the cm_sp_20 size
     * and the primary typeface, the match gets cm_sp_14 and the secondary typeface, and text after
     * the match stays unstyled. Example: "120/80 mmHg" with "mmHg" styles 0..7 large and 7..11
     * small. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. If target is absent the builder is returned
     * unstyled.
     */
    public static SpannableStringBuilder applySizeSpans(Context context, String content, String target) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (StringUtils.contains(content, target, false)) {
            int indexOf = StringUtils.indexOf(content, target, 0, false, 6);
            int indexOf2 = target.length() + indexOf;
            int largeSize = context.getResources().getDimensionPixelSize(R.dimen.cm_sp_20);
            int smallSize = context.getResources().getDimensionPixelSize(R.dimen.cm_sp_14);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(largeSize), 0, indexOf, 33);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getPrimaryTypeface(context), 1), 0, indexOf, 33);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(smallSize), indexOf, indexOf2, 33);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getSecondaryTypeface(context), 1), indexOf, indexOf2, 33);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder applyRelativeSizeSpan(Context context, CharSequence charSequence, String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        // 匹配到的部分缩小为 70% 字号
        if (StringUtils.contains(charSequence, str, false)) {
            // Only the first occurrence is styled. For example, "72 bpm" with "bpm" gets 0.7× size
            // and the secondary typeface on 3..6.
            int startIndex = StringUtils.indexOf(charSequence, str, 0, false, 6);
            int endIndex = startIndex + str.length();

            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7f), startIndex, endIndex, 33);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getSecondaryTypeface(context), 1), startIndex, endIndex, 33);

        }
        return spannableStringBuilder;
    }

    /**
     * Keeps one animator per view id in animators and the last end angle in animatedTargets. Any
     * previous animator loses its listeners and is cancelled first, so it cannot keep rotating the
     * view.
     */
    public static void animateArrowRotation(AppCompatImageView imageView, int startAngle, int endAngle, int duration, Boolean animated) {


        SparseArray animators = BpHrCardUtils.animators;
        SparseIntArray animatedTargets = BpHrCardUtils.animatedTargets;
        ValueAnimator valueAnimator = (ValueAnimator) animators.get(imageView.getId());
        int key = imageView.getId();
        // Defaults to 0 for a view that has never been animated.
        int lastTarget = animatedTargets.get(key, 0);


        if (valueAnimator != null) {
            boolean isRunning = valueAnimator.isRunning();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();

            Object animatedValue = valueAnimator.getAnimatedValue();
            Integer integer = (Integer) animatedValue;

            // 上一次动画已结束且目标角度相同、无需动画时，直接设置角度
            if ((endAngle != lastTarget || !isRunning) &&
                    !valueAnimator.isRunning() &&
                    lastTarget == endAngle && Boolean.FALSE.equals(animated)) {


                // Same pivot (cm_dp_4, cm_dp_20) as the animated path and setArrowRotation, so
                // every path rotates the arrow about one point.
                imageView.setPivotX(imageView.getContext().getResources().getDimension(R.dimen.cm_dp_4));
                imageView.setPivotY(imageView.getContext().getResources().getDimension(R.dimen.cm_dp_20));
                imageView.setRotation(endAngle);
                return;
            }


        }

        // 使用时间控制器绘制旋转动画，使其平滑过渡到最新旋转值
        imageView.setPivotX(imageView.getContext().getResources().getDimension(R.dimen.cm_dp_4));
        imageView.setPivotY(imageView.getContext().getResources().getDimension(R.dimen.cm_dp_20));

        // Animates from the caller's startAngle rather than the view's current rotation.
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(startAngle, endAngle);
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator2.setDuration((long) duration);


        valueAnimator2.addUpdateListener(new ArrowRotationListener(imageView, endAngle));

        valueAnimator2.start();
        // Stored after start so the next call for this view id can find and cancel it. Entries are
        // overwritten, never removed.
        animators.put(imageView.getId(), valueAnimator2);
        animatedTargets.put(imageView.getId(), endAngle);

    }

    /**
     * Cancels id 36 before scheduling again under id 36 with 2000 as an argument. When the
     * resolved boolean setting is false (its default), notification 11 is also cancelled.
     */
    public static final void notifyBpReminder(Context context) {

        ScheduleUtils.cancel(36, context);
        ScheduleUtils.schedule(context, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""), StringResolver.resolve("", ""), 2000, 36);
        if (!StepUtils.getBoolean(context, StringResolver.resolve("", ""), false)) {
            cancelBpNotification(context);
        }

    }

    /**
     * Same as notifyBpReminder, using schedule id 34 and notification 10.
     */
    public static final void notifyHrReminder(Context context) {

        ScheduleUtils.cancel(34, context);
        ScheduleUtils.schedule(context, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""), StringResolver.resolve("", ""), 2000, 34);
        if (!StepUtils.getBoolean(context, StringResolver.resolve("", ""), false)) {
            cancelHrNotification(context);
        }

    }


    public static  void loadTodayBpData(TodayFragment todayFragment, SingleArgFunction recordObserver) {

        // With an explicit FALSE cache the observer first gets null and then still receives the
        // asynchronous result, so it can be called twice. With a null or TRUE cache only the
        // result arrives.
        if (Boolean.FALSE.equals( BpHrCardUtils.bpDataChecked)) {
            recordObserver.invoke(null);
        }


        BpHrUtils.INSTANCE.getTodayBpData(todayFragment, record -> {
            recordObserver.invoke(record);
            return Unit.INSTANCE;
        });

        return;
    }

    public static  void loadTodayHrData(TodayFragment todayFragment, SingleArgFunction recordObserver) {
        if ( Boolean.FALSE.equals(BpHrCardUtils.hrDataChecked)) {
            recordObserver.invoke(null);
        }
        BpHrUtils.INSTANCE.getTodayHrData(todayFragment, record -> {
            recordObserver.invoke(record);
            return Unit.INSTANCE;
        });

        return;
    }

    /**
     * Sets the angle directly, without cancelling or recording anything in animators or
     * animatedTargets.
     */
    public static void setArrowRotation(AppCompatImageView appCompatImageView, int i) {
        AppCompatImageView appCompatImageView2 = appCompatImageView;
        appCompatImageView2.setPivotX(appCompatImageView.getContext().getResources().getDimension(R.dimen.cm_dp_4));
        appCompatImageView2.setPivotY(appCompatImageView.getContext().getResources().getDimension(R.dimen.cm_dp_20));
        appCompatImageView2.setRotation((float) i);
    }

    /**
     * Keyed by view id, so views sharing an id share one entry.
     */
    public static final SparseArray<ValueAnimator> animators = new SparseArray<>();
    public static final SparseIntArray animatedTargets = new SparseIntArray();

    public static boolean isBpCardVisible( BaseAdActivity baseAdActivity) {
        // Checks run in order, and any hit hides the card. The record count must be above 0, the
        // boolean setting must be false, and the open count must be below 2.
        if (RecordCounter.count(baseAdActivity) <= 0 || StepUtils.getBoolean(baseAdActivity, StringResolver.resolve("", ""), false) || getBpDailyCount(baseAdActivity) >= 2) {
            return false;
        }
        long lastClosedTime = StepUtils.longSetting(baseAdActivity, StringResolver.resolve("", ""), null, 0L);
        // A stored time of 0 means no time was recorded and skips this check. Otherwise the card
        // stays hidden while daysBetween returns 0.
        if (lastClosedTime > 0 && ActivityHelper.daysBetween(lastClosedTime, ActivityHelper.now()) < 1) {
            return false;
        }
        TodayCardConfig todayCardConfig = ConfigAdapter.loadTodayCardConfig(baseAdActivity);
        TodayCardConfig cardConfig = todayCardConfig;

        Iterable iterable = cardConfig.getConfigList();
        boolean z = false;
        Iterator it2 = iterable.iterator();
        // Scans the whole list without breaking. The result is true if any entry equal to 5 maps
        // to true in the status map, and false for an empty list.
        while (it2.hasNext()) {
            int intValue = ((Number) it2.next()).intValue();
            if (intValue == 5) {
                boolean d = ObjectEquality.areEqual( cardConfig.getStatusMap().get(intValue), true);
                if (d) {
                    z = true;
                }
            }
        }
        return z;
    }

    public static boolean isHrCardVisible( BaseAdActivity baseAdActivity) {
        // Same gates as isBpCardVisible, but the count comes from HrDatabaseHelper and the config
        // id is 4.
        if (HrDatabaseHelper.countRecords(baseAdActivity) <= 0 || StepUtils.getBoolean(baseAdActivity, StringResolver.resolve("", ""), false) || getHrDailyCount(baseAdActivity) >= 2) {
            return false;
        }
        long lastClosedTime = StepUtils.longSetting(baseAdActivity, StringResolver.resolve("", ""), null, 0L);
        if (lastClosedTime > 0 && ActivityHelper.daysBetween(lastClosedTime, ActivityHelper.now()) < 1) {
            return false;
        }
        TodayCardConfig todayCardConfig = ConfigAdapter.loadTodayCardConfig(baseAdActivity);
        TodayCardConfig cardConfig = todayCardConfig;

        Iterable iterable = cardConfig.getConfigList();
        boolean z = false;
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            int intValue = ((Number) it2.next()).intValue();
            if (intValue == 4) {
                boolean d = ObjectEquality.areEqual( cardConfig.getStatusMap().get(intValue), true);
                if (d) {
                    z = true;
                }
            }
        }
        return z;
    }
}
