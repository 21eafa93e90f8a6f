/*
 * Re-invokes StatItems.StatItem with the arguments captured at construction, so the same item can
 * be composed again when this lambda runs as a Composer restart function.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import com.dorbelia.core.models.Stat
import groupstate.StatStyle
import stats.StatItems
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restart lambda that calls [StatItems.StatItem] again with the captured arguments. */
class StatDetailContent(
    @JvmField val stat: Stat,
    @JvmField val position: Int,
    @JvmField val selected: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val expanded: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val animated: Boolean,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val onItemClick: (Any?) -> Unit,
    @JvmField val style: StatStyle,
    @JvmField val enabled: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming Int is not read; the flags come only from the captured changedFlags and
     * defaultFlags.
     */
    override fun invoke(composer: Composer, i: Int) {
        // ORs in 1 so that bit 0 is set in the changed mask passed on. For example, 16 becomes 17,
        // and the call does not skip based on the stored bits alone.
        val changed = updateChangedFlags(changedFlags or 1)
        val default = updateChangedFlags(defaultFlags)
        StatItems.StatItem(
            stat, position, selected, onClick, onDismiss,
            expanded, highlighted, animated, onSelect, onItemClick,
            style, enabled, composer, changed, default
        )
    }
}
