package unnamed;

// What the last nearly-goal notification showed: whether a new day began since, and the text variant and kind
// that its events report.
public final class NearlyGoalState {
    public static boolean newDay;
    public static String label = "";
    public static String type = "";

    private NearlyGoalState() {
    }
}
