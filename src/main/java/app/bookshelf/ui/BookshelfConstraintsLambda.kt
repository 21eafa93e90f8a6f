/*
 * Renders a book grid inside a constraints box. The constructor only captures state and callbacks.
 * Each invoke derives a column count from the box and minWidth, routes it through spanCount,
 * builds the grid content from the captured data, and passes both to the grid call together with
 * listState.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import app.library3.ObservableStateWrapper
import app.ui.common.LayoutHelpers
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.ThemeBookshelf
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.screens.m
import app.ui.screens.n

/**
 * Content of the bookshelf's constraints box: works out the column count and shows the grid.
 */
class BookshelfConstraintsLambda(
    val minWidth: Float,
    val listState: LazyGridState,
    val spanCount: MutableIntState,
    val items: List<*>,
    val imageLoader: LazyPagingItems<*>,
    val bookshelf: ThemeBookshelf,
    val spacing: Float,
    val contentColor: MutableState<Any?>,
    val bookCovers: Map<*, *>,
    val isLoading: Boolean,
    val onBookClick: AccountSetupCallbacks,
    val onBookLongClick: AccountSetupCallbacks,
    val onAction: ObservableStateWrapper,
    val backgroundColor: MutableState<Any?>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        input: BoxWithConstraintsScope,
        command: Composer,
        commandId: Int,
    ) {
        // Adds the scope's changed bit when the caller did not supply it.
        val dirty = if ((commandId and 0xe) == 0) {
            // Example: commandId 16 with an unchanged scope gives 16 or 2 = 18, and a changed
            // scope gives 16 or 4 = 20. Flags that already have a bit inside 0xe are kept as
            // given.
            commandId or (if (command.changed(input)) 4 else 2)
        } else {
            commandId
        }
        // Skipping needs both the masked flags to equal 18 and the composer to allow it. 18 and
        // 0x5b is 18, but 20 and 0x5b is 16, so with commandId 16 a changed scope always
        // recomposes.
        if ((dirty and 0x5b) == 18 && command.skipping) {
            command.skipToGroupEnd()
        } else {
            val internalTextColor = LayoutHelpers.columnCount(input, minWidth, 0f, command, 2)
            // The computed count goes into spanCount.n, and the grid is sized from spanCount.m(),
            // not from the computed value directly.
            spanCount.n(internalTextColor)
            val internalEnabled = spanCount.m()
            val gridState = GridCells.Fixed(internalEnabled)
            // The same spanCount state object is also handed to the grid content.
            val gridContent = BookshelfGridContent(
                items,
                imageLoader,
                spanCount,
                bookshelf,
                spacing,
                contentColor,
                bookCovers,
                isLoading,
                onBookClick,
                onBookLongClick,
                onAction,
                backgroundColor,
            )
            p0.n.c(
                gridState,
                null,
                listState,
                null,
                false,
                null,
                null,
                null,
                false,
                gridContent,
                command,
                0,
                506,
            )
        }
    }
}
