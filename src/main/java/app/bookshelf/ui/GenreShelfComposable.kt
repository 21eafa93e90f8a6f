@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.ui.NavigationLambda
import app.ui.shared.UiComposables
import com.dorbelia.core.models.GenreShelf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class GenreShelfComposable(
    private val state: GenreShelf,
    private val genreShelf: NavigationLambda,
    private val flags: Int,
    private val i: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is unused; only the stored flags, with bit 1 set, are
        // forwarded.
        val changedFlags = updateChangedFlags(flags or 1)
        val shelf = state
        // i of 0 renders the whole section; any other value renders a single item.
        if (i == 0) {
            UiComposables.genreShelfSection(shelf, genreShelf, composer, changedFlags)
            return
        }
        UiComposables.genreShelfItem(shelf, genreShelf, composer, changedFlags)
    }
}
