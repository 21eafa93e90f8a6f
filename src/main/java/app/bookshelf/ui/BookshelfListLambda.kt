/*
 * Fills a lazy list with one item per entry of the shelves state and draws each item through
 * BookshelfSectionLambda. invoke reads shelves.value once and builds the content-type function
 * from that list. It hands the same list, with every callback and flag unchanged, to the section
 * lambda, so the item at position n renders entry n.
 */
package app.bookshelf.ui

import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.ui.loans.IndexedItemLambda
import com.dorbelia.core.models.BaseProfile
import lambdas.ComposableLambda
import lazylist.LazyItems
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.NavigationLambda
import kotlinx.coroutines.CoroutineScope

/** Content of the bookshelf list column: one section per shelf entry. */
class BookshelfListLambda(
    val shelves: State<*>,
    val themeShelves: List<*>,
    val themeShelfState: CoroutineScope?,
    val onBookClick: AccountSetupCallbacks?,
    val onThemeAction: NavigationLambda?,
    val collectionShelves: List<*>,
    val standardShelves: List<*>,
    val showTitles: Boolean,
    val onBookLongClick: AccountSetupCallbacks?,
    val onStandardShelfAction: AccountSetupCallbacks?,
    val onShelfEvent: NavigationLambda?,
    val profile: BaseProfile?,
    val folderColors: Map<*, *>?,
    val onShelfItemAction: DispatchingFunction2?,
    val isSelectMode: Boolean,
    val viewModes: State<*>,
    val relatedBooks: List<*>?,
    val onRelatedAction: NavigationLambda?,
    val showRelatedBanner: Boolean,
    val addCollectionActionBarState: ObservableStateWrapper?
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The count and the section lambda both read this one snapshot. The cast throws
        // ClassCastException if the state holds anything other than a List.
        val value = shelves.value as List<*>
        val size = value.size
        val contentType = IndexedItemLambda(7, value)
        val section = BookshelfSectionLambda(
            value,
            themeShelves,
            themeShelfState,
            onBookClick,
            onThemeAction,
            collectionShelves,
            standardShelves,
            showTitles,
            onBookLongClick,
            onStandardShelfAction,
            onShelfEvent,
            profile,
            folderColors,
            onShelfItemAction,
            isSelectMode,
            viewModes,
            relatedBooks,
            onRelatedAction,
            showRelatedBanner,
            addCollectionActionBarState
        )
        // The key is null, so items are keyed by position, and an entry that moves in the list
        // counts as a different item. For 3 entries, items gets size 3 and calls the section
        // content with indexes 0, 1 and 2.
        scope.items(size, null, contentType, LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(ComposableLambda(section, true, -632812321)))
    }
}
