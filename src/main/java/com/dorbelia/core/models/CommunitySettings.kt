package com.dorbelia.core.models

import Z8.k
import converters.CompareUtil
import datetime.endOfDay
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.chrono.ISOChronology

/**
 * The interval is computed once at construction from the current clock, so an instance held across
 * midnight keeps the old range.
 */
class CommunitySettings(
    val type: StatIntervalOption,
    val customPeriod: Interval? = null,
) {

    /**
     * Day, Week and Month all end at the end of today; Custom passes customPeriod through and may
     * be null.
     */
    val interval: Interval? = when (type) {
        StatIntervalOption.Day -> DateTime()
            .let {
                Interval(it.r(), DateTime().endOfDay())
            }

        StatIntervalOption.Week -> DateTime()
            .let {
                val startZoom = DateTime()
                    .let {
                        it.q(it.b().f().D(1, it.c()))
                    }
                Interval(startZoom.r(), it.endOfDay())
            }

        StatIntervalOption.Month -> DateTime()
            .let {
                val endZoom : DateTime = it.q(
                    it.b()
                        .e()
                        .D(1, it.c())
                )
                Interval(endZoom.r(), DateTime().endOfDay())
            }

        StatIntervalOption.SchoolYear -> DateTime().let {
            getSchoolYear(it)
        }

        StatIntervalOption.Custom -> customPeriod
    }

    /**
     * The start sits at month 8 day 1 of the year in hand, and the end at the last moment of that
     * month 8 day 31.
     */
    private fun getSchoolYear(from: DateTime): Interval {
        val currentYear = from.h()
        // The same month 8 date serves both as the split point and as the start of the range.
        val september1 = DateTime(currentYear, 8, 1)
        val startSep = september1.q(september1.b().y().D(7, september1.c()))
        val endSep = startSep.q(
            startSep.b()
                .e()
                .D(31, startSep.c()
                ))
            .endOfDay()

        // A date in month 8 or later runs from this year's start to next year's end; earlier dates
        // shift the start back one year.
        if (from.b().y().c(from.c()) >= 8) {
            // From month 8 onwards the school year ends in the next year
            val endDate = endSep.q(
                endSep.b()
                    .N()
                    .a(1, endSep.c()
                ))
            return Interval(september1, endDate)
        } else {
            // Before month 8 the school year started in the previous year
            val startDate = september1.q(
                september1.b()
                    .N()
                    .i(1, september1.c())
            )
            return Interval(startDate, endSep)
        }
    }

    /**
     * Custom dates are written only when customPeriod is set, so a round trip of a non-custom
     * setting carries no dates.
     */
    fun toMap(): Map<String, Any> = mapOf(
        TIME_PERIOD to mapOf(
            ALL_PLATFORMS to mutableMapOf<String, Any>(
                TYPE to type.value
            ).apply {
                customPeriod?.let { period ->
                    put(CUSTOM_DATES, mapOf(
                        START to k(period.d().e()),
                        END to k(period.b().e())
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

        // Returns null when time_period or all_platforms is missing; a lone start or end without
        // its partner drops the custom period.
        fun fromMap(data: Map<*,*>?): CommunitySettings? =
            (data?.get(TIME_PERIOD) as? Map<*,*>)?.let { timePeriod ->
                (timePeriod[ALL_PLATFORMS] as? Map<*,*>)?.let { platforms ->
                    val period = (platforms[CUSTOM_DATES] as? Map<*, *>)?.let {
                        val start = (it[START] as? k)?.let { CompareUtil.toInstant(it) }
                        val end = (it[END] as? k)?.let { CompareUtil.toInstant(it) }

                        // The interval is rebuilt in the default time zone, so stored instants
                        // show in local time.
                        if (start != null && end != null) Interval(
                            start.c(),
                            end.c(),
                            ISOChronology.T(DateTimeZone.f())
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
