/*
 * Tracks a weight goal inside a step-tracking app: it reads start, target and current weight
 * values from a BaseDataStore, classifies the goal, and builds localized, styled text for it.
 * handleWeightReached compares the clamped current weight with the stored target, resets stored
 * goal values once the target is met, picks a WeightNotifier notification type and logs analytics
 * for four recognised sources. resetWeightAchievement saves a new target, rewrites several stored
 * values, restarts progress when needed and then calls handleWeightReached in forced mode.
 * restartWeightTracking wraps that call after clearing the static random state
 * (randomTargetWeight, randomIndexCache), which otherwise keeps sample weights and message
 * variants stable between calls.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.weight.WeightAchievementDialogActivity;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo;
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents;

public final class WeightAchievementUtils {

    public static boolean isWeightDialogShown;
    /**
     * Zero means no sample chosen yet; getWeightTargetInfo draws one on first use, and
     * restartWeightTracking sets it back to zero so the next call draws a new value.
     */
    public static float randomTargetWeight;
    public static final String cachedKeyOne;
    public static final String cachedKeyTwo;
    public static final String cachedKeyThree;
    public static final WeightAchievementUtils instance;
    /**
     * Maps the first resource id of a message group to a 1-based variant index chosen by
     * getRandomMessage; a missing or zero entry triggers a new draw, and restartWeightTracking
     * clears the map.
     */
    public static final HashMap randomIndexCache;

    static {
        StringResolver.resolve("", "");
        cachedKeyOne = StringResolver.resolve("", "");
        cachedKeyTwo = StringResolver.resolve("", "");
        cachedKeyThree = StringResolver.resolve("", "");
        instance = new WeightAchievementUtils();
        randomIndexCache = new HashMap<>();
    }

    public static void setWeightDialogShown(boolean shown) {
        isWeightDialogShown = shown;
    }

    /**
     * The stored unit defaults to -1 when nothing was saved, and then no conversion runs; for
     * example, stored 0 with current 1 calls convertWeightTarget(context, store, 0, 1) to move the
     * target into the new unit.
     */
    public static void syncPreferences(ContextWrapper context) {
        int unitType = StepUtils.getUnitType(context);
        BaseDataStore store = StepUtils.getStore(context);
        int storedUnit = ((Number) store.readData(context, StringResolver.resolve("", ""), -1)).intValue();
        if (unitType != storedUnit && storedUnit != -1) {
            StepUtils.convertWeightTarget(context, store, storedUnit, unitType);
        }
    }

    /**
     * A null activity does nothing at all, not even the FoodScanRecorder call. A saved weight of
     * zero or less counts as having no goal and only resets the dialog flag and broadcasts.
     * Otherwise the reached check runs before the forced check, so a met target takes the reached
     * path even when forced is true.
     */
    public static void handleWeightReached(HostActivity activity, float weight, boolean forced, boolean showDialog, String source, String suffix) {
        Float zero = 0.0f;
        if (activity != null) {
            // When source matches this resolved value, every notification below is allowed to show
            // its dialog even if showDialog is false.
            boolean isMenu = TextUtils.equals(source, StringResolver.resolve("", ""));
            BaseDataStore store = StepUtils.getStore(activity);
            float savedWeight = MathUtils2.normalize(((Number) store.readData(activity, StringResolver.resolve("", ""), zero)).floatValue());
            // Breaking out of this labelled block skips only the remaining analytics logging;
            // control still reaches FoodScanRecorder.recordWeight after it.
            logSource:
            {
                if (savedWeight <= 0.0f) {
                    Analytics5.dialogOpen = false;
                    AchievementNotifier.sendBroadcastMessage(activity, "");
                } else {
                    float targetWeight = MathUtils2.normalize(((Number) store.readData(activity, StringResolver.resolve("", ""), zero)).floatValue());
                    float weightClamped = StepUtils.getWeightClamped(activity);
                    // Reached when the clamped current weight is at or below the target, e.g.
                    // target 65.0 with current 64.8; the next three commits clear a float, a long
                    // and a boolean value before notification type 2 is shown.
                    if (weightClamped <= targetWeight) {
                        store.saveDataWithCommit(activity, StringResolver.resolve("", ""), zero, false);
                        store.saveDataWithCommit(activity, StringResolver.resolve("", ""), 0L, false);
                        store.saveDataWithCommit(activity, StringResolver.resolve("", ""), Boolean.FALSE, false);
                        WeightNotifier.showNotification(activity, 2, showDialog || isMenu);
                        // The counter defaults to 0, so the first reach stores 1; a stored 3
                        // becomes 4.
                        int reachCount = ((Number) store.readData(activity, StringResolver.resolve("", ""), 0)).intValue() + 1;
                        store.saveDataWithCommit(activity, StringResolver.resolve("", ""), reachCount, false);
                        Analytics5.dialogOpen = false;
                        AchievementNotifier.unlockAchievement(activity, Milestone.FirstReachWeight, Boolean.TRUE);
                        if (source != null) {
                            // Only four exact source strings get logged: the hash selects a case
                            // and equals confirms the text, so any other source, including one
                            // with a matching hash but different text, breaks out of logSource. A
                            // null source skips logging.
                            switch (source.hashCode()) {
                                case -295133228:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case -226701317:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case 1281601936:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case 2064189716:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                default:
                                    break logSource;
                            }
                            // The stored-flag check wins over the enabled-flag check; when neither
                            // is set nothing is logged, and the caller's suffix is appended to the
                            // cached value in either case.
                            if (ConfigAdapter.isStoredFlagSet(activity)) {
                                CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(activity)), suffix));
                            } else if (ConfigAdapter.isFlagEnabled(activity)) {
                                CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(activity)), suffix));
                            }
                        }
                    } else {
                        // Target not yet met. The branch order decides the notification type:
                        // forced gives 0, below both the passed weight and the saved weight gives
                        // 1, equal to the passed weight gives 4, anything else gives 3. For
                        // example, saved 80, passed 78 and current 77 gives type 1.
                        float currentWeight = StepUtils.getWeightClamped(activity);
                        boolean isLower = currentWeight < MathUtils2.normalize(weight) && currentWeight < savedWeight;
                        boolean isEqual = currentWeight == MathUtils2.normalize(weight);
                        boolean shown;
                        if (forced) {
                            shown = WeightNotifier.showNotification(activity, 0, showDialog || isMenu);
                        } else if (isLower) {
                            // The lower-weight path stores FALSE under this key, while the
                            // fallback path at type 3 stores TRUE, so this flag records whether
                            // the last non-forced check found no drop.
                            store.saveDataWithCommit(activity, StringResolver.resolve("", ""), Boolean.FALSE, false);
                            shown = WeightNotifier.showNotification(activity, 1, showDialog || isMenu);
                        } else if (isEqual) {
                            shown = WeightNotifier.showNotification(activity, 4, showDialog || isMenu);
                        } else {
                            store.saveDataWithCommit(activity, StringResolver.resolve("", ""), Boolean.TRUE, false);
                            shown = WeightNotifier.showNotification(activity, 3, showDialog || isMenu);
                        }
                        // A false return means nothing was shown, so the same reset as the no-goal
                        // path runs.
                        if (!shown) {
                            Analytics5.dialogOpen = false;
                            AchievementNotifier.sendBroadcastMessage(activity, "");
                        }
                        if (source != null) {
                            switch (source.hashCode()) {
                                case -295133228:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case -226701317:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case 1281601936:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                case 2064189716:
                                    if (!source.equals(StringResolver.resolve("", ""))) {
                                        break logSource;
                                    }
                                    break;
                                default:
                                    break logSource;
                            }
                            // Forced and non-forced calls each apply the same
                            // stored-flag-then-enabled-flag precedence, with separate logging
                            // calls per path.
                            if (forced) {
                                if (ConfigAdapter.isStoredFlagSet(activity)) {
                                    CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(activity)), suffix));
                                } else if (ConfigAdapter.isFlagEnabled(activity)) {
                                    CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(activity)), suffix));
                                }
                            } else if (ConfigAdapter.isStoredFlagSet(activity)) {
                                CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(activity)), suffix));
                            } else if (ConfigAdapter.isFlagEnabled(activity)) {
                                CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(activity)), suffix));
                            }
                        }
                    }
                }
            }
            // Reached for every non-null activity, whichever branch ran, because each logSource
            // break lands just before this line.
            FoodScanRecorder.recordWeight(activity, weight);
        }
    }

    /**
     * Unit type 1 uses resource 2131887878 as the unit label and every other type uses 2131887876.
     * A weight of zero or less greys the whole text with color_888888 after the number is sized.
     * Span flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
     */
    public static SpannableStringBuilder buildWeightSpan(int unitType, float weight, Context context) {
        boolean isEmpty = weight <= 0.0f;
        String formattedWeight = Preconditions3.formatWeight(context, weight);
        if (unitType == 1) {
            String languageCode = LocaleHelper.getLanguageCode(context);
            // When the language code equals the resolved value, the format arguments are swapped
            // so the unit label comes before the number.
            String string = StringResolver.resolve("", "").equals(languageCode) ? context.getString(2131887994, context.getString(2131887878), formattedWeight) : context.getString(2131887994, formattedWeight, context.getString(2131887878));
            SpannableStringBuilder builder = buildSizedText(context, string, formattedWeight, context.getResources().getDimension(R.dimen.cm_sp_12), context.getResources().getDimension(R.dimen.cm_sp_14));
            if (isEmpty) {
                builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_888888)), 0, builder.length(), 17);
            }
            return builder;
        }
        String string = context.getString(2131887994, formattedWeight, context.getString(2131887876));
        SpannableStringBuilder builder = buildSizedText(context, string, formattedWeight, context.getResources().getDimension(R.dimen.cm_sp_12), context.getResources().getDimension(R.dimen.cm_sp_14));
        if (isEmpty) {
            builder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_888888)), 0, builder.length(), 17);
        }
        return builder;
    }

    /**
     * Only the first case-sensitive occurrence of highlighted is enlarged by highlightSize /
     * baseSize (14 sp over 12 sp gives about 1.17) and made bold; if it is absent, the plain text
     * is returned.
     */
    public static SpannableStringBuilder buildSizedText(Context context, String text, String highlighted, float baseSize, float highlightSize) {
        // getClass() forces a NullPointerException on a null context before any work is done.
        context.getClass();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        if (StringUtils.contains(spannableStringBuilder, highlighted, false)) {
            int start = StringUtils.indexOf(spannableStringBuilder, highlighted, 0, false, 6);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(highlightSize / baseSize), start, start + highlighted.length(), 17);
            spannableStringBuilder.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start, start + highlighted.length(), 17);
        }
        return spannableStringBuilder;
    }

    /**
     * The label is joined to a single space through LocaleHelper.joinWithDirection, with the same
     * 1 versus other unit split as buildWeightSpan.
     */
    public static String getWeightUnit(int unitType, Context context) {
        context.getClass();
        return unitType == 1 ? LocaleHelper.joinWithDirection(context, " ", context.getString(2131887878)) : LocaleHelper.joinWithDirection(context, " ", context.getString(2131887876));
    }

    public static float getStartWeight(Context context) {
        context.getClass();
        return MathUtils2.normalize(((Number) StepUtils.getStore(context).readData(context, StringResolver.resolve("", ""), 0.0f)).floatValue());
    }

    /**
     * State is chosen in order: a locked flag (default TRUE, so a missing value counts as locked)
     * gives LOCKED. A zero storedWeight or negative baseWeight gives UNSET. A positive base with
     * current above storedWeight gives IN_PROGRESS. Anything else gives REACHED. In the progress
     * code baseWeight is the starting point and storedWeight the value current is measured
     * against.
     */
    public static WeightTargetInfo getWeightTargetInfo(Context context) {
        context.getClass();
        int unitType = StepUtils.getUnitType(context);
        WeightTargetInfo summary = new WeightTargetInfo();
        BaseDataStore store = StepUtils.getStore(context);
        boolean locked = (Boolean) store.readData(context, StringResolver.resolve("", ""), Boolean.TRUE);
        String storedWeightKey = StringResolver.resolve("", "");
        Float zero = 0.0f;
        float storedWeight = MathUtils2.normalize(((Number) store.readData(context, storedWeightKey, zero)).floatValue());
        float baseWeight = MathUtils2.normalize(((Number) store.readData(context, StringResolver.resolve("", ""), zero)).floatValue());
        summary.hidden = locked;
        summary.currentWeight = StepUtils.getWeightClamped(context);
        summary.startWeight = storedWeight;
        summary.unitLabel = getWeightUnit(unitType, context);
        WeightTargetInfo.WeightTargetState state;
        if (locked) {
            state = WeightTargetInfo.WeightTargetState.LOCKED;
        } else if (summary.startWeight == 0.0f || baseWeight < 0.0f) {
            state = WeightTargetInfo.WeightTargetState.UNSET;
        } else if (!(baseWeight <= 0.0f) && !(summary.currentWeight <= storedWeight)) {
            state = WeightTargetInfo.WeightTargetState.IN_PROGRESS;
        } else {
            state = WeightTargetInfo.WeightTargetState.REACHED;
        }
        summary.state = state;
        // Cases are matched by ordinal, so they depend on the declaration order of
        // WeightTargetState. Case 2 breaks out to the progress computation below, and every other
        // case returns early.
        switch (state.ordinal()) {
            case 0: {
                // Drawn once and kept in the static field, so repeated calls show the same sample
                // weight until restartWeightTracking clears it.
                if (randomTargetWeight == 0.0f) {
                    // sample weight between 70.00 and 87.99
                    randomTargetWeight = (new Random().nextInt(1800) + 7000) / 100.0f;
                }
                // A resolved suffix is concatenated to the float's string form before its digits
                // are localized.
                String localizedWeight = StepUtils.localizeDecimal(context, randomTargetWeight + StringResolver.resolve("", ""));
                // In RTL layouts the localized weight is first passed through appendWithSuffix;
                // other layouts use it as is.
                summary.message = getRandomMessage(context, new Integer[]{2131887551, 2131887552},
                        LocaleHelper.isRtlLayout(context) ? CommonUtils3.appendWithSuffix("", "", new StringBuilder(), localizedWeight) : localizedWeight);
                return summary;
            }
            case 1:
                summary.message = getRandomMessage(context, new Integer[]{2131887576, 2131887577}, StringResolver.resolve("", ""));
                summary.subtitle = buildWeightSpan(unitType, 0.0f, context);
                return summary;
            case 2:
                break;
            case 3: {
                summary.progressPercent = 100.0f;
                String done = context.getString(2131887574, StringResolver.resolve("", ""));
                // REACHED forces progress to 100 and shows an empty-weight subtitle, which
                // buildWeightSpan greys because the weight is 0.
                summary.message = Preconditions3.styleText(done, context, false, 0);
                summary.subtitle = buildWeightSpan(unitType, 0.0f, context);
                return summary;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Read before any early return so that the message choice at the end can use it; it
        // defaults to FALSE when never stored.
        boolean keepChecking = (Boolean) store.readData(context, StringResolver.resolve("", ""), Boolean.FALSE);
        ArrayList history = StepHistoryManager.getHistory();
        boolean hasTimestamp = ((Number) store.readData(context, StringResolver.resolve("", ""), Long.valueOf(0L))).longValue() != 0L;
        // Progress is the share of the distance from baseWeight to storedWeight already covered by
        // the current weight, as computed by Preconditions3.difference and ratio.
        float totalDifference = Preconditions3.difference(baseWeight, storedWeight);
        summary.subtitle = buildWeightSpan(unitType, Preconditions3.difference(summary.currentWeight, storedWeight), context);
        float doneDifference = Preconditions3.difference(baseWeight, summary.currentWeight);
        // A negative covered distance means no progress and gives 0%; otherwise the percentage is
        // capped at 100.
        if (doneDifference >= 0.0f) {
            float ratio = Preconditions3.ratio(doneDifference, totalDifference);
            // Multiplying through BigDecimal built from the decimal strings keeps values such as
            // 0.29 × 100 at exactly 29 instead of picking up float rounding error.
            float percent = new BigDecimal(String.valueOf(ratio)).multiply(new BigDecimal(String.valueOf(100.0f))).floatValue();
            summary.progressPercent = percent > 100.0f ? 100.0f : percent;
        } else {
            summary.progressPercent = 0.0f;
        }
        if (!history.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // Field 6 is Calendar.DAY_OF_YEAR, so this moves back seven days; the window from that
            // day key to today's key is inclusive at both ends.
            calendar.add(6, -7);
            long weekStart = ActivityHelper.toDayKey(calendar);
            long today = ActivityHelper.toDayKey(Calendar.getInstance());
            Iterator iterator = history.iterator();
            boolean found = false;
            // any weight entry recorded within the last seven days
            while (iterator.hasNext()) {
                StepInfo stepInfo = (StepInfo) iterator.next();
                long date = stepInfo.mDate;
                // An entry counts only if it falls inside the window and has both a non-zero
                // metric weight and a non-zero weight timestamp.
                if (weekStart <= date && date <= today && stepInfo.getMetricWeight() != 0.0f && stepInfo.getWeightTimeStamp() != 0L) {
                    found = true;
                    break;
                }
            }
            summary.hasRecentData = found;
        } else {
            summary.hasRecentData = false;
        }
        // Message priority: no recent entry, then no saved timestamp, then a progress message when
        // the keep-checking flag is off and progress is positive, and finally the single fallback
        // message.
        if (!summary.hasRecentData) {
            summary.message = getRandomMessage(context, new Integer[]{2131887576, 2131887577}, StringResolver.resolve("", ""));
            return summary;
        }
        if (!hasTimestamp) {
            summary.message = getRandomMessage(context, new Integer[]{2131887572, 2131887573}, StringResolver.resolve("", ""));
            return summary;
        }
        if (!keepChecking && !(doneDifference <= 0.0f)) {
            // 65 kg, or the same weight in pounds
            if (baseWeight > (unitType == 0 ? 65.0f : MathUtils2.normalize(143.29901f))) {
                // The remaining amount is floored at zero, so a current weight past the start
                // never shows a negative number.
                float remaining = Math.max(Preconditions3.difference(baseWeight, summary.currentWeight), 0.0f);
                Object[] args = new Object[2];
                args[0] = StringResolver.resolve("", "");
                String formattedWeight = Preconditions3.formatWeight(context, remaining);
                StringBuilder builder = new StringBuilder();
                CommonUtils3.appendWithPrefix("", "", builder, formattedWeight);
                args[1] = LocaleHelper.joinWithDirection(context, CommonUtils3.toStringWithSuffix("", "", builder), getWeightUnit(unitType, context));
                // The formatted resource string is parsed as HTML in legacy mode (flag 0) before
                // Preconditions3 styles it.
                Spanned spanned = Html.fromHtml(context.getString(2131887579, args), 0);
                summary.message = Preconditions3.styleText(spanned, context, true, 0);
                return summary;
            }
            String formattedPercent = CommonUtils3.toStringWithSuffix("", "", CommonUtils3.newBuilderFrom(Preconditions3.formatWeight(context, summary.progressPercent)));
            Object[] args = new Object[2];
            args[0] = StringResolver.resolve("", "");
            StringBuilder builder = new StringBuilder();
            CommonUtils3.appendWithPrefix("", "", builder, formattedPercent);
            args[1] = CommonUtils3.toStringWithSuffix("", "", builder);
            Spanned spanned = Html.fromHtml(context.getString(2131887578, args), 0);
            summary.message = Preconditions3.styleText(spanned, context, true, 0);
            return summary;
        }
        summary.message = getRandomMessage(context, new Integer[]{2131887545}, StringResolver.resolve("", ""));
        return summary;
    }

    /**
     * A null activity gives false; otherwise the result is true only when the normalized stored
     * value is strictly positive.
     */
    public static boolean hasStartWeight(HostActivity activity) {
        return activity != null && MathUtils2.normalize(((Number) StepUtils.getStore(activity).readData(activity, StringResolver.resolve("", ""), 0.0f)).floatValue()) > 0.0f;
    }

    /**
     * Returns the negation of a flag that defaults to TRUE, so with nothing stored, or with a null
     * context, the result is false.
     */
    public static boolean isWeightTargetHidden(Context context) {
        if (context != null) {
            return !(Boolean) StepUtils.getStore(context).readData(context, StringResolver.resolve("", ""), Boolean.TRUE);
        }
        return false;
    }

    public static void logWeightEvent(BaseAdActivity activity, String str) {
        // Throws NullPointerException for a null str before anything is logged.
        str.getClass();
        CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), str);
    }

    /**
     * With silent true nothing happens at all. With clearWeight true, a stored value of zero or
     * less is replaced by -1 and a package-restricted broadcast is sent; the dialog flag reset and
     * message broadcast then run in every non-silent call.
     */
    public static void resetWeightState(BaseAdActivity activity, boolean clearWeight, boolean silent) {
        if (clearWeight) {
            if (silent) {
                return;
            }
            BaseDataStore store = StepUtils.getStore(activity);
            if (((Number) store.readData(activity, StringResolver.resolve("", ""), 0.0f)).floatValue() <= 0.0f) {
                store.saveDataWithCommit(activity, StringResolver.resolve("", ""), -1.0f, false);
                activity.sendBroadcast(new Intent(StringResolver.resolve("", "")).setPackage(StringResolver.resolve("", "")));
            }
        }
        if (silent) {
            return;
        }
        Analytics5.dialogOpen = false;
        AchievementNotifier.sendBroadcastMessage(activity, "");
    }

    /**
     * Variant indices are stored 1-based so that 0 can mean not chosen. For a two-id group,
     * nextInt(2) = 1 stores 2 and selects position 1, the second id. Groups that share a first id,
     * such as the two uses of {2131887576, 2131887577}, reuse the same choice. An empty array or
     * null context returns arg unformatted.
     */
    public static CharSequence getRandomMessage(Context context, Integer[] messageIds, String arg) {
        if (messageIds.length != 0) {
            HashMap map = randomIndexCache;
            Integer index = (Integer) map.get(messageIds[0]);
            if (index == null || index.intValue() == 0) {
                index = 1 + new Random().nextInt(messageIds.length);
                map.put(messageIds[0], index);
            }
            int position = index.intValue() - 1;
            // A cached index larger than the current array falls back to the first id instead of
            // going out of bounds.
            if (messageIds.length <= position) {
                position = 0;
            }
            if (context != null) {
                String result = context.getString(messageIds[position].intValue(), arg);
                return Preconditions3.styleText(result, context, false, 0);
            }
        }
        return arg;
    }

    /**
     * The current time is saved only when the stored weight value is positive; otherwise the store
     * is left unchanged.
     */
    public static void saveLastWeightTime(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        if (MathUtils2.normalize(((Number) store.readData(context, StringResolver.resolve("", ""), 0.0f)).floatValue()) <= 0.0f) {
            return;
        }
        store.saveDataWithCommit(context, StringResolver.resolve("", ""), System.currentTimeMillis(), false);
    }

    /**
     * Flag 0x20 drops the suffix; flag 0x40 records the weight change for food scanning.
     */
    public static void resetWeightAchievement(WeightAchievementUtils utils, HostActivity activity, float targetWeight, int targetUnit, boolean showDialog, String source, String suffix, int flags) {
        String eventSuffix = (flags & 0x20) != 0 ? "" : suffix;
        boolean recordChange = (flags & 0x40) != 0;
        Long zeroTime = 0L;
        Float zero = 0.0f;
        // Each of the next five commits reads a value under one resolved key and saves it under
        // another, each with its own default (float zero, long zero, -1, FALSE).
        BaseDataStore store = StepUtils.getStore(activity);
        BaseDataStore backupStore = StepUtils.getStore(activity);
        backupStore.saveDataWithCommit(activity, StringResolver.resolve("", ""), backupStore.readData(activity, StringResolver.resolve("", ""), zero), false);
        backupStore.saveDataWithCommit(activity, StringResolver.resolve("", ""), backupStore.readData(activity, StringResolver.resolve("", ""), zero), false);
        backupStore.saveDataWithCommit(activity, StringResolver.resolve("", ""), backupStore.readData(activity, StringResolver.resolve("", ""), zeroTime), false);
        backupStore.saveDataWithCommit(activity, StringResolver.resolve("", ""), backupStore.readData(activity, StringResolver.resolve("", ""), -1), false);
        String flagKey = StringResolver.resolve("", "");
        String previousFlagKey = StringResolver.resolve("", "");
        Boolean disabled = Boolean.FALSE;
        backupStore.saveDataWithCommit(activity, flagKey, backupStore.readData(activity, previousFlagKey, disabled), false);
        // The unit is changed only when the stored unit type (default 0) differs from targetUnit.
        if (((Number) store.readData(activity, StringResolver.resolve("", ""), Integer.valueOf(0))).intValue() != targetUnit) {
            StepUtils.setUnitType(activity, targetUnit, true);
        }
        // These three values and hasStartWeight are read before the new target is saved below, so
        // the condition compares against the previous goal.
        float currentFixedWeight = MathUtils2.normalize(((Number) store.readData(activity, StringResolver.resolve("", ""), zero)).floatValue());
        float weightTarget = MathUtils2.normalize(((Number) store.readData(activity, StringResolver.resolve("", ""), zero)).floatValue());
        float currentWeight = StepUtils.getWeightClamped(activity);
        boolean hasStartWeight = hasStartWeight(activity);
        store.saveDataWithCommit(activity, StringResolver.resolve("", ""), targetWeight, false);
        // Progress restarts when the target changes, the current weight is above the previous
        // target, or no start weight exists. It then saves the current weight as the new starting
        // point and zeroes the timestamp and flag. For example, old target 70 and new target 68
        // triggers a restart.
        if (currentFixedWeight != targetWeight || currentWeight > weightTarget || !hasStartWeight) {
            store.saveDataWithCommit(activity, StringResolver.resolve("", ""), StepUtils.getWeightClamped(activity), false);
            store.saveDataWithCommit(activity, StringResolver.resolve("", ""), zeroTime, false);
            store.saveDataWithCommit(activity, StringResolver.resolve("", ""), disabled, false);
        }
        if (recordChange) {
            // Uses the current weight read before the target update, together with the new target
            // and unit.
            FoodScanRecorder.recordWeightChange(activity, currentWeight, targetWeight, targetUnit);
        }
        // The weight of -1 and forced true drive the forced notification unless the current weight
        // already meets the new target, in which case the reached path runs first.
        handleWeightReached(activity, -1.0f, true, showDialog, source, eventSuffix);
        // Sent last, after every store commit, so receivers read the updated values.
        broadcast.LocalBroadcaster.getInstance(activity).sendBroadcast(new Intent(StringResolver.resolve("", "")));
    }

    public static void showWeightAchievementDialog(HostActivity activity, boolean unlockMode, boolean suppressDialog, String source, boolean notificationMode, String suffix) {
        // A null source throws NullPointerException even when activity is null, because this check
        // comes first.
        source.getClass();
        if (activity == null) {
            return;
        }
        Analytics5.dialogOpen = true;
        // Outside unlock mode the weight feature is unlocked non-silently before the picker dialog
        // is shown.
        if (!unlockMode) {
            unlockWeightFeature(activity, false);
        }
        ToastHelper.newDialogFragmentWithDefaults(WeightPickerDialog.sPool, true, unlockMode, source, notificationMode, 0, 0.0F, 2131887660, false, suppressDialog, suffix, 20208).showSafely(activity.getSupportFragmentManager());
        // Analytics are logged only for the same four exact source strings as in
        // handleWeightReached; any other source returns right after the dialog is shown.
        switch (source.hashCode()) {
            case -295133228:
                if (source.equals(StringResolver.resolve("", ""))) {
                    break;
                } else {
                    return;
                }
            case -226701317:
                if (source.equals(StringResolver.resolve("", ""))) {
                    break;
                } else {
                    return;
                }
            case 1281601936:
                if (source.equals(StringResolver.resolve("", ""))) {
                    break;
                } else {
                    return;
                }
            case 2064189716:
                if (source.equals(StringResolver.resolve("", ""))) {
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        // The stored flag takes precedence and returns early, so at most one event is logged.
        if (ConfigAdapter.isStoredFlagSet(activity)) {
            CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(activity)), suffix));
            return;
        }
        if (ConfigAdapter.isFlagEnabled(activity)) {
            CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(activity)), suffix));
        }
    }

    /**
     * Always uses unlock mode, so unlockWeightFeature is not called on this path; the dialog is
     * not suppressed and the suffix is empty.
     */
    public static void showWeightDialog(WeightAchievementUtils utils, HostActivity activity, String source, boolean notificationMode) {
        showWeightAchievementDialog(activity, true, false, source, notificationMode, "");
    }

    /**
     * A null activity does nothing; otherwise the dialog flag is set before the picker is shown
     * with goalMode passed through.
     */
    public static void showWeightGoalDialog(HostActivity activity, boolean goalMode, String source, String suffix) {
        if (activity == null) {
            return;
        }
        Analytics5.dialogOpen = true;
        ToastHelper.newDialogFragmentWithDefaults(WeightPickerDialog.sPool, false, false, source, false, 0, 0.0F, 2131886451, goalMode, false, suffix, 22264).showSafely(activity.getSupportFragmentManager());
    }

    /**
     * The unlock steps run only when the value read under lockedKey is TRUE, which is also its
     * default when nothing is stored. silent skips the setting write and all analytics but still
     * saves FALSE and unlocks the achievement. ensureDefaultGoal runs for every non-null context,
     * locked or not.
     */
    public static void unlockWeightFeature(Context context, boolean silent) {
        if (context != null) {
            BaseDataStore store = StepUtils.getStore(context);
            String lockedKey = StringResolver.resolve("", "");
            Boolean enabled = Boolean.TRUE;
            if ((Boolean) store.readData(context, lockedKey, enabled)) {
                if (!silent) {
                    String settingKey = StringResolver.resolve("", "");
                    StepUtils.intSetting(0, context, 1, settingKey);
                }
                store.saveDataWithCommit(context, StringResolver.resolve("", ""), Boolean.FALSE, false);
                Analytics2.trackEvent(2, context);
                // The UnlockWeight milestone and its broadcast happen only when this other stored
                // flag reads FALSE.
                if (!(Boolean) StepUtils.getStore(context).readData(context, StringResolver.resolve("", ""), enabled)) {
                    AchievementNotifier.unlockAchievement(context, Milestone.UnlockWeight, enabled);
                    AchievementNotifier.sendBroadcastMessage(context, "");
                }
                TrackCoreEvents.markPending(ItemCatalog.weightItem);
                if (!silent) {
                    if (ConfigAdapter.isFlagEnabled(context)) {
                        CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), ConfigAdapter.getCachedDeviceTag(context));
                    }
                    if (ConfigAdapter.isStoredFlagSet(context)) {
                        CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), ConfigAdapter.getCachedString(context));
                    }
                    // Each of the two reports below checks MetadataDecoder.isActive on its own.
                    if (MetadataDecoder.isActive(context)) {
                        String variantName = ConfigAdapter.getVariantName(context);
                        String flagString = ConfigAdapter.getFlagString();
                        ExploreUtils.reportUsageEvent(context, StringResolver.resolve("", "") + variantName + flagString);
                    }
                    if (MetadataDecoder.isActive(context)) {
                        CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), ShareUtils.getShareText(context));
                    }
                }
            }
            AchievementNotifier.ensureDefaultGoal(context, 0.0f, enabled);
        }
    }

    /**
     * Clearing the sample weight and message cache first makes the next getWeightTargetInfo call
     * draw fresh text. A null source throws NullPointerException before any state changes. The
     * silent unlock runs before the reset, and flags 64 (0x40) record the weight change while
     * keeping the suffix. unlock is also passed as showDialog.
     */
    public final void restartWeightTracking(BaseAdActivity activity, float targetWeight, int targetUnit, boolean unlock, String source, String suffix) {
        source.getClass();
        randomTargetWeight = 0.0f;
        randomIndexCache.clear();
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        if (unlock) {
            unlockWeightFeature(activity, true);
        }
        resetWeightAchievement(this, activity, targetWeight, targetUnit, unlock, source, suffix, 64);
        // Logged after the reset completes, with source as the event suffix.
        CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), source);
    }
}
