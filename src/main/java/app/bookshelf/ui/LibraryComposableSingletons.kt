package app.bookshelf.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The library screens' fixed composable lambdas. */
object LibraryComposableSingletons {
    private val emptyShelves: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Search, contentDescription = null)
        }
    }

    /** What the bookshelf's home section shows while it has no book: a centred search mark. */
    @Suppress("UNCHECKED_CAST")
    val emptyShelvesContent: (Composer, Int) -> Unit = emptyShelves as (Composer, Int) -> Unit
}
