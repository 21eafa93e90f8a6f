@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.ui.NavigationLambda
import app.ui.shared.UiComposables
import com.dorbelia.core.models.GenreShelf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class GenreShelfComposable(
    private val state: GenreShelf,
    private val genreShelf: NavigationLambda,
    private val flags: Int,
    private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is unused; only the stored flags, with bit 1 set, are
        // forwarded.
        val changedFlags = updateChangedFlags(flags or 1)
        val shelf = state
        // kind of 0 renders the whole section; any other value renders a single item.
        if (kind == 0) {
            (GenreShelfSection(shelf, genreShelf) as (Composer, Int) -> Unit)(composer, changedFlags)
            return
        }
        (GenreShelfItem(shelf, genreShelf) as (Composer, Int) -> Unit)(composer, changedFlags)
    }
}

/** The genre shelf header (UiComposables.kt's GenreShelfHeader), as the composable lambda the restart runs. */
@Suppress("UNCHECKED_CAST")
private fun GenreShelfSection(shelf: GenreShelf, onShelfClick: NavigationLambda): @Composable () -> Unit =
    { app.ui.shared.GenreShelfHeader(shelf, onShelfClick as (GenreShelf) -> Unit) }

/** The genre shelf title tile (UiComposables.kt's GenreShelfTitleTile), as the composable lambda the restart runs. */
@Suppress("UNCHECKED_CAST")
private fun GenreShelfItem(shelf: GenreShelf, onShelfClick: NavigationLambda): @Composable () -> Unit =
    { app.ui.shared.GenreShelfTitleTile(shelf, onShelfClick as (GenreShelf) -> Unit) }
