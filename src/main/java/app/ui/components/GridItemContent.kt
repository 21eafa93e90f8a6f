package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.dorbelia.ui.BookScreens
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.BaseProfile
import a4.c

/**
 * The paged book grid's item (GroupListBuilder kind 0). It takes the arguments of the first commit's
 * item content, BookListItemContent, which stays out (its loan rows, LoanItems, stand nowhere); the
 * book at the index is drawn as that class draws a book that is no loan or history book: the library
 * book card. An index not loaded yet draws nothing.
 */
internal class GridItemContent(
    val items: a4.c, val getCoverUrl: Function1<*, *>, val onPreview: Function1<*, *>, val onLixClick: Function1<*, *>,
    val loanPrimaryAction: Function2<*, *, *>, val loanSecondaryAction: Function2<*, *, *>, val loanOptions: Any?,
    val showLix: Boolean, val progressFlow: State<*>?, val onBookAction: Function1<*, *>, val showVolumeNumbers: Boolean,
    val onToggleProgress: Function1<*, *>, val shelvesFlow: MutableState<*>, val materialsFlow: MutableState<*>,
    val hasShelfFilter: State<*>, val expansionStates: MutableState<*>, val onActionClick: Function1<*, *>,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val book = items.c(index) as BaseBook?
            if (book != null) Row(Modifier.fillMaxWidth()) {
                BookScreens.showLibraryBookCard(null, book.id, book.title, book.type, 0.0F, book.wordCount, null,
                    (progressFlow?.value as BaseProfile?)?.readingVelocity, getCoverUrl, onBookAction, null, null,
                    false, false, null, 0.0F, null, null, false, expansionStates.value == true, onToggleProgress, false, null, null, null,
                    null, false, null, if (showLix) book.lix else null, null, showVolumeNumbers, null, false, false, currentComposer,
                    0, 0, 0, 0, 803732497, 6)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
