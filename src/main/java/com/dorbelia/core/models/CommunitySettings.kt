/*
 * Turns a chosen statistics period into a concrete time interval and converts the settings to and
 * from a nested map holding Firebase timestamps. The interval is computed once, at construction,
 * from the current clock, so an instance kept across midnight still reports the earlier range.
 * Custom uses the supplied period as is and so may be null.
 */
package com.dorbelia.core.models

import app.time.toJodaInstant
import com.google.firebase.Timestamp
import dates.endOfDay
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.chrono.ISOChronology

class CommunitySettings(
    val type: StatIntervalOption,
    val customPeriod: Interval? = null,
) {

    val interval: Interval? = when (type) {
        // Runs from the start of today through endOfDay of today.
        StatIntervalOption.Day -> DateTime()
            .let {
                Interval(it.withTimeAtStartOfDay(), DateTime().endOfDay())
            }

        // Joda's day-of-week 1 is Monday, so this spans from Monday's start to the end of today.
        StatIntervalOption.Week -> DateTime()
            .let {
                val startZoom = DateTime()
                    .let {
                        it.withDayOfWeek(1)
                    }
                Interval(startZoom.withTimeAtStartOfDay(), it.endOfDay())
            }

        // Spans from the first of the current month to the end of today.
        StatIntervalOption.Month -> DateTime()
            .let {
                val endZoom : DateTime = it.withDayOfMonth(1)
                Interval(endZoom.withTimeAtStartOfDay(), DateTime().endOfDay())
            }

        StatIntervalOption.SchoolYear -> DateTime().let {
            getSchoolYear(it)
        }

        StatIntervalOption.Custom -> customPeriod
    }

    /**
     * Starts at August 1 and ends at July 31. For example, a month of 3 gives August 1 of the
     * previous year through July 31 of this year, while a month of 9 gives August 1 of this year
     * through July 31 of next year.
     */
    private fun getSchoolYear(from: DateTime): Interval {
        val currentYear = from.year
        val september1 = DateTime(currentYear, 8, 1, 0, 0)
        val startSep = september1.withMonthOfYear(7)
        val endSep = startSep.withDayOfMonth(31)
            .endOfDay()

        if (from.monthOfYear >= 8) {
            // From month 8 onwards the school year ends in the next year
            val endDate = endSep.plusYears(1)
            return Interval(september1, endDate)
        } else {
            // Before month 8 the school year started in the previous year
            val startDate = september1.minusYears(1)
            return Interval(startDate, endSep)
        }
    }

    /**
     * Writes custom_dates whenever customPeriod is set, whatever the type, so fromMap can read it
     * back.
     */
    fun toMap(): Map<String, Any> = mapOf(
        TIME_PERIOD to mapOf(
            ALL_PLATFORMS to mutableMapOf<String, Any>(
                TYPE to type.value
            ).apply {
                customPeriod?.let { period ->
                    put(CUSTOM_DATES, mapOf(
                        START to Timestamp(period.start.toDate()),
                        END to Timestamp(period.end.toDate())
                    ))
                }
            }
        )
    )

    companion object {
        const val TIME_PERIOD = "time_period"
        const val ALL_PLATFORMS = "all_platforms"
        const val CUSTOM_DATES = "custom_dates"
        const val START = "start"
        const val END = "end"
        const val TYPE = "type"

        // Returns null when time_period or all_platforms is missing. The custom interval is kept
        // only when both timestamps are present, and it uses the default time zone.
        fun fromMap(data: Map<*,*>?): CommunitySettings? =
            (data?.get(TIME_PERIOD) as? Map<*,*>)?.let { timePeriod ->
                (timePeriod[ALL_PLATFORMS] as? Map<*,*>)?.let { platforms ->
                    val period = (platforms[CUSTOM_DATES] as? Map<*, *>)?.let {
                        val start = (it[START] as? Timestamp)?.toJodaInstant()
                        val end = (it[END] as? Timestamp)?.toJodaInstant()

                        if (start != null && end != null) Interval(
                            start.millis,
                            end.millis,
                            ISOChronology.getInstance(DateTimeZone.getDefault())
                        ) else null
                    }

                    CommunitySettings(
                        StatIntervalOption.from(platforms[TYPE] as? String),
                        period
                    )
                }
            }
    }
}
