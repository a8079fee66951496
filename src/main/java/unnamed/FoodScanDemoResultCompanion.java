package unnamed;

/** The type of FoodScanDemoResultFragment's companion. */
public interface FoodScanDemoResultCompanion {
}
