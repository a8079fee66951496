/*
 * Callback that stores its argument as the held MainTrendsFragment's savedScrollY, skipping
 * unchanged values.
 */
package stepcounter.pedometer.stepstracker.fragment

class UpdateViewPagerPageChanged(@JvmField val field: Any)
    : Function1<Int, Unit?> {
    override fun invoke(p1: Int) {
        if((field as MainTrendsFragment).savedScrollY == p1) return
        else field.savedScrollY = p1
    }
}
