/*
 * Wraps a book-list call as a (Composer, Int) content lambda. invoke ignores its Int, adds bit 0x1
 * to the stored changedFlags, normalizes them, and forwards items and onAction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.booklist.BookListLoader

/**
 * Recomposes one of the two book list composables, chosen by [kind].
 */
class ListSheetContent(
    val items: List<Any?>,
    val onAction: () -> Unit,
    val changedFlags: Int,
    val kind: Int                 // mode
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val changed = updateChangedFlags(changedFlags or 0x1)
        // Only kind 0 selects showBookCardList; any other value, not just 1, selects
        // showBookCardListAlt.
        if (kind == 0) BookListLoader.showBookCardList(items, onAction, composer, changed)
        else BookListLoader.showBookCardListAlt(items, onAction, composer, changed)
    }
}
