package unnamed;

/** The preference key of the diet the plan guide asked for. */
public final class DietPreferenceSaver {
    public static final String INSTANCE = PlanPrepareStore.KEY_DIET_PREFERENCE;

    private DietPreferenceSaver() {
    }
}
