/*
 * A restart lambda for StudentStatsBar that replays the call with the person, bar geometry, marker
 * settings, colour, label flag, rank and selection callback it captured.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import com.dorbelia.core.models.RtdbGroupStatsPerson
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StudentDetailsRecompose(
    val person: RtdbGroupStatsPerson,
    val barWidth: Float,
    val barHeight: Float,
    val markerOffset: Float,
    val showMarker: Boolean,
    val barColor: Long,
    val displayLabels: Boolean,
    val rank: Int,
    val onSelected: (Any?) -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is not used. The saved flags, with the lowest bit set, are
        // passed instead.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        val barColor = this.barColor
        val displayLabels = this.displayLabels
        StudentStatsComposables.StudentStatsBar(
            person, barWidth, barHeight, markerOffset, showMarker, barColor, displayLabels, rank, onSelected,
            composer, updatedFlags
        )
    }
}
