/*
 * Builds the day strip for scan history, with one DateItem for each calendar day. The strip runs
 * from the earlier of the first record date and today, through six days after today. Today's item
 * starts out selected. Each day after today is flagged both isInit and isDisable.
 */
package stepcounter.pedometer.stepstracker.foodScan

import java.util.Calendar

import unnamed.DateItem
import unnamed.DateUtils

suspend fun ScanHistoryActivity.generateDateList(): List<DateItem> {
        val dates = mutableListOf<DateItem>()
        // Start of tomorrow minus one millisecond, which is the last instant of today, so any day
        // after it counts as a future day.
        val todayEnd =
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                DateUtils.setStartOfDay(this)
                add(Calendar.MILLISECOND, -1)
            }
        val todayCalendar = normalizeCalendar(todayEnd)
        val recordStart = earliestRecordDate?.let { normalizeCalendar(it) }
        val calendarStart: Calendar =
            if (recordStart != null && recordStart.before(todayCalendar)) recordStart else todayCalendar

        val calendarEnd = normalizeCalendar(todayCalendar).apply { add(Calendar.DAY_OF_YEAR, 6) }

        // One item per day, from the earliest record until six days after today
        val calendar: Calendar = calendarStart.clone() as Calendar
        // The end is inclusive: the loop also runs when calendar equals calendarEnd.
        while (calendar.before(calendarEnd) || calendar == calendarEnd) {
            val day = calendar.clone() as Calendar
            val isToday =
                day.get(Calendar.YEAR) == todayEnd.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == todayEnd.get(
                    Calendar.DAY_OF_YEAR
                )
            // True only for days later than the end of today; for example, tomorrow is disabled
            // while today is not.
            val itemBefore=if ( day.after(todayEnd) ) true else false
            val item = DateItem(
                date = DateUtils.dateOf(day),
                isSelected = isToday,
                isToday = isToday,
                isInit = itemBefore,
                isDisable = itemBefore

            )
            dates.add(item)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dates
    }
