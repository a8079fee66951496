package unnamed

import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment

/** The trends pager's swipe: the page that settles becomes the tab's current range. */
class PageListener(private val fragment: MainTrendsFragment) : ScrollCallback() {
    override fun onPageSelected(position: Int) {
        if (position == fragment.currentPosition) return
        fragment.saveScrollOfPage(fragment.currentPosition)
        fragment.currentPosition = position
        fragment.selectedTime = DateUtils.timeForScale(fragment.timeScale, position + fragment.minPosition)
        fragment.selectPosition(position)
        fragment.updateDateRangeText()
        fragment.updateArrows()
        fragment.updateTodayButton()
    }
}
