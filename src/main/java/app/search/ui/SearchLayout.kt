@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.library3.ObservableStateWrapper
import app.ui.loans.DispatchingFunction2
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.material3.BottomSheetScaffoldState
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationContext
import io.reactivex.rxjava3.core.Single
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R
import androidx.compose.ui.unit.dp
import app.projects.GroupListState
import kotlinx.coroutines.CoroutineScope

/**
 * The search tab's layout (SearchScreenContent draws it; SearchScreenLambda is its restart lambda):
 * the first commit's search scaffold (SearchFilterContent) as the content of a bottom-sheet scaffold
 * on [sheetState]: the top bar, the query field (SearchFieldContent: typing writes the query state,
 * [searchState] holds whether it has focus; the search key or button runs [onSearch] without a
 * suggestion and puts the paged results it returns into [resultsState], then opens the results with
 * [onOpenResults]) with the filter button beside it, then the results area: a retry button while
 * [connection] is false (retry calls [onRecheckConnection]), a progress bar while [loadingState]
 * holds true, and the search content (the results list the caller passes in). The filter button
 * (SearchAction) expands the sheet, which shows the first commit's filters (FilterScreenWrapper)
 * while expanded: on the applied filters [filterState] and sort [sortState], with the languages
 * [filters] finds and the count of [totalBooks]; applying runs [onSearch] as a filter change and
 * opens the results, Close hides the sheet.
 */
@JvmName("showSearchLayoutSource")
@Composable
fun showSearchLayout(
    searchContent: Any?,
    queryText: MutableState<*>,
    searchState: MutableState<*>,
    onSearch: Function<*>,
    resultsState: MutableState<*>,
    onOpenResults: Function0<*>,
    onOpenSearch: Function0<*>,
    loadingState: MutableState<*>,
    pageState: MutableState<*>,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    sheetState: Any?,
    coroutineScope: CoroutineScope,
    searchResults: Any?,
    lastQuery: Any?,
    groups: GroupListState,
    filters: Any?,
    profile: Any?,
    autoComplete: Any?,
    suggestions: Any?,
    onRecheckConnection: Function<*>,
    connection: Any?,
    totalBooks: Function<*>,
    topBar: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    val query = queryText as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    val results = resultsState as MutableState<Any?>
    val runSearch: () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        results.value = (onSearch as (Any?, Any?) -> Any?)(null, false)
        onOpenResults()
    }
    val scaffoldState = sheetState as BottomSheetScaffoldState
    val hideFilters: () -> Unit = { coroutineScope.launch { scaffoldState.bottomSheetState.hide() } }
    val filtersShown = scaffoldState.bottomSheetState.targetValue == SheetValue.Expanded ||
        scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded
    val composer = currentComposer
    val header = composableLambda(composer, -1405781245, true, topBar ?: {})
    val resultsArea: @Composable () -> Unit = {
        Column(Modifier.fillMaxSize()) {
            if (connection == false) {
                Button(onClick = { (onRecheckConnection as () -> Any?)() }, modifier = Modifier.padding(8.dp)) {
                    Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.try_again))
                }
            }
            if (loadingState.value == true) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            @Suppress("UNCHECKED_CAST")
            (searchContent as? (Composer, Int) -> Unit)?.invoke(currentComposer, 0)
        }
    }
    val trailing = composableLambda(composer, 1294637512, true, resultsArea)
    BottomSheetScaffold(
        sheetContent = {
            if (filtersShown) {
                @Suppress("UNCHECKED_CAST")
                val languages = (filters as Single<List<String>>).toObservable().subscribeAsState(emptyList())
                val count: suspend (Map<FilterType, List<String>>) -> Int = { f ->
                    @Suppress("UNCHECKED_CAST")
                    (totalBooks as suspend (Map<*, *>) -> Int)(f)
                }
                @Suppress("UNCHECKED_CAST")
                FilterScreenWrapper(
                    coroutineScope, scaffoldState, filterState as MutableState<Map<FilterType, List<String>>>,
                    {}, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
                    sortState as MutableState<Pair<*, *>>, filterState.value, sortState.value,
                    true, emptyMap<Any, List<OrganizationContext>>(), count, languages.value, groups, false, false,
                    { _, _ -> results.value = (onSearch as (Any?, Any?) -> Any?)(null, true); onOpenResults() }, hideFilters,
                )()
            } else {
                Spacer(Modifier.height(1.dp))
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
    ) { padding ->
        @Suppress("UNCHECKED_CAST")
        SearchFilterContent(
            LocalConfiguration.current, header, searchState as MutableState<Boolean>, queryText as ObservableStateWrapper,
            LocalSoftwareKeyboardController.current!!, query as MutableState<String>, onSearch as DispatchingFunction2,
            runSearch, onOpenSearch as () -> Unit, remember { mutableStateOf(false) }, LocalFocusManager.current,
            filterState as ObservableStateWrapper, coroutineScope, scaffoldState, trailing,
        ).invoke(padding, currentComposer, 0)
    }
}

/** The same layout in the compiled form its restart lambda (SearchScreenLambda) calls. */
fun showSearchLayout(
    searchContent: Any?,
    queryText: MutableState<*>,
    searchState: MutableState<*>,
    onSearch: Function<*>,
    resultsState: MutableState<*>,
    onOpenResults: Function0<*>,
    onOpenSearch: Function0<*>,
    loadingState: MutableState<*>,
    pageState: MutableState<*>,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    sheetState: Any?,
    coroutineScope: CoroutineScope,
    searchResults: Any?,
    lastQuery: Any?,
    groups: GroupListState,
    filters: Any?,
    profile: Any?,
    autoComplete: Any?,
    suggestions: Any?,
    onRecheckConnection: Function<*>,
    connection: Any?,
    totalBooks: Function<*>,
    topBar: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    val body: @Composable () -> Unit = {
        showSearchLayout(
            searchContent, queryText, searchState, onSearch, resultsState, onOpenResults, onOpenSearch, loadingState,
            pageState, filterState, sortState, sheetState, coroutineScope, searchResults, lastQuery, groups, filters,
            profile, autoComplete, suggestions, onRecheckConnection, connection, totalBooks, topBar,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
