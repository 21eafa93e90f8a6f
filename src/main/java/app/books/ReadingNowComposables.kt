package app.books

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.projects.GroupListState
import app.ui.loans.BookListContent
import app.ui.loans.ReadingNowSection
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.library.R
import com.dorbelia.library.home.SectionHeader

/** The home's reading-now books, as their restart lambda (app.ui.loans.BookListContent) names them. */
object ReadingNowComposables {
    /**
     * Written from its restart lambda and what its content lambda (ReadingNowSection) takes: the section's title
     * with its "show all" ([listCallbacks]), then the first commit's row of [books] (nothing for none) in a
     * remembered list state, its toggle state remembered off. The rest goes to the row as given; every argument
     * is passed by its caller, so [defaults] is only handed to the restart.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ReadingNowBooks(
        books: List<*>, bookCallbacks: Function1<*, *>, loanCallbacks: (ICheckoutBook) -> Any?, primaryStatusMap: State<*>,
        secondaryStatusMap: State<*>, listCallbacks: () -> Any?, secondaryBookCallbacks: Function1<*, *>,
        readerCallbacks: suspend (String) -> Any?, onBookId: Function1<*, *>, enabled: Boolean, events: GroupListState,
        showActions: Boolean, compact: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.startRestartGroup(-1527712380)
        val body: @Composable () -> Unit = {
            val listState = rememberLazyListState()
            val toggleState = remember { mutableStateOf(false) }
            SectionHeader(R.string.my_bookshelf) { listCallbacks() }
            ReadingNowSection(
                books, listState, onBookId, bookCallbacks, loanCallbacks, enabled, secondaryBookCallbacks, showActions,
                readerCallbacks, events, compact, primaryStatusMap, secondaryStatusMap, toggleState,
            ).invoke(currentComposer, 0)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        composer.endRestartGroup()?.updateScope(
            BookListContent(
                books, bookCallbacks, loanCallbacks, primaryStatusMap, secondaryStatusMap, listCallbacks,
                secondaryBookCallbacks, readerCallbacks, onBookId, enabled, events, showActions, compact, changed, defaults,
            )
        )
    }
}
