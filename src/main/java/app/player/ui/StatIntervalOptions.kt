/*
 * Stat interval choices in a fixed order: week, month, school year.
 */
package app.player.ui

import com.dorbelia.core.models.StatIntervalOption

val statIntervalOptions: List<StatIntervalOption> =
    listOf(StatIntervalOption.Week, StatIntervalOption.Month, StatIntervalOption.SchoolYear)
