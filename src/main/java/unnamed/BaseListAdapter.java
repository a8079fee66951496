package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of an achievement type: its ladder of levels ({@link #items}), the type number, where its state is
 * stored, and the hooks the achievement screens and pickers of each type fill in. One instance per type is
 * kept (see {@link #create}); the instances are the {@link app.achievement.Achievement} kinds.
 *
 * Stored state, all under {@link #buildKey}: for a ladder, "_sc_test" holds the highest level reached and
 * "_sc_notify" the highest level already shown; each level's reach time is "_sc_notify" + goal + "_reach_ts".
 * Milestones keep a reach time per milestone under both prefixes.
 */
public abstract class BaseListAdapter {
    public static final int TYPE_COUNT = 8;
    private static final BaseListAdapter[] INSTANCES = new BaseListAdapter[TYPE_COUNT];
    /** The unit the distance (4) and weight (7) kinds were made for: they follow the unit setting. */
    private static int unitType = -1;

    public ArrayList items;
    /** The goal of each level: threshold for a ladder, milestone id for the milestones. */
    public final ArrayList<Integer> goals = new ArrayList<>();
    public WeakReference<Context> contextRef;
    public int type;
    public double currentValue;
    public int highlightIndex = -1;
    public int currentIndex = -1;
    /** The level reached at the last refresh, -1 for none (the step service reads it for the notification). */
    public int currentLevel = -1;

    public BaseListAdapter() {
        this.items = new ArrayList();
    }

    public BaseListAdapter(Context context, ArrayList items) {
        this.contextRef = new WeakReference<>(context == null ? null : context.getApplicationContext());
        this.items = items == null ? new ArrayList() : items;
    }

    // ---- the one instance per type

    public static synchronized BaseListAdapter create(int type, Context context) {
        if (type < 0 || type >= TYPE_COUNT) {
            return null;
        }
        int unit = (type == 4 || type == 7) && context != null ? StepUtils.getUnitType(context) : unitType;
        if (unit != unitType) {
            unitType = unit;
            INSTANCES[4] = null;
            INSTANCES[7] = null;
        }
        BaseListAdapter adapter = INSTANCES[type];
        if (adapter == null) {
            adapter = app.achievement.Achievement.newInstance(context, type);
            if (adapter != null) {
                adapter.loadReachedState();
            }
            INSTANCES[type] = adapter;
        }
        return adapter;
    }

    public static BaseListAdapter get(int type, Context context) {
        return create(type, context);
    }

    public static BaseListAdapter forType(int type, Context context) {
        return create(type, context);
    }

    public static List<BaseListAdapter> loadAll(Context context) {
        ArrayList<BaseListAdapter> all = new ArrayList<>();
        for (int type = 0; type < TYPE_COUNT; type++) {
            BaseListAdapter adapter = create(type, context);
            if (adapter != null) {
                all.add(adapter);
            }
        }
        return all;
    }

    /** Reads every type's stored state again (e.g. after a restore or a change in settings). */
    public static synchronized void reload(Context context) {
        for (int type = 0; type < TYPE_COUNT; type++) {
            INSTANCES[type] = null;
        }
        loadAll(context);
    }

    /** Works out every type's value from the data and stores the levels reached. */
    public static void refreshAll(Context context) {
        for (BaseListAdapter adapter : loadAll(context)) {
            adapter.refresh(context);
        }
    }

    public static boolean hasReached(Context context, Milestone milestone) {
        BaseListAdapter adapter = create(5, context);
        return adapter != null && adapter.isLevelReached(milestone.ordinal());
    }

    public static boolean isMilestoneUnlocked(Context context, Milestone milestone) {
        return hasReached(context, milestone);
    }

    public static boolean isUnlocked(Context context, Milestone milestone) {
        return hasReached(context, milestone);
    }

    // ---- keys and stored state

    public int getType() {
        return type;
    }

    public int getGoal(int index) {
        return index >= 0 && index < goals.size() ? goals.get(index) : 0;
    }

    public String buildKey(String where) {
        return "ach_" + type + (where == null ? "" : where);
    }

    public String getKeyPrefix(String where) {
        return buildKey(where);
    }

    public String getPrefsKey(String where) {
        return buildKey(where);
    }

    /** Whether a level (or milestone) has been reached. */
    public boolean isLevelReached(int index) {
        return index >= 0 && index <= getReachedLevel();
    }

    /** The highest level reached, -1 for none. */
    public int getReachedLevel() {
        return ((Number) AppUtils4.getPreference(Integer.valueOf(-1), buildKey("_sc_test"))).intValue();
    }

    /** Recomputes the value from the data and stores the levels it reaches. */
    public void refresh(Context context) {
    }

    // ---- hooks of the achievement screens and pickers (each type fills in the ones it uses)

    public void loadReachedState() {
    }

    public Object[] checkNextMilestone(String where, boolean notify) {
        return new Object[]{Boolean.FALSE, 0L};
    }

    public boolean areAllReached() {
        return false;
    }

    public long getReachTimestamp(int position, String where) {
        return ((Number) AppUtils4.getPreference(Long.valueOf(0L), buildKey(where) + getGoal(position) + "_reach_ts")).longValue();
    }

    public int getAchievementType() {
        return type;
    }

    public int getMilestoneId(int position) {
        return getGoal(position);
    }

    public double getWeight() {
        return 0.0;
    }

    public int getStartOffset(double value) {
        return 0;
    }

    public int getEndOffset(double value) {
        return 0;
    }

    public int getSectionCount() {
        return 0;
    }

    public float getProgress(int position) {
        return 0f;
    }

    public float getTextSize() {
        return 0f;
    }

    public float getBarHeight(int position) {
        return 0f;
    }

    public String getLabel(BaseAdActivity activity, int position, boolean isSelected) {
        return getLabel(activity, position);
    }

    public String getLabel(BaseAdActivity activity, int position) {
        return formatValue(position, activity);
    }

    public String getSubtitle(BaseAdActivity activity, int position) {
        return buildSubtitle(position, activity);
    }

    public CharSequence getCenterText(Context context, float progress) {
        return "";
    }

    public String getSummary(BaseAdActivity activity, int position, boolean detailed) {
        return formatValue(position, activity);
    }

    public String getSummaryText(BaseAdActivity activity, int position, boolean hasCustom) {
        return formatValue(position, activity);
    }

    public String getItemText(BaseAdActivity activity, int position) {
        return formatValue(position, activity);
    }

    public String getItemTitle(BaseActivity activity, int position, boolean flag) {
        return formatValue(position, activity);
    }

    public String getItemLabel(BaseActivity activity, int position) {
        return formatValue(position, activity);
    }

    public String getItemSubtitle(BaseActivity activity, int position) {
        return describeItem(position, activity);
    }

    public CharSequence getRemainingText(Context context, float remaining) {
        return String.valueOf((int) remaining);
    }

    public CharSequence formatAxisLabel(Context context, float value) {
        return String.valueOf((int) value);
    }

    public CharSequence formatValueLabel(Context context, float value) {
        return String.valueOf(value);
    }

    public CharSequence formatStepsLeft(Context context, float value) {
        return String.valueOf((int) value);
    }

    public Object[] getDisplayArgs(String text, boolean flag) {
        return new Object[]{Boolean.valueOf(getReachedLevel() >= 0), Long.valueOf(getReachTimestamp(Math.max(0, getReachedLevel()), "_sc_notify"))};
    }

    public int getValue(int position) {
        return getGoal(position);
    }

    public int getItemValue(int position) {
        return getGoal(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemIconRes(int position) {
        return 0;
    }

    public int getDefaultIndex() {
        return 0;
    }

    public int getColumnCount() {
        return 3;
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getDurationSeconds(int position) {
        return 0;
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public double getDefaultRatio() {
        return 0.0;
    }

    public double getMaxValue() {
        return goals.isEmpty() ? 0.0 : goals.get(goals.size() - 1);
    }

    public double getStepLength() {
        return 0.0;
    }

    // ---- texts shared by the hooks

    /** The level's goal as text. */
    public String formatValue(int position, Context context) {
        return String.valueOf(getGoal(position));
    }

    /** Reach date of a level, or how far it is. */
    public String describeItem(int position, Context context) {
        long time = getReachTimestamp(position, "_sc_notify");
        if (time > 0 && context != null) {
            return DateUtils.fullDateFormat(context).format(time);
        }
        return formatValue(position, context);
    }

    public String buildSubtitle(int position, Context context) {
        return describeItem(position, context);
    }

    /** The icon of a level, as its notification shows it. */
    public int getLevel(int level) {
        return 0;
    }

    /** What a level asks for, as its notification says it. */
    public String getDescription(Context context, int level) {
        return "";
    }
}
