/*
 * Callback that forwards its three arguments to openChartPage on the held MainTrendsFragment.
 */
package stepcounter.pedometer.stepstracker.fragment

class UpdateViewPagerOpenChart(@JvmField val field: Any)
    : Function3<Int,Int,Long, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Long) {
        return (field as MainTrendsFragment).openChartPage(p1,p2,p3)
    }
}
