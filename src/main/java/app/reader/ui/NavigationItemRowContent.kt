/*
 * Replays a navigation item row from captured arguments. Invoking it calls
 * ComposeExtensions.navigationItem with the item, selection, click and toggle callbacks,
 * sub-items, nested content and index given at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.ComposeExtensions
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData

class NavigationItemRowContent (
    val item: ReaderPublicationNavigationItemData,
    val selected: Boolean,
    val onClick: (ReaderPublicationNavigationItemData) -> Unit,
    val subItems: List<ReaderPublicationNavigationItemData>,
    val onToggle: (ReaderPublicationNavigationItemData) -> Unit,
    val content: Function2<Composer, Int, Unit>,
    val index: Int,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Only changedFlags is refreshed, by setting its lowest bit and passing it through
        // updateChangedFlags. defaultFlags passes through unchanged, and the incoming changed is
        // not used.
        val flags = updateChangedFlags(changedFlags or 1)
        ComposeExtensions.navigationItem(
            item,
            selected,
            onClick,
            subItems,
            onToggle,
            content,
            index,
            composer,
            flags,
            defaultFlags
        )
    }
}
