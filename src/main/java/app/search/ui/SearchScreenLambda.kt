/*
 * Wraps one call to showSearchLayout as a Function2 of composer and flags, so the whole search
 * screen can be drawn later with the twenty-four values captured in the constructor. Those values
 * are fixed per instance, so new arguments require a new SearchScreenLambda.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.search.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import app.catalog.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import app.projects.GroupListState
import parsing.ResourceMetadataParser
import app.library3.ObservableStateWrapper

/**
 * changed, changed1 and changed2 are stored flag words passed as the last three arguments of
 * showSearchLayout. Later calls never recompute them.
 */
class SearchScreenLambda(
    private val searchContent: ComposableLambda,
    private val queryText: ObservableStateWrapper,
    private val searchState: MutableState<*>,
    private val onSearch: DispatchingFunction2,
    private val resultsState: MutableState<*>,
    private val onOpenResults: () -> Unit,
    private val onOpenSearch: () -> Unit,
    private val loadingState: ObservableStateWrapper,
    private val pageState: ObservableStateWrapper,
    private val filterState: ObservableStateWrapper,
    private val sortState: ObservableStateWrapper,
    private val sheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val searchResults: Map<*, *>,
    private val lastQuery: Pair<*, *>,
    private val groups: GroupListState,
    private val filters: Map<*, *>,
    private val profile: BaseProfile,
    private val autoComplete: ResourceMetadataParser,
    private val suggestions: List<*>,
    private val onRecheckConnection: ActionDispatcher,
    private val connection: Boolean,
    private val totalBooks: DispatchingFunction2,
    private val topBar: ComposableLambda,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changedFlags is ignored: every call reuses the stored words, with changed forced to have its
     * lowest bit set, so 4 becomes 5 and 1 stays 1. Each word then passes through
     * updateChangedFlags. Arguments are positional and must match showSearchLayout's parameter
     * order exactly.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        showSearchLayout(
            searchContent,
            queryText,
            searchState,
            onSearch,
            resultsState,
            onOpenResults,
            onOpenSearch,
            loadingState,
            pageState,
            filterState,
            sortState,
            sheetState,
            coroutineScope,
            searchResults,
            lastQuery,
            groups,
            filters,
            profile,
            autoComplete,
            suggestions,
            onRecheckConnection,
            connection,
            totalBooks,
            topBar,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            updateChangedFlags(changed2)
        )
    }
}
