/*
 * Fills the results LazyColumn with exactly two items, in order. The first is a header built by
 * ResultsHeaderContent from the profile, results state, books, callbacks, expanded flag and filter
 * option. The second is a SearchListContent hint row, which appears only when showEmpty is true.
 * Each item has its own composableLambdaInstance key, so the two remain distinct slots.
 */
package app.search.ui

import actions.SearchAction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import catalog.ResultsState
import com.dorbelia.core.models.BaseProfile
import components.ResultsHeaderContent
import library.ActionLambda
import app.library3.ObservableStateWrapper

class SearchLazyColumnContent(
    private val profile: BaseProfile,
    private val listState: ResultsState,
    private val books: List<*>,
    private val callbacks: ActionLambda,
    private val expanded: Boolean,
    private val filterOption: ActionLambda,
    private val showEmpty: Boolean,
    private val scrollState: ObservableStateWrapper,
    private val sortOption: SearchAction
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        val currentCallbacks = callbacks
        val currentListState = listState
        val currentFilter = filterOption
        val currentProfile = profile
        val currentBooks = books
        val currentExpanded = expanded

        val headerContent = ResultsHeaderContent(
            currentProfile,
            currentListState,
            currentBooks,
            currentCallbacks,
            currentExpanded,
            currentFilter
        )
        lazyColumn.item(content = composableLambdaInstance(-1332362121, true, headerContent))

        val currentSortOption = sortOption
        val currentScrollState = scrollState
        val currentShowEmpty = showEmpty
        // The three-argument constructor selects SearchListContent's hint mode: showEmpty becomes
        // its enabled flag, scrollState backs the click state and sortOption is the action.
        val listContent = SearchListContent(currentShowEmpty, currentScrollState, currentSortOption)
        lazyColumn.item(content = composableLambdaInstance(-1191261906, true, listContent))
    }
}
