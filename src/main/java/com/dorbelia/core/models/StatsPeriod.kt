/*
 * Derives a Joda-Time reporting window from a fixed preset or a caller-supplied interval, measured
 * back from the moment the object is created.
 */
package com.dorbelia.core.models

import dates.endOfDay
import org.joda.time.DateTime
import org.joda.time.Interval

data class StatsPeriod(
    private val customInterval: Interval? = null,
    val type: StatIntervalOption
) {
    /**
     * Declared before interval because Kotlin runs property initializers in order, so the window
     * is fixed at construction.
     */
    private val now = DateTime()

    val interval: Interval? = when (type) {
        StatIntervalOption.Day -> {Interval(now.run {
                withTimeAtStartOfDay()
            }, now.endOfDay()
        )}

        StatIntervalOption.Week -> Interval(now.run {
                // Six days back plus today covers seven calendar days; the same counting gives 30
                // and 365 days below.
                minusDays(6)
                    .withTimeAtStartOfDay()
            },now.endOfDay()
        )

        StatIntervalOption.Month -> Interval(now.run {
            minusDays(29)
                .withTimeAtStartOfDay()
        },
            now.endOfDay()
        )

        StatIntervalOption.SchoolYear -> Interval(now.run {
                minusDays(364)
                    .withTimeAtStartOfDay()
            },
            now.endOfDay()
        )

        StatIntervalOption.Custom -> customInterval
    }
}
