package unnamed;

/** Settings of the food-scan plan questions on the way into the scan. */
public final class FoodScanPlanPrefs {
    /** The day (day key) the plan questions were last offered on the way in: once a day. */
    public static final String KEY_PLAN_DAY = "food_scan_plan_day";
    /** Set once a plan was made. */
    public static final String KEY_PLAN_FLAG = "food_scan_plan_made";
    /** The question the user stopped at (-1: none). */
    public static final String KEY_PLAN_INDEX = PlanPrepareStore.KEY_STEP_INDEX;

    private FoodScanPlanPrefs() {
    }
}
