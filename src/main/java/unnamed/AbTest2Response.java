package unnamed;

import stepcounter.pedometer.stepstracker.data.abtest.AbTest2Group;

/**
 * The answer of an A/B test (ModeAdapter; AppUtils3 and FeatureGate read it): the user's group, whether the user
 * takes part (enabled) and whether the test runs at all (active). The remote configuration gives the test as the
 * text "0" to "3".
 */
public final class AbTest2Response {
    /** "0": the test is off. */
    public static final AbTest2Response OPTION_0 = new AbTest2Response(AbTest2Group.A, false, false);
    /** "1": the test runs, the user is not counted. */
    public static final AbTest2Response OPTION_1 = new AbTest2Response(AbTest2Group.A, false, true);
    /** "2": group A takes part. */
    public static final AbTest2Response OPTION_2 = new AbTest2Response(AbTest2Group.A, true, true);
    /** "3": group B takes part. */
    public static final AbTest2Response OPTION_3 = new AbTest2Response(AbTest2Group.B, true, true);
    /** Any other text: as "0". */
    public static final AbTest2Response FALLBACK = OPTION_0;
    /** The answer used where the test doesn't run for the user (ServiceProvider.fetchWithDefault). */
    public static final AbTest2Response DEFAULT = OPTION_0;

    public final AbTest2Group group;
    public final boolean enabled;
    public final boolean active;

    public AbTest2Response(AbTest2Group group, boolean enabled, boolean active) {
        this.group = group;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public String toString() {
        return "AbTest2Response(group=" + group + ", enabled=" + enabled + ", active=" + active + ")";
    }
}
