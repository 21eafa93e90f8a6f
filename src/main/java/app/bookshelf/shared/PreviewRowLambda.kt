package app.bookshelf.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bookshelf.ui.PreviewBookItems
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PreviewBook

/**
 * Item content of a shelf's preview row grouped in rows of five (written from its one call,
 * ShelfSectionLambda kind 0, for ten or more preview books): item [index] draws that row's books side
 * by side, each as the shelf's book item (PreviewBookItems.previewBookItem, the item the row's other
 * layouts draw through BookListItemLambda) with the same profile, reading-time flag, loan states and
 * callbacks.
 */
class PreviewRowLambda(
    private val rows: List<List<PreviewBook>>,
    private val profile: BaseProfile,
    private val showReadingTime: Boolean,
    private val loanStates: Map<*, *>,
    private val onBookClick: AccountSetupCallbacks,
    private val onBookLongClick: AccountSetupCallbacks,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = {
            Row {
                for (book in rows[index]) {
                    PreviewBookItems.previewBookItem(book, profile, showReadingTime, loanStates, onBookClick, onBookLongClick, androidx.compose.runtime.currentComposer, 4168)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (row as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
