/*
 * Replays the graph entry card call with the arguments captured when it was first made, so the
 * Compose runtime can run that scope again.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import graphviews.GraphEntryCard
import kotlin.jvm.internal.Lambda

/** Recomposes the graph entry card with the captured arguments. */
class GraphEntryCardRestart(
    val onSelect: (Any?) -> Unit,
    val selected: Boolean,
    val highlightColor: Long,
    val baseColor: Long,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val title: String,
    val subtitle: String,
    val modifier: Modifier,
    val entries: List<*>,
    val onMore: () -> Unit,
    val expanded: Boolean,
    val changedFlags: Int,
    val changedFlagsHigh: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only the first changed mask gets the forced bit; the second is converted as it is, and
        // defaultFlags reaches the callee unchanged so arguments that were left at their defaults
        // stay defaulted.
        val flags = updateChangedFlags(changedFlags or 1)
        val flagsHigh = updateChangedFlags(changedFlagsHigh)
        GraphEntryCard(
            onSelect, selected, highlightColor, baseColor, onEdit, onDelete, title, subtitle, modifier, entries,
            onMore, expanded, composer, flags, flagsHigh, defaultFlags
        )
    }
}
