/*
 * Draws the bookshelf grid's header item as a full-width column with 8.dp of vertical padding. The
 * theme's title uses the h5 style, and the description follows in body2.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.ThemeBookshelf

/** The bookshelf grid's header (BookshelfGridContent, [kind] 0): the theme's title and description. */
class ShelfHeaderContent(val bookshelf: ThemeBookshelf, val kind: Int) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Text(bookshelf.title, style = MaterialTheme.typography.h5)
                // An empty description adds no Text, so the header shows only the title.
                if (bookshelf.description.isNotEmpty()) Text(bookshelf.description, style = MaterialTheme.typography.body2)
            }
        }
        // The body runs in its compiled form with this composer and 0 as the changed flags, so the
        // incoming scope and changed value are not passed on.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
