package unnamed;

/** The preference key of the diet the plan guide asked for. */
public final class DietPreferenceSaver {
    public static final String INSTANCE = "plan_diet_preference";

    private DietPreferenceSaver() {
    }
}
