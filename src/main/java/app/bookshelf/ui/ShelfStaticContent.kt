package app.bookshelf.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens
import app.ui.components.LoadingSpinner

/** The bookshelf grid's fixed items (BookshelfGridContent). */
object ShelfStaticContent {
    /** The gap between the grid's header and its books. */
    val afterHeader: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(Dimens.standard.sectionSpacing))
    }

    /** Shown while the shelf's books are loading: the loading spinner, centred. */
    val loading: @Composable LazyGridItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(Dimens.standard.sectionSpacing), contentAlignment = Alignment.Center) {
            LoadingSpinner()
        }
    }
}
