/*
 * A restart lambda that calls StatsLabel again with the saved value, colour, label and flags; it
 * ignores the incoming changed value and sets the lowest bit of the saved flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StatsLabelRecompose(
    val value: Int,
    val color: Long,
    val label: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        StudentStatsComposables.StatsLabel(value, color, label, composer, updatedFlags, defaultFlags)
    }
}
