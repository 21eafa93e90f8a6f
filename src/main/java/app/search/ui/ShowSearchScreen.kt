@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.search.ui

import app.projects.GroupListState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.navigation.compose.rememberNavController
import app.library3.ObservableStateWrapper
import app.navigation.NavigationHost
import app.player.ui.ComposeSwitchLambda
import app.search.SearchViewModel
import com.dorbelia.core.models.AutoCompleteSearchBook
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The search tab (SearchFragment's content; ComposeSwitchLambda case 1 is its restart lambda):
 * the search graph (routes "search" and "search/query") on its own nav controller, with the states
 * both routes share. [autocompleteItem] is the suggestion the fragment was opened with (a genre
 * one is already used up as a filter), [didPreProcessParams] tells whether the arguments already
 * applied a filter.
 */
fun showSearchScreen(
    viewModel: SearchViewModel,
    host: NavigationHost,
    openElriDex: (String) -> Unit,
    openProfile: () -> Unit,
    openHelp: () -> Unit,
    autocompleteItem: AutoCompleteSearchBook?,
    didPreProcessParams: Boolean,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1617052906)
    val block: @Composable () -> Unit = {
        val navController = rememberNavController()
        val scope = rememberCoroutineScope()
        // The filters hide the sheet when they are applied.
        val sheetState = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(skipHiddenState = false))
        fun state(initial: Any?): MutableState<Any?> = mutableStateOf(initial)
        // Reads follow the view model's subject, writes go to it.
        @Composable
        fun subjectState(subject: BehaviorSubject<*>): ObservableStateWrapper {
            val current = (subject as BehaviorSubject<Any>).subscribeAsState(subject.value as Any)
            return remember(subject) { ObservableStateWrapper(object : MutableState<Any?> {
                override var value: Any?
                    get() = current.value
                    set(v) { subject.onNext(v as Any) }
                override fun component1(): Any? = value
                override fun component2(): (Any?) -> Unit = { value = it }
            }, subject) }
        }
        // The Rx-backed states follow SearchScreenContent's slots: the query text (the search
        // field's state), searching, loan checks, the filters and the sort.
        val queryState = subjectState(viewModel.queryText)
        val resultsState = remember { state(null) }
        val loadingState = remember { state(false) }
        val pageState = subjectState(viewModel.filterSubject)
        val profileState = remember { state(null) }
        val errorState = remember { state(null) }
        val recentSearchesState = queryState
        val filterState = remember { state(false) }
        val suggestionsState = remember { state(autocompleteItem) }
        // The retry button's check follows the view model's connectivity (the ConnectivityMonitor's subject); the
        // graph hands the layout its connection from the slot after the scroll state, so it goes there.
        val connectionState = subjectState(viewModel.connectionStateFlow)
        val selectionState = remember { state(null) }
        val bookListState = subjectState(viewModel.isSearching)
        val authorListState = subjectState(viewModel.loanCheckEnabled)
        val genreListState = subjectState(viewModel.sortSubject)
        val sortState = remember { state(GroupListState.Default) }
        // The languages the filters offer.
        val viewModeState = remember { state(viewModel.availableLanguages) }
        val scrollState = remember { state(null) }
        val focusState = remember { state(false) }
        val totalBooksState = remember { state(null) }
        val emptyStateFlag = remember { state(didPreProcessParams) }
        SearchNavHostContent(
            navController, "search", host, openProfile, openHelp, queryState, resultsState, loadingState, pageState,
            viewModel, openElriDex, profileState, errorState, recentSearchesState, filterState, suggestionsState,
            focusState, selectionState, bookListState, authorListState, genreListState, sheetState, scope,
            sortState, viewModeState, scrollState, connectionState, totalBooksState, emptyStateFlag
        ).invoke()
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
    composer.endRestartGroup()?.updateScope(ComposeSwitchLambda(viewModel, host, openElriDex, openProfile, openHelp,
        autocompleteItem, didPreProcessParams, changed))
}
