@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.ui.platform.testTag
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationContext
import com.dorbelia.core.models.SearchArguments
import io.reactivex.rxjava3.core.Single
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.projects.GroupListState
import kotlinx.coroutines.CoroutineScope

/**
 * The search tab's layout (SearchScreenContent draws it; SearchScreenLambda is its restart lambda):
 * the top bar, the query field (typing writes the query state; the search key or button runs
 * [onSearch] without a suggestion and puts the paged results it returns into [resultsState], then
 * opens the results with [onOpenResults]), a notice with a retry button while [connection] is false
 * (retry calls [onRecheckConnection]), a progress bar while [loadingState] holds true, then the
 * search content (the results list the caller passes in). The filter button beside the search
 * button shows the first commit's filters (FilterScreenWrapper) in the content's place while
 * [searchState] holds true: on the applied filters [filterState] and sort [sortState], with the
 * languages [filters] finds and the count of [totalBooks]; applying runs [onSearch] as a filter
 * change and opens the results.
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
    @Suppress("UNCHECKED_CAST")
    val filtersShown = searchState as MutableState<Any?>
    val runSearch = {
        @Suppress("UNCHECKED_CAST")
        results.value = (onSearch as (Any?, Any?) -> Any?)(null, false)
        onOpenResults()
    }
    Column(Modifier.fillMaxSize()) {
        @Suppress("UNCHECKED_CAST")
        (topBar as? (Composer, Int) -> Unit)?.invoke(androidx.compose.runtime.currentComposer, 0)
        OutlinedTextField(
            value = query.value as? String ?: "",
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            singleLine = true,
            trailingIcon = { Row {
                IconButton(onClick = { runSearch() }) { Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search)) }
                IconButton(onClick = { filtersShown.value = filtersShown.value != true }, Modifier.testTag("searchFilterButton")) { Icon(Icons.Filled.List, contentDescription = null) }
            } },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { runSearch() }),
        )
        if (connection == false) {
            Button(onClick = { (onRecheckConnection as () -> Any?)() }, modifier = Modifier.padding(8.dp)) {
                Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.try_again))
            }
        }
        if (loadingState.value == true) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        if (filtersShown.value == true) {
            @Suppress("UNCHECKED_CAST")
            val languages = (filters as Single<List<String>>).toObservable().subscribeAsState(emptyList())
            val count: suspend (Map<FilterType, List<String>>) -> Int = { f ->
                @Suppress("UNCHECKED_CAST")
                (totalBooks as suspend (SearchArguments) -> Int)(SearchArguments(query = query.value as? String ?: "", filters = f.mapKeys { it.key.key } as Map<String, List<Any>>))
            }
            @Suppress("UNCHECKED_CAST")
            FilterScreenWrapper(
                coroutineScope, sheetState as BottomSheetScaffoldState, filterState as MutableState<Map<FilterType, List<String>>>,
                { filtersShown.value = false }, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
                sortState as MutableState<Pair<*, *>>, filterState.value as Map<FilterType, List<String>>, sortState.value as Pair<*, *>,
                true, emptyMap<Any, List<OrganizationContext>>(), count, languages.value, groups, false, false,
                { _, _ -> results.value = (onSearch as (Any?, Any?) -> Any?)(null, true); onOpenResults() }, { filtersShown.value = false },
            )()
        } else {
            @Suppress("UNCHECKED_CAST")
            (searchContent as? (Composer, Int) -> Unit)?.invoke(androidx.compose.runtime.currentComposer, 0)
        }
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
