/*
 * Chooses what a constrained box shows for a paged list of books: a loading indicator, a
 * no-results message, or a LazyColumn of book rows. The public constructor stores its arguments in
 * loosely typed fields and sets variant 0. invoke then casts each field back, so a field's meaning
 * depends on the variant, and any variant other than 0 throws. In variant 0, a fixed 340dp width
 * drives both the column count and each card's width. That count then becomes the number of cards
 * per row.
 */
package app.search.ui

import A0.f_2
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.actions.BookActionsHandler
import components.IconTextButton
import app.ui.shared.NoResultsMessage
import app.layout.gridColumnCount
import app.theme.Spacing
import loading.LoadingIndicator
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.MaterialCollection

/** Renders one of three BoxWithConstraints bodies, chosen by [variant]. */
class CollectionScreenContent private constructor(
    private val variant: Int,
    private val source: Any?,
    private val onAction: Any?,
    private val profile: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val content: Any?,
) {
    /**
     * Maps its arguments onto the shared fields. source holds the books, onAction the list state,
     * profile the loading flag and state the empty message. extra holds the actions handler,
     * content the callbacks and flag the lix switch. The casts in invoke rely on this mapping.
     */
    constructor(
        books: LazyPagingItems<Book>?,
        listState: LazyListState,
        isLoading: State<Boolean>,
        emptyMessage: MutableState<String>,
        bookActions: BookActionsHandler,
        callbacks: f_2,
        showLix: Boolean,
    ) : this(
        variant = 0,
        source = books,
        onAction = listState,
        profile = isLoading,
        state = emptyMessage,
        extra = bookActions,
        flag = showLix,
        content = callbacks,
    )

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        when (variant) {
            0 -> {
                // The same width is the minimum passed to gridColumnCount and the width given to
                // every card.
                val minItemWidth = remember { 340.dp }
                // Whatever count gridColumnCount returns for this box becomes the batch size, so
                // it is the number of cards in each row.
                val columns = gridColumnCount(boxScope, minItemWidth)
                val isLoading = profile as State<Boolean>
                // books may be null. In that case let is skipped and shown is null. Otherwise the
                // lambda yields Unit, so shown is non-null.
                val books = source as LazyPagingItems<Book>?
                val shown = books?.let { pagedBooks ->
                    if (pagedBooks.itemCount == 0) {
                        // An empty list while loading shows the spinner. An empty list after
                        // loading shows the no-results message instead.
                        if (isLoading.value) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                if (isLoading.value) {
                                    Row(
                                        modifier = Modifier.fillMaxSize().padding(top = Spacing.Default.topSpacing),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        LoadingIndicator(color = MaterialTheme.colorScheme.primary)
                                    }
                                }
                            }
                        } else {
                            // Shows the current text of the empty-message state.
                            NoResultsMessage((state as MutableState<String>).value, false)
                        }
                    } else {
                        // A non-empty list scrolls with the caller's LazyListState. The same
                        // loading flag is passed on, so a footer spinner appears below existing
                        // rows while more are loading.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = onAction as LazyListState,
                            content = BookListLazyColumn(
                                bookSource = pagedBooks,
                                pageSize = columns,
                                itemWidth = minItemWidth,
                                bookActions = extra as BookActionsHandler,
                                callbacks = this.content as f_2,
                                showLix = flag,
                                isLoadingMore = isLoading,
                            ),
                        )
                    }
                }
                // Without a book source only the loading indicator can be shown.
                if (shown == null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // With no source and loading finished, this column stays empty.
                        if (isLoading.value) {
                            Row(
                                modifier = Modifier.fillMaxSize().padding(top = Spacing.Default.topSpacing),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top,
                            ) {
                                LoadingIndicator(color = MaterialTheme.colorScheme.primary)
                            }
                        }
                    }
                }
            }
            // Variants 1 (a series' grid) and 2 (an empty or failed series), which nothing constructs, are in
            // CollectionScreenContentUnbuiltKinds.kt.
            else -> throw IllegalStateException("CollectionScreenContent variant $variant")
        }
    }
}
