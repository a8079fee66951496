package unnamed

/**
 * The adapter of the system-bar helpers (ProfileUtils.saveStatusBarHeight/getStatusBarHeight check that one is set):
 * the app's adapter keeps the bar heights in its own settings (StepUtils.putInt/getInt), which always exist,
 * so it is set from the start.
 */
object Analytics6 {
    @JvmField
    @Volatile
    var sharedInstance: Any? = StepUtils::class.java
}
