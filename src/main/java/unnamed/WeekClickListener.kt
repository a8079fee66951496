package unnamed

import stepcounter.pedometer.stepstracker.foodScan.adapter.WeekAdapter

/** Receives the day tapped in the diary's week strip. */
interface WeekClickListener {
    fun invoke(day: WeekDay)

    fun itemClick(day: WeekDay, adapter: WeekAdapter) {
        if (day.selected) invoke(day)
    }
}
