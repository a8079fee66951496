package unnamed;

/** The type of FoodScanIapDemoScanAnalyzeResultActivity's companion. */
public interface ResultActivityCompanion {
}
