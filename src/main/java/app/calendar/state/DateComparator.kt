/*
 * Orders SolarTermInfo items by month and then by day, ignoring the year; an element of any other
 * type fails the cast.
 */
package app.calendar.state

import kotlin.comparisons.compareValues
import java.time.MonthDay
import java.util.Comparator

class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = o1 as SolarTermInfo
        val day = MonthDay.of(first.month, first.day)
        val second = o2 as SolarTermInfo
        return compareValues(day, MonthDay.of(second.month, second.day))
    }
}
