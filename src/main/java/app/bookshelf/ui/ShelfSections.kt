/*
 * Shows a header above a lazy column of paged books, each row holding a cover image, the title and
 * the authors, and a click on a row calls the open callback with its materialId. Whenever the
 * loaded item count changes, loan states are requested for the loaded ids that the map does not
 * hold yet. The second overload runs the same content inside a restart group and registers itself
 * to run again on recomposition.
 */
package app.bookshelf.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.dorbelia.core.models.Book
import kotlinx.coroutines.flow.Flow

/**
 * The shelf's material section (the first commit calls it as com.bumptech.glide.d_2.h, its restart
 * lambda is ScreenContentLambda kind 0): the header, then the shelf's paged books, each with its
 * cover and title (the cover by its isbn); a click opens the book by its isbn. The loan states of the books
 * loaded are fetched (the view model's fetchMaterialsLoanableState) for those not in the map yet.
 */
object ShelfSections {

    /**
     * The JVM name keeps this composable apart from the overload below, whose parameter list
     * matches this function's compiled form.
     */
    @JvmName("materialShelfSectionSource")

    @Composable
    fun materialShelfSection(
        results: Any?,
        resultsState: MutableState<*>,
        coverUrl: Function1<*, *>,
        onBookClick: Function1<*, *>,
        bookActions: Any?,
        loanableStates: Map<*, *>,
        fetchLoanable: Function<*>,
        isGridView: Boolean,
        header: @Composable () -> Unit,
    ) {
        // The generic arguments are erased, so a Flow of another element type fails only when a
        // book is read.
        @Suppress("UNCHECKED_CAST")
        val books = (results as Flow<PagingData<Book>>).collectAsLazyPagingItems()
        @Suppress("UNCHECKED_CAST")
        val cover = coverUrl as (String) -> Any?
        @Suppress("UNCHECKED_CAST")
        val open = onBookClick as (String) -> Any?
        LaunchedEffect(books.itemCount) {
            // peek reads loaded items without triggering page loads, and null placeholders are
            // dropped; e.g. loaded ids a, b, c with b in the map gives [a, c].
            val ids = (0 until books.itemCount).mapNotNull { books.peek(it)?.materialId }.filterNot { loanableStates.containsKey(it) }
            // Nothing is fetched once every loaded id is in the map.
            @Suppress("UNCHECKED_CAST")
            if (ids.isNotEmpty()) (fetchLoanable as suspend (List<String>) -> Any?)(ids)
        }
        Column(Modifier.fillMaxWidth()) {
            header()
            LazyColumn(Modifier.fillMaxWidth()) {
                // Unlike peek, indexing books can trigger loading of further pages, and a null
                // placeholder row renders nothing.
                items(books.itemCount) { index ->
                    val book = books[index]
                    if (book != null) {
                        Row(
                            Modifier.fillMaxWidth().clickable { open(book.materialId) }.padding(8.dp)
                        ) {
                            // Covers are 96 dp in grid view and 64 dp otherwise.
                            AsyncImage(model = cover(book.materialId), contentDescription = null, modifier = Modifier.size(if (isGridView) 96.dp else 64.dp))
                            Column(Modifier.padding(start = 8.dp)) {
                                Text(book.title)
                                // Several authors show as one line, e.g. "A, B".
                                Text(book.author.joinToString(", "))
                            }
                        }
                    }
                }
            }
        }
    }

    /** The same section in the compiled form its restart lambda calls. */
    fun materialShelfSection(
        results: Any?,
        resultsState: MutableState<*>,
        coverUrl: Function1<*, *>,
        onBookClick: Function1<*, *>,
        bookActions: Any?,
        loanableStates: Map<*, *>,
        fetchLoanable: Function<*>,
        isGridView: Boolean,
        header: Function2<Composer, Int, Any?>,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1530101001)
        val body: @Composable () -> Unit = {
            materialShelfSection(results, resultsState, coverUrl, onBookClick, bookActions, loanableStates, fetchLoanable, isGridView) {
                header(androidx.compose.runtime.currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
        // A null scope means nothing needs a restart; otherwise the rerun passes the stored flags
        // with bit 1 set.
        composer.endRestartGroup()?.updateScope { c, _ ->
            materialShelfSection(results, resultsState, coverUrl, onBookClick, bookActions, loanableStates, fetchLoanable, isGridView, header, c, changed or 1)
        }
    }
}
