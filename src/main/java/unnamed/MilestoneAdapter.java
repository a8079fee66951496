/*
 * Drives a milestone achievement list. One DurationItem per Milestone constant is handed to the
 * MilestoneAchievement base, and a boolean array indexed by ordinal records which milestones are
 * reached; that array is aliased into the base's unlocked field. Reach times live in preferences
 * under getKeyPrefix(prefix) + id + "_reach_ts". loadReachedState and getReachTimestamp read the
 * "_sc_notify" prefix, while checkNextMilestone looks, under any prefix, for a reached milestone
 * with no stamp and can stamp the one it finds. Every method that touches the array calls
 * ensureReachedArray first, and the weight, offset, section, progress, text-size and bar-height
 * getters all return zero.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.utils.AchievementFeedbackUtils;

/**
 * Adapter for the milestone achievements. The reached state is kept per
 * milestone ordinal and persisted as reach timestamps in the preferences.
 */
public final class MilestoneAdapter extends app.achievement2.MilestoneAchievement {

    // indexed by enum ordinal
    public boolean[] reached = null;

    public MilestoneAdapter(Context context) {
        // buildItems has to be static because the list is needed as a super() argument, before any
        // instance field exists.
        super(context, buildItems());
    }

    /**
     * Items are added in enum declaration order, so item position equals Milestone ordinal as long
     * as the base keeps this list as items; that lets reached[], indexed by ordinal, describe
     * items by position.
     */
    private static ArrayList buildItems() {
        ArrayList list = new ArrayList();

        Milestone[] values = Milestone.values();
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            Milestone m = values[index];
            DurationItem item = new DurationItem();
            item.key = String.valueOf(m.key);
            m.ordinal();
            item.id = m.id;
            item.icon = m.icon;
            item.detail = m.detail;
            list.add(item);
        }

        return list;
    }

    @Override
    public double getWeight() {
        return 0.0D;
    }
    @Override
    public int getStartOffset(double value) {
        return 0;
    }
    @Override
    public int getEndOffset(double value) {
        return 0;
    }
    @Override
    public int getSectionCount() {
        return 0;
    }

    @Override
    public int getAchievementType() {
        // Type 5 is the same value claimReward passes to triggerAchievementCheck.
        return 5;
    }

    @Override
    public String getLabel(BaseAdActivity ctx, int position, boolean isSelected) {
        // Only the ids 100 to 800 in steps of 100 have a label; any other id gets an empty string.
        int milestone = ((DurationItem)this.items.get(position)).id;
        if (milestone == 100) return ctx.getString(2131886136);
        if (milestone == 200) return ctx.getString(2131886155);
        if (milestone == 300) return ctx.getString(2131886156);
        if (milestone == 400) return ctx.getString(2131886138);
        if (milestone == 500) return ctx.getString(2131886137);
        if (milestone == 600) return ctx.getString(2131886139);
        if (milestone == 700) return ctx.getString(2131886142);
        if (milestone == 800) return ctx.getString(2131886112);
        return "";
    }

    @Override
    public CharSequence getCenterText(Context ctx, float progress) {
        return "";
    }

    @Override
    public int getMilestoneId(int position) {
        return ((DurationItem)this.items.get(position)).id;
    }

    @Override
    public String getSubtitle(BaseAdActivity ctx, int position) {
        return super.buildSubtitle(position, ctx);
    }

    @Override
    public long getReachTimestamp(int position, String where) {
        // The stamp is read from the "_sc_notify" prefix; for milestone id 300 the key is
        // getKeyPrefix("_sc_notify") + "300_reach_ts", and 0 comes back when nothing was stored.
        int id = this.getMilestoneId(position);
        Preloader.ensureLoaded();
        String key = getKeyPrefix("_sc_notify") + id + "_reach_ts";
        Object raw = AppUtils4.getPreference(Long.valueOf(0L), key);
        // The cast relies on the stored value being a Long, matching the Long default passed in.
        return (Long)raw;
    }

    @Override
    public boolean areAllReached() {
        ensureReachedArray();
        Milestone[] values = Milestone.values();
        // Starts true and is cleared by any unreached milestone; the loop does not stop at the
        // first one.
        boolean all = true;

        for(int index = 0; index < values.length; ++index) {
            Milestone m = values[index];
            // UnlockAllAchieve is left out of the test, so its own flag never affects the result.
            if (m != Milestone.UnlockAllAchieve && !this.reached[index]) {
                Preloader.ensureLoaded();
                m.name();
                boolean enoughSteps = StepUtils.widgetsFeatureFlag;
                all = false;
            }
        }

        return all;
    }

    @Override
    public float getProgress(int position) {
        return 0.0F;
    }

    @Override
    public float getTextSize() {
        return 0.0F;
    }

    @Override
    public float getBarHeight(int position) {
        return 0.0F;
    }

    // ---------------------------------------------------------------
    // reached/unreached logic
    // ---------------------------------------------------------------

    public void ensureReachedArray() {
        // Reallocating on a size change discards every earlier flag, so loadReachedState has to
        // run again to restore them.
        if (this.reached == null || this.reached.length != this.items.size()) {
            this.reached = new boolean[this.items.size()];
        }
        // The base's unlocked field points at the same array, so writes through reached show up
        // there too.
        this.unlocked = this.reached;
    }

    @Override
    public void loadReachedState() {
        this.ensureReachedArray();
        Milestone[] milestones = Milestone.values();
        int len = milestones.length;

        for(int i = 0; i < len; ++i) {
            Milestone m = milestones[i];
            int milestoneId = m.id;
            // Only flags still false are checked, so loading never clears a flag already set in
            // memory; a flag turns true when a positive timestamp is stored.
            if (!this.reached[i]) {
                Preloader.ensureLoaded();
                String key = getKeyPrefix("_sc_notify") + milestoneId + "_reach_ts";
                Object rawVal = AppUtils4.getPreference(Long.valueOf(0L), key);
                boolean val = (Long)rawVal > 0L;
                this.reached[i] = val;
            }
        }
    }

    public boolean isReached(Milestone m) {
        this.ensureReachedArray();
        int idx = m.ordinal();
        boolean v;
        // An ordinal past the end of the array counts as not reached instead of throwing.
        if (idx < this.reached.length) {
            v = this.reached[m.ordinal()];
        } else {
            v = false;
        }
        return v;
    }

    // stores the current time as the reach timestamp under the given key prefix
    public void saveReachTime(int milestoneId, String where) {
        Preloader.ensureLoaded();
        String key = getKeyPrefix(where) + milestoneId + "_reach_ts";
        // Each call overwrites any earlier stamp under the same key with the current wall-clock
        // time in milliseconds.
        AppUtils4.putPreference(System.currentTimeMillis(), key);
    }

    public void markReached(Milestone m) {
        this.ensureReachedArray();
        if (!this.reached[m.ordinal()]) {
            this.reached[m.ordinal()] = true;
        }

        int mid = m.id;
        // Both stamps are written even when the milestone was already reached, so every call
        // refreshes the "_sc_test" and "_sc_notify" times.
        saveReachTime(mid, "_sc_test");
        saveReachTime(mid, "_sc_notify");
    }

    public boolean claimReward(Milestone m) {
        this.ensureReachedArray();
        // Only the first claim sets the flag, stamps "_sc_notify" and triggers the achievement
        // check, returning true; later claims return false and write nothing.
        if (!this.reached[m.ordinal()]) {
            this.reached[m.ordinal()] = true;
            saveReachTime(m.id, "_sc_notify");
            Preloader.ensureLoaded();
            AchievementFeedbackUtils.triggerAchievementCheck(5, (Context)contextRef.get());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks for the first reached milestone that has no reach timestamp under
     * the given key prefix yet. Milestone 700 is checked first; NewRecord is
     * skipped in the main scan.
     */
    @Override
    public Object[] checkNextMilestone(String where, boolean notify) {
        this.ensureReachedArray();
        String prefix = getKeyPrefix(where);
        boolean found = false;
        int foundId = 0;

        // pre-pass: ordinal 6 = 700
        if (this.reached[6]) {
            Preloader.ensureLoaded();
            String key700 = prefix + "700_reach_ts";
            Object raw700 = AppUtils4.getPreference(Long.valueOf(0L), key700);
            long ts700 = (Long)raw700;
            // foundId becomes 700 even when 700 is already stamped; then found stays false and the
            // main scan overwrites foundId.
            foundId = 700;
            // A stored value of 0 or less means no stamp exists under this prefix.
            if (ts700 <= 0L) {
                this.highlightIndex = 6;
                this.currentIndex = 6;
                found = true;
            }
        }

        // main scan - stops at the first reached milestone without a timestamp
        if (!found) {
            Milestone[] milestones = Milestone.values();
            for(int idx = 0; idx < milestones.length; ++idx) {
                Milestone m = milestones[idx];
                if (m != Milestone.NewRecord) {
                    foundId = m.id;
                    // Unreached milestones leave highlightIndex and currentIndex untouched.
                    if (this.reached[idx]) {
                        Preloader.ensureLoaded();
                        String key = prefix + foundId + "_reach_ts";
                        Object raw = AppUtils4.getPreference(Long.valueOf(0L), key);
                        long ts = (Long)raw;
                        if (ts <= 0L) {
                            this.highlightIndex = idx;
                            this.currentIndex = idx;
                            found = true;
                            m.name();
                            break;
                        }
                        // A reached, already stamped milestone clears the highlight, so when
                        // nothing is found the indices end at -1 if any reached milestone was
                        // passed, and keep their old values otherwise.
                        this.highlightIndex = -1;
                        this.currentIndex = -1;
                    }
                }
            }
        }

        // Stamping under the caller's prefix makes the next call skip this milestone; e.g. with
        // ordinals 2 and 3 reached and unstamped (neither NewRecord, 700 stamped or unreached),
        // the first call with notify highlights 2 and stamps it, the next highlights 3.
        if (found && notify) {
            this.saveReachTime(foundId, where);
        }

        // The second element is always 0L; only found carries information.
        return new Object[]{found, 0L};
    }

    @Override
    public boolean[] getReached() {
        // Returns the live array itself, so a caller's writes change this adapter's state.
        ensureReachedArray();
        return this.reached;
    }
}
