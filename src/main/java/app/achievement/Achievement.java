package app.achievement;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.achievement2.DailyStepsCard;
import app.achievement2.DistanceKmCard;
import app.achievement2.DistanceMileCard;
import app.achievement2.LevelAchievement;
import app.achievement2.TotalDaysCard;
import app.achievement2.WeightChangeKgCard;
import unnamed.Milestone;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.AppUtils4;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.DaysLeftPickerAdapter;
import unnamed.DurationItem;
import unnamed.DurationPickerAdapter;
import unnamed.MemoryLevelAdapter;
import unnamed.MilestoneAdapter;
import unnamed.StepHistoryManager;
import unnamed.StepUtils;

/**
 * An achievement type: a ladder of thresholds (levels by all steps, steps in a day, goal days in a row, goal
 * days in all, distance, water goal days, weight lost) or the milestones (type 5). The reached levels are
 * worked out from the records by {@link #refresh} and stored; {@link #value} is a level reached but not shown
 * yet (-1 for none).
 */
public abstract class Achievement extends BaseListAdapter {
    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_DAILY_STEPS = 1;
    public static final int TYPE_CONSECUTIVE_DAYS = 2;
    public static final int TYPE_TOTAL_DAYS = 3;
    public static final int TYPE_DISTANCE = 4;
    public static final int TYPE_MILESTONE = 5;
    public static final int TYPE_WATER = 6;
    public static final int TYPE_WEIGHT = 7;

    /** Threshold of each level, in the unit of the type. */
    public final long[] thresholds;
    /** A level reached and not shown yet, -1 for none. */
    public int value = -1;

    protected Achievement(Context context, int type, long[] thresholds) {
        this(context, type, buildItems(thresholds), thresholds);
    }

    /** A kind with its own items, one a level. */
    protected Achievement(Context context, int type, ArrayList items, long[] thresholds) {
        super(context, items);
        this.type = type;
        this.thresholds = thresholds;
        for (long threshold : thresholds) {
            goals.add((int) Math.min(Integer.MAX_VALUE, threshold));
        }
    }

    protected Achievement(Context context, int type, ArrayList items, int[] ids) {
        super(context, items);
        this.type = type;
        this.thresholds = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            thresholds[i] = ids[i];
            goals.add(ids[i]);
        }
    }

    private static ArrayList buildItems(long[] thresholds) {
        ArrayList<DurationItem> list = new ArrayList<>();
        for (int i = 0; i < thresholds.length; i++) {
            DurationItem item = new DurationItem();
            item.key = String.valueOf(i);
            item.id = i;
            item.value = (int) Math.min(Integer.MAX_VALUE, thresholds[i]);
            list.add(item);
        }
        return list;
    }

    /** The kind of each type; distance and weight follow the unit setting. */
    public static Achievement newInstance(Context context, int type) {
        boolean metric = context == null || StepUtils.getUnitType(context) == 0;
        switch (type) {
            case TYPE_LEVEL:
                return new LevelAchievement(context);
            case TYPE_DAILY_STEPS:
                return new DailyStepsCard(context);
            case TYPE_CONSECUTIVE_DAYS:
                return new DaysLeftPickerAdapter(context);
            case TYPE_TOTAL_DAYS:
                return new TotalDaysCard(context);
            case TYPE_DISTANCE:
                return metric ? new DistanceKmCard(context) : new DistanceMileCard(context);
            case TYPE_MILESTONE:
                return new MilestoneAdapter(context);
            case TYPE_WATER:
                return new DurationPickerAdapter(context);
            case TYPE_WEIGHT:
                return metric ? new WeightChangeKgCard(context) : new MemoryLevelAdapter(context);
            default:
                return null;
        }
    }

    // ---- finding the kinds

    public static Achievement create(Context context, int type) {
        return (Achievement) BaseListAdapter.create(type, context);
    }

    public static Achievement getOf(Context context, int type) {
        return create(context, type);
    }

    public static Achievement fromCode(Context context, int type) {
        return create(context, type);
    }

    public static Achievement fromCategory(Context context, int type) {
        return create(context, type);
    }

    public static Achievement forType(Context context, int type) {
        return create(context, type);
    }

    public static Achievement find(Context context, int type) {
        return create(context, type);
    }

    public static List<Achievement> getAll(Context context) {
        ArrayList<Achievement> all = new ArrayList<>();
        for (BaseListAdapter adapter : BaseListAdapter.loadAll(context)) {
            all.add((Achievement) adapter);
        }
        return all;
    }

    public static boolean isAchieved(Context context, Milestone goal) {
        Achievement milestones = create(context, TYPE_MILESTONE);
        return milestones != null && milestones.isLevelReached(goal.ordinal());
    }

    /** Works out every type from the records; new levels become {@link #value} of their kind. */
    public static void checkUnlocked(Context context) {
        BaseListAdapter.refreshAll(context);
    }

    // ---- the ladder

    public int getCategory() {
        return type;
    }

    public int getAchieveType() {
        return type;
    }

    public int getCount() {
        return thresholds.length;
    }

    public int getLevelCount() {
        return getCount();
    }

    public int levelCount() {
        return getCount();
    }

    public int getCurrentLevel() {
        return getReachedLevel();
    }

    /** The value the thresholds are compared with, worked out from the records. */
    protected abstract double computeValue(Context context);

    /** The stored step days the ladders are worked out from. */
    protected static List<StepInfo> days() {
        List<StepInfo> all = StepHistoryManager.getAll();
        return all == null ? java.util.Collections.emptyList() : all;
    }

    @Override
    public void refresh(Context context) {
        if (context == null) {
            return;
        }
        currentValue = computeValue(context);
        int level = -1;
        for (int i = 0; i < thresholds.length; i++) {
            if (currentValue >= thresholds[i]) {
                level = i;
            }
        }
        int stored = getReachedLevel();
        if (level > stored) {
            long now = System.currentTimeMillis();
            for (int i = stored + 1; i <= level; i++) {
                AppUtils4.putPreference(now, buildKey("_sc_notify") + getGoal(i) + "_reach_ts");
            }
            AppUtils4.putPreference(level, buildKey("_sc_test"));
        }
        int shown = getShownLevel();
        currentLevel = getReachedLevel();
        value = currentLevel > shown ? currentLevel : -1;
    }

    /** The highest level already shown on the unlock screen, -1 for none. */
    public int getShownLevel() {
        return ((Number) AppUtils4.getPreference(Integer.valueOf(-1), buildKey("_sc_notify"))).intValue();
    }

    /** The unlock screen showed a level: it is not offered again. */
    public void markShown(int level) {
        if (level > getShownLevel()) {
            AppUtils4.putPreference(level, buildKey("_sc_notify"));
        }
        if (value <= level) {
            value = -1;
        }
    }

    @Override
    public float getProgress(int level) {
        if (level < 0 || level >= thresholds.length || thresholds[level] <= 0) {
            return 1f;
        }
        return (float) Math.min(1.0, currentValue / thresholds[level]);
    }

    public float getProgressOf(int level) {
        return getProgress(level);
    }

    /** The reach date of a level, empty when it is not reached. */
    public String getDate(Context context, int level) {
        long time = getReachTimestamp(level, "_sc_notify");
        return time > 0 ? DateUtils.fullDateFormat(context).format(time) : "";
    }

    /** Unit text after a threshold ("steps", "days", "km" ...). */
    protected abstract String unitText(Context context, int level);

    /** Drawable of a level. */
    public int getIconRes(int level) {
        return R.drawable.ic_ach_default;
    }

    public int resIdFor(int level) {
        return getIconRes(level);
    }

    /** The level's threshold, e.g. "10,000 steps". */
    public CharSequence getName(Context context, int level) {
        if (level < 0 || level >= thresholds.length) {
            return "";
        }
        return String.format(java.util.Locale.getDefault(), "%,d", thresholds[level]) + " " + unitText(context, level);
    }

    public CharSequence nameText(Context context, int level) {
        return getName(context, level);
    }

    /** The name of the type, e.g. "Daily steps". */
    public CharSequence titleText(Context context, int level) {
        return AchievementUtils.getTypeDescription(context, type);
    }

    /** What the level asks for; the share text drops the "reached" part. */
    public CharSequence getDescription(Context context, int level, boolean forScreen) {
        CharSequence name = getName(context, level);
        if (forScreen && isLevelReached(level)) {
            return context.getString(R.string.ach_desc_reached, titleText(context, level), name);
        }
        return context.getString(R.string.ach_desc_goal, titleText(context, level), name);
    }

    public CharSequence descText(Context context, int level, boolean forScreen) {
        return getDescription(context, level, forScreen);
    }

    /** "Reached on <date>" for a reached level, the progress for the others. */
    public CharSequence stateDescription(Context context, int level) {
        if (isLevelReached(level)) {
            return getReachedText(context, level);
        }
        return context.getString(R.string.ach_state_progress, Math.round(getProgress(level) * 100) + "%");
    }

    public CharSequence getReachedText(Context context, int level) {
        String date = getDate(context, level);
        return date.isEmpty() ? context.getString(R.string.ach_state_reached)
                : context.getString(R.string.ach_state_reached_on, date);
    }

    /** The state of the type as a whole: the next level to reach, or that all are reached. */
    public CharSequence getStateText(Context context) {
        int next = getReachedLevel() + 1;
        if (next >= thresholds.length) {
            return context.getString(R.string.ach_state_all_reached);
        }
        return stateDescription(context, next);
    }

    /** The unlock screen showed a level (the key names the screen); it is not offered again. */
    public void saveDisplayed(String key, int level) {
        markShown(level);
    }

    /** The level's name on the unlock screen of a new level. */
    public CharSequence getUnlockedName(Context context, int level) {
        return getName(context, level);
    }

    /** The state line of a level not reached yet: the type's next level to reach. */
    public CharSequence getNotReachedText(Context context) {
        return getStateText(context);
    }

    /** What a level not reached yet asks for. */
    public CharSequence getNotReachedDescription(Context context, int level) {
        return getDescription(context, level, false);
    }

    // ---- the reach check (JavaReferenceKotlin.triggerCheckAchievementReach names this class Report)

    /** Water or weight records changed: every type is read from the stored state again. */
    public static void clearAll(Context context) {
        BaseListAdapter.reload(context);
    }

    public int kind() {
        return type;
    }

    /** The level {@link #readState} found, -1 for none. */
    public int getProgress() {
        return currentIndex;
    }

    /** [whether a level is reached and not shown yet, its reach time]; the level becomes {@link #getProgress()}. */
    public Object[] readState(String where, boolean notify) {
        return checkNextMilestone(where, notify);
    }

    @Override
    public Object[] checkNextMilestone(String where, boolean notify) {
        refresh(contextRef == null ? null : contextRef.get());
        currentIndex = value;
        highlightIndex = value;
        return new Object[]{value >= 0, value >= 0 ? getReachTimestamp(value, "_sc_notify") : 0L};
    }

    /** A lower level reached with the found one gets this reach time, unless it has one already. */
    public void setReachTime(int level, long time) {
        String key = buildKey("_sc_notify") + getGoal(level) + "_reach_ts";
        if (((Number) AppUtils4.getPreference(Long.valueOf(0L), key)).longValue() <= 0L) {
            AppUtils4.putPreference(time, key);
        }
    }

    /** Every level of the type is reached. */
    public boolean touched() {
        return areAllReached();
    }

    @Override
    public boolean areAllReached() {
        return getReachedLevel() >= thresholds.length - 1;
    }

    /** The found level has been handled. */
    public void reset() {
        currentIndex = -1;
    }

    public void release() {
        highlightIndex = -1;
    }

    @Override
    public int getLevel(int level) {
        return getIconRes(level);
    }

    @Override
    public String getDescription(Context context, int level) {
        return getDescription(context, level, true).toString();
    }
}
