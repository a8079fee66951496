package unnamed;

import stepcounter.pedometer.stepstracker.data.abtest.AbTest3Group;

/**
 * The answer of an A/B/C test (EnumValueMapper): the user's group, whether the user takes part (enabled) and
 * whether the test runs at all (active). The remote configuration gives the test as the text "0" to "5".
 */
public final class AbTestResponse {
    /** "0": the test is off. */
    public static final AbTestResponse FIRST = new AbTestResponse(AbTest3Group.A, false, false);
    /** "1": group A takes part. */
    public static final AbTestResponse SECOND = new AbTestResponse(AbTest3Group.A, true, true);
    /** "2": group B takes part. */
    public static final AbTestResponse THIRD = new AbTestResponse(AbTest3Group.B, true, true);
    /** "3": group C takes part. */
    public static final AbTestResponse FOURTH = new AbTestResponse(AbTest3Group.C, true, true);
    /** "4": the test runs, the user is kept in B without being counted. */
    public static final AbTestResponse FIFTH = new AbTestResponse(AbTest3Group.B, false, true);
    /** "5": the test runs, the user is kept in C without being counted. */
    public static final AbTestResponse SIXTH = new AbTestResponse(AbTest3Group.C, false, true);
    /** Any other text: as "0". */
    public static final AbTestResponse FALLBACK = FIRST;

    public final AbTest3Group group;
    public final boolean enabled;
    public final boolean active;

    public AbTestResponse(AbTest3Group group, boolean enabled, boolean active) {
        this.group = group;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public String toString() {
        return "AbTestResponse(group=" + group + ", enabled=" + enabled + ", active=" + active + ")";
    }
}
