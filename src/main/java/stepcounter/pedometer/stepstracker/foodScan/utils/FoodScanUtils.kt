package stepcounter.pedometer.stepstracker.foodScan.utils

/** The food scan's way in (see PermissionChecker.navigateByStage). */
object FoodScanUtils {

    /**
     * How far the user got on the way to the food scan: the introduction, the plan questions, the demo scan of the
     * paid version; past them the scan opens for subscribers and the paywall for the others. A step is shown when
     * the stage asked for is at or before it and it was not done yet.
     */
    enum class UnlockStage {
        GUIDE,
        GUIDE_SHOWN,
        PLAN,
        IAP_DEMO,
        SCAN
    }
}
